/*
 * Contract for GET parameters. It repeats the IParams methods and adds getParams, the
 * name-to-value map that GetParams appends to its URL as a query.
 */
package io.bhex.baselib.network.params;

import java.net.URL;
import java.util.Map;

import okhttp3.CacheControl;

public interface IGetParams extends IParams {

    @Override
    URL getUrlObject();

    @Override
    String getUrl();

    @Override
    void setRequestTime( long mRequestLastTime );

    Map<String, Object> getParams();

    @Override
    long getRequestTime();

    @Override
    String getRequestBuilderClazz();

    @Override
    CacheControl getCacheControl();

    @Override
    Object getTag();
}
