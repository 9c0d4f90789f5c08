package loader;

import com.bumptech.glide.load.Options;

/** Turns a model (path, URL, resource id...) into the key and fetcher that load its data. */
public interface ModelLoader {
    boolean handles(Object model);

    LoadData buildLoadData(Object model, int width, int height, Options options);
}
