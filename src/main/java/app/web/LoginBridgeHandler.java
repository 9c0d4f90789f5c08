/*
 * Handles login-related bridge messages for a WebFragmentClient, with the action code fixed at
 * construction choosing the branch. Two branches hand requestLogin a numbered ActionTask that
 * carries this handler. The third opens the login screen or, when already logged in, reloads the
 * current page of the WebView given at construction.
 */
package app.web;

import android.webkit.WebView;

import com.google.gson.Gson;

import app.finance.callbacks.ActionTask;
import app.page.PageData;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.account.LoginResultCarrier;

public final class LoginBridgeHandler implements JsMessageHandler {
    public final int action;
    public final WebFragmentClient owner;
    public final WebView webView;

    public LoginBridgeHandler(WebFragmentClient owner, WebView webView, int action) {
        this.action = action;
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public final void handle(Object data, JsResponder responder) {
        switch (action) {
            case 0:
                if (data != null) {
                    PageData pageData = new Gson().fromJson(data.toString(), PageData.class);
                    // Only a payload whose page equals login, ignoring case, triggers the request;
                    // anything else is dropped.
                    if (pageData != null && "login".equalsIgnoreCase(pageData.page)) {
                        com.bumptech.glide.AppGlobals.requestLogin(owner.host.getActivity(), new ActionTask(11, this));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Skipped while the host fragment reports it is not active.
                if (owner.host.isActive()) {
                    com.bumptech.glide.AppGlobals.requestLogin(owner.host.getActivity(), new ActionTask(12, this));
                    return;
                }
                return;
            default:
                // Logged out: the login screen opens with a result carrier wrapping task 13.
                // Logged in: the host loads the WebView's current URL again.
                if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
                    NavigationUtils.navigateToLogin(owner.host.getActivity(), new LoginResultCarrier(new ActionTask(13, this)));
                    return;
                } else {
                    owner.host.loadUrl(webView.getUrl());
                    return;
                }
        }
    }
}
