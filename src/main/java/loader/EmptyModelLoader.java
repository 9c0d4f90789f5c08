/*
 * INSTANCE gives one shared object with mode 0, so callers need not build their own; the instance
 * holds only its final mode field.
 */
package loader;

import com.bumptech.glide.load.Options;

/** Handles no model and builds no load data. */
public final class EmptyModelLoader implements ModelLoader {
    public static final EmptyModelLoader INSTANCE = new EmptyModelLoader(0);
    public final int mode;

    public EmptyModelLoader(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean handles(Object model) {
        return false;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        // Returns null rather than throwing, even for a null model.
        return null;
    }
}
