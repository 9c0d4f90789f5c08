package app.http;

import app.dispatch2.HttpRequest;

import java.io.IOException;

import okhttp3.h0_2;

/**
 * Hooks that may replace an HttpRequest before sending and its response after.
 */
public interface ApiInterceptor {
    HttpRequest interceptRequest(HttpRequest request);

    h0_2 interceptResponse(h0_2 response) throws IOException;
}
