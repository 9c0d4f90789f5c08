/*
 * A base presenter carrying an action string and an AccountInfoModel receiver.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

public class ContextPresenter extends BaseAppCompatActivity {
    public String action;
    public AccountInfoModel receiver;
}
