/*
 * Shared state for request parameter objects. The constructor takes the URL and tag from a
 * ParamsBuilder only when they are set, keeps the builder's own header map, and leaves cache
 * control null. Subclasses supply the URL object and the request builder class name.
 */
package io.bhex.baselib.network.params;

import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CacheControl;

public abstract class AbstractParams implements IParams {
    /**
     * Zero until setRequestTime is called.
     */
    protected long requestTime;

    protected Map<String, String> headers = new HashMap<>();

    protected String url;

    protected Object tag;

    protected CacheControl cacheControl;

    public AbstractParams( ParamsBuilder builder ) {
        final ParamsBuilder b = builder;
        if( !TextUtils.isEmpty( b.url ) ) {
            this.url = b.url;
        }

        if( b.tag != null ) {
            this.tag = b.tag;
        }

        // Nothing here sets it again, so getCacheControl returns null unless a subclass assigns
        // the field.
        this.cacheControl = null;

        // This stores a reference to the builder's map rather than a copy, so headers added to the
        // builder later also appear here.
        this.headers = b.headers;
    }

    @Override
    public CacheControl getCacheControl() {
        return cacheControl;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public long getRequestTime() {
        return requestTime;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setRequestTime( long requestTime ) {

        this.requestTime = requestTime;
    }

    @Override
    public abstract String getRequestBuilderClazz();

    @Override
    public abstract URL getUrlObject();
}
