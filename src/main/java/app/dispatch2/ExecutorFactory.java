/*
 * A stateless singleton delegate: each get call asks the transport runtime's generated
 * execution-module factory for the executor, without caching the result here.
 */
package app.dispatch2;

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;

import di.scope.ScopedProviderDelegate;

/**
 * Provides the transport runtime's executor.
 */
public final class ExecutorFactory implements ScopedProviderDelegate {

    public static final ExecutorFactory INSTANCE = new ExecutorFactory();

    @Override
    public Object get() {
        return ExecutionModule_ExecutorFactory.executor();
    }
}
