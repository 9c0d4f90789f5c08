/*
 * Adds caller-supplied headers, query parameters and form fields to an outgoing OkHttp request,
 * and passes responses through unchanged. Each non-empty collection is applied in a fixed order:
 * headers, raw header lines, encoded query params, then form params. Form params are appended to
 * an existing url-encoded POST body, and otherwise go into the query string through the companion
 * helper. Every edit lands on one shared Request.Builder, which is built once at the end.
 */
package app.http

import util.StringUtils
import android.text.TextUtils
import okhttp3.Request
import okio.Buffer
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * All four collections are lateinit, so each must be assigned before interceptRequest runs, or
 * reading it throws; an empty collection just skips its step.
 */
class RequestFieldsInterceptor : ApiInterceptor {

    lateinit var headers: HashMap<String, String>
    lateinit var headerLines: ArrayList<String>
    lateinit var formParams: HashMap<String, String>
    lateinit var encodedQueryParams: HashMap<String, String>

    override fun interceptResponse(response: Response?): Response? {
        return response
    }

    override fun interceptRequest(request: Request?): Request? {

        // Used in place of a body that could not be written out
        val responseErrorMsg = "did not work"
        val requestBuilder = request!!.newBuilder()
        // The builder starts from the request's existing headers, and add() appends rather than
        // replaces, so a name already present is sent twice.
        val headersBuilder = request.headers.newBuilder()

        if(headers.size > 0){
            for ((name,value) in headers){
                headersBuilder.add(name,value)
            }
            requestBuilder.headers(headersBuilder.build())
        }

        // Raw header lines in "name: value" form
        if(headerLines.size > 0){
            for(line in headerLines){
                val index = line.indexOf(':')
                if (index == -1) {
                    // One malformed line aborts the whole request instead of being skipped.
                    throw IllegalArgumentException("Unexpected header: $line")
                }
                // The name is trimmed here; add() trims the value, so "X-A: 1" gives "X-A" and "1".
                val name = line.substring(0, index).trim()
                val value = line.substring(index + 1)
                headersBuilder.add(name, value)
            }
            requestBuilder.headers(headersBuilder.build())
        }

        // This stays the original request unless query params were applied; then it is the rebuilt
        // request, so the later query-string fallback keeps those params.
        var outHttp: Request? = request
        if(encodedQueryParams.size > 0){
            outHttp = applyEncodedQueryParams(request.url.newBuilder(),requestBuilder,encodedQueryParams)
        }

        // Form fields go into a url-encoded POST body, otherwise into the query string
        if(formParams.size > 0){
            if(outHttp != null){
                val bodyRaw = outHttp.body
                val mediaType = bodyRaw?.contentType()
                val isPost = outHttp != null && TextUtils.equals(outHttp.method,"POST")
                // Only the subtype is compared, so a content type with a charset parameter still
                // counts as a form body.
                val isEncodedBody = isPost && bodyRaw!= null && mediaType != null && TextUtils.equals(mediaType.subtype,"x-www-form-urlencoded")
                if(isEncodedBody){
                    val formBuilder = FormBody.Builder()
                    for((key, value) in formParams){
                        formBuilder.add(key, value)
                    }
                    val formBody = formBuilder.build()
                    val bodyBuffer = try {
                        val buffer = Buffer()
                        bodyRaw?.writeTo(buffer)
                        buffer.readUtf8()
                    } catch (e: IOException) { responseErrorMsg }
                    // The result is the existing body text, an ampersand only if that text is
                    // non-empty, then the encoded fields; body a=1 plus field b=2 gives a=1&b=2.
                    val buffer = StringUtils.newBuilder(bodyBuffer).append(if(bodyBuffer.length > 0) "&" else "").append(try { val formBuffer = Buffer(); formBody.writeTo(formBuffer); formBuffer.readUtf8() } catch (e: IOException) { responseErrorMsg }).toString()
                    requestBuilder.method("POST", buffer.toRequestBody("application/x-www-form-urlencoded;charset=UTF-8".toMediaTypeOrNull()))
                }else{
                    // The returned request is discarded, but the url still sticks because the
                    // helper sets it on the shared requestBuilder.
                    applyEncodedQueryParams(outHttp.url.newBuilder(),requestBuilder,formParams)
                }
            }
        }

        return requestBuilder.build()
    }

    companion object {

        // Appends the encoded pairs to the url's query and rebuilds the request
        fun applyEncodedQueryParams(urlBuilder: HttpUrl.Builder, requestBuilder: Request.Builder?, values: HashMap<String,String>): Request? {
            if(values.size > 0){
                // HashMap iteration order is undefined, so the order of the added parameters can
                // vary.
                for ((key, value) in values){
                    // Name and value are query-component encoded and appended as one pair.
                    urlBuilder.addQueryParameter(key, value)
                }
                requestBuilder!!.url(urlBuilder.build())
                return requestBuilder.build()
            }
            // Empty input leaves requestBuilder untouched and yields null.
            return null
        }
    }
}
