package loader;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.URL;

/** A URL model: Glide's URL key. */
public final class UrlModel extends GlideUrl {
    public UrlModel(URL url) {
        super(url);
    }
}
