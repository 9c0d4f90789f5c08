package app.otc.presenter;

import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.otc.bean.OtcPayChannelListResponse;

/**
 * The user's receipt channels, loaded again each time the list screen resumes.
 */
public final class ReceiptChannelPresenter extends BaseAppCompatActivity<ReceiptChannelView> {

    @Override
    public final void onUIResume() {
        super.onUIResume();
        loadChannels();
    }

    /** Sends nothing when isLoggedIn() is false. */
    public final void loadChannels() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.otcPaymentList;
        NetworkClient.getInstance().enqueue(builder.build(), OtcPayChannelListResponse.class, new ReceiptChannelCallback(this));
    }
}
