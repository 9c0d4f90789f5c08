/*
 * Runnable and Disposable pair used by the Handler schedulers: run invokes the task, and dispose
 * removes it from the handler queue.
 */
package app.scheduler;

import android.os.Handler;

import app.common.AppUtils;
import io.reactivex.disposables.Disposable;

public final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;

    public final Runnable task;

    public volatile boolean disposed;

    public ScheduledRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.task = runnable;
    }

    /**
     * Removing the callback only stops a run still pending; a task already running is not
     * interrupted.
     */
    @Override
    public final void dispose() {
        this.handler.removeCallbacks(this);
        this.disposed = true;
    }

    @Override
    public final void run() {
        // Any Throwable is caught and sent to AppUtils.reportRxError, so it does not propagate out
        // of the handler's message dispatch.
        try {
            this.task.run();
        } catch (Throwable th) {
            AppUtils.reportRxError(th);
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
