/*
 * Hook that can rewrite an outgoing request and an incoming response.
 */
package app.http;

import okhttp3.Request;

import java.io.IOException;

import okhttp3.Response;

public interface ApiInterceptor {
    Request interceptRequest(Request request);

    Response interceptResponse(Response response) throws IOException;
}
