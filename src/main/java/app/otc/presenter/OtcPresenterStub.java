/*
 * Presenter with no members of its own; all behaviour comes from BaseAppCompatActivity.
 */
package app.otc.presenter;

import app.base.fragment.BaseAppCompatActivity;

public final class OtcPresenterStub extends BaseAppCompatActivity {
}
