/*
 * Interceptor that returns each request and response unchanged, for callers that need one but want
 * no rewriting.
 */
package app.http;

import okhttp3.Request;

import okhttp3.Response;

public final class PassThroughInterceptor implements ApiInterceptor {
    @Override
    public final Request interceptRequest(Request request) {
        return request;
    }

    @Override
    public final Response interceptResponse(Response response) {
        return response;
    }
}
