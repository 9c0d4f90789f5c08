package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;
/**
 * Adds nothing to BaseAppCompatActivity.
 */
public final class AccountPresenterEmpty extends BaseAppCompatActivity {
}
