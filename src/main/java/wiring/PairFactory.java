package wiring;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import javax.inject.Provider;

import di.scope.ScopedProviderDelegate;

/**
 * A provider built from two others; kind picks what it makes. Kind 8 is the event store: a
 * SQLiteEventStore over the schema (first) and the package name (second), with the wall and
 * uptime clocks and the default store config.
 */
public final class PairFactory implements ScopedProviderDelegate {

    public final int kind;
    public final Provider<?> first;
    public final Provider second;

    public PairFactory(int kind, Provider<?> first, Provider second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** Each call makes a new store; the package name is read through the provider when needed. */
    @Override
    public Object get() {
        return SQLiteEventStore_Factory.newInstance(TimeModule_EventClockFactory.eventClock(),
                TimeModule_UptimeClockFactory.uptimeClock(), EventStoreModule_StoreConfigFactory.storeConfig(),
                first.get(), second);
    }
}
