package io.bhex.app.account.presenter;

import app.network.NetworkClient;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.kyc.KycVeriffResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;

/**
 * Holds no state of its own; every onUIReady call enqueues a new Veriff session request, and its
 * result goes to KycVerifyCallback.
 */
public class KycVeriffPresenter extends BaseAppCompatActivity {

    @Override
    public void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        super.onUIReady(activity, view);
        // Requests the Veriff session as soon as the UI is ready
        KycVerifyCallback callback = new KycVerifyCallback(this);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.veriffSession;
        PostParams params = builder.build();
        // The request is enqueued, so this returns at once and the KycVeriffResponse reaches the
        // callback later.
        NetworkClient.getInstance().enqueue(params, KycVeriffResponse.class, callback);
    }
}
