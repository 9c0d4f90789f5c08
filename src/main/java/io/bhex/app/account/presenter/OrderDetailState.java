package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

/**
 * Holds only an order id and a AccountInfoModel field.
 */
public final class OrderDetailState extends BaseAppCompatActivity {
    public AccountInfoModel countDownTimer;
    public String orderId;
}
