/*
 * Drives WebFragment's page: it registers the bridge names the page may call, each bound to a
 * handler with a numeric code, and keeps the fragment's progress bar, title, error view and web
 * view in step with loading. host.hasFileChooser serves as the load-error flag here: onPageStarted
 * clears it, onReceivedError sets it and onPageFinished reads it to choose between showing the
 * page and scheduling a delayed task. URLs matching WebFragment's first three schemes stay in the
 * view; others are offered to other apps.
 */
package app.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.ie.exchange.R;

import io.bhex.app.trade.ui.DelayedTask;
import io.bhex.app.utils.DialogHelper;
import io.bhex.sdk.data_manager.GeneralHelper;

public final class WebFragmentClient extends BridgeWebViewClient {
    public final WebFragment host;

    public WebFragmentClient(WebFragment host, WebView webView) {
        // SimpleBridgeHandler(0) is stored by the base as its defaultHandler.
        super(webView, new SimpleBridgeHandler(0));
        this.host = host;
        // Names are map keys and must match what the page sends, case included; BridgeHandler
        // codes 0 to 17 each appear once, and the three LoginBridgeHandler names use codes 0 to 2.
        registerHandler("refreshControl", new BridgeHandler(this, 14));
        registerHandler("openFuture", new BridgeHandler(this, 15));
        registerHandler("appLanguage", new SimpleBridgeHandler(1));
        registerHandler("appGoPage", new LoginBridgeHandler(this, webView, 0));
        registerHandler("login", new LoginBridgeHandler(this, webView, 1));
        registerHandler("register", new LoginBridgeHandler(this, webView, 2));
        registerHandler("appSubmitPhoto", new BridgeHandler(this, 16));
        registerHandler("isFirstPage", new BridgeHandler(this, 17));
        registerHandler("getShareData", new BridgeHandler(this, 0));
        registerHandler("getShareImg", new BridgeHandler(this, 1));
        registerHandler("browseImage", new BridgeHandler(this, 2));
        registerHandler("homePage", new BridgeHandler(this, 3));
        registerHandler("quote", new BridgeHandler(this, 4));
        registerHandler("trade", new BridgeHandler(this, 5));
        registerHandler("symbolDetail", new BridgeHandler(this, 6));
        registerHandler("assets", new BridgeHandler(this, 7));
        registerHandler("IDVerfication", new BridgeHandler(this, 8));
        registerHandler("assetsAction", new BridgeHandler(this, 9));
        registerHandler("me", new BridgeHandler(this, 10));
        registerHandler("myInvitation", new BridgeHandler(this, 11));
        registerHandler("guide", new BridgeHandler(this, 12));
        registerHandler("help", new BridgeHandler(this, 13));
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Read before the base call: an index above zero means the page is not the first in
        // history, and on the main fragment that resets the title bar icons.
        int currentIndex = super.webView.copyBackForwardList().getCurrentIndex();
        if (host.isMainFragment && currentIndex > 0) {
            WebFragment.resetTitleBarIcons(host);
        }
        host.progressBar.setVisibility(View.GONE);
        // The base call injects the bridge script and sends held messages, so without it the page
        // could not reach any handler.
        super.onPageFinished(webView, url);
        if (!host.hasTitle) {
            host.titleBar.setTitle(webView.getTitle());
        }
        // True only after onReceivedError during this load, because onPageStarted clears it;
        // without an error the error view is hidden and the page shown.
        if (!host.hasFileChooser) {
            host.networkErrorView.setVisibility(View.GONE);
            super.webView.setVisibility(View.VISIBLE);
            return;
        }
        // After an error the follow-up runs as DelayedTask code 19 half a second later, on a
        // Handler bound to the current thread's looper.
        new Handler().postDelayed(new DelayedTask(19, this), 500L);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        host.hasFileChooser = false;
        host.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        host.hasFileChooser = true;
        host.networkErrorView.setVisibility(View.VISIBLE);
        super.webView.setVisibility(View.GONE);
    }

    // Lets the user decide whether to continue despite the certificate problem; an inactive
    // page cancels the load
    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // A null handler can be neither continued nor cancelled, so nothing is done.
        if (sslErrorHandler != null) {
            if (host.isActive()) {
                // The dialog's buttons go to GeneralHelper with code 28, which is given the SSL
                // handler.
                DialogHelper.showTwoButtonDialog(host.getActivity(), host.getString(R.string.string_reminder), host.getString(R.string.string_access_webpage_risk_tips), host.getString(R.string.string_continue_open), host.getString(R.string.string_close_page), false, new GeneralHelper(this, sslErrorHandler, 28, false));
            } else {
                sslErrorHandler.cancel();
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Null or empty URLs are swallowed: returning true loads nothing.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String[] schemes = WebFragment.SCHEMES;
        // Only the first three SCHEMES entries are checked; a match goes to the base, which
        // handles the bridge URL and otherwise lets the WebView load it.
        for (int i = 0; i < 3; i++) {
            if (url.startsWith(schemes[i])) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        }
        try {
            // Any other URL is opened with an ACTION_VIEW intent; if starting it throws, such as
            // when no app matches, the exception is dropped and the page stays as it is.
            host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception ignored) {
        }
        // True in both outcomes, so the WebView itself never navigates to such a URL.
        return true;
    }
}
