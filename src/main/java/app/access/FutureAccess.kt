@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.access

import androidx.concurrent.futures.AbstractResolvableFuture

/**
 * AbstractResolvableFuture's inner parts, for the completer copied into trade.ui.ActionDispatcher.
 */
object FutureAccess {

    /** The failed result that holds the error, as the future stores it. */
    @JvmStatic
    fun failure(error: Throwable): Any = AbstractResolvableFuture.Failure(error)

    /** Sets the future's value to update if it is still expect. */
    @JvmStatic
    fun casValue(future: AbstractResolvableFuture<*>, expect: Any?, update: Any?): Boolean =
        AbstractResolvableFuture.ATOMIC_HELPER.casValue(future, expect, update)

    /** Releases the waiters and runs the listeners of a future that was just set. */
    @JvmStatic
    fun complete(future: AbstractResolvableFuture<*>) {
        AbstractResolvableFuture.complete(future)
    }
}
