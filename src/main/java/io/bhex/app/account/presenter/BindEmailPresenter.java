package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

/**
 * Presenter of the email binding screen. It keeps the order ids of the email and mobile code
 * requests and one countdown per code button.
 */
public final class BindEmailPresenter extends BaseAppCompatActivity {
    public String emailOrderId;
    public String mobileOrderId;
    public EmailCountDown emailTimer;
    public EmailCountDown mobileTimer;
}
