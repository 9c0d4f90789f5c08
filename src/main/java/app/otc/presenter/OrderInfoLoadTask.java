package app.otc.presenter;

import app.network.NetworkClient;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.otc.bean.OtcConfigResponse;

/**
 * Loads the OTC config for the seller's order screen, whose bank list names the banks of the
 * payment terms (OtcConfigBankCallback).
 */
public final class OrderInfoLoadTask implements Runnable {
    public final OtcSellPresenter presenter;

    public OrderInfoLoadTask(OtcSellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.otcConfig;
        NetworkClient.getInstance().enqueue(builder.build(), OtcConfigResponse.class, new OtcConfigBankCallback(presenter));
    }
}
