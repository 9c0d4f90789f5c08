@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package h5

/** One stored metadata row of a transport event: its key and value. */
typealias g_2 = com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Metadata
