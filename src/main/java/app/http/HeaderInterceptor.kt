package app.http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds each (name, value) pair in [headers] to every request before it is sent.
 */
class HeaderInterceptor : Interceptor {

    var headers: MutableList<Pair<String, String>> = ArrayList()

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for ((name, value) in headers) {
            builder.addHeader(name, value)
        }
        return chain.proceed(builder.build())
    }
}
