package app.uri;

import android.net.Uri;

/**
 * Callback interface for Uri observer changes.
 *
 */
public interface UriListener {
    /**
     * Called when the observed Uri changes.
     * @param uri The Uri that changed
     */
    void onUriChanged(Uri uri);
}
