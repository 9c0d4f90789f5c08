/*
 * Creates a resource loader whose kind depends on resourceType. Type 0 asks the registry for a
 * Uri-to-AssetFileDescriptor loader, 1 for a Uri-to-InputStream loader, and any other value uses
 * the empty loader; each is wrapped in a MultiModelLoader with the Resources.
 */
package loader;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

public final class ResourceLoaderFactory implements ModelLoaderFactory {
    public final int resourceType;
    public final Resources resources;

    public ResourceLoaderFactory(Resources resources, int resourceType) {
        this.resourceType = resourceType;
        this.resources = resources;
    }

    @Override
    public final ModelLoader create(ModelLoaderRegistry multiModelLoaderFactory) {
        int type = this.resourceType;
        Resources resources = this.resources;
        switch (type) {
            case 0:
                // This nested build runs inside the registry's create call, so the registry's
                // in-progress skipping applies to it.
                ModelLoader build = multiModelLoaderFactory.build(Uri.class, AssetFileDescriptor.class);
                return new MultiModelLoader(resources, build);
            case 1:
                ModelLoader build2 = multiModelLoaderFactory.build(Uri.class, InputStream.class);
                return new MultiModelLoader(resources, build2);
            default:
                EmptyModelLoader emptyModelLoader = EmptyModelLoader.INSTANCE;
                return new MultiModelLoader(resources, emptyModelLoader);
        }
    }
}
