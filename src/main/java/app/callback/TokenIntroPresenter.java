/*
 * Loads a token's brief introduction for the token brief page. Only type 3 casts the view to
 * TokenBriefFragment and then, after attaching, posts the base token id taken from the host's
 * symbols argument. The reply is parsed as TokenBriefIntroductionBean and routed through a
 * ResponseRouter with code 11.
 */
package app.callback;

import android.os.Bundle;
import android.text.TextUtils;

import io.bhex.app.trade.ui.ResponseRouter;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.config.bean.TokenBriefIntroductionBean;
import io.bhex.sdk.quote.bean.CoinPairBean;
import app.kline.glue.TokenBriefFragment;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.network.NetworkClient;

public final class TokenIntroPresenter extends FragmentCallbacks {
    public final int type;

    public TokenIntroPresenter(int i) {
        this.type = i;
    }

    @Override
    public void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        // Any other type attaches the view without a cast and sends no request.
        if (this.type != 3) {
            super.onUIReady(baseCoreActivity, activeCheckable);
            return;
        }
        super.onUIReady(baseCoreActivity, (TokenBriefFragment) activeCheckable);
        // Without arguments no request is made.
        Bundle bundle = this.host.getArguments();
        if (bundle != null) {
            String baseTokenId = ((CoinPairBean) bundle.getSerializable("symbols")).getBaseTokenId();
            // An empty base token id sends nothing, since the request carries only that id.
            if (!TextUtils.isEmpty(baseTokenId)) {
                ResponseRouter responseRouter = new ResponseRouter(11, this);
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.token;
                builder.addParam(baseTokenId, "token_id");
                PostParams postParams = builder.build();
                NetworkClient.getInstance().enqueue(postParams, TokenBriefIntroductionBean.class, responseRouter);
            }
        }
    }
}
