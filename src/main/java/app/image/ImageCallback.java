/*
 * Callback with hooks for confirming, receiving a result Uri, and finishing.
 */
package app.image;

import android.net.Uri;

public interface ImageCallback
{

    void onConfirm();
    void onResult(Uri uri);
    void onFinish();
}
