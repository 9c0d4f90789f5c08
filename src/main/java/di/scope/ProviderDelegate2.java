package di.scope;

import app.provider.DaggerProvider;

/**
 * Marker type that ScopedProvider.of accepts; it adds nothing to DaggerProvider.
 */
public interface ProviderDelegate2 extends DaggerProvider {}
