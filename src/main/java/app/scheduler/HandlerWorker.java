/*
 * Rx worker that posts tasks to one Handler and can cancel all of them at once. Every message it
 * sends carries the worker as its token, so dispose can drop every pending task in one call, and a
 * disposed worker accepts no new work.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import app.rx.Worker;

public final class HandlerWorker extends Worker {
    public final Handler handler;
    public volatile boolean isUnsubscribed;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Disposable schedule(Runnable runnable, long j, TimeUnit timeUnit) {
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        } else if (this.isUnsubscribed) {
            return EmptyDisposable.INSTANCE;
        } else {
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
            Message obtain = Message.obtain(this.handler, scheduledRunnable);
            // Tagging the message with this worker is what lets removeCallbacksAndMessages(this)
            // in dispose find and remove it.
            obtain.obj = this;
            this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(j));
            // dispose may run on another thread between the first check and the send, so the flag
            // is checked again and the just-posted callback is withdrawn if it was set.
            if (!this.isUnsubscribed) {
                return scheduledRunnable;
            }
            this.handler.removeCallbacks(scheduledRunnable);
            return EmptyDisposable.INSTANCE;
        }
    }

    @Override
    public final void dispose() {
        this.isUnsubscribed = true;
        this.handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final boolean isDisposed() {
        return this.isUnsubscribed;
    }
}
