package io.bhex.app.account.presenter;

import android.app.Activity;

import app.base.fragment.BaseAppCompatActivity;

/**
 * Presenter of a login-password update sent through RequestObserver kind 10. It has no state;
 * getUI() gives the screen that shows the loading hint.
 */
public class LoginPasswordPresenter extends BaseAppCompatActivity {

    /**
     * Ends the update on success and on failure alike: the screen closes. The flag is the one the
     * request was sent with.
     */
    public static void finishUpdate(LoginPasswordPresenter presenter, boolean loadMore) {
        Activity activity = presenter.activity;
        if (activity != null) {
            activity.finish();
        }
    }
}
