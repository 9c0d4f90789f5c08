/*
 * The constructor decides which behaviour runs. A null modelLoaders list marks the resource form,
 * and both handles and buildLoadData branch on that null check alone. In the list form, fetchers
 * are gathered in list order and wrapped in one MultiFetcher that gets exceptionListPool; in the
 * resource form the work passes to uriLoader.
 */
package loader;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

import java.util.ArrayList;
import java.util.List;

/**
 * Built with a loader list, it asks every loader that handles the model and tries their fetchers in
 * turn under the first one's key. Built with resources, it loads an Integer resource id through the
 * id's android.resource Uri.
 */
public final class MultiModelLoader implements ModelLoader {
    public final int mode;
    public final List modelLoaders;
    public final androidx.core.util.Pools.Pool exceptionListPool;
    public final Resources resources;
    public final ModelLoader uriLoader;

    public MultiModelLoader(int mode, List modelLoaders, androidx.core.util.Pools.Pool exceptionListPool) {
        this.mode = mode;
        this.modelLoaders = modelLoaders;
        this.exceptionListPool = exceptionListPool;
        this.resources = null;
        this.uriLoader = null;
    }

    public MultiModelLoader(Resources resources, ModelLoader uriLoader) {
        this.mode = 0;
        this.modelLoaders = null;
        this.exceptionListPool = null;
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public final boolean handles(Object model) {
        // In the resource form any Integer is accepted, even one that names no resource;
        // buildLoadData deals with that case.
        if (modelLoaders == null) {
            return model instanceof Integer;
        }
        for (Object loader : modelLoaders) {
            if (((ModelLoader) loader).handles(model)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        if (modelLoaders == null) {
            Uri uri;
            // Precondition: the model is a non-null Integer, as handles checks; otherwise the cast
            // or the unboxing throws.
            int id = (Integer) model;
            try {
                uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(id)
                        + '/' + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id));
            } catch (Resources.NotFoundException e) {
                // An unknown id gives no load data.
                return null;
            }
            // uriLoader is asked handles first, so a Uri it cannot serve gives null instead of
            // reaching its buildLoadData.
            return uriLoader.handles(uri) ? uriLoader.buildLoadData(uri, width, height, options) : null;
        }
        Key sourceKey = null;
        ArrayList fetchers = new ArrayList();
        for (Object loader : modelLoaders) {
            ModelLoader modelLoader = (ModelLoader) loader;
            if (modelLoader.handles(model)) {
                LoadData loadData = modelLoader.buildLoadData(model, width, height, options);
                if (loadData != null) {
                    // Only the first non-null key is kept. For example, with loaders A, B and C,
                    // where A does not handle the model, B builds null and C builds data, both the
                    // key and the sole fetcher come from C.
                    sourceKey = sourceKey == null ? loadData.key : sourceKey;
                    fetchers.add(loadData.fetcher);
                }
            }
        }
        // Null when no loader produced data, or when every load data had a null key.
        return fetchers.isEmpty() || sourceKey == null ? null : new LoadData(sourceKey, new MultiFetcher(fetchers, exceptionListPool));
    }
}
