/*
 * Loads the option tab list through OptionCoinPairCallback, wrapped with the current UI. On
 * activity creation it registers a CoinPairObserver and an OptionUpdateListener in DataManager's
 * listener lists.
 */
package app.callback;

import android.os.Bundle;

import io.bhex.sdk.data_manager.DataManager;
import app.net.callback.CallbackWrapper;

public final class OptionCoinPairPresenter extends BaseTokenListPresenter {
    @Override
    public final void loadTokens() {
        DataManager.getInstance().runRequest(CallbackWrapper.wrap(getUI(), new OptionCoinPairCallback(this)), false);
    }

    @Override
    public final void onActivityCreated(Bundle outState) {
        // Both registrations run again on every onActivityCreated call.
        DataManager manager = DataManager.getInstance();
        CoinPairObserver coinPairObserver = new CoinPairObserver(this);
        manager.coinPairObservers.add(coinPairObserver);

        DataManager dataManager2 = DataManager.getInstance();
        OptionUpdateListener optionUpdateListener = new OptionUpdateListener(this);
        dataManager2.optionListeners.add(optionUpdateListener);
    }
}
