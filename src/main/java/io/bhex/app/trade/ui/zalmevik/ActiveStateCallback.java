package io.bhex.app.trade.ui.zalmevik;

/**
 * Runs the waiting action when the app turns active again.
 */
public final class ActiveStateCallback implements Runnable {
    public final Runnable action;

    public ActiveStateCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
