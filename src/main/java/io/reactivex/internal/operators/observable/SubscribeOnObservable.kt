package io.reactivex.internal.operators.observable

import app.compat.SocketHub
import app.rx.AbstractScheduler
import app.rx.Observer
import app.tls.AppUtils

/**
 * Subscribe-on: the source is subscribed from a task run on the scheduler; its signals reach the
 * observer on whatever thread the source emits them.
 */
class SubscribeOnObservable(@JvmField val source: AppUtils, @JvmField val scheduler: AbstractScheduler) : AppUtils() {
    override fun subscribeActual(observer: Observer) {
        scheduler.scheduleDirect { source.safeSubscribe(observer) }
    }

    // The operator itself takes no part in the error and hub callbacks.
    override fun onError(obj: Throwable) {
    }

    override fun onSubscribe(obj: SocketHub) {
    }
}
