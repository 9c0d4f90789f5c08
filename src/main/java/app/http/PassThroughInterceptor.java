package app.http;

import app.dispatch2.HttpRequest;

import okhttp3.h0_2;

/**
 * Returns request and response unchanged, as the same objects passed in.
 */
public final class PassThroughInterceptor implements ApiInterceptor {
    @Override
    public final HttpRequest interceptRequest(HttpRequest request) {
        return request;
    }

    @Override
    public final h0_2 interceptResponse(h0_2 response) {
        return response;
    }
}
