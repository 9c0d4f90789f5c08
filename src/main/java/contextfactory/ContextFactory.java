package contextfactory;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import javax.inject.Provider;

/**
 * A provider over the application context; kind picks what it makes. Kind 0 is the backends'
 * creation context factory (context with the wall and uptime clocks), kind 1 the event store's
 * database schema helper.
 */
public final class ContextFactory implements Provider<Object> {

    public final Provider<?> context;
    public final int kind;

    public ContextFactory(Provider<?> context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** Each call makes a new one from the context provider's current value. */
    @Override
    public Object get() {
        Context ctx = (Context) context.get();
        if (kind == 0) {
            return CreationContextFactory_Factory.newInstance(ctx, TimeModule_EventClockFactory.eventClock(),
                    TimeModule_UptimeClockFactory.uptimeClock());
        }
        return SchemaManager_Factory.newInstance(ctx, EventStoreModule_DbNameFactory.dbName(),
                EventStoreModule_SchemaVersionFactory.schemaVersion());
    }
}
