@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package app.coroutines.scheduler

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import kotlinx.coroutines.scheduling.CoroutineScheduler
import kotlinx.coroutines.scheduling.TaskContext

/**
 * The coroutine worker pool that the dispatchers of this package hand their tasks to.
 */
class TaskScheduler(@JvmField val pool: CoroutineScheduler) {

    /** Queues the block on the pool under the given task context. */
    fun dispatch(block: Runnable, taskContext: TaskContext) = pool.dispatch(block, taskContext)

    companion object {
        /** The pool's control-state updater (worker counts and CPU permits). */
        @JvmField
        val stateUpdater: AtomicLongFieldUpdater<*> = CoroutineScheduler::class.java
            .getDeclaredField("controlState\$FU").apply { isAccessible = true }
            .get(null) as AtomicLongFieldUpdater<*>
    }
}

/** Task contexts: non-blocking (CPU) work and work that may block. */
object TaskContexts {
    @JvmField
    val defaultContext: TaskContext = kotlinx.coroutines.scheduling.NonBlockingContext

    @JvmField
    val blockingContext: TaskContext = kotlinx.coroutines.scheduling.BlockingContext
}

/** The process-wide default scheduler's pool. */
class SharedScheduler private constructor() {
    @JvmField
    val scheduler = TaskScheduler(kotlinx.coroutines.scheduling.DefaultScheduler.executor as CoroutineScheduler)

    companion object {
        @JvmField
        val instance = SharedScheduler()
    }
}
