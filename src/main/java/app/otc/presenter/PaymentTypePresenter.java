/*
 * Drives the payment-method screen through a view cast to OtcPaymentView. onUIReady starts the
 * user-info fetch (OtcAddReceiptObserver code 1) only when logged in, and always starts the OTC
 * config request (OtcConfigObserver) and the broker payment config (code 2). loadPaymentTypes
 * builds a fixed three-entry list and hands it to the view. submitPaymentInfo posts a payment
 * method to the create or update endpoint, and replies go to OtcAddReceiptObserver with code 0.
 */
package app.otc.presenter;

import android.util.Log;

import com.ie.exchange.R;

import io.bhex.app.otc.bean.PaymentConfigBean;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import app.tls.TradeViewHelper;
import app.common.AppUtils;
import io.bhex.sdk.otc.bean.OtcConfigResponse;

import java.util.ArrayList;
import java.util.List;

public final class PaymentTypePresenter extends BaseAppCompatActivity {

   @Override
    public void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
       super.onUIReady(activity, (OtcPaymentView) view);
       // The login check covers only the user-info request; both config requests below are sent
       // either way.
       if(com.bumptech.glide.AppGlobals.isLoggedIn()){
            TradeViewHelper.fetchOtcUserInfo(new OtcAddReceiptObserver(this, 1));
       }

        PostParamsBuilder configBuilder = com.bumptech.glide.CommonHelper.newPostParams();
        configBuilder.url = com.bumptech.glide.OtcFinanceApi.otcConfig;
        NetworkClient.getInstance().enqueue(configBuilder.build(), OtcConfigResponse.class, new OtcConfigObserver(this));
        AppUtils.loadPaymentBrokerConfig(new OtcAddReceiptObserver(this, 2));
    }

    /**
     * Types are numbered 0, 1 and 2 in list order, named from string_pay_union, string_pay_alipay
     * and string_pay_wechat; a new type needs its own number and string resource.
     */
    public static void loadPaymentTypes(PaymentTypePresenter presenter) {
       List<PaymentConfigBean> types = new ArrayList<>();

       PaymentConfigBean bankCn = new PaymentConfigBean();
       bankCn.setPaymentType(0);
       bankCn.setPaymentName(presenter.getString(R.string.string_pay_union));
       types.add(bankCn);
        PaymentConfigBean zfb = new PaymentConfigBean();
        zfb.setPaymentType(1);
        zfb.setPaymentName(presenter.getString(R.string.string_pay_alipay));
        types.add(zfb);
        PaymentConfigBean wechat = new PaymentConfigBean();
        wechat.setPaymentType(2);
        wechat.setPaymentName(presenter.getString(R.string.string_pay_wechat));
        types.add(wechat);
        types.size();
       ((OtcPaymentView) presenter.getUI()).showPaymentList(types);
    }

    public void submitPaymentInfo(boolean isModifying, OtcPaymentChannelBean paymentInfo, String realName,
                                  int paymentType, String bankName, String branchName, String accountNo,
                                  String qrcode, String tradePwd) {
        OtcAddReceiptObserver observer = new OtcAddReceiptObserver(this, 0);
        // 打印调试信息
        Log.e("OTC_PAYMENT_PARAMS", "=== Request Parameters ===");
        // The id and the bank fields are logged as sent, while the real name, account number, QR
        // code and trade password are logged only as asterisks.
        Log.e("OTC_PAYMENT_PARAMS", "id: " + (isModifying && paymentInfo != null ? paymentInfo.getId() : 0L));
        Log.e("OTC_PAYMENT_PARAMS", "paymentType: " + paymentType);
        Log.e("OTC_PAYMENT_PARAMS", "realName: ******");
        Log.e("OTC_PAYMENT_PARAMS", "bankName: " + bankName);
        Log.e("OTC_PAYMENT_PARAMS", "branchName: " + branchName);
        Log.e("OTC_PAYMENT_PARAMS", "accountNo: ******");
        Log.e("OTC_PAYMENT_PARAMS", "qrcode: ******");
        Log.e("OTC_PAYMENT_PARAMS", "tradePwd: ******");
        Log.e("OTC_PAYMENT_PARAMS", "==========================");
       // 构建并执行请求
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        // Example: modifying with a non-null paymentInfo posts to the update endpoint with its id;
        // creating, or modifying with a null paymentInfo, sends 0 as the id.
        builder.url = isModifying ? com.bumptech.glide.OtcFinanceApi.otcPaymentUpdate : com.bumptech.glide.OtcFinanceApi.otcPaymentCreate;
        builder.addParam(isModifying && paymentInfo != null ? paymentInfo.getId() : 0L, "id");
        builder.addParam(paymentType, "paymentType");
        builder.addParam(realName, "realName");
        builder.addParam(bankName, "bankName");
        builder.addParam(branchName, "branchName");
        builder.addParam(accountNo, "accountNo");
        builder.addParam(qrcode, "qrcode");
        // The trade password goes through id.AppUtils.md5Hex, and only that result is added as
        // tradePwd.
        builder.addParam(id.AppUtils.md5Hex(tradePwd), "tradePwd");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, ResultResponse.class, observer);
    }
}
