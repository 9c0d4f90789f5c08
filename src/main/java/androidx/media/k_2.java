package androidx.media;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import app.dispatch3.DispatchListener;

/**
 * Answers through a ResultReceiver, run on the service's handler: the media item of an id
 * (message what 5), or with search extras the results for a query (what 8).
 */
public final class k_2 implements Runnable {
    public final DispatchListener binder;
    public final l_2 callbacks;
    public final String id;
    public final Bundle extras;
    public final ResultReceiver receiver;
    public final boolean search;

    public k_2(DispatchListener binder, l_2 callbacks, String mediaId, ResultReceiver receiver) {
        this.binder = binder;
        this.callbacks = callbacks;
        this.id = mediaId;
        this.extras = null;
        this.receiver = receiver;
        this.search = false;
    }

    public k_2(DispatchListener binder, l_2 callbacks, String query, Bundle extras, ResultReceiver receiver) {
        this.binder = binder;
        this.callbacks = callbacks;
        this.id = query;
        this.extras = extras;
        this.receiver = receiver;
        this.search = true;
    }

    @Override
    public void run() {
        if (search) {
            MediaServiceRequests.search(binder, callbacks, id, extras, receiver);
        } else {
            MediaServiceRequests.getMediaItem(binder, callbacks, id, receiver);
        }
    }
}
