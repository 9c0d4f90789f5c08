package h5

/** An event the transport stored: its row id, its transport context and the event. */
typealias b = com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
