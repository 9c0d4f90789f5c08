/*
 * Callbacks the OTC payment observers use to show payment lists, bank lists and OTC user info.
 */
package app.otc.presenter;

import app.base.fragment.ActiveCheckable;
import io.bhex.sdk.otc.bean.OtcUserInfo;

import java.util.List;

public interface OtcPaymentView extends ActiveCheckable {

    void showPaymentList(List paymentList);

    void showBankList(List bankBeans);

    void showUserInfo(OtcUserInfo userInfo);
}
