/*
 * Activity subclass that only carries a public title and account model.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;
public final class AntiPhishingCodePresenter extends BaseAppCompatActivity {
    public String title;
    public AccountInfoModel model;
}
