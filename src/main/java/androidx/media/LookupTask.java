package androidx.media;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import app.dispatch3.DispatchListener;

/**
 * A browser's request answered through a result receiver, run on the service's handler: made with
 * extras it is a search for the query, else a load of the media item with that id.
 */
public final class LookupTask implements Runnable {
    public final DispatchListener owner;
    public final BrowserCallbacks callbacks;
    public final String id;
    public final Bundle extras;
    public final ResultReceiver receiver;
    public final boolean search;

    public LookupTask(DispatchListener owner, BrowserCallbacks callbacks, String mediaId, ResultReceiver receiver) {
        this.owner = owner;
        this.callbacks = callbacks;
        this.id = mediaId;
        this.extras = null;
        this.receiver = receiver;
        this.search = false;
    }

    public LookupTask(DispatchListener owner, BrowserCallbacks callbacks, String query, Bundle extras, ResultReceiver receiver) {
        this.owner = owner;
        this.callbacks = callbacks;
        this.id = query;
        this.extras = extras;
        this.receiver = receiver;
        this.search = true;
    }

    @Override
    public void run() {
        MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) owner.target;
        if (search) {
            ServiceBinders.search(service, id, extras, receiver, callbacks);
        } else {
            ServiceBinders.getMediaItem(service, id, receiver, callbacks);
        }
    }
}
