package session;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;

import javax.inject.Provider;

import di.scope.ScopedProviderDelegate;

/**
 * A provider over one other; kind picks what it makes. Kind 24 is the package name of the
 * context the event store files its events under.
 */
public final class SessionFactory implements ScopedProviderDelegate {

    public final int kind;
    public final Provider<?> source;

    public SessionFactory(int kind, Provider<?> source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        return EventStoreModule_PackageNameFactory.packageName((Context) source.get());
    }
}
