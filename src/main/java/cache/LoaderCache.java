package cache;

/** The loader registry's cache of built model loaders; the mode is the registry's own (1). */
public final class LoaderCache {
    public final int mode;

    public LoaderCache(int mode) {
        this.mode = mode;
    }
}
