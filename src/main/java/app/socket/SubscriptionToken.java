package app.socket;

import app.chars.AppHelper;

public final class SubscriptionToken {
    public boolean cancelled;
    public long id;

    // Cancels this token and unsubscribes depth only if it is still the active subscription
    public void cancel() {
        synchronized (MarketSubscriptions.lock) {
            if (!this.cancelled) {
                this.cancelled = true;
                // A token already replaced by a newer one stops here, so it never unsubscribes the
                // depth stream that the newer token owns.
                if (MarketSubscriptions.current != this) {
                    return;
                }
                MarketSubscriptions.current = null;
                AppHelper.getFirstCache().unsubscribe("diffDepth");
            }
        }
    }
}
