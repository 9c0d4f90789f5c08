/*
 * Receives the events ChromeClient forwards in mode 0: progress, titles, file requests.
 */
package app.web;

import android.webkit.ValueCallback;

public interface WebViewCallback {
    void onProgress(int progress);
    void onTitleReceived(String title);
    void onFileChooser(ValueCallback uploadMsg, String acceptType);
}
