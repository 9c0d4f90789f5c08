/*
 * Delivers one parse result or error to a list of SubscriptionEntry objects. The mode fixed at
 * construction picks which listener of each entry receives it: mode 0 uses errorCallback and every
 * other mode uses callback. Entries whose chosen listener is null are skipped, and listeners are
 * called in list index order.
 */
package socket;

import request.JsonParseCallback;

import java.util.List;

/**
 * Fan-out callback that dispatches a result (success or error) to one listener of every
 * {@link SubscriptionEntry} in the entry list.
 */
public final class SubscriberFanout extends JsonParseCallback {
    public final int mode;
    /**
     * The list is not copied, and its size is re-read on every pass, so entries added or removed
     * by a listener during dispatch change which entries are reached.
     */
    public final List entries;

    public SubscriberFanout(int mode, List entries) {
        super();
        this.mode = mode;
        this.entries = entries;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (mode) {
            case 0:
                // In this mode even successful results go to errorCallback, through its onMessage.
                int index = 0;
                while (true) {
                    List list = this.entries;
                    if (index < list.size()) {
                        SocketListener errorCallback = ((SubscriptionEntry) list.get(index)).errorCallback;

                        if (errorCallback != null) {
                            errorCallback.onMessage(result);
                        }

                        ++index;
                        continue;
                    }

                    // Returns once the index reaches the size; an empty list calls no listener.
                    return;
                }
            default:
                int index2 = 0;
                while (true) {
                    List list2 = this.entries;
                    if (index2 < list2.size()) {
                        SocketListener callback = ((SubscriptionEntry) list2.get(index2)).callback;

                        if (callback != null) {
                            callback.onMessage(result);
                        }
                        ++index2;
                        continue;
                    }

                    return;
                }
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (mode) {
            case 0:
                int index = 0;
                while (true) {
                    List list = entries;
                    if (index < list.size()) {
                        SocketListener errorCallback = ((SubscriptionEntry) list.get(index)).errorCallback;
                        if (errorCallback != null) {
                            // Only the throwable's message is passed on, and it may be null; the
                            // Throwable itself must be non-null or getMessage throws.
                            errorCallback.onError(th.getMessage());
                        }
                        ++index;
                    } else {
                        return;
                    }
                }
            // The mode 0 loop always returns, so it never falls through into this branch.
            default:
                int index2 = 0;
                while (true) {
                    List list2 = entries;
                    if (index2 < list2.size()) {
                        SocketListener callback = ((SubscriptionEntry) list2.get(index2)).callback;
                        if (callback != null) {
                            callback.onError(th.getMessage());
                        }
                        ++index2;
                    } else {
                        return;
                    }
                }
        }
    }
}
