/*
 * Static helpers in the companion object cover several areas: image type and size checks that read
 * file headers through BitmapFactory and fall back to EXIF, Lottie keyframe parsing wrappers,
 * price-range checks that sit in front of trade actions, cache-directory selection, and
 * parent-activity intent lookup from manifest data. Most fetch methods build an orgId/userId
 * parameter map from TradeViewHelper and send it through postRequest as a JSON body, so each call
 * reads the current identity afresh and the helpers keep no shared mutable state. The instance
 * half of the class is an abstract reactive source. Its safeSubscribe calls the subclass's
 * subscribeActual and rewraps failures, while buffer and subscribeOn wrap this source in
 * observe-on and subscribe-on operators.
 */
package app.tls

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import app.animatable.AnimatableFloatKeyframes
import app.animatable.AnimatableKeyframes
import request.JsonParseCallback
import app.compat.SocketHub
import app.chars.AppHelper
import app.lanledor.ZalmeVikConfigCallback
import com.airbnb.lottie.utils.Utils
import app.network.NetworkClient
import app.network.ToastUtils
import app.parser.KeyframeListParser
import app.parser.ValueParsers
import app.rx.AbstractScheduler
import app.rx.Observer
import app.rx.RxDefaults
import app.scheduler.HandlerScheduler
import app.support.Dispatcher
import app.support.UserManager
import util.StringUtils
import app.util2.Preconditions
import app.util3.InnerTransferDataProvider
import app.util5.CrashReportHolder
import app.cookie2.CookieSession
import com.alibaba.fastjson.JSON
import com.ralvevio.imagelib.view.ImagePreviewActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ie.exchange.R
import io.bhex.app.base.BaseActivity
import io.bhex.app.utils.DialogHelper
import io.bhex.app.utils.AppUtils as BhexAppUtils
import io.bhex.baselib.network.response.BaseResponse
import io.bhex.sdk.otc.bean.OtcPayChannelListResponse
import io.bhex.sdk.quote.bean.CoinPairBean
import io.bhex.sdk.quote.bean.TickerBean
import io.bhex.sdk.trade.zalmevik.bean.ZalmeVikConfigResponse
import io.bhex.sdk.trade.zalmevik.bean.FollowAccountResponse
import io.bhex.sdk.trade.zalmevik.bean.FollowLedgerListResponse
import io.bhex.sdk.trade.zalmevik.bean.IsLeaderResponse
import io.bhex.sdk.trade.zalmevik.bean.LeaderCashflowResponse
import io.bhex.sdk.trade.zalmevik.bean.LeaderOverviewResponse
import io.bhex.sdk.trade.zalmevik.bean.ProjectDetailResponse
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted as stdCreate
import kotlin.coroutines.intrinsics.intercepted

/**
 * Concrete subclasses must supply onError, onSubscribe and subscribeActual; onPrepare and
 * onFabBound are empty hooks that subclasses may override.
 */
abstract class AppUtils {
    companion object {
        @JvmStatic
        fun isSupportedImage(fileName: String?, filePath: String?): Boolean {
            // The checks run left to right and stop at the first true. The MIME type is recomputed
            // for each MIME check, so a single call can read the file header up to three times.
            // For example, fileName "photo.PNG" with an unreadable path gives "" from each MIME
            // check but matches the "png" suffix test. fileName is only dereferenced once the MIME
            // checks before it have failed, and a null there throws.
            return "jpeg".equals(getImageMimeType(filePath), ignoreCase = true)
                    || "jpg".equals(getImageMimeType(filePath), ignoreCase = true)
                    || fileName!!.lowercase().endsWith("jpeg")
                    || fileName!!.lowercase().endsWith("jpg")
                    || "png".equals(getImageMimeType(filePath), ignoreCase = true)
                    || fileName!!.lowercase().endsWith("png")
                    || isBitmapFile(fileName, filePath)
        }

        @JvmStatic
        fun parseBigDecimal(value: String?): BigDecimal? {
            // A null input returns null instead of throwing, so callers only have to handle one
            // failure value.
            if (value == null) {
                return null
            }
            return try {
                // The trim removes every character at or below the space character, as String.trim
                // does. " 1.50 " becomes 1.50 with scale 2. Input such as "abc" or an empty string
                // makes the constructor throw NumberFormatException, and the method then returns
                // null.
                BigDecimal(value.trim { it <= ' ' })
            } catch (e: NumberFormatException) {
                null
            }
        }

        @JvmStatic
        fun parseOpacityKeyframe(
            jsonReader: com.airbnb.lottie.parser.moshi.JsonReader,
            composition: com.airbnb.lottie.LottieComposition
        ): AnimatableKeyframes {
            // The 1.0f scale leaves parsed opacity values unchanged. The list comes straight from
            // KeyframeListParser with the ValueParsers.OPACITY parser, and the rotation and scale
            // wrappers below follow the same pattern.
            return AnimatableKeyframes(2, KeyframeListParser.parse(jsonReader, composition, 1.0f, ValueParsers.OPACITY))
        }

        @JvmStatic
        fun parseRotationKeyframe(
            jsonReader: com.airbnb.lottie.parser.moshi.JsonReader,
            composition: com.airbnb.lottie.LottieComposition
        ): AnimatableKeyframes {
            // Rotation values are parsed with scale 1.0f, so degrees pass through unscaled.
            return AnimatableKeyframes(3,
                KeyframeListParser.parse(jsonReader, composition, 1.0f, ValueParsers.ROTATION))
        }

        @JvmStatic
        fun parseScaleKeyframe(
            jsonReader: com.airbnb.lottie.parser.moshi.JsonReader,
            composition: com.airbnb.lottie.LottieComposition
        ): AnimatableKeyframes {
            // Scale keyframes are also read at 1.0f and are not converted to dp.
            return AnimatableKeyframes(0, KeyframeListParser.parse(jsonReader, composition, 1.0f, ValueParsers.SCALE))
        }

        @JvmStatic
        fun parseShapeKeyframe(
            jsonReader: com.airbnb.lottie.parser.moshi.JsonReader,
            composition: com.airbnb.lottie.LottieComposition,
            isDp: Boolean
        ): AnimatableFloatKeyframes {
            // isDp multiplies shape values by Utils.dpScale(); otherwise they stay as
            // parsed.
            return AnimatableFloatKeyframes(1, KeyframeListParser.parse(jsonReader, composition,
                if (isDp) Utils.dpScale() else 1.0f, ValueParsers.SHAPE))
        }

        @JvmStatic
        fun postRequest(
            url: String,
            params: LinkedHashMap<String, Any?>,
            clazz: Class<*>,
            callback: JsonParseCallback
        ) {
            // The request URL is set on the builder from CommonHelper.newPostParams, and the
            // params map is passed separately as a JSON string body. Because params is a
            // LinkedHashMap, the JSON keys keep the order in which callers inserted them. The
            // response is parsed as clazz and delivered to callback through NetworkClient's shared
            // okHttpClient.
            val builder = com.bumptech.glide.CommonHelper.newPostParams()
            builder.url = url
            val build = builder.build()
            val client = NetworkClient.getInstance()
            // With fastjson's default settings, map entries whose value is null are left out of
            // the JSON. A null projectStatus in fetchLeaderOverview therefore sends no
            // projectStatus key at all.
            val json = JSON.toJSONString(params)
            client.doRequest(client.okHttpClient, build, clazz, callback, json)
        }

        @JvmStatic
        fun roundFloat(value: Float): Int {
            // require throws IllegalArgumentException for NaN. Math.round rounds halves toward
            // positive infinity, so 2.5f gives 3 and -2.5f gives -2, and infinities clamp to
            // Int.MAX_VALUE or Int.MIN_VALUE.
            require(!value.isNaN()) { "Cannot round NaN value." }
            return Math.round(value)
        }


        @JvmStatic
        fun captureScreen(baseActivity: BaseActivity<*, *>): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val decorView = baseActivity.window.decorView
                // The drawing cache must be enabled before buildDrawingCache, or no cache bitmap
                // is produced.
                decorView.isDrawingCacheEnabled = true
                decorView.buildDrawingCache()
                val drawingCache = decorView.drawingCache
                // createBitmap copies the cached pixels at the decor view's measured size, so the
                // returned bitmap stays valid after the cache is destroyed below.
                bitmap = Bitmap.createBitmap(
                    drawingCache,
                    0,
                    0,
                    decorView.measuredWidth,
                    decorView.measuredHeight
                )
                // Disabling and destroying the cache afterwards releases the full-screen cache
                // bitmap. That matters most on the OutOfMemoryError path, which returns null
                // instead.
                decorView.isDrawingCacheEnabled = false
                decorView.destroyDrawingCache()
            } catch (e2: OutOfMemoryError) {
                e2.printStackTrace()
                bitmap = null
            }
            return bitmap
        }

        @JvmStatic
        fun isPriceChangeAllowed(isUp: Boolean, price: String?, data: TickerBean?): Boolean {
            // The method returns false only when data, its close price and price are all present
            // and the BhexAppUtils.divide result of closePrice and the price distance crosses the
            // threshold: above 0.2 when isUp, below -0.2 otherwise. Any missing input allows the
            // change.
            if (data != null) {
                val closePrice = data.c
                if (!TextUtils.isEmpty(closePrice) && !TextUtils.isEmpty(price)) {
                    val priceDistance = BhexAppUtils.subtract(price!!, closePrice!!)
                    if (isUp) {
                        // "" + priceDistance turns the subtraction result into the string form
                        // that divide takes.
                        if (BhexAppUtils.divide(closePrice, "" + priceDistance) > 0.2) return false
                    } else {
                        if (BhexAppUtils.divide(closePrice, "" + priceDistance) < -0.2) return false
                    }
                }
            }
            return true
        }


        @JvmStatic
        fun isChangeRateAllowed(
            price: String?,
            changeRate: String?,
            isUp: Boolean
        ): Boolean {
            // Missing inputs count as allowed. The rest mirrors isPriceChangeAllowed, with
            // changeRate in place of the close price and a tighter threshold of 0.1.
            if (TextUtils.isEmpty(changeRate) || TextUtils.isEmpty(price)) return true

            val priceDistance = BhexAppUtils.subtract(price!!, changeRate!!)

            return if (isUp) {
                !(BhexAppUtils.divide(changeRate, "" + priceDistance) > 0.1)
            } else {
                !(BhexAppUtils.divide(changeRate, "" + priceDistance) < -0.1)
            }
        }

        @JvmStatic
        fun confirmPriceRange(
            context: Context?,
            selectedPair: CoinPairBean?,
            price: String?,
            dueSize: String?,
            isCloseLimit: Boolean,
            block: Runnable
        ) {
            // The method either runs block directly or shows a warning dialog, and it never
            // cancels silently. Any missing or unusable input falls through to block.run(), and
            // dueSize is used as the reference price that the range is applied to.
            if (TextUtils.isEmpty(dueSize) || TextUtils.isEmpty(price)) {
                block.run()
                return
            }
            // isCloseLimit picks marketPriceRange, otherwise overPriceRange is used. A null pair
            // or null baseTokenFutures leaves no range, and the action goes ahead.
            val priceRange =
                if (selectedPair?.baseTokenFutures != null) {
                    if (isCloseLimit) selectedPair.baseTokenFutures.marketPriceRange
                    else selectedPair.baseTokenFutures.overPriceRange
                } else null

            // The range needs at least a lower entry at index 0 and an upper entry at index 1. Any
            // entries after those are ignored.
            if (priceRange == null || priceRange.size < 2) {
                block.run()
                return
            }

            val lowerBound: BigDecimal
            val upperBound: BigDecimal
            val closePriceValue: BigDecimal
            val midPriceValue: BigDecimal
            // If any of the four strings is not a valid decimal, the check is skipped and the
            // action goes ahead instead of failing.
            try {
                lowerBound = BigDecimal(priceRange[0])
                upperBound = BigDecimal(priceRange[1])
                closePriceValue = BigDecimal(price)
                midPriceValue = BigDecimal(dueSize)
            } catch (ignored: Exception) {
                block.run()
                return
            }

            // A non-positive price or reference price cannot be range-checked, so block runs.
            if (closePriceValue <= BigDecimal.ZERO || midPriceValue <= BigDecimal.ZERO) {
                block.run()
                return
            }
            val one = BigDecimal.ONE
            // The bounds are fractional offsets added to 1. Each resulting factor must be positive
            // and the lower bound must not exceed the upper bound, otherwise the range is treated
            // as unusable.
            if (lowerBound > upperBound || one + lowerBound <= BigDecimal.ZERO || one + upperBound <= BigDecimal.ZERO) {
                block.run()
                return
            }

            // Example: dueSize 100 with range ["-0.1","0.05"] gives min 90 and max 105. A price of
            // 88 is outside the range and shows the dialog, while a price of 100 runs block at
            // once.
            val min = midPriceValue.multiply(one.plus(lowerBound))
            val max = midPriceValue.multiply(one.plus(upperBound))

            // A null context skips the dialog and runs block even when the price is out of range.
            // When the dialog is shown, block is handed to Dispatcher and is not run here.
            if ((closePriceValue < min || closePriceValue > max) && context != null) {
                DialogHelper.showTwoButtonDialog(
                    context,
                    context.getString(R.string.string_price_range_warning),
                    context.getString(R.string.string_close_price_out_of_mark_price_range),
                    context.getString(R.string.string_confirm_close),
                    context.getString(R.string.string_cancel),
                    false,
                    Dispatcher(19, block)
                )
                return
            }

            block.run()
        }


        @JvmStatic
        fun <T> (suspend () -> T).createCoroutineUnintercepted(completion: Continuation<T>): Continuation<Unit> {
            // The standard-library call returns a continuation that starts the suspend lambda when
            // it is resumed with Unit, and completion receives the result or exception. It is not
            // intercepted, so resuming it runs on the caller's thread unless interceptContinuation
            // is applied first.
            return this.stdCreate(completion)
        }

        @JvmStatic
        fun <R, T> (suspend R.() -> T).createCoroutineWithValue(receiver: R, completion: Continuation<T>): Continuation<Unit> {
            // This is the same as createCoroutineUnintercepted, with receiver bound as the
            // lambda's this.
            return this.stdCreate(receiver, completion)
        }

        /**
         * 使用 SD 卡中的目录作为缓存目录
         * @param [context] 上下文
         * @param [preferExternal] 是否优先使用 SD 卡
         * @return [File]
         */
        @JvmStatic
        fun getCacheDirectory(context: Context, preferExternal: Boolean): File {
            var directory: File? = null
            // externalStorageState starts as "" so that a failed getExternalStorageState, whose
            // NullPointerException or IncompatibleClassChangeError is swallowed, makes the mounted
            // check false and selects internal storage.
            var externalStorageState: String? = ""
            try {
                externalStorageState = Environment.getExternalStorageState()
            } catch (ignored: NullPointerException) {
            } catch (ignored: IncompatibleClassChangeError) {
            }
            // External storage is used only when the caller prefers it, the media is mounted and
            // the write permission is granted to the caller or this app. If any of the three is
            // missing, the method goes straight to the internal fallback.
            val external =
                preferExternal && Environment.MEDIA_MOUNTED == externalStorageState && context.checkCallingOrSelfPermission(
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ) == PackageManager.PERMISSION_GRANTED
            if (external) {
                // The directory is the package's cache folder under the Android/data tree of
                // external storage.
                val cacheDirectory =
                    File(File(File(Environment.getExternalStorageDirectory(), "Android"), "data"),
                        context.packageName)
                directory =
                    File(cacheDirectory, "cache")
                // The .nomedia marker is written only when this call creates the folder. If the
                // folder already exists it is reused as is, and failing to create the marker is
                // logged and tolerated.
                if (!directory.exists()) {
                    if (directory.mkdirs()) {
                        try {
                            File(directory, ".nomedia").createNewFile()
                        } catch (ignored: IOException) {
                            ToastUtils.log(Log.INFO,
                                null,
                                "Can't create \".nomedia\" file in application external cache directory")
                        }
                    } else {
                        ToastUtils.log(Log.WARN, null, "Unable to create external cache directory")
                        // A failed mkdirs resets directory to null so that the internal-cache
                        // fallback below takes over.
                        directory = null
                    }
                }
            }
            if (directory == null) {
                // context.cacheDir is the second choice, used when external storage was not chosen
                // or could not be created.
                directory = context.cacheDir
            }
            if (directory == null) {
                // The last resort is a path built by hand from the package name. It is logged as a
                // warning and returned without checking whether it exists.
                val cacheDirPath = "/data/data/" + context.packageName + "/cache/"
                ToastUtils.log(Log.WARN,
                    null,
                    "Can't define system cache directory! '%s' will be used.",
                    cacheDirPath)
                directory = File(cacheDirPath)
            }
            return directory
        }

        @JvmStatic
        fun fetchZalmeVikConfig(projectId: Long, callback: JsonParseCallback?, projectSymbol: String?) {
            // The value from getStoredUserId is sent as orgId and is also passed to
            // ZalmeVikConfigCallback. That wrapper receives the response together with projectId,
            // projectSymbol, url and the caller's callback, which may be null.
            val brokerId = TradeViewHelper.getStoredUserId()
            val url = AppHelper.joinWithBase("rest/mapi/v1/copy-trade/config")
            val params = LinkedHashMap<String, Any?>()
            params["orgId"] = brokerId
            params["userId"] = TradeViewHelper.getLoginUserId()
            postRequest(
                url,
                params,
                ZalmeVikConfigResponse::class.java,
                ZalmeVikConfigCallback(projectId, projectSymbol, brokerId, url, callback),
            )
        }

        @JvmStatic
        fun fetchDefaultZalmeVikConfig(callback: JsonParseCallback?) {
            // The default config request passes -1 as projectId and no symbol, and sends the same
            // request body as fetchZalmeVikConfig.
            fetchZalmeVikConfig(-1L, callback, null)
        }

        @JvmStatic
        fun fetchFollowAccount(callback: JsonParseCallback) {
            val params = LinkedHashMap<String, Any?>()
            params["orgId"] = TradeViewHelper.getStoredUserId()
            params["userId"] = TradeViewHelper.getLoginUserId()
            postRequest(AppHelper.joinWithBase("rest/mapi/v1/copy-trade/follow/account"), params,
                FollowAccountResponse::class.java, callback)
        }

        @JvmStatic
        fun fetchFollowLedger(recordType: String?, startTime: Long, endTime: Long, pageNo: Int, callback: JsonParseCallback) {
            val params = LinkedHashMap<String, Any?>()
            params["orgId"] = TradeViewHelper.getStoredUserId()
            params["userId"] = TradeViewHelper.getLoginUserId()
            // A null or empty recordType becomes "ALL", a pageNo of 0 or below becomes 1, and
            // pageSize is fixed at 20. startTime and endTime are sent only when positive. For
            // example, (null, 0, 0, 0) sends orgId, userId, recordType ALL, pageNo 1 and pageSize
            // 20.
            params["recordType"] = if (recordType.isNullOrEmpty()) "ALL" else recordType
            params["pageNo"] = if (pageNo > 0) pageNo else 1
            params["pageSize"] = 20
            if (startTime > 0) params["startTime"] = startTime
            if (endTime > 0) params["endTime"] = endTime
            postRequest(AppHelper.joinWithBase("rest/mapi/v1/copy-trade/follow/ledger/list"), params,
                FollowLedgerListResponse::class.java, callback)
        }

        @JvmStatic
        fun getImageMimeType(path: String?): String {
            val options = BitmapFactory.Options()
            // inJustDecodeBounds reads only the header, so no pixel memory is allocated and
            // decodeFile returns null while still filling outMimeType.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val mimeType: String? = options.outMimeType
            // substring(6) drops the "image/" prefix, so "image/png" becomes "png". An unreadable
            // file, a non-image or a null path leaves outMimeType null, and the method returns "".
            return if (TextUtils.isEmpty(mimeType)) "" else mimeType!!.substring(6)
        }

        @JvmStatic
        fun fetchIsLeader(callback: JsonParseCallback) {
            val params = LinkedHashMap<String, Any?>()
            params["orgId"] = TradeViewHelper.getStoredUserId()
            params["userId"] = TradeViewHelper.getLoginUserId()
            postRequest(AppHelper.joinWithBase("rest/mapi/v1/copy-trade/leader/is-leader"), params,
                IsLeaderResponse::class.java, callback)
        }

        @JvmStatic
        fun fetchLeaderCashflow(
            projectId: Long,
            recordType: String?,
            startTime: Long,
            endTime: Long,
            pageNo: Int,
            callback: JsonParseCallback
        ) {
            val params = LinkedHashMap<String, Any?>()
            params["orgId"] = TradeViewHelper.getStoredUserId()
            params["userId"] = TradeViewHelper.getLoginUserId()
            // The defaults match fetchFollowLedger: "ALL", page 1 and 20 per page. In addition,
            // projectId is sent only when positive, so 0 or a negative value requests cashflow
            // across all projects.
            params["recordType"] = if (recordType.isNullOrEmpty()) "ALL" else recordType
            params["pageNo"] = if (pageNo > 0) pageNo else 1
            params["pageSize"] = 20
            if (projectId > 0) params["projectId"] = projectId
            if (startTime > 0) params["startTime"] = startTime
            if (endTime > 0) params["endTime"] = endTime
            postRequest(AppHelper.joinWithBase("rest/mapi/v1/copy-trade/leader/cashflow"), params,
                LeaderCashflowResponse::class.java, callback)
        }

        @JvmStatic
        fun fetchLeaderOverview(projectStatus: String?, callback: JsonParseCallback) {
            val params = LinkedHashMap<String, Any?>()
            params["orgId"] = TradeViewHelper.getStoredUserId()
            params["userId"] = TradeViewHelper.getLoginUserId()
            // projectStatus is put into the map even when null, and fastjson then leaves it out of
            // the body.
            params["projectStatus"] = projectStatus
            postRequest(AppHelper.joinWithBase("rest/mapi/v1/copy-trade/leader/overview"), params,
                LeaderOverviewResponse::class.java, callback)
        }

        @JvmStatic
        fun getImageScaleRatio(imagePreviewActivity: ImagePreviewActivity, path: String?): Float {
            // Index 0 is the width after getImageSize applies the EXIF rotation swap. A 4000x3000
            // photo tagged rotate-90 gives 3000, and a 1080-pixel screen then gives 0.36.
            val value = getImageSize(
                path)[0].toFloat()
            val width = com.bumptech.glide.CommonHelper.getScreenWidth(
                imagePreviewActivity.applicationContext).toFloat()
            // The result is the value from CommonHelper.getScreenWidth divided by the image's oriented
            // width. A width of 0 yields Infinity, because this is float division and does not
            // throw.
            return width / value
        }

        /**
         * 获取本 Activity 在 AndroidManifest.xml 声明的 parent Activity intent。
         * 若无 parent 则返回 null。
         * @param sourceActivity [Activity]
         * @return [Intent]
         */
        @JvmStatic
        fun getParentActivityIntent(sourceActivity: AppCompatActivity): Intent? {
            // The platform's own lookup is tried first. The manifest is read through
            // getParentActivityName only when that returns null.
            val upIntent = sourceActivity.parentActivityIntent
            if (upIntent != null) return upIntent
            val parentActivityName =
                try {
                    getParentActivityName(sourceActivity, sourceActivity.componentName)
                } catch (e: PackageManager.NameNotFoundException) {
                    // A missing source activity is a caller error and is rethrown as
                    // IllegalArgumentException. A parent that cannot be found is logged and gives
                    // null instead.
                    throw IllegalArgumentException(e)
                } ?: return null
            // ComponentName(context, name) places the parent in the source activity's package.
            val parentActivity = ComponentName(sourceActivity, parentActivityName)
            return try {
                val grandParent: String? = getParentActivityName(sourceActivity, parentActivity)
                if (grandParent == null) {
                    // A parent with no parent of its own gets a main/launcher intent. A parent
                    // that has one gets a plain explicit intent for that component.
                    Intent.makeMainActivity(parentActivity)
                } else {
                    Intent().setComponent(parentActivity)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                android.util.Log.e("NavUtils",
                    "getParentActivityIntent: bad parentActivityName '$parentActivityName' in manifest")
                null
            }
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityIntentForName(sourceActivity: AppCompatActivity, activity: ComponentName): Intent? {
            // Unlike getParentActivityIntent, this method uses the given activity's package, and
            // NameNotFoundException for either lookup is passed on to the caller.
            val parentActivity = ComponentName(activity.packageName,
                getParentActivityName(sourceActivity, activity) ?: return null
            )

            return if (getParentActivityName(sourceActivity, parentActivity) == null) {
                Intent.makeMainActivity(parentActivity)
            } else {
                Intent().setComponent(parentActivity)
            }
        }

        /**
         * @param [sourceActivity] runtime Activity 实例
         * @param [componentName] 待获取 Activity 的名称
         * @return [String]
         * @throws [android.content.pm.PackageManager.NameNotFoundException]
         */
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityName(sourceActivity: Activity, componentName: ComponentName?): String? {
            // The match flags include disabled components and both direct-boot states so that the
            // lookup succeeds whatever the component's state. GET_META_DATA is needed for metaData
            // to be filled in, and on Q and above MATCH_DIRECT_BOOT_AUTO is added as well. A null
            // componentName throws.
            val activityInfo: ActivityInfo =
                sourceActivity.packageManager.getActivityInfo(
                    componentName!!,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PackageManager.MATCH_DIRECT_BOOT_AUTO or PackageManager.MATCH_DIRECT_BOOT_AWARE or
                            PackageManager.MATCH_DIRECT_BOOT_UNAWARE or PackageManager.MATCH_DISABLED_COMPONENTS or
                            PackageManager.GET_META_DATA
                    } else {
                        PackageManager.MATCH_DIRECT_BOOT_AWARE or PackageManager.MATCH_DIRECT_BOOT_UNAWARE or
                            PackageManager.MATCH_DISABLED_COMPONENTS or PackageManager.GET_META_DATA
                    }
                )
            // The manifest parentActivityName attribute takes priority over the meta-data entry
            // checked below.
            val parentActivity: String? = activityInfo.parentActivityName
            if (parentActivity != null) {
                return parentActivity
            }
            if (activityInfo.metaData != null) {
                val parentActivityName = activityInfo.metaData.getString("android.support.PARENT_ACTIVITY")
                if (parentActivityName != null) {
                    // A leading dot means the name is relative to the package, so ".MainActivity"
                    // becomes the package name followed by ".MainActivity".
                    return if (parentActivityName[0] == '.') {
                        (sourceActivity.packageName + parentActivityName)
                    } else parentActivityName
                }
            }
            return null
        }


        @JvmStatic
        fun fetchOtcPayChannels(callback: JsonParseCallback) {
            // Unlike the other fetch methods, this one sends no parameter map. It queues the built
            // request on NetworkClient with the URL from OtcFinanceApi.
            val requestBuilder = com.bumptech.glide.CommonHelper.newPostParams()
            requestBuilder.url = com.bumptech.glide.OtcFinanceApi.otcPaymentList
            val params = requestBuilder.build()
            NetworkClient.getInstance().enqueue(params, OtcPayChannelListResponse::class.java, callback)
        }

        @JvmStatic
        fun fetchProjectDetail(projectId: Long, callback: JsonParseCallback) {
            val params = LinkedHashMap<String, Any?>()
            params["orgId"] = TradeViewHelper.getStoredUserId()
            params["userId"] = TradeViewHelper.getLoginUserId()
            // projectId is always sent, even when it is 0 or negative, unlike in
            // fetchLeaderCashflow.
            params["projectId"] = projectId
            postRequest(AppHelper.joinWithBase("rest/mapi/v1/copy-trade/project/detail"), params,
                ProjectDetailResponse::class.java, callback)
        }

        @JvmStatic
        fun getImageSize(imagePath: String?): IntArray {
            // A null path throws and an empty path returns [0, 0]. Every other failure is printed
            // and the method keeps going with what it has.
            if (imagePath!!.isEmpty()) {
                return intArrayOf(0, 0)
            }
            var degree = 0
            val opts = BitmapFactory.Options()
            opts.inJustDecodeBounds = true

            try {
                BitmapFactory.decodeFile(imagePath, opts)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var width = opts.outWidth
            var height = opts.outHeight

            // BitmapFactory leaves -1 in outWidth/outHeight when it cannot read the header, so the
            // EXIF dimensions are read next, with 1 as the default for a missing tag.
            if (height == -1 || width == -1) {
                try {
                    val exifInterface =
                        ExifInterface(imagePath)
                    height = exifInterface.getAttributeInt("ImageLength", 1)
                    width = exifInterface.getAttributeInt("ImageWidth", 1)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // A full decode is the last resort for non-positive sizes. The bitmap is recycled
            // immediately because only its dimensions are needed.
            if (width <= 0 || height <= 0) {
                val bitmap = BitmapFactory.decodeFile(imagePath)
                if (null != bitmap) {
                    height = bitmap.height
                    width = bitmap.width
                    try {
                        if (!bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Orientation is read in its own try, so a file without EXIF still returns its
            // unrotated size.
            try {
                val exifInterface: ExifInterface =
                    ExifInterface(imagePath)
                val tag: Int = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                degree = when (tag) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // For 90 and 270 degrees, width and height swap: a 4000x3000 image tagged rotate-90
            // returns [3000, 4000].
            if (degree == 90 || degree == 270) {
                return intArrayOf(height, width)
            }
            return intArrayOf(width, height)
        }

        @JvmStatic
        fun getErrorCode(response: BaseResponse): String? {
            // A code is returned only when the response implements InnerTransferDataProvider and
            // its innerData is non-null. Every other response gives null.
            val outerData = response as? InnerTransferDataProvider
            val innerData = outerData?.innerData()
            if (innerData != null) return innerData.error_code
            return null
        }

        @JvmStatic
        fun <T> Continuation<T>.interceptContinuation(): Continuation<T> {
            // intercepted() wraps the continuation with the ContinuationInterceptor from its
            // context, such as a dispatcher, or returns it unchanged when there is none. It is
            // meant to pair with createCoroutineUnintercepted before resuming.
            return this.intercepted()
        }

        @JvmStatic
        fun isBitmapFile(fileName: String?, filePath: String?): Boolean {
            // fileName is dereferenced only when the MIME check fails. For example, an unreadable
            // file named "a.BMP" passes through the lowercase suffix test.
            return "bmp".equals(getImageMimeType(filePath), ignoreCase = true)
                    || fileName!!.lowercase().endsWith("bmp")
        }

        /**
         * 判断是否为当前登录用户自己：已登录、id 与登录用户一致，且 traderId 与当前会话的 userToken 相同
         * @return [Boolean]
         */
        @JvmStatic
        fun isSelfTrader(orgId: Long, traderId: String?): Boolean {
            // The checks stop at the first false. The emptiness check makes an empty traderId fail
            // even when authToken is also empty, and TextUtils.equals copes with a null token.
            return (UserManager.getInstance().isLogin()
                    && orgId == TradeViewHelper.getLoginUserId()
                    && !TextUtils.isEmpty(traderId)
                    && TextUtils.equals(traderId, CookieSession.getInstance().authToken))
        }

        /**
         * 判断触摸事件的设备源是否满足系统给定的源的屏幕匹配项
         * [MotionEvent.getSource]
         * [android.view.InputDevice.getSources]
         * @return 如果触摸事件的源与给定的源匹配，则为 true
         */
        @JvmStatic
        fun isFromSource(event: MotionEvent?, source: Int): Boolean {
            // Every bit of source must be set in the event's source. With event bits 0b0110,
            // source 0b0010 matches and 0b1010 does not. A null event throws.
            return (event!!.source and source) == source
        }
    }

    open fun buffer(scheduler: HandlerScheduler): io.reactivex.internal.operators.observable.ObserveOnObservable {
        // The buffer size comes from RxDefaults rather than a parameter, and a non-positive value
        // is rejected before the operator is built.
        val bufferSize = RxDefaults.BUFFER_SIZE
        if (bufferSize <= 0) {
            throw IllegalArgumentException(StringUtils.concat(bufferSize, "bufferSize > 0 required but it was "))
        }
        return io.reactivex.internal.operators.observable.ObserveOnObservable(this, scheduler, bufferSize)
    }

    abstract fun onError(obj: Throwable)

    abstract fun onSubscribe(obj: SocketHub)

    open fun onPrepare() {}

    /**
     * Only NullPointerException leaves this method. Any other Throwable is first passed to
     * CrashReportHolder.throwIfFatal and reported through reportRxError, then rethrown wrapped as
     * a NullPointerException with the original as its cause.
     */
    open fun safeSubscribe(observer: Observer) {
        try {
            subscribeActual(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (t: Throwable) {
            CrashReportHolder.throwIfFatal(t)
            app.common.AppUtils.reportRxError(t)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(t)
            throw npe
        }
    }

    /**
     * Subclasses implement the actual subscription here. safeSubscribe is the wrapper that handles
     * exceptions thrown from it.
     */
    abstract fun subscribeActual(observer: Observer)

    open fun subscribeOn(scheduler: AbstractScheduler): io.reactivex.internal.operators.observable.SubscribeOnObservable {
        // SubscribeOnObservable keeps this source and scheduler and takes care of which scheduler
        // subscribeActual later runs on.
        Preconditions.checkNotNull(scheduler, "scheduler is null")
        return io.reactivex.internal.operators.observable.SubscribeOnObservable(this, scheduler)
    }

    open fun onFabBound(fab: FloatingActionButton) {
    }
}
