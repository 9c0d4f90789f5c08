/*
 * Declares an activity presenter that adds nothing to BaseAppCompatActivity.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

public final class FuturesDetailPresenter extends BaseAppCompatActivity {
}
