/*
 * Loads a plan order's details. The order and account type come from the launching Intent, and
 * PlanOrderDetailActivity.bindPlanOrder shows the order at once. requestDetail then fetches the
 * full detail from the plan spot order endpoint.
 */
package io.bhex.app.account.presenter;

import android.content.Intent;

import app.network.NetworkClient;
import io.bhex.app.account.ui.PlanOrderDetailActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import io.bhex.sdk.trade.bean.PlanOrderDetailResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;

public final class PlanOrderDetailPresenter extends BaseAppCompatActivity {

    public int accountType;
    public PlanOrderBean planOrder;
    public String orderId;

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        super.onUIReady(baseCoreActivity, (StatefulView) activeCheckable);
        Intent intent = ((BaseCoreActivity) this.activity).getIntent();
        // Nothing is bound or requested when the Intent or its "order" extra is missing;
        // accountType defaults to 0 when absent.
        if (intent != null) {
            this.planOrder = (PlanOrderBean) intent.getSerializableExtra("order");
            this.accountType = intent.getIntExtra("accountType", 0);
            OrderBean planOrderBean = this.planOrder;
            if (planOrderBean != null) {
                this.orderId = planOrderBean.getOrderId();
                StatefulView activeCheckable2 = (StatefulView) getUI();
                PlanOrderBean planOrderBean2 = this.planOrder;
                ((PlanOrderDetailActivity) activeCheckable2).bindPlanOrder(planOrderBean2);
                requestDetail();
            }
        }
    }

    /**
     * Posts the stored orderId and accountType, so onUIReady must set them first; the reply is
     * parsed as PlanOrderDetailResponse and handled by ResultCallback(20, this).
     */
    public final void requestDetail() {
        String orderId = this.orderId;
        String str = orderId;
        int accountType = this.accountType;
        ResultCallback callback = new ResultCallback(20, this);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.planSpotOrder;
        // client_order_id is the current time in milliseconds as text, so each call sends a fresh
        // value.
        builder.addParam("" + System.currentTimeMillis(), "client_order_id");
        builder.addParam(str, "order_id");
        builder.addParam(accountType, "account_type");
        NetworkClient.getInstance().enqueue(builder.build(), PlanOrderDetailResponse.class, callback);
    }
}
