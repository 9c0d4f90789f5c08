/*
 * Presenter with no members of its own; all of its behaviour comes from BaseAppCompatActivity.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

public final class DefaultPresenter extends BaseAppCompatActivity {
}
