/*
 * Builds an OkHttp GET request from a GetParams. withParams must run before build, because params
 * is lateinit. build sets the URL and tag, appends each header, and then applies the cache-control
 * setting.
 */
package io.bhex.baselib.network.request

import io.bhex.baselib.network.params.AbstractParams
import io.bhex.baselib.network.params.GetParams
import app.network.ToastUtils
import net.rentarex.RequestBuilder
import okhttp3.Request

open class GetRequestBuilder : RequestBuilder {

    lateinit var params: GetParams
    final override fun withParams(params: AbstractParams): RequestBuilder {
        // Any AbstractParams that is not a GetParams throws ClassCastException here.
        this.params = params as GetParams
        return this
    }

    final override fun build(): Request? {
        val builder = Request.Builder()
        builder.url(params.getUrl())
        builder.tag(params.getTag())
        builder.method("GET", null)
        val headers = params.getHeaders()
        if (headers != null && headers.size > 0) {
            for (key in headers.keys) {
                // addHeader appends rather than replaces, so each map entry adds its value after
                // it passes through normalizeHeaderValue.
                builder.addHeader(key, ToastUtils.normalizeHeaderValue(headers[key] as String?))
            }
        }
        val cacheControl = params.getCacheControl()
        if (cacheControl != null) {
            val header = cacheControl.toString()
            // Headers are added before this step. An empty cache-control string therefore removes
            // any Cache-Control that came from the header map, and a non-empty one replaces all of
            // them with a single value.
            if(header?.isEmpty() == true) {
                builder.removeHeader("Cache-Control")
            } else {
                builder.header("Cache-Control", header)
            }
        }

        return builder.build()
    }
}
