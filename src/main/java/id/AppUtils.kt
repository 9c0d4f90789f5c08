/*
 * Static helpers reached through the companion object of an abstract base class: locale choice,
 * MD5 hashing, K-line indicator math, scroll-edge checks for nested views, icon tinting for text
 * inputs, a copy-trade eligibility request, and readers for length-prefixed Parcel fields. The
 * Parcel readers share one layout. validateObjectHeader reads the object header and returns the
 * end offset. Each field reader takes a field header the caller has already read, reads its size
 * through readSize, and then moves the position to the field's recorded end. ensureAtEnd finishes
 * by checking that reading stopped exactly at that offset. calculateIndicators reads parameter
 * lists from IndicatorSettings and writes every result back into the KLineEntry objects of the
 * list it is given.
 */
package id

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.LocaleList
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.ScrollView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.ralvevio.enums.INDEX_TYPE
import com.ralvevio.kline.indicator.IndicatorParameter
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonParser

import androidx.core.view.NestedScrollingChild
import androidx.core.view.ScrollingView
import androidx.core.view.ViewCompat

import appstate.AppStateMonitor
import app.kline.model.KLineEntry
import indicators.IndicatorSettings
import app.network.NetworkClient
import params.PostParamsSupport
import app.common.AppUtils as CommonAppUtils
import androidx.core.graphics.drawable.DrawableCompat
import app.chars.AppHelper
import app.handler.CallbackDispatcher
import app.support.UserManager
import io.bhex.app.account.presenter.ResponseHandler
import io.bhex.app.trade.ui.zalmevik.ActiveStateCallback
import io.bhex.app.trade.ui.zalmevik.AuthStateCallback
import io.bhex.app.trade.ui.zalmevik.ApplyLeaderCallback
import io.bhex.baselib.core.CApplication
import io.bhex.baselib.network.response.BaseResponse
import io.bhex.sdk.trade.zalmevik.bean.LeaderCanApplyResponse

import app.queue.ContextProvider

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Field
import java.math.BigDecimal
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Arrays
import java.util.Locale

/**
 * Subclasses must supply the four abstract members; only provideAdapter has a default, which
 * returns null.
 */
abstract class AppUtils {
    abstract fun buildIntent(context: Context, arg: Any): Intent
    abstract fun handleResult(code: Int, data: Intent): Any?
    abstract fun onStateChanged(state: Int)

    abstract fun applyTypeface(typeface: Typeface, bold: Boolean)
    open fun provideAdapter(context: Context, options: Any): ContextProvider? = null

    companion object {
        @JvmField
        var gson: Gson? = null

        @JvmField
        var firstField: Field? = null

        @JvmField
        var firstFieldFetched = false

        @JvmField
        var cachedClass: Class<*>? = null

        @JvmField
        var cachedClassFetched = false

        @JvmField
        var secondField: Field? = null

        @JvmField
        var secondFieldFetched = false

        @JvmField
        var thirdField: Field? = null

        @JvmField
        var thirdFieldFetched = false

        /**
         * Returns the in-app language saved under "curLocal" in the "bhex" preferences if it is
         * set. Otherwise it returns the first system locale, and otherwise simplified Chinese. A
         * null context skips both lookups and returns simplified Chinese at once.
         */
        @JvmStatic
        fun getCurrentLocale(context: Context?): Locale {
            // Without a context the preferences cannot be opened, so this goes straight to the
            // final default.
            if (context == null) return Locale.SIMPLIFIED_CHINESE

            // 获取应用内设置的语言
            try {
                val prefs = context.getSharedPreferences("bhex", Context.MODE_PRIVATE)
                val currentLanguage = prefs.getString("curLocal", "")
                // An empty stored value counts as "not set" and falls through to the system locale
                // instead of the mapping below.
                if (!currentLanguage.isNullOrEmpty()) {
                    // Any stored code outside this list, for example "fr", maps to simplified
                    // Chinese rather than falling back to the system locale.
                    val locale = when (currentLanguage) {
                        "zh_cn" -> Locale.SIMPLIFIED_CHINESE
                        "zh_hk" -> Locale("zh", "HK")
                        "en" -> Locale.ENGLISH
                        "ko" -> Locale("ko")
                        "vi" -> Locale("vi")
                        "ja" -> Locale.JAPANESE
                        "tr" -> Locale("tr")
                        "km" -> Locale("km")
                        else -> Locale.SIMPLIFIED_CHINESE
                    }
                    return locale
                }
            } catch (e: Exception) {
            }

            // 如果没有应用内设置，获取系统语言
            try {
                // Resources.getSystem() reflects the device configuration, not this app's
                // overridden one, so an earlier updateContextLocale call does not change what is
                // read here.
                val systemLocale = Resources.getSystem().configuration.locales
                if (systemLocale != null && systemLocale.size() > 0) {
                    return systemLocale[0]
                }
            } catch (e: Exception) {
            }

            // 最后的默认值
            return Locale.SIMPLIFIED_CHINESE
        }

        /**
         * Builds a context whose resources use the given locale. As a side effect it also sets the
         * process-wide Locale and LocaleList defaults, so formatting anywhere in the process
         * follows this locale afterwards.
         */
        @JvmStatic
        fun updateContextLocale(context: Context, locale: Locale): Context {
            val resources = context.resources
            // Copies the configuration so the passed context's own Resources configuration is not
            // modified; only the returned context carries the new locale.
            val config = Configuration(resources.configuration)
            Locale.setDefault(locale)
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
            config.setLocale(locale)
            // Callers must use the returned context; the argument keeps its old configuration.
            return context.createConfigurationContext(config)
        }

        @JvmField
        var loaded = false

        /**
         * Set elsewhere before uploadPushToken runs, which sends nothing unless both this and
         * pushType are non-empty.
         */
        @JvmField
        var pushToken: String? = null

        @JvmField
        var pushType: String? = null

        /**
         * Streams the file through an MD5 digest and returns it as 32 uppercase hex characters. It
         * returns null when the path is not a regular file or when any exception occurs while
         * reading.
         */
        @JvmStatic
        fun fileMd5(file: File): String? {
            var `in`: FileInputStream? = null
            if (file.isFile) {
                // The file is read in 1024-byte chunks, so large files are never held in memory at
                // once.
                val buffer = ByteArray(1024)
                var len: Int
                try {
                    val digest = MessageDigest
                        .getInstance("MD5")
                    `in` = FileInputStream(file)
                    // len holds the count of bytes actually read; only that many are fed to the
                    // digest, because the final chunk is usually shorter than the buffer.
                    while ((`in`.read(buffer, 0, 1024).also { len = it }) != -1) {
                        digest.update(buffer, 0, len)
                    }
                    return digest.digest().bytesToHexString()
                } catch (e: Exception) {
                } finally {
                    // The stream is closed on both success and failure; a close error is ignored
                    // so that it cannot replace the computed result.
                    if (`in` != null) {
                        try {
                            `in`.close()
                        } catch (e: IOException) {
                        }
                    }
                }
            }
            // Reached for directories, missing paths, and any swallowed exception in the try
            // block.
            return null
        }

        /**
         * Each byte becomes two uppercase hex digits, high nibble first, so the result is always
         * twice the array's length.
         */
        private fun ByteArray.bytesToHexString(): String {
            val hexChars = charArrayOf(
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
            )
            val result = CharArray(size * 2)
            var j = 0
            forEach {
                // Masking with 0xff removes sign extension. For example, byte -1 becomes 255,
                // which yields "F" and "F" instead of a negative index.
                val v: Int = it.toInt() and 0xff
                result[j++] = hexChars[v shr 4]
                result[j++] = hexChars[v and 0xf]
            }
            return String(result)
        }

        /**
         * Creates the shared Gson instance once. The outer null check skips locking after
         * creation, and the inner check stops two threads that both passed the outer check from
         * each creating one.
         */
        @JvmStatic
        fun initGson() {
            if (gson == null) {
                synchronized(AppUtils::class.java) {
                    if (gson == null) {
                        gson = Gson()
                        JsonParser()
                    }
                }
            }
        }

        /**
         * md5摘要，返回小写十六进制
         */
        @JvmStatic
        fun md5Hex(src: String): String {
            // Unlike fileMd5, this returns lowercase hex and returns an empty string on failure.
            return try {
                val md5 = MessageDigest.getInstance("MD5")
                val bs = md5.digest(src.toByteArray(charset("UTF-8")))
                val sb = StringBuilder()
                for (b in bs) {
                    // With %02X, a Byte argument is formatted as unsigned. For example, -1 gives
                    // "FF" and 5 gives "05", so each byte contributes exactly two characters.
                    sb.append(String.format("%02X", b))
                }
                sb.toString().lowercase()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Set to true by requestZalmeVikApply before its request is posted. That method never
         * clears it, so later calls return early while it stays true.
         */
        @JvmField
        var zalmeVikApplying = false

        /**
         * True only when the activity exists and is neither finishing nor destroyed, and the
         * fragment manager exists, is not destroyed, and has not saved its state. Fragment
         * transactions after state is saved would fail.
         */
        @JvmStatic
        fun canShowDialog(activity: FragmentActivity?, fm: FragmentManager?): Boolean {
            return activity != null && !activity.isFinishing && !activity.isDestroyed && fm != null && !fm.isStateSaved && !fm.isDestroyed
        }

        /**
         * Posts orgId and userId to the copy-trade leader canApply endpoint. The response is
         * handed to an ApplyLeaderCallback, which receives the activity, the fragment manager, the
         * runnable and the showTip flag.
         */
        @JvmStatic
        fun requestZalmeVikApply(activity: FragmentActivity?, fm: FragmentManager?, runnable: Runnable?, showTip: Boolean) {
            // Returns without a request if the dialog checks fail, if the "copy_trade_apply_block" fragment
            // is non-null, or if a request is already marked in flight.
            if (!canShowDialog(activity, fm) || fm!!.findFragmentByTag("copy_trade_apply_block") != null || zalmeVikApplying) {
                return
            }
            // The flag is raised before the request goes out, so a second call made while this one
            // is pending is rejected by the guard above.
            zalmeVikApplying = true
            // Here fm has already been checked as non-null by canShowDialog, which is why the
            // non-null assertion above does not throw.
            val callback = ApplyLeaderCallback(activity, fm, runnable, showTip)
            val params = LinkedHashMap<String, Any?>()
            params["orgId"] = UserManager.getInstance().getOrgId()
            params["userId"] = UserManager.getInstance().getUserId()
            app.tls.AppUtils.postRequest(
                AppHelper.joinWithBase("rest/mapi/v1/copy-trade/leader/canApply"),
                params,
                LeaderCanApplyResponse::class.java,
                callback
            )
        }

        /**
         * True when any of the five TradeViewHelper flags is set; it returns false only when all
         * five are false.
         */
        @JvmStatic
        fun isAnyFlagSet(): Boolean {
            return app.tls.TradeViewHelper.globalEnabled || app.tls.TradeViewHelper.haveFollow || app.tls.TradeViewHelper.followAccountFunded ||
                app.tls.TradeViewHelper.haveLeader || app.tls.TradeViewHelper.leaderAccountFunded
        }

        /**
         * 判断触点是否落在子view内，是则把从父view到子view的坐标偏移写入outOffset
         */
        @JvmStatic
        fun isPointInChildView(parent: View, child: View, x: Float, y: Float, outOffset: PointF): Boolean {
            // Views that are invisible or gone never count as hit, so touches pass over them.
            if (child.visibility != View.VISIBLE) {
                return false
            }
            val point = floatArrayOf(x, y)
            // Converts x from the parent's coordinates into the child's coordinates. For example,
            // with parent scrollX 0, child.left 100 and x 150, the local x is 50.
            point[0] = parent.scrollX - child.left + x
            // The y axis gets the same conversion as x; point[1] already starts as y, so only the
            // scroll and top adjustment is added.
            point[1] += (parent.scrollY - child.top).toFloat()
            // The test is half-open: a local coordinate equal to the child's width or height lies
            // outside it.
            val inside = point[0] >= 0f && point[1] >= 0f && point[0] < child.width && point[1] < child.height
            if (inside) {
                // The offset is (scrollX - left, scrollY - top). Callers add it to the touch point
                // to move into child coordinates, then subtract it to move back. It is written
                // only on a hit.
                outOffset.set(point[0] - x, point[1] - y)
            }
            return inside
        }

        /**
         * A boolean field must declare size 4; any nonzero int reads as true.
         */
        @JvmStatic
        fun readBoolean(parcel: Parcel, header: Int): Boolean {
            checkSize(parcel, header, 4)
            // checkSize has already consumed the extended size int if the header used one, so this
            // read starts at the value itself.
            return parcel.readInt() != 0
        }

        /**
         * A size of 0 means the field is null, and nothing further is read.
         */
        @JvmStatic
        fun readIBinder(parcel: Parcel, header: Int): IBinder? {
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val binder = parcel.readStrongBinder()
            // Skips to the recorded end of the field whatever readStrongBinder consumed, so the
            // next header is read from the right place.
            parcel.setDataPosition(start + size)
            return binder
        }

        @JvmStatic
        fun readInt(parcel: Parcel, header: Int): Int {
            // These fixed-width readers throw a ParseException unless the header declares exactly
            // 4 bytes, or 8 bytes for readLong.
            checkSize(parcel, header, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun readLong(parcel: Parcel, header: Int): Long {
            checkSize(parcel, header, 8)
            return parcel.readLong()
        }

        /**
         * 字段长度保存在header高16位；高16位全为1时长度单独写在后面的int里
         */
        @JvmStatic
        fun readSize(parcel: Parcel, header: Int): Int {
            // The high 16 bits hold the size unless they are all ones. For example, header
            // 0x00080003 gives size 8 with no further read.
            if ((header and -0x10000) != -0x10000) {
                return (header shr 16) and 0xffff
            }
            // When the high 16 bits are all ones, the real size is stored in the next int. Reading
            // it moves the parcel position past that int.
            return parcel.readInt()
        }

        /**
         * If the app is active, the runnable runs only when a resume or restart flag was pending.
         * Both flags are cleared whether or not it runs. If the app is inactive, the runnable is
         * instead registered with two callbacks on CallbackDispatcher.
         */
        @JvmStatic
        fun runWhenActive(runnable: Runnable) {
            if (!AppStateMonitor.getInstance().isInactive()) {
                val resume = UserManager.resumePending
                UserManager.resumePending = false
                val restart = UserManager.restartPending
                UserManager.restartPending = false
                // Both flags are read and cleared before this check, so a second call with no new
                // pending flag does nothing.
                if (!resume && !restart) {
                    return
                }
                runnable.run()
                return
            }
            // One callback is added as a plain listener and the other under the "ACTIVE" state
            // key, and both wrap the same runnable.
            CallbackDispatcher.addListener(AuthStateCallback(runnable))
            CallbackDispatcher.addStateListener("ACTIVE", ActiveStateCallback(runnable))
        }

        /**
         * Only acts when the button has a drawable and the tint list is stateful. It then picks
         * the color for the combined states and fixes the icon to that single color.
         */
        @JvmStatic
        fun refreshIconDrawableState(layout: TextInputLayout, button: CheckableImageButton, tintList: ColorStateList?) {
            val drawable = button.drawable
            if (button.drawable != null && tintList != null && tintList.isStateful) {
                val layoutState = layout.drawableState
                val buttonState = button.drawableState
                val length = layoutState.size
                // Builds the merged state as the layout's states followed by the button's. For
                // example, [focused] plus [pressed] gives [focused, pressed].
                val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                val color = tintList.getColorForState(mergedState, tintList.defaultColor)
                // The drawable is mutated before tinting so that the tint does not spread to other
                // users of the same drawable's shared state.
                val tinted = drawable!!.mutate()
                DrawableCompat.setTintList(tinted, ColorStateList.valueOf(color))
                button.setImageDrawable(tinted)
            }
        }

        /**
         * Sends the push token and push type to the device-registration endpoint. The token is
         * also saved to preferences under "PUSH_TOKEN" first. Nothing happens unless both
         * companion fields are non-empty.
         */
        @JvmStatic
        fun uploadPushToken() {
            if (!TextUtils.isEmpty(pushToken) && !TextUtils.isEmpty(pushType)) {
                com.bumptech.glide.AppGlobals.putStringPref("PUSH_TOKEN", pushToken)
                val app = CApplication.instance
                val token = pushToken
                val clientId = com.bumptech.glide.AppGlobals.getDeviceId(app)
                val type = pushType
                val builder = com.bumptech.glide.CommonHelper.newPostParams()
                builder.url = CommonAppUtils.pushDevice
                // addParam takes the value first and the field name second, as the literal names
                // "app_id", "app_version" and so on show.
                builder.addParam(com.bumptech.glide.AppGlobals.getPackageName(app), "app_id")
                builder.addParam(com.bumptech.glide.AppGlobals.getAppVersionName(app), "app_version")
                builder.addParam("android", "device_type")
                builder.addParam("Android" + Build.VERSION.RELEASE, "device_version")
                builder.addParam(token, "device_token")
                // client_id and push_type are added through PostParamsSupport.build instead of
                // addParam, and the result is queued with a BaseResponse-typed handler.
                val params = PostParamsSupport.build(builder, "client_id", clientId, "push_type", type)
                NetworkClient.getInstance().enqueue(params, BaseResponse::class.java, ResponseHandler(9))
            }
        }

        /**
         * Focusability follows either listener, while clickability and pressability follow only an
         * existing click listener. Long-clickability follows only the passed long-click listener,
         * which is checked for null but not installed here.
         */
        @JvmStatic
        fun updateIconClickable(button: CheckableImageButton, listener: View.OnLongClickListener?) {
            val hasClickListener = ViewCompat.hasOnClickListeners(button)
            val hasLongClickListener = listener != null
            val focusable = hasClickListener || hasLongClickListener
            button.isFocusable = focusable
            // A button with only a long-click listener stays focusable and long-clickable, but is
            // neither clickable nor pressable.
            button.isClickable = hasClickListener
            button.setPressable(hasClickListener)
            button.isLongClickable = hasLongClickListener
            // 1: 对无障碍服务可见，2: 不可见
            ViewCompat.setImportantForAccessibility(button, if (focusable) 1 else 2)
        }

        /**
         * Advances the position by the field's size, so fields of unknown id can be passed over.
         * The extended size int, if present, was already consumed by readSize.
         */
        @JvmStatic
        fun skipUnknownField(parcel: Parcel, header: Int) {
            val size = readSize(parcel, header)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        /**
         * Rebuilds the range with the given step size while keeping the range's direction. For
         * example, 1..10 with step 3 gives 1, 4, 7, 10.
         */
        @JvmStatic
        fun stepped(range: IntRange, step: Int): IntProgression {
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            // A descending range, one whose step is not positive, gets a negative step so that the
            // progression still runs from first toward last.
            val signedStep = if (range.step <= 0) -step else step
            return IntProgression.fromClosedRange(range.first, range.last, signedStep)
        }

        /**
         * Returns start until end, with end excluded. For example, (0, 5) gives 0..4.
         */
        @JvmStatic
        fun exclusiveRange(start: Int, end: Int): IntRange {
            // For Int.MIN_VALUE, end - 1 would wrap to Int.MAX_VALUE, so an empty range is
            // returned instead.
            if (end <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(start, end - 1)
        }

        /**
         * Reads the object's header, checks its low 16 bits against a fixed marker, and returns
         * the position where the object must end. Callers later pass that position to ensureAtEnd.
         */
        @JvmStatic
        fun validateObjectHeader(parcel: Parcel): Int {
            val header = parcel.readInt()
            // readSize may consume an extra int, so start is taken after it and the object body
            // begins there.
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            // 低16位是对象头标记
            if ((header and 0xffff) != 0x4f45) {
                throw SafeParcelReader.ParseException(
                    "Expected object header. Got 0x" + Integer.toHexString(header), parcel
                )
            }
            // A huge size can overflow the int sum, which the end < start test catches. An end
            // past dataSize means the parcel is too short.
            val end = size + start
            if (end < start || end > parcel.dataSize()) {
                throw SafeParcelReader.ParseException("Size read is invalid start=$start end=$end", parcel)
            }
            return end
        }

        /**
         * Reads the field size and throws a ParseException with the size in decimal and hex unless
         * it equals expected.
         */
        @JvmStatic
        fun checkSize(parcel: Parcel, header: Int, expected: Int) {
            val size = readSize(parcel, header)
            if (size != expected) {
                val hex = Integer.toHexString(size)
                throw SafeParcelReader.ParseException("Expected size $expected got $size (0x$hex)", parcel)
            }
        }

        /**
         * Applies tint and mode to the button's icon. A stateful tint list is reduced to the
         * single color for the merged layout and button states, while any other tint list is
         * applied as it is.
         */
        @JvmStatic
        fun applyIconTint(
            layout: TextInputLayout,
            button: CheckableImageButton,
            tintList: ColorStateList?,
            tintMode: PorterDuff.Mode?
        ) {
            var drawable: Drawable? = button.drawable
            if (drawable != null) {
                // Mutating first keeps tint changes from reaching other drawables that share the
                // same constant state.
                drawable = drawable.mutate()
                // The state merge here is the same one refreshIconDrawableState uses: layout
                // states first, button states after.
                if (tintList != null && tintList.isStateful) {
                    val layoutState = layout.drawableState
                    val buttonState = button.drawableState
                    val length = layoutState.size
                    val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                    System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                    DrawableCompat.setTintList(
                        drawable,
                        ColorStateList.valueOf(tintList.getColorForState(mergedState, tintList.defaultColor))
                    )
                } else {
                    // A non-stateful or null tint list is passed through directly.
                    DrawableCompat.setTintList(drawable, tintList)
                }
                if (tintMode != null) {
                    DrawableCompat.setTintMode(drawable, tintMode)
                }
            }
            // mutate() may return a new instance, so the drawable is reassigned only when it
            // differs, which avoids needless image updates.
            if (button.drawable !== drawable) {
                button.setImageDrawable(drawable)
            }
        }

        /**
         * 计算K线各项指标：MA、MACD、BOLL、RSI、KDJ、WR以及成交量均线
         */
        @JvmStatic
        fun calculateIndicators(list: ArrayList<*>) {
            // The MA parameter list must hold at least six entries; their current values are the
            // six window lengths used below.
            val maParams = IndicatorSettings.getInstance().getParameters(INDEX_TYPE.INDEX_MA.mName) as ArrayList<*>
            val ma1 = (maParams[0] as IndicatorParameter).curValue
            val ma2 = (maParams[1] as IndicatorParameter).curValue
            val ma3 = (maParams[2] as IndicatorParameter).curValue
            val ma4 = (maParams[3] as IndicatorParameter).curValue
            val ma5 = (maParams[4] as IndicatorParameter).curValue
            val ma6 = (maParams[5] as IndicatorParameter).curValue
            // Six running sums keep one sliding window each, so every moving average costs one
            // addition and at most one subtraction per entry.
            var sum1 = 0f
            var sum2 = 0f
            var sum3 = 0f
            var sum4 = 0f
            var sum5 = 0f
            var sum6 = 0f
            for (i in list.indices) {
                val entry = list[i] as KLineEntry
                val closePrice = entry.getClosePrice()
                sum1 += closePrice
                sum2 += closePrice
                sum3 += closePrice
                sum4 += closePrice
                sum5 += closePrice
                sum6 += closePrice
                // With ma1 = 5, indices 0 to 3 get 0, and index 4 gets the mean of the first five
                // closes. From index 5 on, list[i - 5] leaves the window before dividing.
                if (i == ma1 - 1) {
                    entry.MA1Price = sum1 / ma1
                } else if (i >= ma1) {
                    sum1 -= (list[i - ma1] as KLineEntry).getClosePrice()
                    entry.MA1Price = sum1 / ma1
                } else {
                    entry.MA1Price = 0f
                }
                if (i == ma2 - 1) {
                    entry.MA2Price = sum2 / ma2
                } else if (i >= ma2) {
                    sum2 -= (list[i - ma2] as KLineEntry).getClosePrice()
                    entry.MA2Price = sum2 / ma2
                } else {
                    entry.MA2Price = 0f
                }
                if (i == ma3 - 1) {
                    entry.MA3Price = sum3 / ma3
                } else if (i >= ma3) {
                    sum3 -= (list[i - ma3] as KLineEntry).getClosePrice()
                    entry.MA3Price = sum3 / ma3
                } else {
                    entry.MA3Price = 0f
                }
                if (i == ma4 - 1) {
                    entry.MA4Price = sum4 / ma4
                } else if (i >= ma4) {
                    sum4 -= (list[i - ma4] as KLineEntry).getClosePrice()
                    entry.MA4Price = sum4 / ma4
                } else {
                    entry.MA4Price = 0f
                }
                if (i == ma5 - 1) {
                    entry.MA5Price = sum5 / ma5
                } else if (i >= ma5) {
                    sum5 -= (list[i - ma5] as KLineEntry).getClosePrice()
                    entry.MA5Price = sum5 / ma5
                } else {
                    entry.MA5Price = 0f
                }
                if (i == ma6 - 1) {
                    entry.MA6Price = sum6 / ma6
                } else if (i >= ma6) {
                    sum6 -= (list[i - ma6] as KLineEntry).getClosePrice()
                    entry.MA6Price = sum6 / ma6
                } else {
                    entry.MA6Price = 0f
                }
            }

            // MACD uses exponential averages with weight 2/(n + 1). For n = 12, each step gives
            // the new close 2/13 and the previous average 11/13.
            val macdParams = IndicatorSettings.getInstance().getParameters(INDEX_TYPE.INDEX_MACD.mName) as ArrayList<*>
            val macdShort = (macdParams[0] as IndicatorParameter).curValue
            val macdLong = (macdParams[1] as IndicatorParameter).curValue
            val macdSignal = (macdParams[2] as IndicatorParameter).curValue
            // DEA starts at 0, and on the first entry both EMAs equal the close, so the first dif,
            // dea and macd are all 0.
            var emaShort = 0f
            var emaLong = 0f
            var dea = 0f
            for (i in list.indices) {
                val entry = list[i] as KLineEntry
                val closePrice = entry.getClosePrice()
                if (i == 0) {
                    emaShort = closePrice
                    emaLong = emaShort
                } else {
                    val shortDivisor = (macdShort + 1).toFloat()
                    val doubledPrice = closePrice * 2f
                    val longDivisor = (macdLong + 1).toFloat()
                    // The long EMA is updated before the short one, but each depends only on its
                    // own previous value, so the order makes no difference.
                    emaLong = doubledPrice / longDivisor + emaLong * (macdLong - 1) / longDivisor
                    emaShort = doubledPrice / shortDivisor + emaShort * (macdShort - 1) / shortDivisor
                }
                val dif = emaShort - emaLong
                val deaDivisor = (macdSignal + 1).toFloat()
                // DEA is the signal-period exponential average of dif, computed with the same 2/(n
                // + 1) weighting.
                dea = dea * (macdSignal - 1) / deaDivisor + dif * 2f / deaDivisor
                // The histogram value is twice the gap between dif and dea.
                val macd = (dif - dea) * 2f
                entry.dif = dif
                entry.dea = dea
                entry.macd = macd
            }

            // BOLL first stores each entry's moving average of closes in MANPrice, then derives
            // the bands from it in a second pass.
            val bollParams = IndicatorSettings.getInstance().getParameters(INDEX_TYPE.INDEX_BOLL.mName) as ArrayList<*>
            val bollPeriod = (bollParams[0] as IndicatorParameter).curValue
            val bollWidth = (bollParams[1] as IndicatorParameter).curValue
            var bollSum = 0f
            for (i in list.indices) {
                val entry = list[i] as KLineEntry
                bollSum = entry.getClosePrice() + bollSum
                if (i == bollPeriod - 1) {
                    entry.MANPrice = bollSum / bollPeriod
                } else if (i >= bollPeriod) {
                    bollSum -= (list[i - bollPeriod] as KLineEntry).getClosePrice()
                    entry.MANPrice = bollSum / bollPeriod
                } else {
                    entry.MANPrice = 0f
                }
            }
            // The second pass reads MANPrice values written by the loop above, so the two loops
            // cannot be merged or reordered.
            for (i in list.indices) {
                val entry = list[i] as KLineEntry
                val divisor = bollPeriod - 1
                if (i < divisor) {
                    entry.mb = 0f
                    entry.up = 0f
                    entry.dn = 0f
                } else {
                    var squares = 0f
                    // The window covers the bollPeriod closes ending at i. Each deviation is
                    // measured from this entry's own mean, not the mean of each earlier entry.
                    for (j in i - bollPeriod + 1..i) {
                        val diff = (list[j] as KLineEntry).getClosePrice() - entry.getMANPrice()
                        squares += diff * diff
                    }
                    // Dividing by bollPeriod - 1 gives the sample standard deviation. For example,
                    // with period 20, the squared deviations are divided by 19.
                    val deviation = Math.sqrt((squares / divisor).toDouble()).toFloat()
                    val manPrice = entry.getMANPrice()
                    entry.mb = manPrice
                    val band = bollWidth * deviation
                    entry.up = manPrice + band
                    entry.dn = manPrice - band
                }
            }

            val rsiParams = IndicatorSettings.getInstance().getParameters(INDEX_TYPE.INDEX_RSI.mName) as ArrayList<*>
            // Each checked RSI parameter fills one field: index 0 fills rsi, 1 fills rsi2, 2 fills
            // rsi3. Unchecked parameters leave their field untouched, and indexes above 2 are
            // computed but not stored.
            for (index in rsiParams.indices) {
                if ((rsiParams[index] as IndicatorParameter).isChecked) {
                    val period = (rsiParams[index] as IndicatorParameter).curValue
                    val zero = 0f
                    var avgGain = 0f
                    var avgChange = 0f
                    for (i in list.indices) {
                        val entry = list[i] as KLineEntry
                        val closePrice = entry.getClosePrice()
                        var rsi: Float
                        if (i == 0) {
                            rsi = zero
                            avgGain = 0f
                            avgChange = 0f
                        } else {
                            val previous = i - 1
                            val gain = Math.max(0f, closePrice - (list[previous] as KLineEntry).getClosePrice())
                            val change = Math.abs(closePrice - (list[previous] as KLineEntry).getClosePrice())
                            val previousWeight = (period - 1).toFloat()
                            val divisor = period.toFloat()
                            // Smoothed averages of gains and of absolute changes use weights (n -
                            // 1)/n and 1/n. For n = 6, each new value counts one sixth.
                            avgGain = (avgGain * previousWeight + gain) / divisor
                            avgChange = (previousWeight * avgChange + change) / divisor
                            // This is the gain share of total movement as a percentage. For
                            // example, an average gain of 1 over an average change of 4 gives 25.
                            rsi = avgGain / avgChange * 100f
                        }
                        // The first period - 1 entries are forced to 0. With period 6, indices 0
                        // to 4 read 0.
                        if (i < period - 1) {
                            rsi = zero
                        }
                        // Flat prices make both averages 0, and 0/0 is NaN, which is stored as 0
                        // instead.
                        if (rsi.isNaN()) {
                            rsi = zero
                        }
                        if (index == 0) {
                            entry.rsi = rsi
                        } else if (index == 1) {
                            entry.rsi2 = rsi
                        } else if (index == 2) {
                            entry.rsi3 = rsi
                        }
                    }
                }
            }

            // KDJ takes the look-back length and the K and D smoothing lengths from the settings
            // in that order.
            val kdjParams = IndicatorSettings.getInstance().getParameters(INDEX_TYPE.INDEX_KDJ.mName) as ArrayList<*>
            val kdjPeriod = (kdjParams[0] as IndicatorParameter).curValue
            val kSmoothing = (kdjParams[1] as IndicatorParameter).curValue
            val dSmoothing = (kdjParams[2] as IndicatorParameter).curValue
            var kValue = 0f
            var dValue = 0f
            for (i in list.indices) {
                var lowest = Float.MAX_VALUE
                var highest = Float.MIN_VALUE
                val entry = list[i] as KLineEntry
                val closePrice = entry.getClosePrice()
                // The window for entry i covers at most kdjPeriod entries, ending at i and
                // starting no earlier than index 0.
                val lastEmpty = kdjPeriod - 1
                var start = i - lastEmpty
                if (start < 0) {
                    start = 0
                }
                for (j in start..i) {
                    highest = Math.max(highest, (list[j] as KLineEntry).getHighPrice())
                    lowest = Math.min(lowest, (list[j] as KLineEntry).getLowPrice())
                }
                // RSV places the close within the window's range. For a low of 10, high of 20 and
                // close of 15, it gives 50. When the range is zero and the close equals it, the
                // result is NaN and becomes 0.
                var rsv = (closePrice - lowest) * 100f / (highest - lowest)
                if (rsv.isNaN()) {
                    rsv = 0f
                }
                // K and D both start at 50 on the first entry, and each later entry blends in the
                // new value with weight 1/smoothing.
                if (i == 0) {
                    kValue = 50f
                    dValue = 50f
                } else {
                    kValue = ((kSmoothing - 1) * kValue + rsv) / kSmoothing
                    dValue = ((dSmoothing - 1) * dValue + kValue) / dSmoothing
                }
                // Entries before kdjPeriod - 1 show zeros. With kdjPeriod 9, indices 0 to 7 are
                // zero, indices 8 and 9 carry only K, and index 10 onward carry K, D and J.
                if (i < lastEmpty) {
                    entry.k = 0f
                    entry.d = 0f
                    entry.j = 0f
                } else if (i != lastEmpty && i != kdjPeriod) {
                    // J is 3K - 2D. For K = 60 and D = 50, J is 80.
                    entry.k = kValue
                    entry.d = dValue
                    entry.j = 3f * kValue - dValue * 2f
                } else {
                    // Reached only at i equal to kdjPeriod - 1 or kdjPeriod: K is shown while D
                    // and J stay 0.
                    entry.k = kValue
                    entry.d = 0f
                    entry.j = 0f
                }
            }

            // WR parameters follow the same rule as RSI: each checked index 0, 1 or 2 writes r, r2
            // or r3, and unchecked ones leave their field untouched.
            val wrParams = IndicatorSettings.getInstance().getParameters(INDEX_TYPE.INDEX_WR.mName) as ArrayList<*>
            for (index in wrParams.indices) {
                if ((wrParams[index] as IndicatorParameter).isChecked) {
                    val period = (wrParams[index] as IndicatorParameter).curValue
                    for (i in list.indices) {
                        val entry = list[i] as KLineEntry
                        // The window starts at i - period, so it spans up to period + 1 entries,
                        // one more than the KDJ window.
                        var start = i - period
                        if (start < 0) {
                            start = 0
                        }
                        var lowest = Float.MAX_VALUE
                        var highest = Float.MIN_VALUE
                        for (j in start..i) {
                            highest = Math.max(highest, (list[j] as KLineEntry).getHighPrice())
                            lowest = Math.min(lowest, (list[j] as KLineEntry).getLowPrice())
                        }
                        // Entries before period - 1 get -10. Otherwise the result runs from 0 when
                        // the close is at the high down to -100 when it is at the low.
                        val wr: Float = if (i < period - 1) {
                            -10f
                        } else {
                            (highest - (list[i] as KLineEntry).getClosePrice()) * -100f / (highest - lowest)
                        }
                        // A zero high-low range with the close at the high gives 0/0, which is
                        // stored as 0.
                        if (index == 0) {
                            entry.r = if (wr.isNaN()) 0f else wr
                        } else if (index == 1) {
                            entry.r2 = if (wr.isNaN()) 0f else wr
                        } else if (index == 2) {
                            entry.r3 = if (wr.isNaN()) 0f else wr
                        }
                    }
                }
            }

            // Volume averages use fixed windows of 5 and 10 entries and ignore IndicatorSettings;
            // earlier entries get 0.
            var volumeSum5 = 0f
            var volumeSum10 = 0f
            for (i in list.indices) {
                val entry = list[i] as KLineEntry
                volumeSum5 = entry.getVolume() + volumeSum5
                volumeSum10 = entry.getVolume() + volumeSum10
                // Index 4 is the first with five volumes; from index 5 on, list[i - 5] is dropped
                // so that the sum always holds the latest five.
                if (i == 4) {
                    entry.MA5Volume = volumeSum5 / 5f
                } else if (i > 4) {
                    volumeSum5 -= (list[i - 5] as KLineEntry).getVolume()
                    entry.MA5Volume = volumeSum5 / 5f
                } else {
                    entry.MA5Volume = 0f
                }
                if (i == 9) {
                    entry.MA10Volume = volumeSum10 / 10f
                } else if (i > 9) {
                    volumeSum10 -= (list[i - 10] as KLineEntry).getVolume()
                    entry.MA10Volume = volumeSum10 / 10f
                } else {
                    entry.MA10Volume = 0f
                }
            }
        }

        /**
         * 判断触点下的view是否已滚动到底部；会逐层进入触点所在的子view
         */
        @JvmStatic
        fun isScrolledToBottom(view: View, touchPoint: PointF?, ignoreTop: Boolean): Boolean {
            // A visible view that can still scroll down is not at the bottom. Views that are not
            // visible, or that cannot scroll further down, are examined further.
            if (!view.canScrollVertically(1) || view.visibility != View.VISIBLE) {
                // Only plain containers are searched; list, scroll, web and nested-scrolling views
                // are judged by themselves, not by the child under the touch.
                if (view is ViewGroup && touchPoint != null && view !is AbsListView &&
                    view !is ScrollView && view !is ScrollingView && view !is WebView &&
                    view !is NestedScrollingChild
                ) {
                    val childCount = view.childCount
                    val offset = PointF()
                    for (i in 0 until childCount) {
                        val child = view.getChildAt(i)
                        if (isPointInChildView(view, child, touchPoint.x, touchPoint.y, offset)) {
                            // The shared touch point is moved into the child's coordinates for the
                            // recursive call and moved back afterward, so the caller's point is
                            // unchanged on return.
                            touchPoint.offset(offset.x, offset.y)
                            val result = isScrolledToBottom(child, touchPoint, ignoreTop)
                            touchPoint.offset(-offset.x, -offset.y)
                            return result
                        }
                    }
                }
                // With no child hit, bottom counts as reached only if ignoreTop is set or the view
                // can scroll up. A view that cannot scroll either way returns false unless
                // ignoreTop is true.
                if (ignoreTop || view.canScrollVertically(-1)) {
                    return true
                }
            }
            // Also reached when a visible view can still scroll down.
            return false
        }

        /**
         * 判断触点下的view是否已滚动到顶部；从最上层的子view开始查找
         */
        @JvmStatic
        fun isScrolledToTop(view: View, touchPoint: PointF?): Boolean {
            // A visible view that can still scroll up is not at the top; otherwise the decision
            // passes to the child under the touch point, if any.
            if (view.canScrollVertically(-1) && view.visibility == View.VISIBLE) {
                return false
            }
            if (view is ViewGroup && touchPoint != null) {
                val offset = PointF()
                // Children are checked from the last index down, so the child drawn on top wins
                // where children overlap. Unlike isScrolledToBottom, every ViewGroup type is
                // searched.
                for (childCount in view.childCount downTo 1) {
                    val child = view.getChildAt(childCount - 1)
                    if (isPointInChildView(view, child, touchPoint.x, touchPoint.y, offset)) {
                        touchPoint.offset(offset.x, offset.y)
                        val result = isScrolledToTop(child, touchPoint)
                        touchPoint.offset(-offset.x, -offset.y)
                        return result
                    }
                }
            }
            // A view with nothing under the touch point, or one that cannot scroll up, counts as
            // at the top.
            return true
        }

        /**
         * Does nothing for a null activity. Otherwise the runnable always runs synchronously, and
         * if the app was inactive, the monitor is reset first.
         */
        @JvmStatic
        fun runWithAppState(activity: Activity?, runnable: Runnable) {
            if (activity == null) {
                return
            }
            if (!AppStateMonitor.getInstance().isInactive()) {
                runnable.run()
                return
            }
            // The reset happens before the runnable, so code inside it already sees the monitor
            // after the reset.
            AppStateMonitor.getInstance().reset()
            runnable.run()
        }

        /**
         * Returns 0 when the value's lowercase hex text begins with '1', otherwise the value
         * unchanged. For example, 26 (0x1a) gives 0 and 42 (0x2a) gives 42.
         */
        @JvmStatic
        fun zeroIfHexStartsWithOne(value: Int): Int {
            return if (Integer.toHexString(value).startsWith("1")) 0 else value
        }

        /**
         * Clamps value to min..max with both ends inclusive. For example, (15, 0, 10) gives 10 and
         * (-3, 0, 10) gives 0. It throws when min > max.
         */
        @JvmStatic
        fun coerceInRange(value: Int, min: Int, max: Int): Int {
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
                )
            }
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * Reads the unscaled value as two's-complement bytes, then an int scale. For example,
         * bytes [0x04, 0xD2] with scale 2 give 12.34.
         */
        @JvmStatic
        fun readBigDecimal(parcel: Parcel, header: Int): BigDecimal? {
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // The byte array and the scale must appear in this order, the same order the writer
            // used.
            val bytes = parcel.createByteArray()
            val scale = parcel.readInt()
            parcel.setDataPosition(start + size)
            return BigDecimal(BigInteger(bytes!!), scale)
        }

        /**
         * Like the other nullable readers, a size of 0 returns null, and after reading, the
         * position jumps to the field's recorded end.
         */
        @JvmStatic
        fun readBundle(parcel: Parcel, header: Int): Bundle? {
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val bundle = parcel.readBundle()
            parcel.setDataPosition(start + size)
            return bundle
        }

        /**
         * A size of 0 returns null without reading; otherwise the position ends at the recorded
         * end regardless of the array's encoded length.
         */
        @JvmStatic
        fun readByteArray(parcel: Parcel, header: Int): ByteArray? {
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val bytes = parcel.createByteArray()
            parcel.setDataPosition(start + size)
            return bytes
        }

        /**
         * The int array follows the same null-on-zero and skip-to-end rules as readByteArray.
         */
        @JvmStatic
        fun readIntArray(parcel: Parcel, header: Int): IntArray? {
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val ints = parcel.createIntArray()
            parcel.setDataPosition(start + size)
            return ints
        }

        /**
         * The creator reads the object; the position is then forced to the field's end, so a
         * creator that reads less does not shift later fields.
         */
        @JvmStatic
        fun <T : Parcelable> readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? {
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val parcelable = creator.createFromParcel(parcel)
            parcel.setDataPosition(start + size)
            return parcelable
        }

        /**
         * A size of 0 returns null, which is different from an empty string, which has a non-zero
         * size.
         */
        @JvmStatic
        fun readString(parcel: Parcel, header: Int): String? {
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val value = parcel.readString()
            parcel.setDataPosition(start + size)
            return value
        }

        /**
         * Elements are built with the given creator; the same zero-size and skip-to-end rules
         * apply.
         */
        @JvmStatic
        fun <T> readTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? {
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val items = parcel.createTypedArray(creator)
            parcel.setDataPosition(start + size)
            return items
        }

        /**
         * Works like readTypedArray but returns an ArrayList.
         */
        @JvmStatic
        fun <T> readTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
            val size = readSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val items = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(start + size)
            return items
        }

        /**
         * Throws unless the position equals the end from validateObjectHeader, so reading too few
         * or too many bytes is reported.
         */
        @JvmStatic
        fun ensureAtEnd(parcel: Parcel, end: Int) {
            if (parcel.dataPosition() != end) {
                throw SafeParcelReader.ParseException("Overread allowed size end=$end", parcel)
            }
        }

        /**
         * Searches the subtree of each direct child in index order and returns the first match.
         * The view itself is not matched by id, and a non-ViewGroup always gives null.
         */
        @JvmStatic
        fun findViewInChildren(id: Int, view: View?): View? {
            if (view is ViewGroup) {
                val childCount = view.childCount
                for (i in 0 until childCount) {
                    // findViewById also checks the child itself, so a direct child with the id is
                    // returned before anything deeper in later children.
                    val found = view.getChildAt(i).findViewById<View>(id)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }
    }
}
