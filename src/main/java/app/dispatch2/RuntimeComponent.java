package app.dispatch2;

import javax.inject.Provider;

/**
 * The provider graph ViewDispatcher.buildComponent wires around the application context: the
 * executor, the context, the backend registry, the schema helper, the event store and the runtime.
 */
public final class RuntimeComponent {
    public Provider executorProvider;
    public Provider contextFactory;
    public Provider registryProvider;
    public Provider schemaFactory;
    public Provider eventStoreProvider;
    public Provider runtimeProvider;
}
