/*
 * Handles messages in a way fixed by the mode given at construction. Mode 6 marks an async task
 * FINISHED when message 1 arrives. Mode 8 logs the user out and clears web cookies on message 1
 * when a flag is set. Modes 4, 7 and any unlisted mode pass the message to the base Handler, and
 * mode 5 does nothing.
 */
package ipc.binder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.async.AsyncTaskResult;
import app.cookie2.CookieSession;
import app.di.DensityUtils;
import app.support.UserManager;

import io.bhex.app.app.BHexApplication;
import io.bhex.app.main.ui.HomeFragment;
import io.bhex.baselib.core.AsyncTask$Status;

/**
 * {@link Handler} whose message handling depends on the mode it was created with.
 */
public class TaskHandler extends Handler {
    /** Selects the handling: 6 completes async task results, 8 handles message 1 by resetting the user state. */
    public final int mode;

    /**
     * The no-argument Handler constructor binds to the calling thread's looper, so that thread
     * must have one or construction throws.
     */
    public TaskHandler(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public void handleMessage(Message msg) {
        // Cases are matched by value, so where default sits among the labels does not change which
        // modes reach it.
        switch(mode)
        {
            case 6:
            {
                // In this mode msg.obj must be an AsyncTaskResult; any other object throws
                // ClassCastException.
                AsyncTaskResult result = (AsyncTaskResult) msg.obj;

                switch (msg.what) {
                    case 1:
                        result.task.taskInvoked.get();
                        // Message 1 sets the status to FINISHED after reading the task's invoked
                        // flag. Message 2 only dereferences the task, so a null task throws
                        // NullPointerException there.
                        result.task.status = AsyncTask$Status.FINISHED;
                        break;

                    case 2:
                        result.task.getClass();
                        break;

                }
                break;
            }
            case 7:{
                super.handleMessage(msg);
                int what = msg.what;
                break;
            }
            case 8:
            {
                super.handleMessage(msg);
                // The logout runs only for message 1, and only while the DensityUtils flag is set.
                if(msg.what == 1 && DensityUtils.enabled) {
                    UserManager.getInstance().setLogin(false);
                    // Cookies are cleared only if the login state reads false after the reset,
                    // using the application instance as context.
                    if (!UserManager.getInstance().isLogin()) {
                        CookieSession session = CookieSession.getInstance();
                        BHexApplication application = BHexApplication.getInstance();
                        session.getClass();
                        CookieSession.clearWebCookies(application);
                    }
                }
                break;
            }
            default:
            {
                super.handleMessage(msg);
                break;
            }
            case 5:
            {
                int what = msg.what;
                break;
            }
            case 4:{
                super.handleMessage(msg);
                int what = msg.what;
                break;
            }
        }
    }

    /**
     * These constructors bind to an explicit looper. With a Callback, the base Handler offers each
     * message to it first and calls handleMessage only if it returns false.
     */
    public TaskHandler(Looper looper, int val) {
        super(looper);
        this.mode = val;
    }
    public TaskHandler(Looper looper, Callback callback, int val) {
        super(looper, callback);
        this.mode = val;
    }

    /** Creates a handler in mode 4. */
    public TaskHandler(HomeFragment homeFragment) {
        super();
        mode = 4;
    }

}
