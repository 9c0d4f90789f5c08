package h5

/** The transport's SQLite event store. */
typealias h_2 = com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
