/*
 * An interceptor list that is itself an interceptor. Each element's output becomes the next
 * element's input, and an empty list returns the string unchanged.
 */
package io.bhex.baselib.network.interceptor;

import app.http.StringInterceptor;

import java.util.ArrayList;

public class ResponseInterceptors extends ArrayList< StringInterceptor > implements StringInterceptor {
    @Override
    public String intercept( String result ) {
        for (StringInterceptor interceptor : this)
            result = interceptor.intercept( result );
        return result;
    }
}
