package app.uri;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.Objects;

/**
 * ContentObserver-based implementation to observe Uri changes.
 *
 */
public final class UriObserver extends ContentObserver {
    /** The URI to observe for changes */
    public final Uri uri;

    /** Listener to notify when observed URI changes */
    public final UriListener listener;

    /**
     * Creates a new UriObserver to monitor changes to a specific Uri.
     *
     * @param uri The Uri to observe
     * @param handler The Handler for delivering change notifications
     * @param listener The UriListener to notify of changes
     */
    public UriObserver(Uri uri, Handler handler, UriListener listener){
        super(handler);
        Objects.toString(uri);
        this.uri = uri;
        this.listener = listener;
    }

    /**
     * This is the overload the base class calls. The listener always gets the Uri given at
     * construction, not the one from the notification.
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // A null listener is allowed; the change is then dropped.
        if(listener!=null){
            listener.onUriChanged(uri);
        }
    }}
