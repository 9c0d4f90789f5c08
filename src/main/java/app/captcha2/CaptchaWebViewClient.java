/*
 * Web client of the captcha dialog, built on BridgeWebViewClient, that mirrors page loading into
 * the fragment's state. onPageStarted clears hasError and shows the loading bar. onReceivedError
 * sets hasError and reports the first error through the callback before dismissing. onPageFinished
 * hides the bar, then either reveals the WebView or schedules a delayed task when the load failed.
 * The client also registers a refreshControl handler for the page, resolves SSL errors against
 * CaptchaHostList, and keeps non-web URLs out of the WebView.
 */
package app.captcha2;

import android.app.Dialog;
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

import app.callback5.LoadCallback;
import app.web.BridgeHandler;
import app.web.BridgeWebViewClient;
import app.web.SimpleBridgeHandler;

import io.bhex.app.trade.ui.DelayedTask;
import io.bhex.app.utils.CaptchaHostList;
import io.bhex.app.utils.DialogHelper;

import java.util.Iterator;
import java.util.List;

import ssl.SslDialogListener;

public final class CaptchaWebViewClient extends BridgeWebViewClient {

    public final CaptchaDialogFragment fragment;

    public CaptchaWebViewClient(CaptchaDialogFragment dialogFragment, WebView webView) {
        super(webView, new SimpleBridgeHandler(2));
        this.fragment = dialogFragment;

        // Page scripts can call the bridge handler named refreshControl, and BridgeHandler
        // receives this client.
        registerHandler("refreshControl", new BridgeHandler(this, 18));
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        WebView webView = this.webView;
        int index = webView.copyBackForwardList().getCurrentIndex();
        CaptchaDialogFragment dialogFragment = this.fragment;
        Dialog dialog = dialogFragment.getDialog();
        // The bar is only touched while the dialog is showing.
        if (dialog != null && dialog.isShowing()) {
            dialogFragment.loadingBar.setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
        // hasError belongs to the load that just finished, because onPageStarted cleared it. On
        // failure the WebView is left as it is, and DelayedTask runs 500 ms later.
        if (dialogFragment.hasError) {
            new Handler().postDelayed(new DelayedTask(24, this), 500L);
        } else {
            dialogFragment.networkErrorView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        CaptchaDialogFragment dialogFragment = this.fragment;
        // Reset for each load, so an error from an earlier load does not hide a later successful
        // one.
        dialogFragment.hasError = false;
        String message = "";
        dialogFragment.showLoading(message);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CaptchaDialogFragment dialogFragment = this.fragment;
        dialogFragment.hasError = true;
        String message = description;
        // An empty description is replaced by the generic network error text.
        if (TextUtils.isEmpty(description)) {
            message = dialogFragment.getString(R.string.string_net_exception);
        }
        // Only the first error reaches the callback and dismisses the dialog; later errors just
        // set hasError.
        if (!dialogFragment.errorReported) {
            dialogFragment.errorReported = true;
            LoadCallback loadCallback = dialogFragment.callback;
            if (loadCallback != null) {
                loadCallback.onError2(new Exception(message));
            }
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onReceivedSslError(WebView webview, SslErrorHandler sslErrorHandler, SslError sslError) {
        boolean isTrustedHost = false;
        if (sslErrorHandler != null) {
            String errorUrl = sslError.getUrl();
            List<String> hosts = CaptchaHostList.hosts;
            if (errorUrl == null || errorUrl.isEmpty()) {
                isTrustedHost = false;
            } else {
                // The error host matches a list entry when it equals the entry or is a subdomain
                // of it, ignoring case. Entry example.com matches example.com and a.example.com
                // but not badexample.com, since a dot must precede the suffix. Null or empty
                // entries and an empty URL never match.
                String urlHost = Uri.parse(errorUrl).getHost();
                if (urlHost != null && !urlHost.isEmpty()) {
                    String lowercasedHost = urlHost.toLowerCase();
                    Iterator<String> iterator = hosts.iterator();
                    while (iterator.hasNext()) {
                        String host = iterator.next();
                        if (host == null || host.isEmpty()) {
                            continue;
                        }
                        String lowercasedEntry = host.toLowerCase();
                        if (lowercasedHost.equals(lowercasedEntry) || lowercasedHost.endsWith("." + lowercasedEntry)) {
                            isTrustedHost = true;
                            break;
                        }
                    }
                }
            }
            if (isTrustedHost) {
                sslErrorHandler.cancel();
            } else {
                // An unmatched host prompts the user with a two-button dialog whose
                // SslDialogListener holds the handler. If no dialog is showing, the load is
                // cancelled instead.
                CaptchaDialogFragment dialogFragment = this.fragment;
                Dialog dialog = dialogFragment.getDialog();
                if ((dialog != null && dialog.isShowing()) != false) {
                    DialogHelper.showTwoButtonDialog(dialogFragment.getActivity(), dialogFragment.getString(R.string.string_reminder), dialogFragment.getString(R.string.string_access_webpage_risk_tips), dialogFragment.getString(R.string.string_continue_open), dialogFragment.getString(R.string.string_close_page), false, new SslDialogListener(this, sslErrorHandler));
                } else {
                    sslErrorHandler.cancel();
                }
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // An empty URL is swallowed without loading anything.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String[] allowedSchemes = CaptchaDialogFragment.allowedSchemes;
        int i = 0;
        while (i < allowedSchemes.length) {
            String scheme = allowedSchemes[i];
            // A URL matching an allowed prefix is handed to BridgeWebViewClient.
            if (!url.startsWith(scheme)) {
                i++;
            } else {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        }
        // Any other scheme, such as mailto:, is offered to other apps. If none can handle it the
        // exception is dropped, and returning true keeps the WebView from loading the URL.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            CaptchaDialogFragment dialogFragment = this.fragment;
            dialogFragment.startActivity(intent);
        } catch (Exception exception) {
        }
        return true;
    }
}
