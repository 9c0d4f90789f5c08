package app.sync

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/**
 * Work on the event store that runs inside the store's guard: the guard's critical section runs
 * [runDatabaseTask] and hands back its result.
 */
interface DatabaseTask : SynchronizationGuard.CriticalSection<Any?> {
    fun runDatabaseTask(): Any?

    override fun execute(): Any? = runDatabaseTask()
}
