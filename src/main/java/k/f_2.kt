@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package k

import androidx.concurrent.futures.AbstractResolvableFuture

/**
 * The resolvable future's completion steps: f swaps a value in, c then completes the future and
 * runs its listeners, g stands in for a null value.
 */
object f_2 {
    @JvmField
    val f = ValueSwap()

    @JvmField
    val g: Any = AbstractResolvableFuture.NULL

    @JvmStatic
    fun c(future: AbstractResolvableFuture<*>) = AbstractResolvableFuture.complete(future)

    class ValueSwap {
        /** Sets the future's value to update if it still holds expect; true when it did. */
        fun h(future: AbstractResolvableFuture<*>, expect: Any?, update: Any?): Boolean =
            AbstractResolvableFuture.ATOMIC_HELPER.casValue(future, expect, update)
    }
}
