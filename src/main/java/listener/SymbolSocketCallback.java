package listener;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.bhex.sdk.trade.bean.PlanOrderBean;
import io.bhex.sdk.trade.bean.PlanOrderResponse;
import io.bhex.sdk.trade.bean.PlanOrderSocketResponse;
import request.JsonParseCallback;
import socket.SocketListener;

/**
 * Plan-order pushes (kind 19: the spot "plan_order" topic, 21: "margin_plan_order"): the orders of
 * the shown symbol (every order when the symbol is empty) reach the callback as one plan-order
 * reply. target is that callback, items the symbol id.
 */
public final class SymbolSocketCallback implements SocketListener {
    public final Object target;
    public final Object items;
    public final int kind;
    public final boolean flag;

    public SymbolSocketCallback(Object target, Object items, int kind, boolean flag) {
        this.target = target;
        this.items = items;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onMessage(Object t) {
        PlanOrderSocketResponse response = (PlanOrderSocketResponse) t;
        if (response == null || response.data == null) {
            return;
        }
        String symbolId = (String) items;
        List<PlanOrderBean> orders = new ArrayList<>();
        for (PlanOrderBean order : response.data) {
            if (order != null && (TextUtils.isEmpty(symbolId) || symbolId.equalsIgnoreCase(order.getSymbolId()))) {
                orders.add(order);
            }
        }
        // A push without an order of the shown symbol changes nothing.
        if (!orders.isEmpty()) {
            PlanOrderResponse planOrders = new PlanOrderResponse();
            planOrders.setArray(orders);
            ((JsonParseCallback) target).onSuccess(planOrders);
        }
    }

    @Override
    public void onError(String errMsg) {
    }
}
