/*
 * Adapts WebView browser-chrome events to one of two listeners, chosen by the constructor and
 * recorded in mode. Mode 0, built with a WebViewCallback, forwards loading progress, page titles
 * and file-chooser requests, and shows script alerts as toasts. Mode 1, built with a
 * CaptchaDialogFragment, watches console output for a failing captcha script and reacts after a
 * one-second delay. listener is stored as Object and cast back to WebViewCallback only in mode-0
 * branches.
 */
package app.web;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.captcha2.CaptchaDialogFragment;
import app.network.ToastUtils;
import io.bhex.app.trade.ui.DelayedTask;

public final class ChromeClient extends WebChromeClient {

    public final int mode;
    /**
     * May be null in mode 0; every mode-0 use checks it before calling.
     */
    public final Object listener;

    public ChromeClient(final WebViewCallback listener) {
        super();
        this.mode = 0;
        this.listener = listener;
    }

    public ChromeClient(final CaptchaDialogFragment fragment) {
        super();
        this.mode = 1;
        this.listener = fragment;
    }

    @Override
    public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        switch (mode) {
            case 1: {
                final String message = consoleMessage.message();
                final String sourceId = consoleMessage.sourceId();
                // recaptcha script failed: post a delayed task to the captcha page
                if (message != null && message.contains("Uncaught (in promise) TypeError")
                        && sourceId != null && sourceId.contains("recaptcha")) {
                    // The task runs on the main handler one second later and receives this client
                    // as an argument.
                    io.bhex.baselib.core.CApplication.mainHandler.postDelayed(new DelayedTask(23, this), 1000L);
                }
                // Returning true for every console message in mode 1 marks it handled, so the
                // WebView does not log it itself.
                return true;
            }
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public final boolean onJsAlert(final WebView view,
                                   final String url,
                                   final String message,
                                   final JsResult result) {
        // Mode 0 turns the alert into a toast and confirms it. Other modes confirm the alert without
        // showing anything, so the page script continues.
        switch (mode) {
            case 0:
                ToastUtils.show(message);
                result.confirm();
                return true;
            default:
                result.confirm();
                return true;
        }
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        switch (mode) {
            case 0: {
                final WebViewCallback listener = (WebViewCallback) this.listener;
                if (listener != null) {
                    listener.onProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
                return;
            }
            default:
                super.onProgressChanged(view, newProgress);
                return;
        }
    }

    @Override
    public boolean onShowFileChooser(final WebView webView,
                                     final ValueCallback<Uri[]> filePathCallback,
                                     final FileChooserParams fileChooserParams) {
        switch (mode) {
            case 0: {
                final WebViewCallback listener = (WebViewCallback) this.listener;
                if (listener != null) {
                    // Only the first accept type is passed on; an absent or empty array becomes an
                    // empty type string.
                    if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                        listener.onFileChooser(filePathCallback, fileChooserParams.getAcceptTypes()[0]);
                    } else {
                        listener.onFileChooser(filePathCallback, "");
                    }
                }
                // Returning true tells the WebView the app has taken over the request and will
                // answer filePathCallback itself.
                return true;
            }
            default:
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    @Override
    public void onReceivedTitle(final WebView view, final String title) {
        switch (mode) {
            case 0: {
                // The default handling runs before the listener here, while onProgressChanged
                // calls the listener first.
                super.onReceivedTitle(view, title);
                final WebViewCallback listener = (WebViewCallback) this.listener;
                if (listener != null) {
                    listener.onTitleReceived(title);
                }
                return;
            }
            default:
                super.onReceivedTitle(view, title);
                return;
        }
    }
}
