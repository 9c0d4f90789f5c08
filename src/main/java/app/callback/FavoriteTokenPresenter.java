/*
 * Concrete favourites presenter. When its activity is created it registers a CoinPairObserver and
 * a mode-0 ReloadCallback with DataManager. Its loadTokens sends the favourites request through
 * DataManager, with a new CustomTokenCallback wrapped for the current UI.
 */
package app.callback;

import android.os.Bundle;

import io.bhex.sdk.data_manager.DataManager;

import app.net.callback.CallbackWrapper;

public final class FavoriteTokenPresenter extends BaseTokenListPresenter {

    @Override
    public final void onActivityCreated(Bundle bundle) {
        DataManager dataManager = DataManager.getInstance();
        dataManager.changeListeners.add(new CoinPairObserver(this));
        DataManager reloadManager = DataManager.getInstance();
        // Mode 0 makes each DataManager change clear selectedTokens and reload.
        reloadManager.changeListeners.add(new ReloadCallback(this, 0));
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void loadTokens() {
        DataManager dataManager = DataManager.getInstance();
        CustomTokenCallback custom = new CustomTokenCallback(this);
        dataManager.runRequest(CallbackWrapper.wrap(getUI(), custom), false);
    }
}
