package di.scope;

import javax.inject.Provider;

/**
 * Marker type that ScopedProvider.of accepts; it adds nothing to Provider.
 */
public interface ScopedProviderDelegate extends Provider {}
