package cache;

import java.util.HashMap;

/** Model loaders already built, by model class. */
public final class LoaderCache {
    public final int mode;
    public final HashMap cache = new HashMap();

    public LoaderCache(int mode) {
        this.mode = mode;
    }
}
