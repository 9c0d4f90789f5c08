/*
 * Connects WebView chrome events and pull-to-refresh to the hosting WebFragment. It shows load
 * progress in the progress bar, reloads on pull, sends file-chooser requests to the picker sheet
 * and applies page titles.
 */
package app.web;

import android.view.View;
import android.webkit.ValueCallback;

import app.refresh.LoadListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class PageChromeListener implements WebViewCallback, LoadListener {
    public final WebFragment host;

    public PageChromeListener(WebFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshContent) {
        // Reloads the current URL. The refresh indicator is closed after a fixed 1000 ms delay,
        // whenever the page actually finishes.
        host.loadUrl(host.webView.getUrl());
        ((SmartRefreshLayout) refreshContent).finishRefresh(1000, true);
    }

    @Override
    public void onProgress(int progress) {
        host.progressBar.setProgress(progress);
        // At 100 the bar hides; PageClient shows it again when the next page starts.
        if (progress >= 100) {
            host.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFileChooser(ValueCallback filePathCallback, String acceptTypes) {
        host.filePathCallback = filePathCallback;
        host.videoMode = acceptTypes.equals("video/*");
        WebFragment.showPickerSheet(host, true);
    }

    @Override
    public void onTitleReceived(String title) {
        // A title fixed by the host takes precedence over the page's own title.
        if (!host.hasTitle) {
            host.titleBar.setTitle(title);
        }
    }
}
