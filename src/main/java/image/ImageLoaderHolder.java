package image;

import android.util.SparseArray;

import io.bhex.app.trade.ui.MultiTypeHandler;

/**
 * The app's one image loader; its payload caches the display options per mode and memory tier.
 */
public final class ImageLoaderHolder {
    public static final MultiTypeHandler INSTANCE = new MultiTypeHandler(0, new SparseArray());

    private ImageLoaderHolder() {
    }
}
