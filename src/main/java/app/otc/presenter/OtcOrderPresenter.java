/*
 * Shows the order passed in the intent extra "order" on OtcMsgActivity, then requests a fresh copy
 * by its id. While the screen is started, a Timer runs a HeartbeatTask repeatedly, and onUIStop
 * cancels both so that no refresh fires after the screen stops. OtcOrderObserver also overwrites
 * orderInfo when it gets a checked kind 0 response.
 */
package app.otc.presenter;

import android.content.Intent;
import android.text.TextUtils;

import io.bhex.app.otc.api.OtcOrderApi;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import socket.HeartbeatTask;
import io.bhex.app.otc.ui.OtcMsgActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public final class OtcOrderPresenter extends BaseAppCompatActivity {

    public ArrayList messageList;
    public OtcOrderInfoResponse orderInfo;
    public boolean loaded;
    public HeartbeatTask refreshTask;
    public String orderId;
    public Timer timer;

    @Override
    public final void onUIStop() {
        // A cancelled Timer cannot be reused, which is why onUIStart() creates a new one each time.
        TimerTask task = this.refreshTask;
        if (task != null) {
            task.cancel();
        }
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onUIStart() {
        // The first refresh runs after 2.5 s, then every 3 s until onUIStop().
        timer = new Timer();
        // A fresh task is needed too, because a TimerTask that was already scheduled or cancelled
        // cannot be scheduled again.
        refreshTask = new HeartbeatTask(10, this);
        timer.schedule(refreshTask, 2500L, 3000L);
    }

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable checkable) {
        OtcOrderView view = (OtcOrderView) checkable;
        super.onUIReady(activity, view);
        Intent intent = ((BaseCoreActivity) this.activity).getIntent();
        // Without an intent the screen shows nothing and sends no request.
        if (intent == null) {
            return;
        }
        orderInfo = (OtcOrderInfoResponse) intent.getSerializableExtra("order");
        ((OtcMsgActivity) getUI()).updateOrderInfo(orderInfo);
        orderId = orderInfo.getId();
        // An empty id skips only the request; the order from the intent is already on screen.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        OtcOrderApi.requestOrder(orderId, new OrderEntryForm(this, false));
    }
}
