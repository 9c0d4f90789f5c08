/*
 * Collects static helpers in one companion object. The three request methods build their
 * parameters through newPostParams, which attaches the userId and Accept-Language headers, and
 * then hand them to NetworkClient for asynchronous delivery to a JsonParseCallback. Two families
 * of line-height helpers apply a CenteredTextHeightSpan: setLineHeight applies it once to the
 * current text, while keepLineHeight installs a factory so that text set later is also covered.
 * The remaining helpers wrap Play services Tasks calls, reset user-bound caches, toggle favorites,
 * read Glide's disk cache and measure the screen. The mutable counter is static state shared
 * through the companion.
 */
package com.bumptech.glide

import android.content.Context
import kotlinx.coroutines.launch
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.DrawableUtils
import app.account.callback.AccountActionCallback
import app.account.callback.FavoriteListener
import app.network.NetworkClient
import app.support.UserManager
import request.JsonParseCallback
import com.ralvevio.imagelib.view.ImagePreviewActivity
import com.ie.exchange.R
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import io.bhex.app.account.ui.transfer.BalanceSpanFactory
import io.bhex.app.account.ui.transfer.CenteredTextHeightSpan
import io.bhex.app.account.ui.transfer.SpanEditableFactory
import io.bhex.app.main.ui.MainActivity
import io.bhex.baselib.core.CApplication
import io.bhex.baselib.network.params.GetParamsBuilder
import io.bhex.baselib.network.params.ParamsBuilder
import io.bhex.baselib.network.params.PostParamsBuilder
import io.bhex.baselib.network.response.ResultResponse
import io.bhex.sdk.account.bean.UserInfoBean
import io.bhex.sdk.data_manager.AssetCache
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.data_manager.GeneralHelper
import io.bhex.sdk.quote.bean.CoinPairBean
import java.io.Closeable
import java.io.File
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.load.model.GlideUrl
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * All behaviour sits in the companion object, so callers never need an instance; subclasses only
 * have to supply the two abstract members at the end.
 */
abstract class CommonHelper {
    companion object {
        @JvmField
        var counter: Int = 0

        @JvmStatic
        fun addCommonHeaders(headerMap: ParamsBuilder) {
            // uid stays empty when there is no user info or its userId is empty, so the userId
            // header is sent in every case, possibly with an empty value.
            var uid = ""
            val userManager = UserManager.getInstance()
            val userInfoBean = userManager.userInfo
            if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.userId)) {
                uid = userManager.userInfo.userId
            }
            headerMap.headers.put("userId", uid)
            val language = GeneralHelper.getInstance(CApplication.instance).getLocaleUrlTag()
            // Unlike userId, Accept-Language is left out entirely when the locale tag is empty.
            if (language.isNotEmpty()) {
                headerMap.headers.put("Accept-Language", language)
            }
        }

        @JvmStatic
        fun newGetParams(): GetParamsBuilder {
            val build = GetParamsBuilder()
            // Each builder gets a fresh param map so callers can add params; addCommonHeaders only
            // fills headers.
            build.params = HashMap<Any, Any>()
            addCommonHeaders(build)
            return build
        }

        @JvmStatic
        fun newPostParams(): PostParamsBuilder {
            val build = PostParamsBuilder()
            // Post builders get fresh params and files maps, so builders returned by earlier calls
            // share no state with this one.
            build.params = HashMap<Any, Any>()
            build.files = HashMap<Any, Any>()
            // Headers are added only after both maps exist, matching the order used in
            // newGetParams.
            addCommonHeaders(build)
            return build
        }

        @JvmStatic
        fun setLineHeight(textView: TextView, size: Float, centerGlyphs: Boolean) {
            // Resets extra spacing to 0 and the multiplier to 1, so the span alone sets the height
            // instead of adding to the view's own spacing.
            textView.setLineSpacing(0.0f, 1.0f)
            val spannableString: SpannableString =
                SpannableString(textView.text as CharSequence?)
            // Empty text gets no span, but it is still written back at the end as an empty
            // SpannableString.
            if (spannableString.length > 0) {
                // Size is in sp. For example, 14 sp with a scaledDensity of 3 gives 42 px, which
                // then goes through AppUtils.roundFloat.
                val px = app.tls.AppUtils.roundFloat(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        size,
                        textView.resources.displayMetrics
                    )
                )
                // With centerGlyphs, the span gets the text and its own copy of the view's paint,
                // so changes to that copy leave the view's paint untouched.
                val centeredTextHeightSpan = CenteredTextHeightSpan(
                    px,
                    if (centerGlyphs) spannableString.toString() else null, if (centerGlyphs) Paint(
                        textView.paint
                    ) else null
                )
                // The span covers the whole text, from 0 to its length, at the time of this call.
                spannableString.setSpan(
                    centeredTextHeightSpan,
                    0,
                    spannableString.length,
                    33
                )
            }
            // The span lives only in this copy of the text, so a later setText replaces it;
            // keepLineHeight installs a factory for that case.
            textView.text = spannableString
        }

        /**
         * Convenience overload with the arguments swapped; it never centers glyphs.
         */
        @JvmStatic
        fun setLineHeight(size: Float, textView: TextView) {
            setLineHeight(textView, size, false)
        }

        /**
         * A null drawable returns true without consulting DrawableUtils.
         */
        @JvmStatic
        fun canSafelyMutateDrawable(drawable: Drawable?): Boolean {
            // Whether the drawable, and every drawable it wraps or contains, can be mutated safely
            return drawable == null || DrawableUtils.canSafelyMutateDrawable(drawable)
        }

        /**
         * These are static fields on the header and footer classes, so every refresh header and
         * footer reads the same strings, resolved from this activity's resources.
         */
        @JvmStatic
        fun setRefreshStrings(act: MainActivity) {
            // 设置默认 Header 的字符串
            ClassicsHeader.REFRESH_HEADER_PULLING = act.getString(R.string.bh_srl_header_pulling)
            ClassicsHeader.REFRESH_HEADER_REFRESHING = act.getString(R.string.bh_srl_header_refreshing)
            ClassicsHeader.REFRESH_HEADER_LOADING = act.getString(R.string.bh_srl_header_loading)
            ClassicsHeader.REFRESH_HEADER_RELEASE = act.getString(R.string.bh_srl_header_release)
            ClassicsHeader.REFRESH_HEADER_FINISH = act.getString(R.string.bh_srl_header_finish)
            ClassicsHeader.REFRESH_HEADER_FAILED = act.getString(R.string.bh_srl_header_failed)
            ClassicsHeader.REFRESH_HEADER_UPDATE = act.getString(R.string.bh_srl_header_update)
            ClassicsHeader.REFRESH_HEADER_SECONDARY = act.getString(R.string.bh_srl_header_secondary)

            // 设置默认 Footer 的字符串
            ClassicsFooter.REFRESH_FOOTER_PULLING = act.getString(R.string.bh_srl_footer_pulling)
            ClassicsFooter.REFRESH_FOOTER_REFRESHING = act.getString(R.string.bh_srl_footer_refreshing)
            ClassicsFooter.REFRESH_FOOTER_LOADING = act.getString(R.string.bh_srl_footer_loading)
            ClassicsFooter.REFRESH_FOOTER_RELEASE = act.getString(R.string.bh_srl_footer_release)
            ClassicsFooter.REFRESH_FOOTER_FINISH = act.getString(R.string.bh_srl_footer_finish)
            ClassicsFooter.REFRESH_FOOTER_FAILED = act.getString(R.string.bh_srl_footer_failed)
            ClassicsFooter.REFRESH_FOOTER_NOTHING = act.getString(R.string.bh_srl_footer_nothing)
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getTaskResult(task: Task<*>): Any? {
            // This is meant for completed tasks. Success returns the result, cancellation throws
            // CancellationException, and anything else wraps task.exception in ExecutionException.
            if (task.isSuccessful) {
                return task.result
            }
            if (task.isCanceled) {
                throw CancellationException("Task is already canceled")
            }

            // If the task has not finished, it is neither successful nor canceled, so this line is
            // reached and task.exception is null, giving an ExecutionException with no cause.
            throw ExecutionException(task.exception)
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class)
        fun await(task: Task<*>): Any? {
            // Blocks the calling thread until the task finishes; the main thread is refused.
            return Tasks.await(task)
        }

        @JvmStatic
        @Throws(ExecutionException::class, InterruptedException::class, TimeoutException::class)
        fun await(taskImpl: Task<*>, time: Long, unit: TimeUnit): Any? {
            // Waits at most the given time; running out of it throws TimeoutException.
            return Tasks.await(taskImpl, time, unit)
        }

        /**
         * Runs the callable on the given executor and returns a task that completes with its
         * result, or fails with the exception it throws.
         */
        @JvmStatic
        fun call(executor: Executor, callable: Callable<*>): Task<*> {
            return Tasks.call(executor, callable)
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, th: Throwable?) {
            // A null closeable is a no-op. With no pending throwable, a close failure propagates
            // straight to the caller.
            if (closeable == null) {
                return
            }
            if (th == null) {
                closeable.close()
                return
            }
            // With a pending throwable, a close failure is handed to AppGlobals.addSuppressedException
            // along with th instead of being thrown from here.
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                AppGlobals.addSuppressedException(th, closeException)
            }
        }

        @JvmStatic
        fun setLoggedInUser(bean: UserInfoBean) {
            // The new user is stored first, before the push token upload and the cache resets that
            // follow.
            UserManager.getInstance().userInfo = bean
            // The token is uploaded only when one is already held; otherwise this step is skipped.
            if (id.AppUtils.pushToken != null) {
                id.AppUtils.uploadPushToken()
            }
            AssetCache.getInstance().spotBalances.clear()

            // The balances are cleared on the current instance before the static instance field is
            // set to null.
            AssetCache.instance = null
            // The user socket is released and built again for the new user.
            val secondCache = app.chars.AppHelper.secondCache
            if (secondCache != null) {
                secondCache.release()
                app.chars.AppHelper.secondCache = null
            }
            // Called after the old instance is released and the field is nulled, so it creates a
            // new one.
            app.chars.AppHelper.getSecondCache()
            // DataManager is cleared last, after the user and the other caches have been switched.
            DataManager.getInstance().clear()
        }

        @JvmStatic
        fun authorize(request: Int, token: String, callback: JsonParseCallback) {
            val build = newPostParams()
            // Only 0 selects fingerprint authorization; every other value, not only 1, selects
            // gesture authorization.
            build.url =
                if (request == 0) app.common.AppUtils.fingerPrintAuthorize
                else app.common.AppUtils.gestureAuthorize
            build.addParam(token, "token")
            val postParams = build.build()
            // The reply is parsed as a ResultResponse and delivered to the callback
            // asynchronously; this method returns before the request completes.
            NetworkClient.getInstance().enqueue(
                postParams, ResultResponse::class.java, callback
            )
        }

        @JvmStatic
        fun requestUserInfo(callback: JsonParseCallback) {
            // No parameters beyond the common headers are sent; the reply is parsed as a
            // UserInfoBean.
            val builder = newPostParams()
            builder.url = app.common.AppUtils.baseInfo
            val post2 = builder.build()
            NetworkClient.getInstance().enqueue(
                post2, UserInfoBean::class.java, callback
            )
        }

        @JvmStatic
        fun saveSettings(config: String, callback: JsonParseCallback) {
            val builder = newPostParams()
            builder.url = app.common.AppUtils.setSettings
            // The whole settings string is sent as one parameter under "common_config".
            builder.addParam(config, "common_config")
            val post2 = builder.build()
            NetworkClient.getInstance().enqueue(
                post2, UserInfoBean::class.java, callback
            )
        }

        @JvmStatic
        fun containsAnyKeyword(
            inputStr: String?,
            keywords: HashSet<String?>
        ): Boolean {
            val converted: HashSet<String?> = HashSet()
            // Null input or an empty keyword set returns false without looping; null keywords
            // inside the set are skipped.
            if (inputStr != null && !keywords.isEmpty()) {
                // The match is a case-insensitive substring test in the default locale. For
                // example, "BTC/USDT" with keywords {"usdt"} lowercases to "btc/usdt", contains
                // "usdt" and returns true.
                val lowerCaseInput = inputStr.lowercase(Locale.getDefault())
                for (key in keywords) {
                    if (key != null &&
                        lowerCaseInput.contains(key.lowercase(Locale.getDefault()))
                    ) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun getRateAndAssetUrls(): HashSet<String> {
            // Builds a new mutable set on each call, so callers may change it; if both URLs are
            // equal, the set holds one element.
            return HashSet(mutableListOf(app.common.AppUtils.rates, app.common.AppUtils.assetInfo))
        }

        @JvmStatic
        fun keepLineHeight(textView: TextView, size: Float, flags: Int) {
            // Only bit 2 of flags is read. keepLineHeight(size, textView) passes 6, where the bit
            // is set, so centerGlyphs is false. keepCenteredLineHeight passes 4, where the bit is
            // clear, so centerGlyphs is true.
            keepLineHeight(textView, size, (flags and 2) == 0, null)
        }

        @JvmStatic
        fun keepLineHeight(size: Float, textView: TextView) {
            // Flags 6 has bit 2 set, so this overload never centers glyphs and passes no measure
            // text.
            keepLineHeight(textView, size, 6)
        }

        @JvmStatic
        fun decrementCounter() {
            // A counter at zero stays at zero, so repeated calls never make it negative.
            if (counter > 0) counter--
        }

        @JvmStatic
        fun forResult(result: Any?): Task<Any?> {
            // Returns a task that has already succeeded, so getTaskResult on it returns the given
            // result at once.
            return Tasks.forResult(result)
        }

        @JvmStatic
        fun keepLineHeight(itemView: TextView, size: Float, centerGlyphs: Boolean, measureText: String?) {
            // Same sp-to-px conversion as setLineHeight. For example, 14 sp with a scaledDensity
            // of 3 gives 42 px before rounding.
            val px = (app.tls.AppUtils.roundFloat(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    size,
                    itemView.resources.displayMetrics
                )
            ))
            // The text factory and the hint below share this single span instance.
            val centeredTextHeightSpan = CenteredTextHeightSpan(px)
            itemView.let {

                it.setLineSpacing(0.0f, 1.0f)
                // The EditText branch uses neither centerGlyphs nor measureText; only px reaches
                // its span.
                if (it is EditText) {
                    it.setEditableFactory(SpanEditableFactory(centeredTextHeightSpan))
                    val copyText: Editable = it.text
                    // Setting the current text again with BufferType.EDITABLE passes it through
                    // the new factory, so the text already present gets the span, not only later
                    // input.
                    it.setText(copyText, TextView.BufferType.EDITABLE)

                    val hint = it.hint
                    if (hint != null) {
                        // The hint is copied into a SpannableString. An empty hint gets no span
                        // but is still reassigned.
                        val copyHint = SpannableString(hint)
                        if (copyHint.isNotEmpty()) {
                            copyHint.setSpan(
                                centeredTextHeightSpan,
                                0,
                                copyHint.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        it.hint = copyHint
                    }
                } else {
                    // Plain TextViews get a factory that receives centerGlyphs, px, the view
                    // itself and the optional measure text.
                    it.setSpannableFactory(
                        BalanceSpanFactory(
                            centerGlyphs,
                            px, it, measureText, centeredTextHeightSpan
                        )
                    )
                    val spannableString: CharSequence = it.text
                    // Re-setting with BufferType.SPANNABLE routes the current text through the
                    // factory. The view then keeps that buffer type, so later
                    // setText(CharSequence) calls go through the factory too.
                    it.setText(spannableString, TextView.BufferType.SPANNABLE)
                }
            }
        }

        @JvmStatic
        fun keepCenteredLineHeight(size: Float, textView: TextView) {
            keepLineHeight(textView, size, 4)
        }

        @JvmStatic
        fun toggleFavorite(
            context: Context,
            coinPair: CoinPairBean,
            listener: FavoriteListener
        ) {
            // When AppGlobals.isLoggedIn() is false, no request is made and the listener is told at once.
            if (AppGlobals.isLoggedIn()) {
                // tradable holds whether the pair is currently a favorite; fetchSymbolConfig and
                // the callback both receive it.
                val tradable = DataManager.getInstance().isFavorite(coinPair)
                app.connectivity.AppHelper.fetchSymbolConfig(
                    tradable,
                    coinPair.exchangeId,
                    coinPair.symbolId,
                    AccountActionCallback(context, tradable, listener, coinPair)
                )
            } else {
                coinPair.symbolId
                listener.onFavoriteChanged()
            }
        }

        @JvmStatic
        fun setScrollY(y: Int, view: View) {
            // Only Y changes; the horizontal offset is kept.
            view.scrollY = y
        }

        @JvmStatic
        fun getCachedImageFile(imagePreviewActivity: ImagePreviewActivity, str: String): File? {
            var snapshot: DiskLruCache.Value?
            var file: File? = null
            try {
                // Glide keeps the source data under the SHA-256 safe key of the url
                val synchronizedCacheKey = SafeKeyGenerator().getSafeKey(GlideUrl(str))
                // The directory name and the version and value-count arguments passed to open
                // below must match those the cache was written with, or the lookup fails.
                val cacheDir = File(imagePreviewActivity.cacheDir, "image_manager_disk_cache")
                // 1024 * 1024 * 250 is 262,144,000 bytes (250 MiB), which still fits in an Int
                // before the conversion to Long.
                val maxSize = 1024 * 1024 * 250
                val diskCache =
                    DiskLruCache.open(
                        cacheDir, 1, 1,
                        maxSize.toLong()
                    )
                // The cache is closed in finally even if get throws. The snapshot is read after
                // closing, and only its file path is used.
                snapshot = try {
                    diskCache.get(synchronizedCacheKey)
                } finally {
                    diskCache.close()
                }
                // A cache miss gives a null snapshot, so the method returns null.
                if (snapshot != null) {
                    // Index 0 is the only value, because the cache was opened with one value per
                    // entry.
                    file = snapshot.getFile(0)
                }
                return file
            } catch (exception: Exception) {
                // Any failure, including an open or I/O error, is printed and returned as null
                // rather than thrown.
                exception.printStackTrace()
                return null
            }

        }

        @JvmStatic
        fun getScreenWidth(context: Context): Int {
            // The WindowManager is taken from the application context; the result is the default
            // display's width in pixels.
            val windowManager =
                context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            return dm.widthPixels
        }

        @JvmStatic
        fun dpToPx(
            context: Context,
            value: Float
        ): Int {
            val density: Float = context.getResources().getDisplayMetrics().density
            // Adding 0.5 before truncating rounds positive results to the nearest pixel. For
            // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
            return (value * density + 0.5f).toInt()
        }

        @JvmStatic
        fun getScreenHeight(context: Context): Int {
            val windowManager =
                context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            // This is the same display lookup as getScreenWidth, returning the height instead.
            windowManager.defaultDisplay.getMetrics(dm)
            return dm.heightPixels
        }

        /** Runs the task in the app-wide scope on the context's dispatcher; flags is not read. */
        @JvmStatic
        fun launchTask(flags: Int, context: kotlin.coroutines.CoroutineContext, task: Runnable): kotlinx.coroutines.Job =
            kotlinx.coroutines.GlobalScope.launch(context) { task.run() }
    }

    abstract fun E(index: Int): View

    abstract fun F(): Boolean
}
