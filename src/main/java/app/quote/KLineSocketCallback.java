/*
 * Socket listener that passes each K-line message's candle list to
 * KLineRequestParams.applyCandles, but only while the presenter's KLineFragment exists and is
 * active. Errors are ignored.
 */
package app.quote;

import io.bhex.sdk.quote.bean.KLineSocketResponse;

import java.util.List;

import app.kline.glue.KLineFragment;
import app.base.fragment.MvpFragment;
import socket.SocketListener;

public final class KLineSocketCallback implements SocketListener {
    public final KLineRequestParams presenter;

    @Override
    public void onError(String message) {
    }

    @Override
    public void onMessage(Object obj) {
        KLineSocketResponse response = (KLineSocketResponse) obj;
        KLineRequestParams param = this.presenter;
        // Messages that arrive while no view is attached, while the fragment is inactive, or with
        // null data are dropped, not queued.
        if (param.getUI() == null) {
            return;
        }
        KLineFragment frag = (KLineFragment) param.getUI();
        if (((MvpFragment) frag).isActive()) {
            if (response != null) {
                List<KLineSocketResponse.KLineCandle> data = response.data;
                if (data != null) {
                    KLineRequestParams.applyCandles(param, data);
                }
            }
        }
    }

    public KLineSocketCallback(KLineRequestParams presenter) {
        this.presenter = presenter;
    }
}
