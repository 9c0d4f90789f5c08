/*
 * Handles clicks on the web screen's navigation controls, with the code fixed at construction
 * choosing reload, close or back.
 */
package app.web;

import android.view.View;

public final class NavClickListener implements View.OnClickListener {
    public final int actionId;
    public final WebFragment host;

    public NavClickListener(WebFragment fragment, int actionId) {
        this.actionId = actionId;
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 and any unknown code reload the current URL.
        switch (actionId) {
            case 0:
            default:
                host.loadUrl(host.webView.getUrl());
                break;
            case 1:
                // Guards against a detached fragment, whose getActivity returns null.
                if (host.getActivity() != null) {
                    host.getActivity().finish();
                }
                break;
            case 2:
                // Back steps through WebView history first. With no history left, a non-main
                // fragment closes its activity and the main fragment ignores the click.
                if (host.webView.canGoBack()) {
                    host.handleBackPress();
                } else if (!host.isMainFragment) {
                    host.getActivity().finish();
                }
                break;
        }
    }
}
