/*
 * Rx scheduler that runs work on the thread of the wrapped Android Handler, either directly
 * through scheduleDirect or through a HandlerWorker per createWorker call.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import app.rx.AbstractScheduler;
import app.rx.Worker;

public final class HandlerScheduler extends AbstractScheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override
    public final Disposable scheduleDirect(Runnable task) {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        if (timeUnit != null) {
            long j = 0;
            // Posts the task with zero delay; the returned ScheduledRunnable is the Disposable,
            // and disposing it removes the pending callback before it runs.
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, task);
            this.handler.sendMessageDelayed(Message.obtain(this.handler, scheduledRunnable), timeUnit.toMillis(j));
            return scheduledRunnable;
        }
        throw new NullPointerException("unit == null");
    }
}
