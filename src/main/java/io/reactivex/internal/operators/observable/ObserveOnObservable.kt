package io.reactivex.internal.operators.observable

import app.compat.SocketHub
import app.rx.Observer
import app.scheduler.HandlerScheduler
import app.tls.AppUtils
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Observe-on: every signal of the source is handed to the observer from a task on one worker of
 * the scheduler, in the order the source sent them. The worker is released after the terminal
 * signal.
 */
class ObserveOnObservable(
    @JvmField val source: AppUtils,
    @JvmField val scheduler: HandlerScheduler,
    @JvmField val bufferSize: Int
) : AppUtils() {
    override fun subscribeActual(observer: Observer) {
        val worker = scheduler.createWorker()
        source.safeSubscribe(object : Observer {
            override fun onSubscribe(d: Disposable) {
                observer.onSubscribe(object : Disposable {
                    override fun dispose() {
                        d.dispose()
                        worker.dispose()
                    }

                    override fun isDisposed(): Boolean = d.isDisposed()
                })
            }

            override fun onNext(value: Any?) {
                worker.schedule({ observer.onNext(value) }, 0L, TimeUnit.NANOSECONDS)
            }

            override fun onError(e: Throwable) {
                worker.schedule({
                    observer.onError(e)
                    worker.dispose()
                }, 0L, TimeUnit.NANOSECONDS)
            }

            override fun onComplete() {
                worker.schedule({
                    observer.onComplete()
                    worker.dispose()
                }, 0L, TimeUnit.NANOSECONDS)
            }
        })
    }

    // The operator itself takes no part in the error and hub callbacks.
    override fun onError(obj: Throwable) {
    }

    override fun onSubscribe(obj: SocketHub) {
    }
}
