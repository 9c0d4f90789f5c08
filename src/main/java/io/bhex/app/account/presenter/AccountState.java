package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

/**
 * The bind-mobile screen's state: the order ids of the email and mobile code requests and the
 * two code countdowns (first for email, second for mobile); it declares no behaviour.
 */
public final class AccountState extends BaseAppCompatActivity{
    public String mobileOrderId;
    public String orderId;
    public BindMobileCountDownTimer firstTimer;
    public BindMobileCountDownTimer secondTimer;
}
