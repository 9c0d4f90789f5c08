package app.otc.presenter;

import io.bhex.app.otc.api.OtcOrderApi;
import android.text.TextUtils;

import java.util.Timer;
import java.util.TimerTask;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import io.bhex.app.account.presenter.RequestObserver;
import io.bhex.baselib.mvp.BaseCoreActivity;

/**
 * The buyer's order screen: loads the order of the "orderId" extra and polls it every 3 s until
 * it is cancelled or done (RequestObserver kind 15 stops the polling).
 */
public final class OtcBuyPresenter extends BaseAppCompatActivity<OtcBuyView> {
    public String orderId;
    public Timer timer;

    @Override
    public final void onUIReady(BaseCoreActivity activity, OtcBuyView view) {
        super.onUIReady(activity, view);
        orderId = ((BaseCoreActivity) this.activity).getIntent().getStringExtra("orderId");
        loadOrderInfo(orderId, false);
        startPolling();
    }

    /**
     * Does nothing when isLoggedIn() is false or the id is empty. activeRefresh marks a reload the user
     * caused, as opposed to the polling.
     */
    public final void loadOrderInfo(String id, boolean activeRefresh) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn() || TextUtils.isEmpty(id)) {
            return;
        }
        OtcOrderApi.requestOrder(id, new RequestObserver(this, activeRefresh, 15));
    }

    /** (Re)starts the 3 s polling; the first poll runs after 3 s. */
    public final void startPolling() {
        stopPolling();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                BaseCoreActivity activity = (BaseCoreActivity) OtcBuyPresenter.this.activity;
                if (activity != null) {
                    activity.runOnUiThread(new OtcOrderQueryTask(OtcBuyPresenter.this, false));
                }
            }
        }, 3000L, 3000L);
    }

    public final void stopPolling() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public final void onUIDestroy() {
        super.onUIDestroy();
        stopPolling();
    }
}
