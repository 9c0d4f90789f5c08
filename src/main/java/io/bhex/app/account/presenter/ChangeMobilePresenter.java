package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

/**
 * Presenter of the change mobile screen. It keeps the order id of each code sent (old mobile,
 * new mobile, email) and one countdown per code button.
 */
public final class ChangeMobilePresenter extends BaseAppCompatActivity {
    public String emailOrderId;
    public String originalMobileOrderId;
    public String alterMobileOrderId;
    public ChangeMobileCountDownTimer emailCodeTimer;
    public ChangeMobileCountDownTimer mobileCodeTimer;
    public ChangeMobileCountDownTimer newMobileCodeTimer;
}
