package app.otc.presenter;

/**
 * Posted when the buy screen is reused for another order (restarts the polling), and run by each
 * poll (reloads the order).
 */
public final class OtcOrderQueryTask implements Runnable {
    public final OtcBuyPresenter presenter;
    public final boolean restart;

    public OtcOrderQueryTask(OtcBuyPresenter presenter) {
        this(presenter, true);
    }

    public OtcOrderQueryTask(OtcBuyPresenter presenter, boolean restart) {
        this.presenter = presenter;
        this.restart = restart;
    }

    @Override
    public final void run() {
        if (restart) {
            presenter.startPolling();
        } else {
            presenter.loadOrderInfo(presenter.orderId, false);
        }
    }
}
