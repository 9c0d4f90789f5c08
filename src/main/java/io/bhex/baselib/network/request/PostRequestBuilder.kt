/*
 * Builds an OkHttp POST request from a PostParams, which withParams must set first. With no files,
 * the fields go into a URL-encoded form body. With files, a multipart/form-data body carries the
 * string fields first and then one part per file. URL, tag, cache control and extra headers are
 * then set on the request builder, in that order.
 */
package io.bhex.baselib.network.request

import io.bhex.baselib.network.params.AbstractParams
import io.bhex.baselib.network.params.PostParams
import java.io.File
import java.net.URLConnection
import java.util.UUID
import app.network.ToastUtils
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import net.rentarex.RequestBuilder
import util.StringUtils
import okhttp3.Request

open class PostRequestBuilder : RequestBuilder {
    lateinit var params: PostParams
    final override fun withParams(params: AbstractParams): RequestBuilder {
        this.params = params as PostParams
        return this
    }

    final override fun build(): Request? {
        var requestBody: RequestBody? = null
        // A null or empty file map selects the form body. A null field value is sent as an empty
        // string.
        if (params.files() == null || params.files().isEmpty()) {
            val formBuilder = FormBody.Builder()
            val postParams = params.postParams()
            postParams?.let {
                val iterator = it.keys.iterator()
                while (iterator.hasNext()) {
                    val key = iterator.next() as String
                    val value = it.get(key)?.toString() ?: ""
                    // Form-encode names and values
                    formBuilder.add(key, value)
                }
            }
            requestBody = formBuilder.build()
        } else {
            // Each request gets a fresh random UUID as its multipart boundary.
            val boundary = UUID.randomUUID().toString()
            val parts = ArrayList<MultipartBody.Part>()
            val type = MultipartBody.FORM
            // MultipartBody.FORM is multipart/form-data, so this check passes for the type used
            // here.
            if (type.type != "multipart") {
                throw IllegalArgumentException("multipart != $type")
            }
            val stringBody = params.postParams()
            if (stringBody != null && !stringBody.isEmpty()) {
                val iterator = stringBody.keys.iterator()
                while (iterator.hasNext()) {
                    val key = iterator.next() as String
                    val headerPair = arrayOf("Content-Disposition", StringUtils.concat("form-data; name=\"", key, "\""))
                    val partHeaders = Headers.headersOf(*headerPair)
                    // The part body has no content type of its own. A null value for a key throws
                    // NullPointerException through the !! operator.
                    val partBody = stringBody.get(key)!!.toString().toRequestBody(null)
                    // These checks follow the rules Part.create enforces. The headers built above
                    // carry only Content-Disposition.
                    if (partHeaders.get("Content-Type") != null) {
                        throw IllegalArgumentException("Unexpected header: Content-Type")
                    }
                    if (partHeaders.get("Content-Length") != null) {
                        throw IllegalArgumentException("Unexpected header: Content-Length")
                    }
                    parts.add(MultipartBody.Part.create(partHeaders, partBody))
                }
            }
            val fileParams = params.files()
            for (fileKey in fileParams.keys) {
                val key = fileKey as String
                val value = fileParams.get(key) as File
                val fileName = value.name
                // The MIME type comes from the JDK file name map, keyed by the file name. When
                // nothing matches, the type falls back to application/octet-stream.
                var guessMimeType = URLConnection.getFileNameMap().getContentTypeFor(fileName)
                if (guessMimeType == null) {
                    guessMimeType = "application/octet-stream"
                }
                val requestFile = value.asRequestBody(guessMimeType.toMediaTypeOrNull())
                // This reads the same map entry as value above, so fileName2 equals fileName.
                val file2 = params.files().get(key) as File
                val fileName2 = file2.name
                // The Content-Disposition part header carries the quoted name and file name.
                parts.add(MultipartBody.Part.createFormData(key, fileName2, requestFile))
            }
            if (parts.isEmpty()) {
                throw IllegalStateException("Multipart body must have at least one part.")
            }
            // Parts are added in list order: string fields first, then files.
            requestBody = MultipartBody.Builder(boundary).setType(type).also { b -> parts.forEach { b.addPart(it) } }.build()
        }
        val builder = Request.Builder()
        builder.url(params.url)
        builder.tag(params.tag)
        builder.method("POST", requestBody)
        val cacheControl = params.cacheControl
        // Cache-Control is applied here before the header map is added. The header map's
        // Cache-Control values are appended afterwards, so this step neither removes nor replaces
        // them.
        if(cacheControl != null) {
            val header = cacheControl.toString()
            if (header?.isEmpty() == true) {
                builder.removeHeader("Cache-Control")
            } else {
                builder.header("Cache-Control", header)
            }

        }

        val headers = params.headers
        if (headers != null && headers.size > 0) {
            for (key in headers.keys) {
                // Values are normalized and appended, so duplicate names keep every value.
                builder.addHeader(key, ToastUtils.normalizeHeaderValue(headers[key] as String?))
            }
        }
        return builder.build()
    }
}
