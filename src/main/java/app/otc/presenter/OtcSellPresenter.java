package app.otc.presenter;

import io.bhex.app.otc.api.OtcOrderApi;
import android.text.TextUtils;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import socket.HeartbeatTask;
import app.tls.TradeViewHelper;
import io.bhex.baselib.mvp.BaseCoreActivity;

import java.util.Timer;
import java.util.TimerTask;

public final class OtcSellPresenter extends BaseAppCompatActivity {

    public String orderId;
    public Timer timer;
    public HeartbeatTask refreshTask;

    @Override
    public final void onUIStop() {
        cancelTasks();
    }

    @Override
    public final void onUIStart() {
        // The first refresh runs after 2.5 s, then every 3 s until cancelTasks.
        refreshTask = new HeartbeatTask(12, this);
        timer = new Timer();
        timer.schedule(refreshTask, 2500L, 3000L);
    }

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable checkable) {
        OtcSellView otcSellView = (OtcSellView) checkable;
        super.onUIReady(activity, otcSellView);
        orderId = ((BaseCoreActivity) this.activity).getIntent().getStringExtra("orderId");
        new OrderInfoLoadTask(this).run();
        loadOrder(orderId, false);
        // User info is fetched only when isLoggedIn() returns true. loadOrder applies the same gate.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        TradeViewHelper.fetchOtcUserInfo(new BindEmailPresenter(this, 1));
    }

    /**
     * Does nothing when isLoggedIn() is false or the id is null or empty. activeRefresh is passed through
     * unchanged.
     */
    public final void loadOrder(String id, boolean activeRefresh) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn() || TextUtils.isEmpty(id)) {
            return;
        }
        OtcOrderApi.requestOrder(id, new NetworkUtils(this, activeRefresh));
    }

    public final void cancelTasks() {
        // The null checks allow this to be called before onUIStart() has created the task and timer.
        TimerTask task = refreshTask;
        if (task != null) {
            task.cancel();
        }
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
    }
}
