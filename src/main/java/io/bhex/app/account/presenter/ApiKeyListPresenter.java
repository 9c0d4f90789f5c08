/*
 * Presenter that requests the user's info as soon as its UI is attached, and can separately post a
 * request for the API key list. onUIReady casts the view to AccountDetailView before handing it to
 * the base class, so any other view type throws there. loadApiKeys builds a POST to the apiKeys
 * URL and gives the ApiKeyListResponse to ResultCallback.
 */
package io.bhex.app.account.presenter;

import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.ApiKeyListResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
public final class ApiKeyListPresenter extends BaseAppCompatActivity
{
    @Override
    public final void onUIReady(final BaseCoreActivity baseCoreActivity, final ActiveCheckable view) {
        super.onUIReady(baseCoreActivity, (AccountDetailView)view);
        com.bumptech.glide.CommonHelper.requestUserInfo(new ResponseHandler(0));
    }
    
    public final void loadApiKeys() {
        // Type 2 is the tag ResultCallback receives for this key-list request.
        final ResultCallback resultCallback = new ResultCallback(2, this);
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.apiKeys;
        final PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, ApiKeyListResponse.class, resultCallback);
    }
}
