@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.access

import okio.AsyncTimeout
import java.util.concurrent.locks.ReentrantLock

/**
 * Okio's AsyncTimeout watchdog state, for the watchdog loop copied into app.dispatch.PriorityThread (mode 1).
 */
object OkioAccess {

    /** The lock that guards the timeout queue. */
    @JvmField
    val lock: ReentrantLock = AsyncTimeout.lock

    /** Waits for the next timed-out node; returns the queue head when the queue stayed empty. */
    @JvmStatic
    @Throws(InterruptedException::class)
    fun awaitNext(): AsyncTimeout? = AsyncTimeout.awaitTimeout()

    /** The queue's head node (a sentinel). */
    @JvmStatic
    var head: AsyncTimeout?
        get() = AsyncTimeout.head
        set(value) {
            AsyncTimeout.head = value
        }

    /** Runs the node's timeout action. */
    @JvmStatic
    fun fire(node: AsyncTimeout) = node.timedOut()
}
