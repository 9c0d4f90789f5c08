/*
 * Serves as the WebViewClient for WebFragment. It toggles the progress bar around page loads,
 * fills in the page title when the host has none, and hands non-web URLs to other apps instead of
 * loading them.
 */
package app.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageClient extends WebViewClient {
    public final WebFragment host;

    public PageClient(WebFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Cookie acceptance is set again each time a page finishes loading.
        CookieManager.getInstance().setAcceptCookie(true);
        host.progressBar.setVisibility(View.GONE);
        if (!host.hasTitle) {
            host.titleBar.setTitle(webView.getTitle());
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // Each new page load clears the host's file-chooser flag.
        host.hasFileChooser = false;
        host.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true for an empty URL stops the WebView from loading it.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // Non-web schemes are handed to other apps
        if (!url.startsWith("http") && !url.startsWith("https")) {
            // For example, a tel: or mailto: link becomes an ACTION_VIEW intent. If no app can
            // handle it, the exception is ignored and the link is still not loaded.
            try {
                host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception ignored) {
            }
            return true;
        }
        // http and https URLs return false so the WebView loads them itself.
        return false;
    }
}
