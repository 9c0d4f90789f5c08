package session;

import androidx.fragment.app.FragmentActivity;

import app.support.Listener;

/**
 * Runs a task that needs a signed-in user: at once when signed in, otherwise after the login the
 * user is sent to.
 */
public final class SessionGuard {
    private SessionGuard() {
    }

    public static void runWithSession(FragmentActivity activity, Runnable task) {
        Listener afterLogin = new Listener() {
            @Override
            public void run() {
                task.run();
            }
        };
        if (com.bumptech.glide.AppGlobals.checkLoginOrRedirect(activity, afterLogin)) {
            task.run();
        }
    }
}
