package io.bhex.app.trade.ui.zalmevik;

/**
 * Runs the waiting action when the app's inactive mark is reset.
 */
public final class AuthStateCallback implements Runnable {
    public final Runnable action;

    public AuthStateCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
