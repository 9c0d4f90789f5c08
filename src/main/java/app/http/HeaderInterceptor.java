package app.http;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs the registered hooks around every call of the client: each may replace the request before
 * it is sent (in list order) and the response after it arrives (in list order too).
 */
public final class HeaderInterceptor implements Interceptor {

    public ArrayList<ApiInterceptor> headers;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        for (ApiInterceptor hook : headers) {
            request = hook.interceptRequest(request);
        }
        Response response = chain.proceed(request);
        for (ApiInterceptor hook : headers) {
            response = hook.interceptResponse(response);
        }
        return response;
    }
}
