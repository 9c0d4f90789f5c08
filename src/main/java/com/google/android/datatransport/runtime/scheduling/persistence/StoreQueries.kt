@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.datatransport.runtime.scheduling.persistence

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.util.PriorityMapping

/**
 * Kind 3: folds the rows of log_source, reason and events_dropped_count into [metricsMap] (one
 * list of dropped counts per log source) and returns the store's client metrics built in
 * [builder], with its time window, global metrics and package name.
 */
class DroppedMetricsFold(
    val store: SQLiteEventStore,
    val metricsMap: MutableMap<Any, Any>,
    val builder: ClientMetrics.Builder,
    val kind: Int
) : SQLiteEventStore.Function<Cursor, ClientMetrics> {

    override fun apply(cursor: Cursor): ClientMetrics {
        while (cursor.moveToNext()) {
            val logSource: String = cursor.getString(0)
            val reason = store.convertToReason(cursor.getInt(1))
            val count: Long = cursor.getLong(2)
            @Suppress("UNCHECKED_CAST")
            val dropped = metricsMap.getOrPut(logSource) { ArrayList<LogEventDropped>() } as MutableList<LogEventDropped>
            dropped.add(LogEventDropped.newBuilder().setReason(reason).setEventsDroppedCount(count).build())
        }
        @Suppress("UNCHECKED_CAST")
        store.populateLogSourcesMetrics(builder, metricsMap as Map<String, List<LogEventDropped>>)
        builder.setWindow(store.getTimeWindow())
        builder.setGlobalMetrics(store.getGlobalMetrics())
        builder.setAppNamespace(store.packageName.get())
        return builder.build()
    }
}

/**
 * Kind 3: the transport contexts that still have stored events, each once (backend name,
 * priority and the Base64 extras of its row).
 */
class ActiveContextsQuery(val kind: Int) : SQLiteEventStore.Function<SQLiteDatabase, List<TransportContext>> {

    override fun apply(db: SQLiteDatabase): List<TransportContext> {
        val cursor = db.rawQuery(
            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
            arrayOf<String>()
        )
        return SQLiteEventStore.tryWithCursor(cursor, SQLiteEventStore.Function<Cursor, List<TransportContext>> { c ->
            val contexts = ArrayList<TransportContext>()
            while (c.moveToNext()) {
                val extras: String? = c.getString(3)
                contexts.add(
                    TransportContext.builder()
                        .setBackendName(c.getString(1))
                        .setPriority(PriorityMapping.valueOf(c.getInt(2)))
                        .setExtras(if (extras == null) null else Base64.decode(extras, Base64.DEFAULT))
                        .build()
                )
            }
            contexts
        })
    }
}
