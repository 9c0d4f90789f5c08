/*
 * Wraps a MarginActivity so the coin dialog can reach it when a token is picked.
 */
package app.margin.listeners;

import io.bhex.app.margin.ui.MarginActivity;

public final class MarginActivityHolder {
    public final MarginActivity activity;

    public MarginActivityHolder(MarginActivity marginActivity) {
        this.activity = marginActivity;
    }
}
