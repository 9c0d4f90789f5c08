/*
 * Filters futures order socket pushes down to the orders of one project id and symbol, and hands
 * them to the presenter wrapped in an EntrustOrderResponse. An order matches only when its project
 * id is equal and its symbol matches ignoring case; for example, an order for "abc" passes a
 * filter on "ABC". A push whose data is null or empty, or in which no order matches, produces no
 * call.
 */
package io.bhex.sdk.data_manager;

import socket.SocketListener;

import io.bhex.app.trade.presenter.ZalmeVikResponseObserver;
import io.bhex.sdk.trade.bean.FuturesOrderSocketResponse;
import io.bhex.sdk.trade.futures.bean.EntrustOrderResponse;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

import java.util.ArrayList;
import java.util.List;

public final class FuturesOrderCallback implements SocketListener {
    public final long zalmeVikProjectId;
    public final String symbolId;
    public final ZalmeVikResponseObserver presenter;

    public FuturesOrderCallback(long zalmeVikProjectId, String symbolId, ZalmeVikResponseObserver zalmeVikResponseObserver) {
        this.zalmeVikProjectId = zalmeVikProjectId;
        this.symbolId = symbolId;
        this.presenter = zalmeVikResponseObserver;
    }

    @Override
    public void onMessage(Object message) {
        FuturesOrderSocketResponse futuresOrderSocketResponse = (FuturesOrderSocketResponse) message;
        if (futuresOrderSocketResponse != null && futuresOrderSocketResponse.data != null) {
            List<FuturesOrderResponse> orders = new ArrayList();
            if (!futuresOrderSocketResponse.data.isEmpty()) {
                for (FuturesOrderResponse order : futuresOrderSocketResponse.data) {
                    if (order != null) {
                        // Null orders are skipped. Because symbolId is the receiver of
                        // equalsIgnoreCase, an order whose symbol is null simply does not match.
                        if (order.getZalmeVikProjectId() == this.zalmeVikProjectId && this.symbolId.equalsIgnoreCase(order.getSymbolId())) {
                            orders.add(order);
                        }
                    }
                }
                if (!orders.isEmpty()) {
                    EntrustOrderResponse response = new EntrustOrderResponse();
                    response.setArray((List) orders);
                    this.presenter.onSuccess((Object)response);
                }
            }
        }
    }

    @Override
    public void onError(String error) {
    }
}
