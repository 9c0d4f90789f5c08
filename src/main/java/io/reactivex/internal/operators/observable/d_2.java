package io.reactivex.internal.operators.observable;

import app.compat.SocketHub;
import app.rx.Observer;
import app.rx.Worker;
import app.scheduler.HandlerScheduler;
import app.tls.AppUtils;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Observe-on: every signal of the source is handed to the observer from a task on one worker of
 * the scheduler, in the order the source sent them. The worker is released after the terminal
 * signal.
 */
public final class d_2 extends AppUtils {
    public final AppUtils source;
    public final HandlerScheduler scheduler;
    public final int bufferSize;

    public d_2(AppUtils source, HandlerScheduler scheduler, int bufferSize) {
        this.source = source;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(Observer observer) {
        final Worker worker = scheduler.createWorker();
        source.safeSubscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(Object value) {
                worker.schedule(() -> observer.onNext(value), 0L, TimeUnit.NANOSECONDS);
            }

            @Override
            public void onError(Throwable e) {
                worker.schedule(() -> {
                    observer.onError(e);
                    worker.dispose();
                }, 0L, TimeUnit.NANOSECONDS);
            }

            @Override
            public void onComplete() {
                worker.schedule(() -> {
                    observer.onComplete();
                    worker.dispose();
                }, 0L, TimeUnit.NANOSECONDS);
            }
        });
    }

    // The operator itself takes no part in the error and hub callbacks.
    @Override
    public void onError(Throwable obj) {
    }

    @Override
    public void onSubscribe(SocketHub obj) {
    }
}
