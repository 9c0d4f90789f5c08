package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

/**
 * Holds a symbol, an orderId and two BindMobileCountDownTimer fields, and declares no behaviour.
 */
public final class AccountState extends BaseAppCompatActivity{
    public String symbol;
    public String orderId;
    public BindMobileCountDownTimer startTime;
    public BindMobileCountDownTimer endTime;
}
