/*
 * Turns each socket push of futures positions into a position reply object and passes it to the
 * stored callback's onSuccess, with one callback call per usable push; errors from the socket go
 * nowhere.
 */
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

import io.bhex.sdk.trade.bean.FuturesHoldOrderSocketResponse;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrderResponse;
import request.JsonParseCallback;
import socket.SocketListener;

/**
 * Position pushes of one copy-trade project (the subscription key carries projectId), handed to
 * the request callback in the form of the REST reply.
 */
public final class PositionPushListener implements SocketListener {

    public final long projectId;
    public final JsonParseCallback callback;

    public PositionPushListener(long projectId, JsonParseCallback callback) {
        this.projectId = projectId;
        this.callback = callback;
    }

    @Override
    public void onMessage(Object t) {
        FuturesHoldOrderSocketResponse response = (FuturesHoldOrderSocketResponse) t;
        // A null push, or one without a data list, produces no callback call at all, not even an
        // empty reply.
        if (response == null || response.data == null) {
            return;
        }
        // Null entries are skipped, so a push carrying [p1, null, p2] reaches the callback as a
        // list of two positions.
        List<FuturesPositionOrder> positions = new ArrayList<>();
        for (FuturesPositionOrder position : response.data) {
            if (position != null) {
                positions.add(position);
            }
        }
        FuturesPositionOrderResponse positionResponse = new FuturesPositionOrderResponse();
        positionResponse.setArray(positions);
        callback.onSuccess(positionResponse);
    }

    /**
     * Socket errors are dropped here, so the callback never receives onError from this listener.
     */
    @Override
    public void onError(String errMsg) {
    }
}
