package app.otc.presenter;

/**
 * Loads the receipt channels, posted when "add" is tapped before they have loaded.
 */
public final class LoadChannelsTask implements Runnable {
    public final ReceiptChannelPresenter presenter;

    public LoadChannelsTask(ReceiptChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.loadChannels();
    }
}
