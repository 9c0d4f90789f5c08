/*
 * Serializable contract for every request parameter object: the target URL as a string and as a
 * URL, the builder class name, the request time, the cache control and the tag.
 */
package io.bhex.baselib.network.params;

import java.io.Serializable;
import java.net.URL;

import okhttp3.CacheControl;

public interface IParams extends Serializable {

    URL getUrlObject();

    /**
     * 分别对应 GetRequestBuilder，PostRequestBuilder
     */
    String getRequestBuilderClazz();

    String getUrl();

    long getRequestTime();

    void setRequestTime( long mRequestLastTime );

    CacheControl getCacheControl();

    Object getTag();
}
