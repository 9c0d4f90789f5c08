package io.bhex.sdk.data_manager;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;

import javax.inject.Provider;

import di.scope.ScopedProviderDelegate;

/**
 * A provider built from two others; kind picks what it makes. Kind 4 is the backend registry: a
 * MetadataBackendRegistry over the context (first) and the creation context factory (second).
 */
public final class BiDependencyFactory implements ScopedProviderDelegate {

    public final int kind;
    public final Provider<?> first;
    public final Provider<?> second;

    public BiDependencyFactory(int kind, Provider<?> first, Provider<?> second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** Each call makes a new registry from the providers' current values. */
    @Override
    public Object get() {
        return MetadataBackendRegistry_Factory.newInstance((Context) first.get(), second.get());
    }
}
