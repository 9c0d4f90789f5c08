/*
 * Handles the withdraw flow's requests for WithdrawCoinActivity, with type picking the step: 0
 * checks an address, 1 submits the withdrawal, and any other value verifies it. The address check
 * updates the fee and arrival amount, or during submission screens for risky addresses before
 * continuing. The submit result either switches the form to ID card entry or opens the code verify
 * dialog. The verify result finishes the flow, asks for another code, or again asks for the ID
 * card. The activity's verifyKey, verifyValue and idCardMode carry state between these steps.
 */
package io.bhex.app.account.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.network.ToastUtils;
import io.bhex.app.account.ui.ActionRouter;
import io.bhex.app.account.ui.WithDrawResultActivity;
import io.bhex.app.account.ui.WithdrawCoinActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DialogHelper;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BaseMVPActivity;
import io.bhex.sdk.trade.bean.AddressCheckResponse;
import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.WithDrawRequstBean;
import io.bhex.sdk.trade.bean.WithDrawVerifyBean;
import app.chars.AppHelper;
public final class WithdrawCallback extends JsonParseCallback {

    public final boolean append;
    public final WithdrawPresenter presenter;
    public final int type;

    public WithdrawCallback(WithdrawPresenter withdrawPresenter, boolean z, int i) {
        this.type = i;
        this.presenter = withdrawPresenter;
        this.append = z;
    }

    private void resetState() {
    }

    private void handleEmpty() {
    }

    private void handleFailure(Throwable th) {
    }

    private void handleError(Throwable th) {
    }

    /**
     * Only the submit and verify requests show a loading hint; the address check runs without one,
     * and onFinish mirrors this.
     */
    @Override
    public final void onStart() {
        switch (type) {
            case 0:
                return;

            case 1:
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                return;

            default:
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                return;
        }
    }

    @Override
    public final void onFinish() {
        switch (type) {
            case 0:
                return;

            case 1:
                ((BaseActivity) presenter.getUI()).hideLoading();
                return;

            default:
                ((BaseActivity) presenter.getUI()).hideLoading();
                return;
        }
    }

    /**
     * Only the submit request reports failure, as a global network-error toast; failed address
     * checks and verifies show nothing here.
     */
    @Override
    public final void onError(Throwable th) {
        switch (type) {
            case 0:
                return;

            case 1:
                ToastUtils.showGlobalToast(((BaseCoreActivity) presenter.activity).getResources().getString(R.string.string_net_exception));
                return;

            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (type) {
            case 0:
                AddressCheckResponse addressCheckResponse = (AddressCheckResponse) obj;
                if (AppHelper.checkResponse(addressCheckResponse, true)) {
                    WithdrawPresenter withdrawPresenter = presenter;
                    WithdrawCoinActivity withdrawCoinActivity = (WithdrawCoinActivity) withdrawPresenter.getUI();
                    boolean append = this.append;
                    // Empty address and tag become "", so the cache key is e.g. "abc###" for
                    // address abc without a tag, the same key getAddressFee is given below.
                    if (addressCheckResponse != null) {
                        String address = TextUtils.isEmpty(addressCheckResponse.getAddress()) ? "" : addressCheckResponse.getAddress();
                        String addressExt = TextUtils.isEmpty(addressCheckResponse.getAddressExt()) ? "" : addressCheckResponse.getAddressExt();
                        if (!TextUtils.isEmpty(address)) {
                            // cache the check result per address and tag
                            withdrawCoinActivity.addressCheckCache.put(address + "###" + addressExt, addressCheckResponse);
                        }
                        // With append set the check is part of submitting: a blacklisted address
                        // gets a risk confirmation dialog routed through ActionRouter, otherwise
                        // user info is requested through WithdrawCoinCallback to go on.
                        if (append) {
                            if (addressCheckResponse.isIsInBlackList()) {
                                DialogHelper.showConfirmDialog(withdrawCoinActivity, "", withdrawCoinActivity.getString(R.string.string_tips_risk_address), withdrawCoinActivity.getString(R.string.string_continue_withdraw), withdrawCoinActivity.getString(R.string.string_change_address), true, new ActionRouter(15, withdrawCoinActivity));
                            } else {
                                com.bumptech.glide.CommonHelper.requestUserInfo(new WithdrawCoinCallback(withdrawCoinActivity.presenter, 2));
                            }
                        } else if (addressCheckResponse.isIsInnerAddress()) {
                            withdrawCoinActivity.updateFeeText("0.00000000");
                            if (withdrawCoinActivity.feeBean != null && withdrawCoinActivity.feeBean.isInternalWithdrawHasFee()) {
                                String internalWithdrawFee = withdrawCoinActivity.feeBean.getInternalWithdrawFee();
                                if (!TextUtils.isEmpty(internalWithdrawFee)) {
                                    withdrawCoinActivity.updateFeeText(internalWithdrawFee);
                                }
                            }
                            withdrawCoinActivity.updateArrivalAmount();
                        } else if (withdrawCoinActivity.feeBean != null) {
                            withdrawCoinActivity.updateFeeText("" + withdrawCoinActivity.calcFeeWithPercent(withdrawCoinActivity.feeBean, withdrawCoinActivity.getAddressFee(address + "###" + addressExt)));
                            withdrawCoinActivity.updateArrivalAmount();
                        }
                    }
                }
                return;

            case 1:
                WithDrawRequstBean withDrawRequstBean = (WithDrawRequstBean) obj;
                if (AppHelper.checkResponse(withDrawRequstBean, true)) {
                    if (append) {
                        WithdrawPresenter withdrawPresenter2 = presenter;
                        BaseMVPActivity baseMVPActivity = (WithdrawCoinActivity) withdrawPresenter2.getUI();
                        // This swaps the password view
                        // back to the main view.
                        baseMVPActivity.dataManager.findView(R.id.finance_passwd_view).setVisibility(View.GONE);
                        baseMVPActivity.dataManager.findView(R.id.main_view).setVisibility(View.VISIBLE);
                    }
                    WithdrawPresenter withdrawPresenter3 = presenter;
                    WithdrawCoinActivity withdrawCoinActivity3 = (WithdrawCoinActivity) withdrawPresenter3.getUI();
                    // When an ID card is required, the request id and code order id are kept as
                    // verifyKey and verifyValue and the form switches to ID card entry; otherwise
                    // the code verify dialog opens for the same ids.
                    if (withDrawRequstBean.isNeedCheckIdCardNo()) {
                        String requestId = withDrawRequstBean.getRequestId();
                        String codeOrderId = withDrawRequstBean.getCodeOrderId();
                        withdrawCoinActivity3.verifyKey = requestId;
                        withdrawCoinActivity3.verifyValue = codeOrderId;
                        withdrawCoinActivity3.setIdCardMode(true);
                    } else {
                        withdrawCoinActivity3.showVerifyDialog(withDrawRequstBean.getRequestId(), withDrawRequstBean.getCodeOrderId());
                    }
                }
                return;

            default:
                WithDrawVerifyBean withDrawVerifyBean = (WithDrawVerifyBean) obj;
                if (AppHelper.checkResponse(withDrawVerifyBean, true)) {
                    // With append set the form leaves ID card mode before the result is handled.
                    if (append) {
                        WithdrawPresenter withdrawPresenter4 = presenter;
                        ((WithdrawCoinActivity) withdrawPresenter4.getUI()).setIdCardMode(false);
                    }
                    WithdrawPresenter withdrawPresenter5 = presenter;
                    WithdrawCoinActivity withdrawCoinActivity2 = (WithdrawCoinActivity) withdrawPresenter5.getUI();
                    // Any open verify dialog is closed first, whatever the result.
                    Dialog dialog = withdrawCoinActivity2.verifyDialog;
                    if (dialog != null && dialog.isShowing()) {
                        withdrawCoinActivity2.verifyDialog.dismiss();
                    }
                    // An ended process shows success or failure; an unfinished one needs another
                    // verification step.
                    if (withDrawVerifyBean.isProcessIsEnd()) {
                        if (withDrawVerifyBean.isSuccess()) {
                            ToastUtils.showToast(withdrawCoinActivity2, withdrawCoinActivity2.getString(R.string.string_withdraw_success));
                            // Address, tag, fee, fee unit, amount and arrival text are read before
                            // the inputs are cleared below, because the result screen is given
                            // these captured values.
                            String address = ToastUtils.getText(withdrawCoinActivity2.addressEdit);
                            String tag = ToastUtils.getText(withdrawCoinActivity2.tagEdit);
                            String charSequence = withdrawCoinActivity2.feeView.getText().toString();
                            String charSequence2 = ((TextView) withdrawCoinActivity2.dataManager.findView(R.id.token_withdraw_fee_unit)).getText().toString();
                            String amountText = AppUtils.getInputText(withdrawCoinActivity2.amountEdit);
                            String str = amountText;
                            String charSequence3 = withdrawCoinActivity2.arrivalText.getText().toString();
                            AppUtils.hideKeyboard((EditText) withdrawCoinActivity2.dataManager.findView(R.id.token_withdraw_amount_et), withdrawCoinActivity2);
                            ((EditText) withdrawCoinActivity2.dataManager.findView(R.id.token_withdraw_address_et)).setText("");
                            ((EditText) withdrawCoinActivity2.dataManager.findView(R.id.token_withdraw_amount_et)).setText("");
                            ((TextView) withdrawCoinActivity2.dataManager.findView(R.id.tvArrivalNum)).setText("0");
                            ((TextView) withdrawCoinActivity2.dataManager.findView(R.id.withdraw_tag_et)).setText("");
                            withdrawCoinActivity2.resetInputs();
                            AssetListResponse.BalanceBean balanceBean = withdrawCoinActivity2.selectedAsset;

                            // WithDrawResultActivity receives the selected asset and the captured
                            // texts as extras.
                            Intent intent = new Intent();
                            intent.putExtra("assetItem", balanceBean);
                            intent.putExtra("withDrawAmount", str);
                            intent.putExtra("arrivalAmount", charSequence3);
                            intent.putExtra("address", address);
                            intent.putExtra("tag", tag);
                            intent.putExtra("fee", charSequence);
                            intent.putExtra("feeUnit", charSequence2);
                            intent.setClass(withdrawCoinActivity2, WithDrawResultActivity.class);
                            withdrawCoinActivity2.startActivity(intent);
                        } else {
                            ToastUtils.showToast(withdrawCoinActivity2, withdrawCoinActivity2.getString(R.string.string_withdraw_failed));
                        }
                    } else if (!withDrawVerifyBean.isNeedCheckIdCardNo()) {
                        withdrawCoinActivity2.showVerifyDialog(withdrawCoinActivity2.verifyKey, withDrawVerifyBean.getCodeOrderId());
                    } else if (!withdrawCoinActivity2.idCardMode) {
                        String requestId = withdrawCoinActivity2.verifyKey;

                        String codeOrderId = withDrawVerifyBean.getCodeOrderId();
                        withdrawCoinActivity2.verifyKey = requestId;
                        withdrawCoinActivity2.verifyValue = codeOrderId;
                        withdrawCoinActivity2.setIdCardMode(true);
                    }
                }
                return;
        }
    }
}
