package io.bhex.baselib.network.request

import bytes.ByteStringFactory
import headers.HeadersBuilder
import http.HttpRequestBuilder
import io.bhex.baselib.network.params.AbstractParams
import io.bhex.baselib.network.params.PostParams
import java.io.File
import java.net.URLConnection
import java.util.UUID
import app.network.ToastUtils
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.e0_2
import okhttp3.s_2
import requests.RequestBuilder
import text.StringUtils
import okhttp3.Request
import util.DurationUtil

open class PostRequestBuilder : RequestBuilder {
    lateinit var params: PostParams
    final override fun withParams(params: AbstractParams): RequestBuilder {
        this.params = params as PostParams
        return this
    }

    final override fun build(): Request? {
        var requestBody: s_2? = null
        // No files gives a form-encoded body; any file switches to multipart, with one part per
        // string param and one per file.
        if (params.files() == null || params.files().isEmpty()) {
            val encodedNames = ArrayList<String>()
            val encodedValues = ArrayList<String>()
            val postParams = params.postParams()
            postParams?.let {
                val iterator = it.keys.iterator()
                while (iterator.hasNext()) {
                    val key = iterator.next() as String
                    // A null value is sent as an empty string.
                    val value = it.get(key)?.toString() ?: ""
                    // Form-encode names and values
                    encodedNames.add(okhttp3.b.d(key, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!\$(),~", 91))
                    encodedValues.add(okhttp3.b.d(value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!\$(),~", 91))
                }
            }
            // Built even when postParams is null, so the POST always has a body.
            requestBody = FormBody(encodedNames, encodedValues)
        } else {
            // A fresh random UUID per request keeps the boundary unlikely to appear inside part
            // content.
            val boundary = ByteStringFactory.encodeUtf8(UUID.randomUUID().toString())
            val parts = ArrayList<MultipartBody.Part>()
            val type = MultipartBody.e
            if (type.type != "multipart") {
                throw IllegalArgumentException("multipart != $type")
            }
            val stringBody = params.postParams()
            if (stringBody != null && !stringBody.isEmpty()) {
                val iterator = stringBody.keys.iterator()
                while (iterator.hasNext()) {
                    val key = iterator.next() as String
                    val headerPair = arrayOf("Content-Disposition", StringUtils.concat("form-data; name=\"", key, "\""))
                    val partHeaders = s_2.l(headerPair)
                    // Unlike the form branch, a null value here throws NullPointerException.
                    val partBody = s_2.f(null, stringBody.get(key)!!.toString())
                    // Part headers may not carry Content-Type or Content-Length; the part body
                    // supplies those.
                    if (partHeaders.get("Content-Type") != null) {
                        throw IllegalArgumentException("Unexpected header: Content-Type")
                    }
                    if (partHeaders.get("Content-Length") != null) {
                        throw IllegalArgumentException("Unexpected header: Content-Length")
                    }
                    parts.add(MultipartBody.Part(partHeaders, partBody))
                }
            }
            val fileParams = params.files()
            for (fileKey in fileParams.keys) {
                val key = fileKey as String
                val value = fileParams.get(key) as File
                val fileName = value.name
                // Guessed from the file name through the JVM's file-name map; unknown extensions
                // fall back to application/octet-stream.
                var guessMimeType = URLConnection.getFileNameMap().getContentTypeFor(fileName)
                if (guessMimeType == null) {
                    guessMimeType = "application/octet-stream"
                }
                val requestFile = e0_2(s_2.t(guessMimeType), value)
                val file2 = params.files().get(key) as File
                val fileName2 = file2.name
                val dispositionBuilder = StringBuilder()
                dispositionBuilder.append("form-data; name=")
                s_2.a(key, dispositionBuilder)
                if (fileName2 != null) {
                    dispositionBuilder.append("; filename=")
                    s_2.a(fileName2, dispositionBuilder)
                }
                val contentDisposition = dispositionBuilder.toString()
                val namesAndValues = ArrayList<String>(20)
                // Header name must be printable ASCII
                for (i in 0 until 19) {
                    val c = "Content-Disposition"[i]
                    if ('!' > c || c >= '\u007f') {
                        val message = DurationUtil.format("Unexpected char %#04x at %d in header name: %s", c.code, i,
                            "Content-Disposition")
                        throw IllegalArgumentException(message.toString())
                    }
                }
                namesAndValues.add("Content-Disposition")
                // Trimmed so the header value has no leading or trailing whitespace.
                namesAndValues.add(contentDisposition.trim())
                val partHeaders = Headers(namesAndValues.toTypedArray())
                if (partHeaders.get("Content-Type") != null) {
                    throw IllegalArgumentException("Unexpected header: Content-Type")
                }
                if (partHeaders.get("Content-Length") != null) {
                    throw IllegalArgumentException("Unexpected header: Content-Length")
                }
                parts.add(MultipartBody.Part(partHeaders, requestFile))
            }
            if (parts.isEmpty()) {
                throw IllegalStateException("Multipart body must have at least one part.")
            }
            requestBody = MultipartBody(boundary, type, DurationUtil.toImmutableList(parts))
        }
        val builder = HttpRequestBuilder()
        builder.url(params.url)
        builder.tag(params.tag)
        builder.method("POST", requestBody)
        val cacheControl = params.cacheControl
        if(cacheControl != null) {
            val header = cacheControl.toString()
            if (header?.isEmpty() == true) {
                (builder.headers as HeadersBuilder).removeAll("Cache-Control")
            } else {
                builder.setHeader("Cache-Control", header)
            }

        }

        // Added with addHeader after Cache-Control is set, so a Cache-Control in params.headers is
        // appended, not replaced.
        val headers = params.headers
        if (headers != null && headers.size > 0) {
            for (key in headers.keys) {
                builder.addHeader(key, ToastUtils.normalizeHeaderValue(headers[key] as String?))
            }
        }
        return builder.build()
    }
}
