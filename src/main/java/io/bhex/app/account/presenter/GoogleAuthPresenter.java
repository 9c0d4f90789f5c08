/*
 * As soon as its view is ready, posts a parameterless request to the beforeAlterGa endpoint and
 * hands the GAInfoResponse reply to GoogleAuthCallback with step 0.
 */
package io.bhex.app.account.presenter;

import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.security.bean.GAInfoResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
public final class GoogleAuthPresenter extends BaseAppCompatActivity {
    public AccountInfoModel countDownTimer;
    public String orderId;

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        // The view is cast to TransferView here, so a view of any other type throws
        // ClassCastException at this call.
        super.onUIReady(activity, (TransferView) view);
        GoogleAuthCallback callback = new GoogleAuthCallback(this, 0);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.beforeAlterGa;
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, GAInfoResponse.class, callback);
    }
}
