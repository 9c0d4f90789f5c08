package scheduling;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * A provider built from five others; kind picks what it makes. Kind 2 is the event scheduler: a
 * DefaultScheduler over the executor, backend registry, work scheduler, event store and guard.
 */
public final class SchedulerFactory implements Provider<Object> {

    public final Provider<?> executor;
    public final Provider<?> registry;
    public final Provider<?> workScheduler;
    public final Provider<?> eventStore;
    public final Provider<?> guard;
    public final int kind;

    public SchedulerFactory(Provider<?> executor, Provider<?> registry, Provider<?> workScheduler,
            Provider<?> eventStore, Provider<?> guard, int kind) {
        this.executor = executor;
        this.registry = registry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
        this.kind = kind;
    }

    /** Each call makes a new scheduler from the providers' current values. */
    @Override
    public Object get() {
        return DefaultScheduler_Factory.newInstance((Executor) executor.get(), (BackendRegistry) registry.get(),
                (WorkScheduler) workScheduler.get(), (EventStore) eventStore.get(), (SynchronizationGuard) guard.get());
    }
}
