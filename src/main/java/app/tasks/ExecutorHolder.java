/*
 * Scheduler that holds an executor and four transport-runtime parts and, for each event, builds a
 * DefaultScheduler from them and delegates to it. The fields hold these types: scheduler the
 * BackendRegistry, store the WorkScheduler, config the EventStore and listener the
 * SynchronizationGuard.
 */
package app.tasks;

import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.TransportScheduleCallback;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ExecutorHolder implements Scheduler {
    public static final Logger LOG = Logger.getLogger(TransportRuntime.class.getName());
    public final Executor executor;
    public final com.google.android.datatransport.runtime.backends.BackendRegistry scheduler;
    public final com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler store;
    public final com.google.android.datatransport.runtime.scheduling.persistence.EventStore config;
    public final com.google.android.datatransport.runtime.synchronization.SynchronizationGuard listener;

    /**
     * The five parts are stored as given and passed to DefaultScheduler in this same order.
     */
    public ExecutorHolder(Executor executor, com.google.android.datatransport.runtime.backends.BackendRegistry scheduler, com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler store,
            com.google.android.datatransport.runtime.scheduling.persistence.EventStore config, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard listener) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.store = store;
        this.config = config;
        this.listener = listener;
    }

    /** Schedules the event through the transport runtime's scheduler built from the held parts. */
    @Override
    public void schedule(TransportContext transportContext, EventInternal event, TransportScheduleCallback callback) {
        // A new DefaultScheduler is built on every call and dropped afterwards; none is kept
        // between events.
        new DefaultScheduler(executor, scheduler, store, config, listener).schedule(transportContext, event, callback);
    }
}
