package io.bhex.app.trade.ui;

import io.bhex.sdk.trade.margin.bean.MarginSafetyResponse;
import socket.SocketListener;

/**
 * Margin safety pushes for the open safety panel: each reply is stored on the panel and shown. A
 * null reply and errors are ignored.
 */
public final class MarginPanelListener implements SocketListener {

    public final MarginSafetyPanel panel;

    public MarginPanelListener(MarginSafetyPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onMessage(Object t) {
        MarginSafetyResponse response = (MarginSafetyResponse) t;
        if (response != null) {
            panel.safetyResponse = response;
            panel.updateSafety();
        }
    }

    @Override
    public void onError(String errMsg) {
    }
}
