/*
 * DataManager change listener whose mode picks the reaction. In mode 0 the owner is a
 * FavoriteTokenPresenter, which has its selectedTokens cleared and reloads, so even an unchanged
 * reply is applied. In any other mode the owner is a MarketTickerPresenter, which reselects data
 * for its marketType.
 */
package app.callback;

import io.bhex.sdk.data_manager.ChangeListener;

import app.base.fragment.FragmentCallbacks;

public final class ReloadCallback implements ChangeListener {
    public final int mode;
    public final FragmentCallbacks owner;

    public ReloadCallback(FragmentCallbacks owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        switch (mode) {
            case 0:
                // The owner must match the cast for its mode, otherwise onChanged throws
                // ClassCastException.
                FavoriteTokenPresenter favoritePresenter = (FavoriteTokenPresenter) owner;
                favoritePresenter.selectedTokens = null;
                favoritePresenter.loadTokens();
                break;
            default:
                ((MarketTickerPresenter) owner).selectDataMap(((MarketTickerPresenter) owner).marketType);
                break;
        }
    }
}
