/*
 * Requests the supported sub-account types once the screen is ready and hands the parsed
 * AccountTypesResponse to a CreateSubAccountCallback built with mode 0.
 */
package io.bhex.app.account.presenter;

import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.AccountTypesResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;

public final class AccountTypesPresenter extends BaseAppCompatActivity {
    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        // The view must implement CreateSubAccountView; any other ActiveCheckable fails this cast
        // with a ClassCastException before any request is sent.
        super.onUIReady(baseCoreActivity, (CreateSubAccountView) activeCheckable);
        CreateSubAccountCallback callback = new CreateSubAccountCallback(this, 0);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.supportSubAccountTypes;
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, AccountTypesResponse.class, callback);
    }
}
