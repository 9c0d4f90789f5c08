/*
 * Builds one shared OkHttpClient with persistent cookies, a disk cache, an interceptor chain and a
 * custom hostname verifier, and sends parameter-based requests through it asynchronously.
 * enqueue() hands off to doRequest(), which stamps the request time and posts onStart() to the
 * main thread. doRequest() then signs the parameter map with sign(), builds the request through
 * RequestFactory and may swap in a JSON POST body. Finally it enqueues the call with a SocketHub
 * as its callback, carrying this client, the caller, the params and the state. getInstance()
 * creates the client on first use and returns the same one afterwards.
 */
package app.network

import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.captcha2.StreamAdapter
import app.compat.SocketHub
import app.cookie.PersistentCookieJar
import app.cookie2.CookieSession
import cookie.DomainCookieSet
import app.digest.DigestUtil
import app.dispatch2.ViewDispatcher
import app.hex.HexEncoder
import app.http.HeaderInterceptor
import app.net.callback.RequestCallback
import io.bhex.app.trade.ui.ActionDispatcher
import io.bhex.baselib.core.CApplication
import ipc.binder.TaskHandler
import io.bhex.baselib.network.interceptor.ResponseInterceptors
import io.bhex.baselib.network.params.AbstractParams
import io.bhex.baselib.network.params.GetParams
import io.bhex.baselib.network.params.PostParams
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.TimeUnit
import net.rentarex.RequestFactory
import okhttp3.Dispatcher
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Cache
import okhttp3.internal.connection.RealCall

class NetworkClient {

    @JvmField
    var okHttpClient: OkHttpClient
    var responseInterceptors: ResponseInterceptors
    var mainHandler: Handler
    var headerInterceptor: HeaderInterceptor
    var cookieJar: PersistentCookieJar

    /**
     * A blank or null URL returns silently, so the callback gets neither onStart() nor any result.
     */
    fun enqueue(params: AbstractParams, state: Class<*>, callback: RequestCallback) {
        if (TextUtils.isEmpty(params.url)) {
            return
        }
        doRequest(okHttpClient, params, state, callback, null)
    }

    fun doRequest(client: OkHttpClient, params: AbstractParams, state: Class<*>?, caller: RequestCallback?, requestBody: String?) {
        if (com.bumptech.glide.CommonHelper.containsAnyKeyword(params.url, com.bumptech.glide.CommonHelper.getRateAndAssetUrls() as HashSet<String?>).not()) {
            params.url
        }
        // The time is stamped before signing and sending, so it marks when the request was issued.
        params.requestTime = System.currentTimeMillis()
        // onStart() is posted to the main looper, so it runs later and may run after the call is
        // already enqueued.
        caller?.let {
            mainHandler.post {
                it.onStart()
            }
        }
        // The SocketHub is the call's callback and gets this client, the caller, the params and
        // the state.
        val hub = SocketHub()
        hub.registry = this
        hub.callback = caller
        hub.context = params
        hub.state = state
        // Only PostParams and GetParams maps are signed; other AbstractParams types go out
        // unsigned. Signing changes the map in place and must run before RequestFactory reads it,
        // so that time, c_token and sig are part of the request.
        if (params is PostParams)
            sign(params.postParams())
        else if (params is GetParams)
            sign(params.params)
        var request = RequestFactory.create(params)
        // A non-empty requestBody replaces the factory's body and forces POST with the JSON media
        // type; a null or empty one keeps the factory's request as built.
        if (!TextUtils.isEmpty(requestBody)) {
            val body = requestBody!!.toRequestBody(jsonMediaType)
            request = request.newBuilder().method("POST", body).build()
        }
        // The call is built directly with forWebSocket set to false and runs asynchronously on the
        // client's dispatcher.
        val httpCall = RealCall(client, request, false)
        httpCall.enqueue(hub)
    }

    companion object {
        private var instance: NetworkClient? = null

        @JvmStatic
        fun getInstance(): NetworkClient {
            // Created on the first call and reused after.
            if (instance == null) {
                instance = NetworkClient()
            }

            return instance!!
        }

        /**
         * Adds time in milliseconds, plus c_token when the session has a non-empty one. It then
         * signs the map: keys are sorted and the key=value pairs are joined with no separator, so
         * {b=2, a=1} gives a=1b=2. A null value is written as the text null.
         */
        fun sign(params: MutableMap<String, Any?>?) {
            if (params != null) {
                params["time"] = System.currentTimeMillis().toString()
                if (!TextUtils.isEmpty(CookieSession.getInstance().cToken)) {
                    params["c_token"] = CookieSession.getInstance().cToken
                }
            }
            // A null map skips the block above and then throws here. Removing any old sig keeps
            // the signature out of its own input, and signing the same map again gives a fresh
            // sig.
            params!!.remove("sig")
            val keys = ArrayList<String>()
            val presenter = params
            keys.addAll(presenter.keys)
            val resource = StringBuilder()
            // Sorting makes the signed string independent of the map's iteration order.
            Collections.sort(keys)
            for (key in keys) {
                resource.append(key).append('=').append(params[key])
            }
            // hex-encoded digest of the sorted key=value pairs plus the salt
            params["sig"] = synchronized(DigestUtil::class.java) {
                val bytes = DigestUtil.digest(resource.toString() + "SIGN_SALT_PLACEHOLDER")
                val digits = HexEncoder.HEX_DIGITS
                // Each byte yields two characters, high nibble first; byte 0xA3 maps to
                // HEX_DIGITS[10] then HEX_DIGITS[3].
                val chars = CharArray(bytes.size shl 1)
                var index = 0
                for (b in bytes) {
                    chars[index++] = digits[(b.toInt() and 0xf0) ushr 4]
                    chars[index++] = digits[b.toInt() and 0xf]
                }
                String(chars)
            }
        }

        /**
         * Media type used when doRequest() replaces the body with a JSON string.
         */
        val jsonMediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
    }

    init {
        // Stored cookies are loaded into the in-memory set before the client is built, so the
        // first request already sends them.
        cookieJar = PersistentCookieJar().apply {
            cookies = DomainCookieSet().apply {
                items = HashSet<Any>()
            }
            storage = ViewDispatcher(CApplication.instance)
        }.also {
            @Suppress("UNCHECKED_CAST")
            it.cookies.updateCookies(it.storage.loadAll() as List<okhttp3.Cookie>)
        }
        // The external cache dir is used when the external storage root exists; any exception
        // while checking falls back to internal cacheDir.
        val cacheDirectory: File = try {
            if (Environment.getExternalStorageDirectory().exists()) File(CApplication.instance.externalCacheDir, "network") else File(CApplication.instance.cacheDir, "network")
        } catch (e: Exception) {
            File(CApplication.instance.cacheDir, "network")
        }
        if (!cacheDirectory.exists()) {
            // mkdir() creates only the last directory level, and its result is ignored.
            cacheDirectory.mkdir()
        }
        // Up to 10 MiB of responses are kept on disk.
        val cache = Cache(cacheDirectory, 10L * 1024 * 1024)
        // A reply whose body is a bare JSON array is wrapped as {"array": [...]}, the form the
        // response classes read; a reply saying the session has ended logs the app out.
        headerInterceptor = HeaderInterceptor().apply {
            headers = ArrayList()
            headers.add(JsonArrayInterceptor())
            headers.add(LoginExpiryInterceptor().apply {
                dispatcher = ActionDispatcher(0, StreamAdapter(TaskHandler(Looper.getMainLooper(), 7)))
            })
        }
        okHttpClient = OkHttpClient.Builder().apply {
            // A connection gets 5 seconds to open, and each read or write gets 10 seconds.
            connectTimeout(5, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            cookieJar(this@NetworkClient.cookieJar)
            cache(cache)
            // Added as an application interceptor, so it runs once per call on the final response.
            addInterceptor(headerInterceptor)
            hostnameVerifier(HostnameChecker())
        }.build()
        val dispatcher: Dispatcher = okHttpClient.dispatcher
        // At most 10 calls run at once across all hosts; the rest wait in the dispatcher's queue.
        // Setting this after build() still applies, because the client keeps this dispatcher
        // object.
        dispatcher.maxRequests = 10
        // The main-thread handler is used only to post onStart() callbacks.
        mainHandler = Handler(Looper.getMainLooper())
        responseInterceptors = ResponseInterceptors()
    }
}
