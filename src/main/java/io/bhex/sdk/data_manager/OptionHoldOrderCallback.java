/*
 * Forwards each option hold-order socket push to the presenter as an OptionHoldOrderResponse whose
 * array holds the pushed orders in their pushed order.
 */
package io.bhex.sdk.data_manager;

import socket.SocketListener;

import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;
import io.bhex.sdk.trade.bean.OptionHoldOrderSocketResponse;

import java.util.ArrayList;

public final class OptionHoldOrderCallback implements SocketListener {
    public final io.bhex.app.trade.presenter.OptionHoldOrderCallback presenter;

    public OptionHoldOrderCallback(io.bhex.app.trade.presenter.OptionHoldOrderCallback holdOrderCallback) {
        this.presenter = holdOrderCallback;
    }

    @Override
    public void onMessage(Object message) {
        OptionHoldOrderSocketResponse holdOrderSocketResponse = (OptionHoldOrderSocketResponse) message;
        // A null message or null data list produces no call. An empty list still produces a call
        // with an empty array, and null entries are copied as they are.
        if (holdOrderSocketResponse != null && holdOrderSocketResponse.data != null) {
            // A new list is built, so the response does not share the message's data list.
            ArrayList orders = new ArrayList();
            for (int i = 0; i < holdOrderSocketResponse.data.size(); i++) {
                OptionHoldOrderResponse.OptionHoldOrderBean order = holdOrderSocketResponse.data.get(i);
                orders.add(order);
            }
            io.bhex.app.trade.presenter.OptionHoldOrderCallback holdOrderCallback = this.presenter;
            OptionHoldOrderResponse response = new OptionHoldOrderResponse();
            response.array = orders;
            holdOrderCallback.onSuccess((Object)response);
        }
    }

    @Override
    public void onError(String error) {
    }
}
