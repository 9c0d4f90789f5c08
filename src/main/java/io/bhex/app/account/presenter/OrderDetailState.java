package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

/**
 * Holds only an order id and a CodeCountDownTimer3 field.
 */
public final class OrderDetailState extends BaseAppCompatActivity {
    public CodeCountDownTimer3 detailRequest;
    public String orderId;
}
