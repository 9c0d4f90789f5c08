package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

/**
 * Presenter of the Google Authenticator binding screen. orderId holds the order id of the last
 * email or SMS code request; countDown restores the code button when it ends.
 */
public final class BindGAPresenter extends BaseAppCompatActivity {
    public String orderId;
    public AccountInfoModel countDown;
}
