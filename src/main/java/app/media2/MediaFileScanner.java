/*
 * Asks the system media scanner to index one file. The constructor connects, the connected
 * callback scans the stored path without a MIME type, and the completion callback disconnects, so
 * each instance handles a single scan.
 */
package app.media2;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.image2.MultiTypeHelper;

/***********************************************
 * @description. 媒体文件扫描
 ***********************************************/
public final class MediaFileScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final MediaScannerConnection connection;
    public final String path;

    public MediaFileScanner(Context context, String path, MultiTypeHelper multiTypeHelper) {
        this.path = path;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
