/*
 * Rewrites successful HTTP responses whose body text is a bare JSON array into an object that
 * holds the array under the key "array", and passes requests through untouched. A successful
 * response's body is read fully into a string and wrapped if needed. It is then encoded again into
 * an okio Buffer, using the declared charset or UTF-8, and attached to a rebuilt response.
 * Unsuccessful or null responses are returned as they came.
 */
package app.network

import android.text.TextUtils
import app.http.ApiInterceptor
import java.nio.charset.Charset
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer

class JsonArrayInterceptor : ApiInterceptor {

    override fun interceptRequest(request: Request): Request {
        return request
    }

    override fun interceptResponse(response: Response?): Response? {
        if (response?.isSuccessful == true) {
            val builder = response.newBuilder()
            val responseBody = response.body!!
            // string() consumes the body stream, so a fresh body must be attached below even when
            // no wrapping happens.
            var body = responseBody.string()
            // For example, [1,2] becomes {"array":[1,2]}; an empty body, or one with leading or
            // trailing whitespace, is left as is because only the exact first and last characters
            // are checked.
            if (!TextUtils.isEmpty(body) && body.startsWith("[") && body.endsWith("]")) {
                val stringBuffer = StringBuffer()
                body = stringBuffer.append("{\"array\":").append(body).append("}").toString()
            }
            var contentType = responseBody.contentType()
            var charset: Charset = Charsets.UTF_8
            if (contentType != null) {
                val resolvedCharset = contentType.charset()
                if (resolvedCharset == null) {
                    // Appending "; charset=utf-8" makes the header match the UTF-8 encoding used
                    // below; a null content type stays null.
                    contentType = (contentType.toString() + "; charset=utf-8").toMediaTypeOrNull()
                } else {
                    charset = resolvedCharset
                }
            }
            val buffer = Buffer()
            buffer.writeString(body, charset)
            // The length is taken after encoding, so it counts bytes, not characters.
            val bodyLen = buffer.size
            builder.body(buffer.asResponseBody(contentType, bodyLen))
            return builder.build()
        }
        return response
    }
}
