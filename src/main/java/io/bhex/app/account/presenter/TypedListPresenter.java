package io.bhex.app.account.presenter;

/**
 * A list presenter whose rows come in three types (the tabs of its screen), each loaded on its own.
 */
public interface TypedListPresenter {
    void loadFirstType(boolean loadMore);

    void loadSecondType(boolean loadMore);

    void loadThirdType(boolean loadMore);
}
