/*
 * Handles the deposit and subscribe buttons of a staking purchase screen, picked by type. The
 * subscribe path reads a lot count from amountInput and checks it in order: the per-user minimum,
 * the lots the available balance covers, the user's remaining quota, the product's remaining lots,
 * whether it is a whole number, and the agreement box. The first failing check writes to
 * errorText, or shows a toast for the agreement. Only a fully valid entry posts type, product_id
 * and lots to the staking subscribe endpoint, with a ResponseCallback of type 2.
 */
package app.finance.callbacks;

import android.text.TextUtils;

import android.view.View;
import com.ie.exchange.R;

import app.callback2.ResponseCallback;
import app.callback2.StakingPurchasePresenter;
import app.network.NetworkClient;
import app.network.ToastUtils;
import app.support.Listener;
import io.bhex.app.finance.ui.StakingPurchaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.finance.bean.ProductsBean;
import io.bhex.sdk.finance.bean.StakingPurchaseResponse;

public final class StakingPurchaseTask extends Listener {
    public final StakingPurchaseActivity activity;
    public final int type;

    public StakingPurchaseTask(StakingPurchaseActivity activity, int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Deposit opens for the product's token id, and a null product makes the button a
                // no-op.
                if (activity.product != null) {
                    NavigationUtils.goDeposit(activity, activity.product.getTokenId(), "");
                    return;
                }
                return;
            default:
                StakingPurchaseActivity _StakingPurchaseActivity = activity;
                if (_StakingPurchaseActivity.product != null) {
                    String _Amount;
                    if (!TextUtils.isEmpty(_Amount = AppUtils.getInputText(_StakingPurchaseActivity.amountInput))) {
                        String _MinAmount = _StakingPurchaseActivity.product.getPerUsrLowLots();
                        // The minimum comes from getPerUsrLowLots, so the entry is counted in
                        // lots, not token units.
                        if (AppUtils.subtract(_Amount, _MinAmount) < 0.0d) {
                            // Each failing check reveals errorText before
                            // setting its message.
                            _StakingPurchaseActivity.errorText.setVisibility(View.VISIBLE);
                            _StakingPurchaseActivity.errorText.setText(_StakingPurchaseActivity.getString(R.string.string_staking_min_amount_limit, new Object[]{_MinAmount}));
                        } else {
                            // Lots still unsold on the product: for example, an upper limit of 100
                            // with 95 sold gives 5.0.
                            double _remainLots = AppUtils.subtract(_StakingPurchaseActivity.product.getUpLimitLots(), _StakingPurchaseActivity.product.getSoldLots());
                            // The user's remaining quota: for example, a per-user cap of 10 with 4
                            // already subscribed gives 6.0.
                            double _userLimitLots = AppUtils.subtract(_StakingPurchaseActivity.product.getPerUsrUpLots(), _StakingPurchaseActivity.product.getUsrSubscribeLots());
                            // Rejects the entry when the lot count is too high for the balance.
                            // The count comes from AppUtils.divide of perLotAmount and
                            // availableAmount, rounded down with 0 decimals, and the entry must
                            // not exceed it.
                            if (AppUtils.subtract(AppUtils.roundDown(AppUtils.divide(_StakingPurchaseActivity.product.getPerLotAmount(), _StakingPurchaseActivity.availableAmount), 0), _Amount) < 0.0d) {
                                _StakingPurchaseActivity.errorText.setVisibility(View.VISIBLE);
                                _StakingPurchaseActivity.errorText.setText(_StakingPurchaseActivity.getString(R.string.string_insufficient_balance));
                            } else if (AppUtils.subtract(_userLimitLots + "", _Amount) < 0.0d) {
                                _StakingPurchaseActivity.errorText.setVisibility(View.VISIBLE);
                                // The message shows the cap, the subscribed lots and the quota,
                                // formatted with no decimals and with trailing zeros stripped.
                                _StakingPurchaseActivity.errorText.setText(_StakingPurchaseActivity.getString(R.string.string_staking_user_limit_amount_invalid, new Object[]{_StakingPurchaseActivity.product.getPerUsrUpLots(), _StakingPurchaseActivity.product.getUsrSubscribeLots(), AppUtils.stripTrailingZeros(AppUtils.formatDecimal(_userLimitLots, 0))}));
                            } else if (AppUtils.subtract(_remainLots + "", _Amount) < 0.0d) {
                                _StakingPurchaseActivity.errorText.setVisibility(View.VISIBLE);
                                _StakingPurchaseActivity.errorText.setText(_StakingPurchaseActivity.getString(R.string.string_staking_total_remain_amount_invalid, new Object[]{AppUtils.stripTrailingZeros(AppUtils.formatDecimal(_remainLots, 0))}));
                            } else {
                                // Double.parseDouble throws NumberFormatException on non-numeric
                                // text. An entry of 3.5 rounds to 4, differs from itself and is
                                // rejected, while 3 passes.
                                double d = Double.parseDouble(_Amount);
                                if (((double) Math.round(d)) != d) {
                                    _StakingPurchaseActivity.errorText.setVisibility(View.VISIBLE);
                                    _StakingPurchaseActivity.errorText.setError(_StakingPurchaseActivity.getString(R.string.string_input_integer));
                                } else if (!_StakingPurchaseActivity.agreementCheck.isChecked()) {
                                    ToastUtils.showToast(_StakingPurchaseActivity, _StakingPurchaseActivity.getString(R.string.string_read_agree_staking_agreement_please) + _StakingPurchaseActivity.getString(R.string.string_staking_purchase_agreement));
                                } else {
                                    StakingPurchasePresenter _StakingPurchasePresenter = _StakingPurchaseActivity.presenter;
                                    ProductsBean _ProductsBean = _StakingPurchaseActivity.product;
                                    int _Type = _ProductsBean.getType();
                                    String _ProductId = _ProductsBean.getProductId();
                                    ResponseCallback _cb = new ResponseCallback(2, _StakingPurchasePresenter, _ProductsBean);
                                    PostParamsBuilder _builder = com.bumptech.glide.CommonHelper.newPostParams();
                                    _builder.url = app.common.AppUtils.stakingSubscribe;
                                    // The product's type, its id and the raw lot text are sent as
                                    // type, product_id and lots.
                                    _builder.addParam(_Type, "type");
                                    _builder.addParam(_ProductId, "product_id");
                                    _builder.addParam(_Amount, "lots");
                                    PostParams _params = _builder.build();
                                    NetworkClient.getInstance().enqueue(_params, StakingPurchaseResponse.class, _cb);
                                }
                            }
                        }
                    } else {
                        // Reached when the input is empty.
                        _StakingPurchaseActivity.errorText.setVisibility(View.VISIBLE);
                        _StakingPurchaseActivity.errorText.setText(_StakingPurchaseActivity.getString(R.string.string_input_please) + _StakingPurchaseActivity.getString(R.string.string_subscription_amount));
                    }
                } else {
                    // Reached when product is null, before the input is read.
                    ToastUtils.showToast(_StakingPurchaseActivity, _StakingPurchaseActivity.getString(R.string.string_data_exception));
                }
                return;
        }
    }
}
