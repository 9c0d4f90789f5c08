package com.google.android.datatransport.runtime.scheduling.persistence;

/**
 * A step the event store runs on its database (in a transaction), open to the app's own steps.
 */
public interface StoreFunction extends SQLiteEventStore.Function<Object, Object> {
}
