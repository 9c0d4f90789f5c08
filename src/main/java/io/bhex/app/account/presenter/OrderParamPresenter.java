/*
 * Sends a verification code by email or SMS, picked by a flag, and routes the OrderParamResponse
 * to an OrderParamCallback built with that same flag and mode 1. Offline, it shows the
 * not-connected toast and sends nothing.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.OrderParamResponse;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import util.StringUtils;
import app.net.callback.CallbackWrapper;

public final class OrderParamPresenter extends BaseAppCompatActivity {
    public String orderId;
    public AccountInfoModel paramListener;
    public String orderType;

    /**
     * str is sent as the "type" parameter. z true uses sendEmailVerifyCode and false uses
     * sendSmsVerifyCode; the two requests are otherwise identical.
     */
    public final void requestOrderParam(String str, boolean z) {
        if (AppUtils.isNetworkAvailable((BaseCoreActivity) this.activity)) {
            OrderParamCallback orderParamCallback = new OrderParamCallback(this, z, 1);
            // The callback is wrapped around the current view once, before either request is
            // enqueued.
            CallbackWrapper wrap = CallbackWrapper.wrap(getUI(), orderParamCallback);
            if (z) {
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.sendEmailVerifyCode;
                builder.addParam(str, "type");
                NetworkClient.getInstance().enqueue(builder.build(), OrderParamResponse.class, wrap);
                return;
            } else {
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.sendSmsVerifyCode;
                builder.addParam(str, "type");
                NetworkClient.getInstance().enqueue(builder.build(), OrderParamResponse.class, wrap);
                return;
            }
        }
        BaseCoreActivity baseCoreActivity = (BaseCoreActivity) this.activity;
        StringUtils.showStringToast(baseCoreActivity, R.string.hint_network_not_connect, baseCoreActivity);
    }
}
