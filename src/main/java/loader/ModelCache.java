package loader;

/** The registry's maker of combined loaders; the mode is the registry's own (6). */
public final class ModelCache {
    public final int mode;

    public ModelCache(int mode) {
        this.mode = mode;
    }
}
