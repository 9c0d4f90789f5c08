/*
 * Runs each task by type: type 0 queues it through Glide's Util.postOnUiThread, so execute can
 * return before the task runs. Any other type runs it at once on the caller's thread.
 */
package app.util.io;

import java.util.concurrent.Executor;

/**
 * type 为 0 时通过 handler 将 Runnable 发送到主线程执行，其余类型直接执行
 */
public final class MainThreadExecutor implements Executor {
    public final int type;

    public MainThreadExecutor(int type) {
        this.type = type;
    }

    @Override
    public final void execute(Runnable run) {
        switch (this.type) {
            case 0:
                com.bumptech.glide.util.Util.postOnUiThread(run);
                break;
            case 1:
                // Case 1 and the default behave identically.
                run.run();
                break;
            default:
                run.run();
                break;
        }
    }
}
