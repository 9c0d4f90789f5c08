package app.http

import app.util.StringUtils
import android.text.TextUtils
import okhttp3.Request
import app.views.RequestBuilder
import stream.Buffer2
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import okhttp3.b
import okhttp3.h0_2
import okhttp3.r_2
import okhttp3.s_2
import okhttp3.u_2
import okhttp3.v_2
import okhttp3.w_2
import okhttp3.y_2

class RequestFieldsInterceptor : ApiInterceptor {

    /**
     * All four collections are lateinit and must be assigned before interceptRequest runs, or
     * reading them throws UninitializedPropertyAccessException.
     */
    lateinit var headers: HashMap<String, String>
    lateinit var headerLines: ArrayList<String>
    lateinit var formParams: HashMap<String, String>
    lateinit var encodedQueryParams: HashMap<String, String>

    override fun interceptResponse(response: h0_2?): h0_2? {
        return response
    }

    override fun interceptRequest(request: Request?): Request? {

        // Used in place of a body that could not be written out
        val responseErrorMsg = "did not work"
        val requestBuilder = request!!.newBuilder()
        // One builder serves both header loops, so the second rebuild also carries the map headers
        // added first.
        val headersBuilder = (request.headers as u_2).c()

        if(headers.size > 0){
            for ((name,value) in headers){
                headersBuilder.d(name,value)
            }
            requestBuilder.headers = headersBuilder.h().c()
        }

        // Raw header lines in "name: value" form
        if(headerLines.size > 0){
            for(line in headerLines){
                val index = line.indexOf(':')
                if (index == -1) {
                    throw IllegalArgumentException("Unexpected header: $line")
                }
                // Only the name is trimmed, so "X-A: 1" gives name "X-A" and value " 1".
                val name = line.substring(0, index).trim()
                val value = line.substring(index + 1)
                headersBuilder.d(name, value)
            }
            requestBuilder.headers = headersBuilder.h().c()
        }

        // Stays the original request unless encoded query params rebuild it, so form handling sees
        // the url with those params already appended.
        var outHttp: Request? = request
        if(encodedQueryParams.size > 0){
            outHttp = applyEncodedQueryParams((request.url as w_2).f(),requestBuilder,encodedQueryParams)
        }

        // Form fields go into a url-encoded POST body, otherwise into the query string
        if(formParams.size > 0){
            if(outHttp != null){
                val bodyRaw: s_2? = outHttp.body as s_2?
                val mediaType = bodyRaw?.e()
                val isPost = outHttp != null && TextUtils.equals(outHttp.method,"POST")
                val isEncodedBody = isPost && bodyRaw!= null && mediaType != null && TextUtils.equals(mediaType.c,"x-www-form-urlencoded")
                if(isEncodedBody){
                    val namesList = ArrayList<String>()
                    val valuesList = ArrayList<String>()
                    for((key, value) in formParams){
                        namesList.add(b.d(key, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!\$(),~", 91))
                        valuesList.add(b.d(value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!\$(),~", 91))
                    }
                    val formBody = r_2(namesList, valuesList)
                    val bodyBuffer = try {
                        val buffer = Buffer2()
                        bodyRaw?.y(buffer)
                        buffer.w()
                    } catch (e: IOException) { responseErrorMsg }
                    // Joins the existing body and the new fields with "&" only when the existing
                    // body is non-empty, e.g. "a=1" plus "b=2" gives "a=1&b=2". A body that fails
                    // to write becomes the error text instead.
                    val buffer = StringUtils.n(bodyBuffer).append(if(bodyBuffer.length > 0) "&" else "").append(try { val formBuffer = Buffer2(); formBody.y(formBuffer); formBuffer.w() } catch (e: IOException) { responseErrorMsg }).toString()
                    requestBuilder.method("POST", s_2.f(s_2.t("application/x-www-form-urlencoded;charset=UTF-8"),buffer))
                }else{
                    // The return value is ignored; the url set on requestBuilder is what build()
                    // uses below.
                    applyEncodedQueryParams((outHttp.url as w_2).f(),requestBuilder,formParams)
                }
            }
        }

        return requestBuilder.build()
    }

    companion object {

        // Appends the encoded pairs to the url's query and rebuilds the request
        fun applyEncodedQueryParams(urlBuilder: v_2, requestBuilder: RequestBuilder?, values: HashMap<String,String>): Request? {
            if(values.size > 0){
                // HashMap gives no iteration order, so params are appended in no fixed order.
                for ((key, value) in values){
                    val encodedKey = b.d(key,0,0, " !\"#\$&'(),/:;<=>?@[]\\^`{|}~", 219)
                    var encodedValue: String? = null
                    if (value != null) {
                        encodedValue = b.d(value,0,0, " !\"#\$&'(),/:;<=>?@[]\\^`{|}~", 219)
                    }
                    if (urlBuilder.g == null) urlBuilder.g = ArrayList<String?>()
                    // The query list holds names and values in alternating order, so both adds
                    // must stay paired.
                    urlBuilder.g!!.add(encodedKey)
                    urlBuilder.g!!.add(encodedValue)
                }
                requestBuilder!!.url = urlBuilder.a()
                return requestBuilder.build()
            }
            return null
        }
    }
}
