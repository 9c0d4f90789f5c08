/*
 * Handles the two buttons of a finance purchase screen, picked by type: 0 opens deposit for the
 * product's token, and any other value validates the typed amount and submits the purchase.
 * Validation runs in a fixed order and shows only the first failure, as an error tip or a toast.
 * Only when every check passes does it post productId and amount to the purchase endpoint, with a
 * ResponseCallback of type 0.
 */
package app.finance.callbacks;

import android.text.TextUtils;

import com.ie.exchange.R;

import app.callback2.FinancePurchasePresenter;
import app.callback2.ResponseCallback;
import app.network.NetworkClient;
import app.network.ToastUtils;
import util.StringUtils;
import app.support.Listener;

import io.bhex.app.finance.ui.FinancePurchaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.finance.bean.FinanceBean;
import io.bhex.sdk.finance.bean.FinanceRecordBeanResponse;

import java.math.BigDecimal;

public final class FinancePurchaseTask extends Listener {
    public final FinancePurchaseActivity activity;
    public final int type;

    public FinancePurchaseTask(FinancePurchaseActivity activity, int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // A null financeBean makes the deposit button a no-op.
                if (activity.financeBean != null) {
                    NavigationUtils.goDeposit(activity, activity.financeBean.getToken(), "");
                    return;
                }
                return;
            default:
                FinancePurchaseActivity _FinancePurchaseActivity = activity;
                if (_FinancePurchaseActivity.financeBean != null) {
                    String _Amount = AppUtils.getInputText(_FinancePurchaseActivity.amountInput);
                    // Empty input is rejected first, before any numeric step reads it.
                    if (TextUtils.isEmpty(_Amount)) {
                        _FinancePurchaseActivity.showErrorTip(_FinancePurchaseActivity.getString(R.string.string_input_please) + _FinancePurchaseActivity.getString(R.string.string_purchase_amount));
                        return;
                    }
                    String _MinAmount = _FinancePurchaseActivity.financeBean.getTradeMinAmount();
                    // A negative AppUtils.subtract(amount, minimum) rejects amounts below the
                    // product minimum.
                    if (AppUtils.subtract(_Amount, _MinAmount) < 0.0d) {
                        _FinancePurchaseActivity.showErrorTip(_FinancePurchaseActivity.getString(R.string.string_finance_no_less_min_trade_amount_format, new Object[]{_MinAmount, _FinancePurchaseActivity.financeBean.getToken()}));
                        return;
                    }
                    String _UserLimit = _FinancePurchaseActivity.financeBean.getUserLimit();
                    // The amount must exceed neither the per-user limit nor the activity's
                    // maxAmount. The message shows the user limit and the value
                    // AppUtils.getLimitAmount derives from balanceAmount and maxAmount.
                    if (AppUtils.subtract(_Amount, _UserLimit) > 0.0d || AppUtils.subtract(_Amount, _FinancePurchaseActivity.maxAmount) > 0.0d) {
                        _FinancePurchaseActivity.showErrorTip(_FinancePurchaseActivity.getString(R.string.string_finance_user_limit_trade_amount_format, new Object[]{_UserLimit, _FinancePurchaseActivity.financeBean.getToken(), AppUtils.getLimitAmount(_FinancePurchaseActivity.balanceAmount, _FinancePurchaseActivity.maxAmount), _FinancePurchaseActivity.financeBean.getToken()}));
                        return;
                    }
                    String _TradeScale = _FinancePurchaseActivity.financeBean.getTradeScale();
                    // The amount must be a whole multiple of the trade scale: amount 150 with
                    // scale 100 leaves 50 and fails, while 200 leaves 0 and passes. compareTo
                    // ignores scale, so 200.00 also passes. Non-numeric text makes the BigDecimal
                    // constructor throw NumberFormatException.
                    if (new BigDecimal(_Amount).remainder(new BigDecimal(_TradeScale)).compareTo(BigDecimal.ZERO) != 0) {
                        _FinancePurchaseActivity.showErrorTip(_FinancePurchaseActivity.getString(R.string.string_finance_input_trade_amount_must_integer_multiple_format, new Object[]{_TradeScale}));
                    } else if (!_FinancePurchaseActivity.agreementCheck.isChecked()) {
                        ToastUtils.showToast(_FinancePurchaseActivity, _FinancePurchaseActivity.getString(R.string.string_read_agree_finance_agreement_please));
                    } else {
                        FinancePurchasePresenter _FinancePurchasePresenter = _FinancePurchaseActivity.presenter;
                        FinanceBean _FinanceBean = _FinancePurchaseActivity.financeBean;
                        String _Id = _FinanceBean.getId();
                        // Type 0 binds the response to the purchase presenter and the product
                        // bean.
                        ResponseCallback _cb = new ResponseCallback(0, _FinancePurchasePresenter, _FinanceBean);
                        PostParamsBuilder _builder = com.bumptech.glide.CommonHelper.newPostParams();
                        _builder.url = com.bumptech.glide.OtcFinanceApi.financingPurchase;
                        String _s = "productId";
                        String _s2 = "amount";
                        // Sends the product id as productId and the raw input text as amount.
                        PostParams _params = StringUtils.buildParams(_builder, _s, _Id, _s2, _Amount);
                        NetworkClient.getInstance().enqueue(_params, FinanceRecordBeanResponse.class, _cb);
                    }
                } else {
                    // Reached when financeBean is null, before the input is read.
                    ToastUtils.showToast(_FinancePurchaseActivity, _FinancePurchaseActivity.getString(R.string.string_data_exception));
                }
                return;
        }
    }
}
