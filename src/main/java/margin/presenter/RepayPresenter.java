package margin.presenter;

import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;

/**
 * Repay screen presenter; the loan, asset and token config loads are made by
 * MarginRepayRefreshListener, the repay itself here.
 */
public final class RepayPresenter extends BaseAppCompatActivity<RepayView> {

    /**
     * Posts a repayment of amount for one loan order; RepaySubmitCallback toasts and closes the
     * screen on success.
     */
    public final void repay(String loanOrderId, String amount) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.marginRepay;
        // addParam takes the value first and the parameter name second.
        builder.addParam("" + System.currentTimeMillis(), "client_order_id");
        builder.addParam(loanOrderId, "loan_order_id");
        builder.addParam(amount, "repay_amount");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, ResultResponse.class, new RepaySubmitCallback(this, 0));
    }
}
