package app.sync

// The served transport runtime's critical section (run under the event store's lock).
typealias DatabaseTask = com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>
