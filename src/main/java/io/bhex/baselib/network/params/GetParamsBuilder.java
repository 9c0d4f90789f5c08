/*
 * Builder for GET parameters that stores each value URL-encoded as UTF-8 under its key.
 */
package io.bhex.baselib.network.params;

import java.net.URLEncoder;
import java.util.HashMap;

public final class GetParamsBuilder extends ParamsBuilder {
    public HashMap params;

    public final void addParam(Object value, String key)
    {
        try {
            // If encoding throws, including when a null value fails at toString, the raw value is
            // stored instead.
            params.put( key, URLEncoder.encode( value.toString(), "UTF-8" ) );
        }
        catch ( Exception e)
        {
            params.put(key, value);
        }
    }
}
