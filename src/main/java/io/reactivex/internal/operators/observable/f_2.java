package io.reactivex.internal.operators.observable;

import app.compat.SocketHub;
import app.rx.AbstractScheduler;
import app.rx.Observer;
import app.tls.AppUtils;

/**
 * Subscribe-on: the source is subscribed from a task run on the scheduler; its signals reach the
 * observer on whatever thread the source emits them.
 */
public final class f_2 extends AppUtils {
    public final AppUtils source;
    public final AbstractScheduler scheduler;

    public f_2(AppUtils source, AbstractScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer observer) {
        scheduler.scheduleDirect(() -> source.safeSubscribe(observer));
    }

    // The operator itself takes no part in the error and hub callbacks.
    @Override
    public void onError(Throwable obj) {
    }

    @Override
    public void onSubscribe(SocketHub obj) {
    }
}
