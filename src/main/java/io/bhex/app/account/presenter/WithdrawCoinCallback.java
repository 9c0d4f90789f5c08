/*
 * Handles JSON responses for the coin withdraw screen, with the constructor's type choosing one of
 * four jobs. Type 0 takes fee info and fills in the form, type 1 stores saved addresses, and type
 * 2 checks user info before a withdrawal. Every other type stores a verification-code order id.
 * Results go into WithdrawPresenter fields and into the WithdrawCoinActivity gotten by casting
 * presenter.getUI(). Type 2 reads the activity's feeBean set by type 0 and the presenter's
 * tokenList set by type 1. If feeBean is still null it alerts and asks for the fee again.
 */
package io.bhex.app.account.presenter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.network.ToastUtils;
import io.bhex.app.account.ui.WithdrawCoinActivity;
import io.bhex.app.account.ui.WithdrawPasswordListener;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.trade.bean.AddressListResponse;
import io.bhex.sdk.trade.bean.CodeOrderIdBean;
import io.bhex.sdk.trade.bean.FeeBeanResponse;
import app.chars.AppHelper;
import app.support.UserManager;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

public final class WithdrawCoinCallback extends JsonParseCallback {

    /**
     * Selects the branch in every callback: 0 is fee, 1 is address list, 2 is user info. Any other
     * value is the verification-code response, though onStart shows a loading hint only for 3.
     */
    public final int type;
    /**
     * Shared presenter; every branch that touches the UI casts its getUI() to
     * WithdrawCoinActivity.
     */
    public final WithdrawPresenter presenter;

    public WithdrawCoinCallback(WithdrawPresenter withdrawPresenter, int type) {
        this.type = type;
        this.presenter = withdrawPresenter;
    }

    private final void logError(Throwable throwable) {
    }

    private final void onComplete() {
    }

    private final void onLoadFailed(Throwable throwable) {
    }

    private final void reportError(Throwable throwable) {
    }

    @Override
    public void onStart() {
        // Type 1 and types other than 0, 2 and 3 start without a loading hint. onFinish still
        // calls hideLoading for every type except 1.
        switch (this.type) {
            case 0:
                ((BaseActivity) this.presenter.getUI()).showLoadingHint("");
                return;
            case 2:
                ((BaseActivity) this.presenter.getUI()).showLoadingHint("");
                return;
            case 3:
                ((BaseActivity) this.presenter.getUI()).showLoadingHint("");
                return;
            default:
                return;
        }
    }

    /**
     * Every branch first runs AppHelper.checkResponse, and a failed check leaves all state
     * untouched.
     */
    @Override
    public final void onSuccess(Object response) {
        switch (this.type) {
            case 0:
                FeeBeanResponse feeBeanResponse = (FeeBeanResponse) response;
                if (AppHelper.checkResponse(feeBeanResponse, true)) {
                    this.presenter.feeInfo = feeBeanResponse;
                    WithdrawView withdrawView = this.presenter.getUI();
                    WithdrawCoinActivity withdrawCoinActivity = (WithdrawCoinActivity) withdrawView;
                    // A refused withdrawal only shows the server's reason in a one-button dialog;
                    // the rest of the form is still filled in below.
                    if (feeBeanResponse != null && !feeBeanResponse.isAllowWithdraw()) {
                        DialogHelper.showOneButtonDialog(withdrawCoinActivity, "", feeBeanResponse.getRefuseReason(), withdrawCoinActivity.getString(R.string.string_i_know), false, new MultiCallback(14, withdrawCoinActivity));
                    }
                    withdrawCoinActivity.tagEnabled = feeBeanResponse.isNeedAddressTag();
                    withdrawCoinActivity.feeBean = feeBeanResponse;
                    withdrawCoinActivity.amountScale = feeBeanResponse.getMinPrecision();
                    // The amount input filter allows as many decimal places as the token's minimum
                    // precision.
                    withdrawCoinActivity.amountFilter.decimalPlaces = withdrawCoinActivity.amountScale;
                    // The tag input is enabled and shown only for tokens that need a tag.
                    // Otherwise it is cleared and disabled, so a tag typed for an earlier token is
                    // not kept.
                    if (feeBeanResponse.isNeedAddressTag()) {
                        ((EditText) withdrawCoinActivity.viewFinder.findView(R.id.withdraw_tag_et)).setEnabled(true);
                        withdrawCoinActivity.viewFinder.findView(R.id.tag_linear).setVisibility(View.VISIBLE);
                    } else {
                        ((EditText) withdrawCoinActivity.viewFinder.findView(R.id.withdraw_tag_et)).setText("");
                        ((EditText) withdrawCoinActivity.viewFinder.findView(R.id.withdraw_tag_et)).setEnabled(false);
                        withdrawCoinActivity.viewFinder.findView(R.id.tag_linear).setVisibility(View.GONE);
                    }
                    // minFee first holds the remaining daily quota, dayQuota minus usedQuota; for
                    // example 10 − 4 = 6. It ends up as the maximum withdraw amount.
                    withdrawCoinActivity.minFee = AppUtils.subtract(feeBeanResponse.getDayQuota(), feeBeanResponse.getUsedQuota());
                    withdrawCoinActivity.availableAmount = feeBeanResponse.getAvailable();
                    // When the balance is below the remaining quota, the cap becomes the balance
                    // rounded down to 8 decimals. For example, quota 6 and balance 2.123456789
                    // give 2.12345678. The double and BigDecimal comparisons must both hold.
                    if (!TextUtils.isEmpty(withdrawCoinActivity.availableAmount) && Double.valueOf(withdrawCoinActivity.availableAmount).doubleValue() < withdrawCoinActivity.minFee && new BigDecimal(withdrawCoinActivity.availableAmount).compareTo(new BigDecimal(withdrawCoinActivity.minFee)) == -1) {
                        withdrawCoinActivity.minFee = new BigDecimal(AppUtils.roundDownToScale(8, withdrawCoinActivity.availableAmount)).doubleValue();
                    }
                    // A used quota above the daily quota would give a negative cap, so it is
                    // clamped to 0.
                    if (withdrawCoinActivity.minFee < 0.0d) {
                        withdrawCoinActivity.minFee = 0.0d;
                    }
                    // maxAmount is the final cap as an 8-decimal string.
                    withdrawCoinActivity.maxAmount = AppUtils.toScaleString(withdrawCoinActivity.minFee, 8);
                    TextView textView = (TextView) withdrawCoinActivity.viewFinder.findView(R.id.token_avaliable_amount);
                    int precision = withdrawCoinActivity.amountScale;
                    String available = withdrawCoinActivity.availableAmount;
                    textView.setText(AppUtils.formatPrecision(precision, available) + withdrawCoinActivity.tokenName);
                    withdrawCoinActivity.minWithdrawAmount = feeBeanResponse.getMinQuantity();
                    ((EditText) withdrawCoinActivity.viewFinder.findView(R.id.token_withdraw_amount_et)).setHint(withdrawCoinActivity.getString(R.string.string_hint_min_withdraw_amount, new Object[]{withdrawCoinActivity.minWithdrawAmount}));
                    // maxFee is the lowest fee from calcMinFee, and defaultFee, its string form,
                    // labels the low end of the fee slider.
                    withdrawCoinActivity.maxFee = withdrawCoinActivity.calcMinFee(feeBeanResponse);
                    withdrawCoinActivity.defaultFee = "" + withdrawCoinActivity.maxFee;
                    // The slider's high end is the max miner fee passed through
                    // calcFeeWithPercent. feeRange, the span from defaultFee to that value, is
                    // used to scale the slider progress below.
                    String maxMinerFeeText = withdrawCoinActivity.calcFeeWithPercent(withdrawCoinActivity.feeBean, feeBeanResponse.getMaxMinerFee()) + "";
                    double feeRange = AppUtils.subtract(maxMinerFeeText, withdrawCoinActivity.defaultFee);
                    ((TextView) withdrawCoinActivity.viewFinder.findView(R.id.stepView_minTxt)).setText(AppUtils.formatPrecision(8, withdrawCoinActivity.defaultFee));
                    ((TextView) withdrawCoinActivity.viewFinder.findView(R.id.stepView_maxTxt)).setText(withdrawCoinActivity.getString(R.string.string_stepview_max_txt_format, new Object[]{AppUtils.formatPrecision(8, maxMinerFeeText), withdrawCoinActivity.tokenName}));
                    ((TextView) withdrawCoinActivity.viewFinder.findView(R.id.token_withdraw_fee_unit)).setText(withdrawCoinActivity.tokenName);
                    ((TextView) withdrawCoinActivity.viewFinder.findView(R.id.withdraw_tips)).setText(withdrawCoinActivity.getString(R.string.string_withdraw_tips, new Object[]{AppUtils.formatNumber(feeBeanResponse.getMinQuantity()), withdrawCoinActivity.tokenName}));
                    String riskBalanceBtcValue = withdrawCoinActivity.feeBean.getRiskBalanceBtcValue();
                    // The risky-assets row is hidden only for an empty value or the exact string
                    // "0"; any other text, such as "0.0", shows it.
                    if (TextUtils.isEmpty(riskBalanceBtcValue) || riskBalanceBtcValue.equals("0")) {
                        withdrawCoinActivity.viewFinder.findView(R.id.riskyAssetsLinear).setVisibility(View.GONE);
                    } else {
                        withdrawCoinActivity.viewFinder.findView(R.id.riskyAssetsLinear).setVisibility(View.VISIBLE);
                        withdrawCoinActivity.riskyAssetsText.setText(withdrawCoinActivity.getString(R.string.string_risky_assets) + ":" + AppUtils.formatNumber(withdrawCoinActivity.feeBean.getRiskBalanceBtcValue()) + " BTC");
                    }
                    String tokenType = feeBeanResponse.getTokenType();
                    // An empty token type leaves the ERC20 tip as it was.
                    if (!TextUtils.isEmpty(tokenType)) {
                        if (tokenType.equals("ERC20_TOKEN")) {
                            ((TextView) withdrawCoinActivity.viewFinder.findView(R.id.withdraw_tips_erc_token)).setVisibility(View.VISIBLE);
                            ((TextView) withdrawCoinActivity.viewFinder.findView(R.id.withdraw_tips_erc_token)).setText(withdrawCoinActivity.getString(R.string.string_withdraw_erc20_token_tips, new Object[]{withdrawCoinActivity.tokenName}));
                        } else {
                            ((TextView) withdrawCoinActivity.viewFinder.findView(R.id.withdraw_tips_erc_token)).setVisibility(View.GONE);
                        }
                    }
                    // Chain tips are shown only for USDT on ERC20, TRC20 or BEP20; any other chain
                    // or token hides them.
                    if (withdrawCoinActivity.tokenId.equals("USDT")) {
                        ((TextView) withdrawCoinActivity.viewFinder.findView(R.id.tvChainTips)).setVisibility(View.VISIBLE);
                        if (withdrawCoinActivity.chainType.equals("ERC20")) {
                            ((TextView) withdrawCoinActivity.viewFinder.findView(R.id.tvChainTips)).setText(withdrawCoinActivity.getString(R.string.string_withdraw_eth_token_tips));
                        } else if (withdrawCoinActivity.chainType.equals("TRC20")) {
                            ((TextView) withdrawCoinActivity.viewFinder.findView(R.id.tvChainTips)).setText(withdrawCoinActivity.getString(R.string.string_withdraw_trc20_token_tips));
                        } else if (withdrawCoinActivity.chainType.equals("BEP20")) {
                            ((TextView) withdrawCoinActivity.viewFinder.findView(R.id.tvChainTips)).setText(withdrawCoinActivity.getString(R.string.string_withdraw_bsc_token_tips));
                        } else {
                            ((TextView) withdrawCoinActivity.viewFinder.findView(R.id.tvChainTips)).setVisibility(View.GONE);
                        }
                    } else {
                        ((TextView) withdrawCoinActivity.viewFinder.findView(R.id.tvChainTips)).setVisibility(View.GONE);
                    }
                    // resetFlag limits the fee default, the slider position, the address check and
                    // the arrival update to the first fee response. Later responses refresh the
                    // labels and limits but keep the fee the user set.
                    if (!withdrawCoinActivity.resetFlag) {
                        withdrawCoinActivity.resetFlag = true;
                        // For kauToken the fee is amount × 0.0045 + 0.00001 plus broker and
                        // platform fees. For example, amount 100 with fees of 0.5 gives 0.45 +
                        // 0.00001 + 0.5 = 0.95001.
                        if (withdrawCoinActivity.kauToken) {
                            String amount = AppUtils.getInputText(withdrawCoinActivity.amountEdit);
                            double fees = AppUtils.add(withdrawCoinActivity.feeBean.getBrokerFee(), withdrawCoinActivity.feeBean.getPlatformFee());
                            withdrawCoinActivity.updateFeeText(AppUtils.add(AppUtils.multiply(amount, "0.0045") + 1.0E-5d, fees) + "");
                        } else {
                            withdrawCoinActivity.updateFeeText(withdrawCoinActivity.maxFee + "");
                            // A suggested miner fee replaces the maxFee default and sets the
                            // slider position.
                            String suggestMinerFee = withdrawCoinActivity.feeBean.getSuggestMinerFee();
                            if (!TextUtils.isEmpty(suggestMinerFee)) {
                                double calcFeeWithPercent = withdrawCoinActivity.calcFeeWithPercent(withdrawCoinActivity.feeBean, suggestMinerFee);
                                withdrawCoinActivity.updateFeeText(calcFeeWithPercent + "");
                                // Progress is derived from feeRange and the gap between the
                                // suggested fee and maxFee, divided at scale 10.
                                withdrawCoinActivity.stepView.setStepProgress(Float.valueOf(AppUtils.divide(feeRange, AppUtils.subtractValues(calcFeeWithPercent, withdrawCoinActivity.maxFee), 10) + ""));
                            }
                        }
                        withdrawCoinActivity.requestAddressCheck();
                        withdrawCoinActivity.updateArrivalAmount();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                AddressListResponse addressListResponse = (AddressListResponse) response;
                if (AppHelper.checkResponse(addressListResponse, true)) {
                    // The list is kept on the presenter for the address match in the type 2
                    // branch; a failed check leaves the old list in place.
                    List<AddressListResponse.AddressBean> array = addressListResponse.getArray();
                    WithdrawPresenter withdrawPresenter = this.presenter;
                    withdrawPresenter.tokenList = array;
                    return;
                }
                return;
            case 2:
                UserInfoBean userInfoBean = (UserInfoBean) response;
                if (AppHelper.checkResponse(userInfoBean, true)) {
                    // The user info is cached globally before any of the withdraw checks run, so
                    // later reads of UserManager see it.
                    UserManager.getInstance().setUserInfo(userInfoBean);
                    WithdrawView withdrawView2 = this.presenter.getUI();
                    WithdrawCoinActivity withdrawCoinActivity2 = (WithdrawCoinActivity) withdrawView2;
                    if (userInfoBean != null) {
                        int verifyStatus = userInfoBean.getVerifyStatus();
                        String tipMessage;
                        // 0 while the KYC state still limits the withdraw amount
                        int verified;
                        // Status 0 or 3 asks for certification and status 1 says KYC is pending;
                        // both leave the user unverified. Any other status counts as verified with
                        // no message.
                        if (verifyStatus == 0 || verifyStatus == 3) {
                            tipMessage = withdrawCoinActivity2.getString(R.string.string_tips_certification);
                            verified = 0;
                        } else if (verifyStatus != 1) {
                            verified = 1;
                            tipMessage = "";
                        } else {
                            tipMessage = withdrawCoinActivity2.getString(R.string.string_kyc_checking_waiting);
                            verified = 0;
                        }
                        // The address is checked first, then the amount. A missing one shows a
                        // hint and stops, with no fee refetch.
                        String inputAddress = ((EditText) withdrawCoinActivity2.viewFinder.findView(R.id.token_withdraw_address_et)).getText().toString();
                        if (TextUtils.isEmpty(inputAddress)) {
                            ToastUtils.showHint(withdrawCoinActivity2, withdrawCoinActivity2.getString(R.string.string_tips_input_coin_address));
                            return;
                        }
                        // needKycQuantity stays null when the fee info has not arrived.
                        String needKycQuantity = withdrawCoinActivity2.feeBean != null ? withdrawCoinActivity2.feeBean.getNeedKycQuantity() : null;
                        String amount = AppUtils.getInputText(withdrawCoinActivity2.amountEdit);
                        if (TextUtils.isEmpty(amount)) {
                            ToastUtils.showHint(withdrawCoinActivity2, withdrawCoinActivity2.getString(R.string.string_tips_input_withdraw_amount));
                            return;
                        }
                        withdrawCoinActivity2.withdrawTag = ((EditText) withdrawCoinActivity2.viewFinder.findView(R.id.withdraw_tag_et)).getText().toString();
                        FeeBeanResponse feeBeanResponse2 = withdrawCoinActivity2.feeBean;
                        // Without fee info the tag and KYC rules cannot be checked, so the else
                        // branch alerts and the fee is requested again below.
                        if (feeBeanResponse2 != null) {
                            // A tag is required unless the user ticked the no-tag box.
                            if (feeBeanResponse2.isNeedAddressTag() && !withdrawCoinActivity2.noTagCheckBox.isChecked() && TextUtils.isEmpty(withdrawCoinActivity2.withdrawTag)) {
                                ToastUtils.showHint(withdrawCoinActivity2, withdrawCoinActivity2.getString(R.string.string_input_tag_hint));
                                return;
                            }
                            FeeBeanResponse feeBeanResponse3 = withdrawCoinActivity2.feeBean;
                            if (feeBeanResponse3 != null) {
                                // The withdrawal goes on if the user is verified, if the token
                                // needs no KYC check, or if amount ≤ needKycQuantity. For example,
                                // with a limit of 1000, an unverified user asking for 1500 gets
                                // tipMessage instead.
                                if (verified != 0 || !feeBeanResponse3.isNeedKycCheck() || AppUtils.subtract(amount, needKycQuantity) <= 0.0d) {
                                    String withdrawTag = withdrawCoinActivity2.withdrawTag;
                                    WithdrawPresenter withdrawPresenter2 = withdrawCoinActivity2.presenter;
                                    FeeBeanResponse feeBeanResponse4 = withdrawCoinActivity2.feeBean;
                                    boolean isNeedAddressTag = feeBeanResponse4 != null ? feeBeanResponse4.isNeedAddressTag() : false;
                                    // An input that matches a saved address skips the second
                                    // factor and goes straight to the trade password dialog; a
                                    // null list matches nothing.
                                    List<AddressListResponse.AddressBean> list = withdrawPresenter2.tokenList;
                                    if (list != null) {
                                        Iterator<AddressListResponse.AddressBean> it = list.iterator();
                                        while (true) {
                                            if (!it.hasNext()) {
                                                break;
                                            }
                                            AddressListResponse.AddressBean next = it.next();
                                            String address = !TextUtils.isEmpty(next.getAddress()) ? next.getAddress() : "";
                                            String addressExt = !TextUtils.isEmpty(next.getAddressExt()) ? next.getAddressExt() : "";
                                            // a saved address only matches with its tag when the token needs one
                                            if (isNeedAddressTag ? inputAddress.equals(address) && withdrawTag.equals(addressExt) : inputAddress.equals(address)) {
                                                WithdrawPresenter withdrawPresenter3 = withdrawCoinActivity2.presenter;
                                                FeeBeanResponse feeBeanResponse5 = withdrawCoinActivity2.feeBean;
                                                boolean isNeedAddressTag2 = feeBeanResponse5 != null ? feeBeanResponse5.isNeedAddressTag() : false;
                                                List<AddressListResponse.AddressBean> list2 = withdrawPresenter3.tokenList;
                                                AddressListResponse.AddressBean addressBean;
                                                // Repeats the same match to find the matching bean;
                                                // selectedAddress is null if none matches.
                                                if (list2 != null) {
                                                    Iterator<AddressListResponse.AddressBean> it2 = list2.iterator();
                                                    while (true) {
                                                        if (!it2.hasNext()) {
                                                            addressBean = null;
                                                            break;
                                                        }
                                                        addressBean = it2.next();
                                                        String address2 = !TextUtils.isEmpty(addressBean.getAddress()) ? addressBean.getAddress() : "";
                                                        String addressExt2 = !TextUtils.isEmpty(addressBean.getAddressExt()) ? addressBean.getAddressExt() : "";
                                                        if (!isNeedAddressTag2) {
                                                            if (inputAddress.equals(address2)) {
                                                                break;
                                                            }
                                                        } else if (inputAddress.equals(address2) && withdrawTag.equals(addressExt2)) {
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    addressBean = null;
                                                }
                                                withdrawCoinActivity2.selectedAddress = addressBean;
                                                Dialog dialog = withdrawCoinActivity2.dialog;
                                                // No second password dialog is opened while one is
                                                // already showing.
                                                if (dialog == null || !dialog.isShowing()) {
                                                    withdrawCoinActivity2.dialog = DialogHelper.showTradePasswordDialog(withdrawCoinActivity2, withdrawCoinActivity2.getResources().getString(R.string.string_finance_passwd), new WithdrawPasswordListener(withdrawCoinActivity2));
                                                    return;
                                                }
                                                return;
                                            }
                                        }
                                    }
                                    // A new address needs a bound second factor. The security
                                    // verify screen opens with request code 16 and flags for GA,
                                    // mobile and email.
                                    if (AppUtils.isTwoFactorBound(UserManager.getInstance().getUserInfo())) {
                                        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
                                        boolean gaBound = userInfo.isBindGA();
                                        String mobile = userInfo.getMobile();
                                        String email = userInfo.getEmail();
                                        // Mobile is required unless it is empty or the register
                                        // type is 1; email unless it is empty or the register type
                                        // is 2.
                                        boolean mobileRequired = (TextUtils.isEmpty(mobile) || userInfo.getRegisterType() == 1) ? false : true;
                                        boolean emailRequired = (TextUtils.isEmpty(email) || userInfo.getRegisterType() == 2) ? false : true;
                                        NavigationUtils.goToSecurityVerify(withdrawCoinActivity2, 16, "from_withdraw", "", "14", gaBound, mobileRequired, emailRequired, false);
                                        return;
                                    }
                                    // With no second factor bound, the user gets only an alert and
                                    // nothing is submitted.
                                    ToastUtils.showAlert(withdrawCoinActivity2, withdrawCoinActivity2.getResources().getString(R.string.string_2fa_alert_title));
                                    return;
                                }
                                // A blocked KYC case alerts with tipMessage; only statuses 0 and 3
                                // also open identity auth, while status 1 just waits.
                                ToastUtils.showAlert(withdrawCoinActivity2, tipMessage);
                                if (verifyStatus == 0 || verifyStatus == 3) {
                                    NavigationUtils.goToIdentityAuth(withdrawCoinActivity2);
                                    return;
                                }
                                return;
                            }
                        } else {
                            ToastUtils.showAlert(withdrawCoinActivity2, withdrawCoinActivity2.getString(R.string.string_wait_retry));
                        }
                        // Reached after the wait-and-retry alert, so the fee info missing above is
                        // fetched again.
                        withdrawCoinActivity2.requestFee();
                        return;
                    }
                    return;
                }
                return;
            default:
                // The code order id is kept as verifyValue, and the send-code title is disabled
                // and greyed while the countdown runs.
                CodeOrderIdBean codeOrderIdBean = (CodeOrderIdBean) response;
                if (AppHelper.checkResponse(codeOrderIdBean, true)) {
                    WithdrawView withdrawView3 = this.presenter.getUI();
                    String codeOrderId = codeOrderIdBean.getCodeOrderId();
                    WithdrawCoinActivity withdrawCoinActivity3 = (WithdrawCoinActivity) withdrawView3;
                    withdrawCoinActivity3.verifyValue = codeOrderId;
                    withdrawCoinActivity3.titleText.setEnabled(false);
                    withdrawCoinActivity3.titleText.setTextColor(AppUtils.getDisabledColor(withdrawCoinActivity3));
                    withdrawCoinActivity3.countDownTimer.start();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // Failures of types 0 to 2 are silent; only the verification-code request shows a failure
        // hint, using the presenter's activity.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
                return;
            default:
                ToastUtils.showHint((BaseCoreActivity) this.presenter.activity, this.presenter.getString(R.string.string_get_verify_code_failed));
                return;
        }
    }

    @Override
    public final void onFinish() {
        // Type 1 never showed a loading hint, so it has nothing to hide.
        switch (this.type) {
            case 0:
                ((BaseActivity) this.presenter.getUI()).hideLoading();
                return;
            case 1:
                return;
            case 2:
                ((BaseActivity) this.presenter.getUI()).hideLoading();
                return;
            default:
                ((BaseActivity) this.presenter.getUI()).hideLoading();
                return;
        }
    }
}
