package app.callback;

import io.bhex.sdk.data_manager.ChangeListener;

/**
 * Reloads a market tab's token list after DataManager has applied a new coin-pair list, while the
 * list is shown.
 */
public final class CoinPairObserver implements ChangeListener {
    public final BaseTokenListPresenter presenter;

    public CoinPairObserver(BaseTokenListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged() {
        if (presenter.visible && presenter.getUI() != null) {
            // Cleared so the new list is not skipped as unchanged.
            presenter.selectedTokens = null;
            presenter.loadTokens();
        }
    }
}
