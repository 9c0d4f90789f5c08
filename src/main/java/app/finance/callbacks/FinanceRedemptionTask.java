/*
 * Handles the two buttons of a finance redemption screen, picked by type: 0 fills the amount field
 * with the wallet balance, and any other value validates the typed amount and submits a
 * redemption. The checks are for empty input, the product's redeem minimum and a whole multiple of
 * the trade scale, and they stop at the first failure. Unlike the purchase flow, there is no
 * upper-limit or agreement check. The request posts productId and amount to the redeem endpoint
 * and reports through a ResponseCallback of type 1.
 */
package app.finance.callbacks;

import android.text.TextUtils;

import com.ie.exchange.R;

import app.callback2.ResponseCallback;
import app.callback2.StakingDetailPresenter;
import app.network.NetworkClient;
import app.network.ToastUtils;
import util.StringUtils;
import app.support.Listener;

import io.bhex.app.finance.ui.FinanceRedemptionActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.finance.bean.FinanceBean;
import io.bhex.sdk.finance.bean.FinanceRecordBeanResponse;

import java.math.BigDecimal;

public final class FinanceRedemptionTask extends Listener {
    public final FinanceRedemptionActivity activity;
    public final int type;

    public FinanceRedemptionTask(FinanceRedemptionActivity activity, int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                FinanceRedemptionActivity _FinanceRedemptionActivity = activity;
                // Copies the balance string into the field as is. With no walletBean, the click is
                // ignored.
                if (_FinanceRedemptionActivity.walletBean != null) {
                    _FinanceRedemptionActivity.amountInput.setText(_FinanceRedemptionActivity.walletBean.getBalance());
                    return;
                }
                return;
            default:
                FinanceRedemptionActivity _FinanceRedemptionActivity2 = activity;
                if (_FinanceRedemptionActivity2.financeBean != null) {
                    String _Amount = AppUtils.getInputText(_FinanceRedemptionActivity2.amountInput);
                    if (TextUtils.isEmpty(_Amount)) {
                        _FinanceRedemptionActivity2.showErrorTip(_FinanceRedemptionActivity2.getString(R.string.string_input_please) + _FinanceRedemptionActivity2.getString(R.string.string_finance_redemption_amount));
                        return;
                    }
                    String _MinAmount = _FinanceRedemptionActivity2.financeBean.getRedeemMinAmount();
                    // A negative AppUtils.subtract(amount, redeem minimum) rejects the amount.
                    if (AppUtils.subtract(_Amount, _MinAmount) < 0.0d) {
                        _FinanceRedemptionActivity2.showErrorTip(_FinanceRedemptionActivity2.getString(R.string.string_finance_no_less_min_redeem_trade_amount_format, new Object[]{_MinAmount, _FinanceRedemptionActivity2.financeBean.getToken()}));
                        return;
                    }
                    String _TradeScale = _FinanceRedemptionActivity2.financeBean.getTradeScale();
                    // Same rule as the purchase: with scale 10, amount 25 leaves 5 and fails,
                    // while 30 passes. Non-numeric text throws NumberFormatException from the
                    // BigDecimal constructor.
                    if (new BigDecimal(_Amount).remainder(new BigDecimal(_TradeScale)).compareTo(BigDecimal.ZERO) != 0) {
                        _FinanceRedemptionActivity2.showErrorTip(_FinanceRedemptionActivity2.getString(R.string.string_finance_input_trade_amount_must_integer_multiple_format, new Object[]{_TradeScale}));
                    } else {
                        StakingDetailPresenter _StakingDetailPresenter = _FinanceRedemptionActivity2.presenter;
                        FinanceBean _FinanceBean = _FinanceRedemptionActivity2.financeBean;
                        String _Id = _FinanceBean.getId();
                        // Type 1 ties the response to the activity's StakingDetailPresenter and
                        // the product bean.
                        ResponseCallback _cb = new ResponseCallback(1, _StakingDetailPresenter, _FinanceBean);
                        PostParamsBuilder _builder = com.bumptech.glide.CommonHelper.newPostParams();
                        String _s = "productId";
                        String _s2 = "amount";
                        _builder.url = com.bumptech.glide.OtcFinanceApi.financingRedeem;
                        PostParams _params = StringUtils.buildParams(_builder, _s, _Id, _s2, _Amount);
                        NetworkClient.getInstance().enqueue(_params, FinanceRecordBeanResponse.class, _cb);
                    }
                } else {
                    // Reached when financeBean is null, before the input is read.
                    ToastUtils.showToast(_FinanceRedemptionActivity2, _FinanceRedemptionActivity2.getString(R.string.string_data_exception));
                }
                return;
        }
    }
}
