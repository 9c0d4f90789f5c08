/*
 * Gives a BaseAppCompatActivity subclass two public mutable fields, timer and piping, and no
 * behaviour.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

public final class AccountPresenterState extends BaseAppCompatActivity {
    public AccountInfoModel timer;
    public String piping;
}
