/*
 * Logs the user out and closes the hosting activity. The user info is cleared first, then the
 * cookie session, then a toast is shown and a LogoutEvent is posted to the default EventBus, and
 * finally the activity is finished.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import app.base.fragment.BaseAppCompatActivity;
import app.cookie2.CookieSession;
import app.network.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import app.support.LogoutEvent;
import app.support.UserManager;

import io.bhex.baselib.mvp.BaseCoreActivity;

public final class LogoutPresenter extends BaseAppCompatActivity {

    /**
     * Auto-login is turned off only when clearPass is true; otherwise that setting is kept.
     */
    public static void logout(LogoutPresenter presenter, boolean clearPass) {
        if (clearPass) {
            UserManager.getInstance().setAutoLogin(false);
        }
        UserManager.getInstance().clearUserInfo();
        CookieSession.getInstance().clear2((BaseCoreActivity) presenter.activity);
        ToastUtils.show((BaseCoreActivity) presenter.activity, presenter.getString(R.string.logout_success));
        EventBus.getDefault().post(new LogoutEvent());
        ((BaseCoreActivity) presenter.activity).finish();
    }
}
