/*
 * Presenter for the withdraw screen with three request paths. withdraw() packs the form into a
 * WithdrawRequest and submits it. requestSecurityCode() calls AssetApi.queryAddressList when the
 * device is online. verifyWithdraw() submits the verification parameters. Results go to
 * WithdrawCallback (mode 1 for submit, mode 2 for verify) or to a wrapped WithdrawCoinCallback.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import app.network.ToastUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.trade.bean.FeeBeanResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.request.AssetApi;
import bean.VerifyParams;
import bean.WithdrawRequest;
import app.net.callback.CallbackWrapper;

import java.util.List;

public final class WithdrawPresenter extends BaseAppCompatActivity<WithdrawView> {

    public List tokenList;

    /**
     * withdraw() reads only getConvertRate() from this, and sends "" when it is null.
     */
    public FeeBeanResponse feeInfo;

    @Override
    public void onUIReady(BaseCoreActivity baseCoreActivity, WithdrawView activeCheckable) {
        super.onUIReady(baseCoreActivity, activeCheckable);
    }


    public void withdraw(boolean showCheck, String token, String chainType, String address, String addressId, String amount, String minerFee, int authType, String orderId, String verifyCode, boolean isNeedTag, String tag, String tradePassword, String withDrawRemark) {
        WithdrawRequest withdrawRequest = new WithdrawRequest();
        withdrawRequest.token = token;
        withdrawRequest.address = address;
        withdrawRequest.addressId = addressId;
        withdrawRequest.amount = amount;
        withdrawRequest.minerFee = minerFee;
        withdrawRequest.authType = authType;
        withdrawRequest.orderId = orderId;
        withdrawRequest.verifyCode = verifyCode;
        withdrawRequest.isNeedTag = isNeedTag;
        withdrawRequest.tag = tag;
        // The trade password is sent as an MD5 hex digest.
        withdrawRequest.tradePasswd = id.AppUtils.md5Hex(tradePassword);
        FeeBeanResponse feeBeanResponse = this.feeInfo;
        withdrawRequest.convertRate = feeBeanResponse != null ? feeBeanResponse.getConvertRate() : "";
        withdrawRequest.chainType = chainType;
        withdrawRequest.withDrawRemark = withDrawRemark;
        // showCheck is not part of the request; it only travels to the callback, which gets mode
        // 1.
        AssetApi.submitWithdraw(withdrawRequest, new WithdrawCallback(this, showCheck, 1));
    }

    public void requestSecurityCode(String tokenId, String tokenResponse) {
        // Offline, a toast is shown and no request is sent.
        if (!AppUtils.isNetworkConnected((BaseCoreActivity) this.activity)) {
            BaseCoreActivity activity = (BaseCoreActivity) this.activity;
            ToastUtils.showToast(activity, R.string.hint_network_not_connect, activity);
        } else {
            // Passes tokenId and tokenResponse to queryAddressList, with a mode-1
            // WithdrawCoinCallback wrapped with the current UI by CallbackWrapper.
            AssetApi.queryAddressList(tokenId, tokenResponse, CallbackWrapper.wrap(getUI(), new WithdrawCoinCallback(this, 1)));
        }
    }

    public void verifyWithdraw(String requestId, String currentCodeId, String tokenId, String code, String idcard, boolean isShowIdCardCheck, boolean isSkip) {
        VerifyParams verifyParams = new VerifyParams();
        verifyParams.isShowIdCardCheck = isShowIdCardCheck;
        verifyParams.requestId = requestId;
        verifyParams.currentCodeId = currentCodeId;
        verifyParams.tokenId = tokenId;
        verifyParams.code = code;
        verifyParams.isSkip = isSkip;
        verifyParams.idcard = idcard;
        // isShowIdCardCheck goes both into the params and to the callback, which gets mode 2.
        AssetApi.submitWithdrawVerify(verifyParams, new WithdrawCallback(this, isShowIdCardCheck, 2));
    }
}
