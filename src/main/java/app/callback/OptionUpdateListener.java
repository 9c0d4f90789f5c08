/*
 * Holds the OptionCoinPairPresenter that adds it to DataManager's optionListeners.
 */
package app.callback;

public final class OptionUpdateListener {
    public final OptionCoinPairPresenter presenter;

    public OptionUpdateListener(OptionCoinPairPresenter optionCoinPairPresenter) {
        this.presenter = optionCoinPairPresenter;
    }
}
