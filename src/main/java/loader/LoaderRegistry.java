/*
 * Bundles a ModelLoaderRegistry built from the given pool with a LoaderCache constructed with 1.
 */
package loader;

import cache.LoaderCache;

public final class LoaderRegistry {
    public final ModelLoaderRegistry registry;
    public final LoaderCache pool;

    public LoaderRegistry(androidx.core.util.Pools.Pool config) {
        ModelLoaderRegistry modelLoaderRegistry = new ModelLoaderRegistry(config);
        LoaderCache loaderCache = new LoaderCache(1);
        this.registry = modelLoaderRegistry;
        this.pool = loaderCache;
    }
}
