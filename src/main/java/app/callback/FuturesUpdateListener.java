/*
 * Holds the FuturesCoinPairPresenter that adds it to DataManager's futuresListeners.
 */
package app.callback;

public final class FuturesUpdateListener {
    public final FuturesCoinPairPresenter presenter;

    public FuturesUpdateListener(FuturesCoinPairPresenter futuresCoinPairPresenter) {
        this.presenter = futuresCoinPairPresenter;
    }
}
