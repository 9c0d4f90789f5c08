/*
 * Requests one staking product's details by id; PurchaseResultCallback calls it after code 53800
 * or a result that fails checkResponse.
 */
package app.callback2;

import app.base.fragment.BaseAppCompatActivity;
import app.callback.ResponseHandler;
import app.common.AppUtils;
import app.network.NetworkClient;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.finance.bean.ProductsBean;

public final class StakingPurchasePresenter extends BaseAppCompatActivity {

    /**
     * Sends nothing when isLoggedIn() returns false.
     */
    public final void requestProduct(String productId) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        PostParamsBuilder postBuilder = com.bumptech.glide.CommonHelper.newPostParams();
        postBuilder.url = AppUtils.stakingProduct;
        postBuilder.addParam(productId, "product_id");
        PostParams params = postBuilder.build();
        // The response is parsed as ProductsBean and handed to a ResponseHandler bound to this
        // presenter.
        NetworkClient.getInstance().enqueue(params, ProductsBean.class, new ResponseHandler(8, this));
    }

}
