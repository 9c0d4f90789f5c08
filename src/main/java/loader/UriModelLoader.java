/*
 * Adapts string paths and URLs to a delegate loader. Type 0 turns a String into a Uri, and any
 * other type wraps a URL in a UrlModel; the delegate then builds the load data.
 */
package loader;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;

import java.io.File;
import java.net.URL;

public final class UriModelLoader implements ModelLoader {

    public final int type;
    public final ModelLoader delegate;

    public UriModelLoader(ModelLoader delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final boolean handles(Object model) {
        // Every model is accepted, but the cast throws ClassCastException when the model is not
        // the class this type expects.
        switch (this.type) {
            case 0:
                String str = (String) model;
                return true;
            default:
                URL url = (URL) model;
                return true;
        }
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        switch (this.type) {
            case 0:
                String str = (String) model;
                ModelLoader modelLoader = this.delegate;
                Uri uri = null;
                if (!TextUtils.isEmpty(str)) {
                    // A leading slash is read as a file path. Otherwise the string is parsed, and
                    // a result without a scheme is also treated as a file, so "img/a.png" becomes
                    // a file Uri.
                    if (str.charAt(0) == '/') {
                        uri = Uri.fromFile(new File(str));
                    } else {
                        uri = Uri.parse(str);
                        if (uri.getScheme() == null) {
                            uri = Uri.fromFile(new File(str));
                        }
                    }
                }
                // An empty string, or a Uri the delegate does not handle, gives null instead of
                // load data.
                return uri != null && modelLoader.handles(uri) ? modelLoader.buildLoadData(uri, width, height, options) : null;
            default:
                URL url = (URL) model;
                return this.delegate.buildLoadData(new UrlModel(url), width, height, options);
        }
    }
}
