package sync;

import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.data_manager.DataManager;

/**
 * Account sync started when the user's profile changes: off the main thread, the symbol and
 * favourite lists are reloaded for the logged-in user, then the listener runs on the screen's
 * main thread.
 */
public final class AccountSyncTask extends Thread {
    public final BaseCoreActivity activity;
    public final Runnable listener;

    public AccountSyncTask(BaseCoreActivity activity, Runnable listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (app.support.UserManager.getInstance().isLogin()) {
            DataManager.getInstance().runRequest(null, true);
        }
        // A screen that closed meanwhile is not told.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(listener);
        }
    }
}
