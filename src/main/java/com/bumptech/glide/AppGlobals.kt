/*
 * Collects app-wide helpers in one static companion: login checks that redirect to the login
 * screen, readers for device and app facts (screen size, package, device id, network type, version
 * name), default-preference accessors, stream-to-byte-array reading, Glide registry setup, logging
 * and duration formatting, bottom-sheet styling, and error and upload bookkeeping. The mutable
 * companion fields are shared static state, and several methods act only once another part of the
 * app has set them: errorReporter gates queueUpload and reportError, and loginNavigator gates
 * notifyLoginRequired. Every preference accessor calls initPrefs first, so prefs and prefsEditor
 * are filled lazily on first use. readAllBytes collects data in growing chunks and hands them to
 * concatBuffers, which joins them into one array.
 */
package com.bumptech.glide

import app.support.Listener
import app.support.UserManager
import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.preference.PreferenceManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.ie.exchange.R
import androidx.core.content.ContextCompat
import app.config.ServerConfig
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.bhex.app.app.BHexApplication
import io.bhex.app.trade.ui.ActionDispatcher
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.NavigationUtils
import io.bhex.baselib.core.CApplication
import io.bhex.baselib.network.params.UploadParam
import io.bhex.sdk.account.LoginResultCarrier
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import app.media.MediaUtils
import util.RandomUtils
import reporting.ErrorReporter
import app.cookie2.CookieSession
import prefs.PreferenceStore
import io.bhex.sdk.data_manager.GeneralHelper
import java.io.InputStream
import util.StringUtils
import tracking.Tracker
import upload.UploadQueue
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Random

abstract class AppGlobals {
    /**
     * Open hook with an empty body, so subclasses override only the fragment callbacks they need.
     */
    open fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View) {

    }

    open fun onFragmentAttached(fm: FragmentManager, f: Fragment) {

    }

    companion object {
        /**
         * Extra cookies (name to value) that CookieSession hands to the web pages with the
         * session's; nothing adds one.
         */
        @JvmField
        var cache: HashMap<*, *>? = HashMap<Any, Any>()
        /**
         * This file only checks it for null, as the switch that enables queueUpload and
         * reportError.
         */
        @JvmField
        var errorReporter: ErrorReporter? = null
        @JvmField
        var tracker: Tracker? = null
        @JvmField
        var application: BHexApplication? = null
        /**
         * Only null-checked, by notifyLoginRequired; the login screen itself is opened through
         * NavigationUtils.
         */
        @JvmField
        var loginNavigator: MediaUtils? = null
        @JvmField
        var tradeNavigator: ActionDispatcher? = null
        /**
         * Filled together with prefsEditor by initPrefs from the default shared preferences of
         * CApplication.instance.
         */
        @JvmField
        var prefs: SharedPreferences? = null
        @JvmField
        var prefsEditor: SharedPreferences.Editor? = null
        @JvmField
        var deviceKey: String? = null

        @JvmStatic
        fun isLoggedIn(): Boolean {
            return UserManager.getInstance().isLoggedIn()
        }

        /**
         * Returns true only when an account exists, CookieSession holds a non-empty auth token and
         * the account has a non-empty userId, plus verified status for users that need
         * verification. On any failed check it calls notifyLoginRequired with the listener wrapped
         * in a LoginResultCarrier and returns false, even when no login screen opens because
         * loginNavigator is null.
         */
        @JvmStatic
        fun checkLoginOrRedirect(activity: FragmentActivity?, listener: Listener?): Boolean {
            val user = UserManager.getInstance()
            if (user.account == null) {
                notifyLoginRequired(activity, LoginResultCarrier(listener))
                return false
            }
            if (TextUtils.isEmpty(CookieSession.getInstance().authToken)) {
                notifyLoginRequired(activity, LoginResultCarrier(listener))
                return false
            }
            // For users flagged as needing verification, a userId alone is not enough; they must
            // also be verified.
            if (user.needsVerification) {
                if (TextUtils.isEmpty(user.account.userId) || !user.verified) {
                    notifyLoginRequired(activity, LoginResultCarrier(listener))
                    return false
                }
            } else if (TextUtils.isEmpty(user.account.userId)) {
                notifyLoginRequired(activity, LoginResultCarrier(listener))
                return false
            }
            return true
        }

        @JvmStatic
        fun getScreenSize(application: BHexApplication): String {
            // Uses the default display's metrics, so a 1080 by 1920 screen yields "1080x1920".
            val dm = DisplayMetrics()
            (application.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
            return "" + dm.widthPixels + "x" + dm.heightPixels
        }

        @JvmStatic
        fun getPackageName(application: CApplication): String? {
            try {
                // Any failure here, such as a missing package, is printed and turned into an empty
                // string rather than thrown.
                val pi = application.packageManager.getPackageInfo(application.packageName, 0)
                return pi.packageName
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @JvmStatic
        fun getColorForIndex(index: Int): Int {
            // Indexes 0 to 9 pick from this palette; for example index 3 gives "#E2C97F".
            val DEPTH_COLORS = arrayOf(
                "#54E19E",
                "#66A3FF",
                "#38a1e6",
                "#E2C97F",
                "#7887C5",
                "#68B38F",
                "#8B58DF",
                "#66D0D7",
                "#BEC65D",
                "#F4934D"
            )
            var color: Int
            val depth = index + 1
            // Comparing index + 1 with the size sends index 10 and above to the fallback, which is
            // the same blue as palette entry 1.
            color = if (depth > DEPTH_COLORS.size) {
                Color.parseColor("#66A3FF")
            } else {
                Color.parseColor(DEPTH_COLORS[index])
            }
            return color
        }

        @JvmStatic
        fun getResourceName(context: Context, id: Int): String {
            return try {
                // View.NO_ID gives "UNKNOWN"; an id with no resource entry throws and falls back
                // to a string built by StringUtils.concat from the id and "?".
                if (id != View.NO_ID) context.resources.getResourceEntryName(id) else "UNKNOWN"
            } catch (e: Exception) {
                StringUtils.concat(id, "?")
            }
        }

        @JvmStatic
        fun getViewResourceName(v: View): String {
            return try {
                // Any lookup failure, including a view with no id, yields "UNKNOWN".
                v.context.resources.getResourceEntryName(v.id)
            } catch (e: Exception) {
                return "UNKNOWN"
            }
        }

        @JvmStatic
        fun getCallerLocation(): String? {
            // Element 0 of a fresh Throwable's trace is this method's own frame, so element 1 is
            // the frame one level up; the result looks like ".(Foo.kt:42) bar()".
            val caller = Throwable().stackTrace[1]
            return ".(" + caller.fileName + ':'.toString() + caller.lineNumber + ')'.toString() + " " + caller.methodName + "()"
        }

        @JvmStatic
        fun getCallerFileLine(): String? {
            // Same frame choice as getCallerLocation, but without the method name, e.g.
            // ".(Foo.kt:42)".
            val caller = Throwable().stackTrace[1]
            return ".(" + caller.fileName + ':'.toString() + caller.lineNumber + ')'.toString()
        }

        /**
         * Tries sources in order: the telephony device id when READ_PHONE_STATE is granted, then
         * ANDROID_ID, then a value stored under "RECORD_IMEI", and finally a new random
         * 15-character string that it stores and returns. Any exception in the later stages makes
         * it return an empty string.
         */
        @JvmStatic
        fun getDeviceId(application: CApplication): String? {
            var m_szDevIDShort: String? = ""
            try {
                if (application.packageManager.checkPermission(
                        Manifest.permission.READ_PHONE_STATE,
                        application.packageName
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val TelephonyMgr =
                        application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                    if (TelephonyMgr != null) {
                        // Without the permission this step is skipped and the id stays empty, so
                        // the next stage runs.
                        m_szDevIDShort = TelephonyMgr.deviceId
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // TelephonyManager may return null here, and TextUtils.isEmpty below then treats it as
            // empty.
            if (m_szDevIDShort == null) {
                m_szDevIDShort = ""
            }
            try {
                if (TextUtils.isEmpty(m_szDevIDShort)) {
                    try {
                        // A failing Settings read is printed and leaves the id empty, so the
                        // preference stage still runs.
                        m_szDevIDShort = Settings.Secure.getString(
                            application.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        m_szDevIDShort = ""
                    }
                } else if (TextUtils.isEmpty(m_szDevIDShort)) {
                    try {
                        m_szDevIDShort = if (application.packageManager.checkPermission(
                                Manifest.permission.ACCESS_WIFI_STATE,
                                application.packageName
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            (application.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo?.macAddress?.replace(
                                ":",
                                ""
                            ) ?: ""
                        } else {
                            ""
                        }
                    } catch (e: Exception) {
                        m_szDevIDShort = ""
                    }
                }

                // Reads the stored id through PreferenceStore, but a newly generated one is
                // written through GeneralHelper.prefsEditor.
                return if (TextUtils.isEmpty(m_szDevIDShort)) {
                    m_szDevIDShort = (PreferenceStore.getInstance(
                        application.applicationContext
                    ).preferences as SharedPreferences).getString("RECORD_IMEI", "")
                    if (TextUtils.isEmpty(m_szDevIDShort)) {
                        // Fills the array from index 14 down to 0; i counts the slots still free,
                        // and next is the index to write.
                        val len = 15
                        val random: Random = RandomUtils.random
                        val result = CharArray(len)
                        // Fills the array from the end; surrogates are always written as a valid pair
                        var i = len
                        while (true) {
                            val next = i - 1
                            if (i == 0) break
                            // Converting to Char keeps only the low 16 bits, so v can be any
                            // UTF-16 unit, including surrogates.
                            val v = random.nextInt(Int.MAX_VALUE).toChar()
                            /**
                             * LEAD_SURROGATE_MIN_VALUE 高位范围  0xd800
                             * LEAD_SURROGATE_MAX_VALUE 高位范围  0xdb7f
                             * TRAIL_SURROGATE_MIN_VALUE 低位范围 0xdc00
                             * TRAIL_SURROGATE_MAX_VALUE 低位范围 0xdfff
                             * LEAD_SURROGATE_PRIVATE_MIN_VALUE 0xdb80
                             * LEAD_SURROGATE_PRIVATE_MAX_VALUE 0xdbff
                             */if (v.toInt() >= 0xdc00 && v.toInt()
                                <= 0xdfff
                            ) {//低位范围 0xdc00--0xdfff
                                // With only slot 0 left there is no room for a pair, so the draw
                                // is dropped and retried.
                                if (next == 0) continue
                                result[next] = v
                                i -= 2
                                // Pairs the drawn trailing unit with a leading unit from 0xd800 to
                                // 0xd87f, written one slot lower.
                                result[i] = (0xd800 + random.nextInt(128)).toChar()
                                continue
                            }
                            //高位范围 0xd800 --0xdb7f
                            if (v.toInt() >= 0xd800 && v.toInt() <= 0xdb7f) {
                                if (next == 0) continue
                                // The drawn leading unit goes one slot lower, with a trailing unit
                                // from 0xdc00 to 0xdc7f after it.
                                result[next] = (0xdc00 + random.nextInt(128)).toChar()
                                i -= 2
                                result[i] = v
                                continue
                            }
                            //高位范围 0xdb80 --0xdbff
                            if (v.toInt() in 0xdb80..0xdbff) continue
                            // Any other unit takes a single slot; leading units from 0xdb80 to
                            // 0xdbff were discarded just above.
                            result[next] = v
                            i = next
                        }
                        m_szDevIDShort = String(result)
                        // apply stores the value in the background, so the caller gets the id
                        // without waiting for the write.
                        GeneralHelper.prefsEditor!!
                            .putString("RECORD_IMEI", m_szDevIDShort)
                        GeneralHelper.prefsEditor!!
                            .apply()
                        return m_szDevIDShort
                    }
                    m_szDevIDShort
                } else {
                    m_szDevIDShort
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only when an exception escaped the stages above.
            return ""
        }

        @JvmStatic
        fun getNetworkType(application: CApplication): String? {
            // No active network, or one that is not connected, gives an empty string.
            val ni = (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            if (ni == null || !ni.isConnected) {
                return ""
            }
            if (ni.type == ConnectivityManager.TYPE_WIFI) {
                return "WIFI"
            } else {
                if (ni.type == ConnectivityManager.TYPE_MOBILE) {
                    val subType = ni.subtype
                    val subName = ni.subtypeName
                    when (subType) {
                        // Subtype 11 is listed by number together with the named 2G subtypes.
                        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, 11 //NETWORK_TYPE_IDEN
                        -> return "2G"
                        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> return "3G"
                        // LTE is the only subtype mapped to "4G"; any subtype not listed falls to
                        // the name checks below.
                        TelephonyManager.NETWORK_TYPE_LTE -> return "4G"
                        else -> if (subName.equals("TD-SCDMA", ignoreCase = true) || subName.equals("WCDMA", ignoreCase = true)
                            || subName.equals("CDMA2000", ignoreCase = true)
                        ) {
                            // Unlisted subtypes named TD-SCDMA, WCDMA or CDMA2000 (in any case)
                            // count as "3G"; other names are returned as reported.
                            return "3G"
                        } else {
                            return subName
                        }
                    }
                }
            }
            // Connected networks that are neither Wi-Fi nor mobile yield an empty string.
            return ""
        }

        @JvmStatic
        fun getAppVersionName(context: ContextWrapper): String? {
            var versionName: String? = ""
            try {
                // ---get the package info---
                val pm = context.packageManager
                val pi = pm.getPackageInfo(
                    context.packageName,
                    0
                )
                // Only a missing package is caught, and versionName itself may be null, so callers
                // can receive null as well as "".
                versionName = pi.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return versionName
        }

        @JvmStatic
        fun getStringPref(key: String?, defVal: String?): String? {
            initPrefs()
            // Throws ClassCastException when the key holds a non-string value;
            // getStringPrefOrEmpty and getBooleanPref catch it.
            return prefs!!.getString(key, defVal)
        }

        @JvmStatic
        fun getStringPrefOrEmpty(key: String?): String? {
            // Any failure, including a value of another type, becomes "" instead of an exception.
            return try {
                getStringPref(
                    key,
                    ""
                )
            } catch (e: Exception) {
                ""
            }
        }

        @JvmStatic
        fun getBooleanPref(key: String?, defVal: Boolean): Boolean {
            try {
                initPrefs()
                return prefs!!.getBoolean(key, defVal)
            } catch (e: ClassCastException) {
                // Handles a boolean stored as text: the default is passed as "true" or "false",
                // and a stored string parses true only for "true" in any case. An empty string
                // falls through to defVal, as does any other exception.
                val v = getStringPref(key, "" + defVal)
                if (!TextUtils.isEmpty(v)) return java.lang.Boolean.parseBoolean(v)
            } catch (e: Exception) {
            }
            return defVal
        }

        @JvmStatic
        fun putBooleanPref(key: String?, val_: Boolean) {
            initPrefs()
            // Each put opens a fresh editor and applies it at once, instead of using the shared
            // prefsEditor.
            prefs!!.edit().putBoolean(key, val_).apply()
        }

        @JvmStatic
        fun putStringPref(key: String?, value: String?) {
            initPrefs()
            prefs!!.edit().putString(key, value).apply()
        }

        @JvmStatic
        fun initPrefs() {
            // The guard checks prefsEditor, not prefs, so prefs and prefsEditor are both replaced
            // whenever the editor is still null.
            if (prefsEditor != null) {
                return
            }
            prefs =
                PreferenceManager.getDefaultSharedPreferences(CApplication.instance)
            prefsEditor = prefs!!.edit()
        }

        @JvmStatic
        fun removePref(key: String?) {
            initPrefs()
            // Unlike the put methods, this goes through the shared prefsEditor created by
            // initPrefs.
            prefsEditor!!.remove(key).apply()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(source: InputStream): ByteArray {
            val bufs = ArrayDeque<ByteArray>(/* initialCapacity= */20)
            // highestOneBit(0) is 0, so this gives max(128, 0) = 128, capped by 8192: the first
            // chunk holds 128 bytes.
            var capacity = Math.min(DEFAULT_BUF_SIZE, Math.max(128, Integer.highestOneBit(0) * 2))
            var nread = 0
            // read chunks of growing size until EOF or the maximum array size is reached
            while (nread < MAX_BUFFER_SIZE) {
                // Caps the last chunk so the total never exceeds MAX_BUFFER_SIZE.
                val chunkSize = Math.min(capacity, MAX_BUFFER_SIZE - nread)
                val buf = ByteArray(chunkSize)
                bufs.add(buf)
                var offset = 0
                // A single read may return fewer bytes than asked, so it loops until the chunk is
                // full or EOF arrives.
                while (offset < chunkSize) {
                    val n = source.read(buf, offset, chunkSize - offset)
                    if (n == -1) {
                        // At EOF only nread bytes are valid; concatBuffers trims the partly filled
                        // last chunk and ignores any extra empty one.
                        return concatBuffers(bufs, nread)
                    }
                    offset += n
                    nread += n
                }
                // Small chunks grow fourfold and larger ones double: 128, 512, 2048, 8192, then
                // 16384 and so on. Working in Long and clamping keeps the growth from wrapping
                // around Int.
                val grown = capacity.toLong() * (if (capacity < 4096) 4 else 2)
                capacity = if (grown > Int.MAX_VALUE) {
                    Int.MAX_VALUE
                } else if (grown < Int.MIN_VALUE) {
                    Int.MIN_VALUE
                } else {
                    grown.toInt()
                }
            }
            // With MAX_BUFFER_SIZE bytes read, a single-byte probe tells whether the stream still
            // has data.
            if (source.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return concatBuffers(bufs, MAX_BUFFER_SIZE)
        }

        /**
         * Requires bufs to hold chunks in read order with at least totalLen bytes in all, and it
         * removes the chunks it uses from the deque.
         */
        @JvmStatic
        fun concatBuffers(bufs: ArrayDeque<ByteArray>, totalLen: Int): ByteArray {
            if (bufs.isEmpty()) {
                return ByteArray( /*length=*/0)
            }
            val first = bufs.remove()
            // When one chunk holds everything it is returned as is, without copying.
            if (first.size == totalLen) {
                return first
            }
            var remaining = totalLen - first.size
            // copyOf keeps the first chunk and pads with zeros up to totalLen. For example, with
            // chunks of 128 and 512 bytes and totalLen 300, 172 bytes are copied from the second
            // chunk to position 128.
            val result = Arrays.copyOf(first, totalLen)
            while (remaining > 0) {
                val buf = bufs.remove()
                val bytesToCopy = Math.min(remaining, buf.size)
                val destPos = totalLen - remaining
                System.arraycopy(buf, 0, result, destPos, bytesToCopy)
                remaining -= bytesToCopy
            }
            return result
        }

        @JvmStatic
        fun requestLogin(context: Context?, listener: Listener?) {
            app.chars.AppHelper
                .requestLogin(context, listener)
        }

        @JvmStatic
        fun queueUpload(param: UploadParam) {
            if (errorReporter != null) {
                // Creates the shared queue with an empty list on first use, then locks on the
                // queue while changing its list.
                if (UploadQueue.instance == null) {
                    val created = UploadQueue()
                    created.items = ArrayList()
                    UploadQueue.instance = created
                }
                val queue = UploadQueue.instance
                synchronized(queue) {
                    try {
                        queue.items.add(param)
                        // The list is cleared once it reaches 20 entries, or right away when the
                        // added param has upload_now set.
                        if (queue.items.size >= 20 || param.upload_now) {
                            queue.items.clear()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Throws NullPointerException when modules is null; each module adds its components to the
         * registry Glide already holds.
         */
        @JvmStatic
        fun createRegistry(glide: Glide, modules: ArrayList<OkHttpGlideModule>?): Registry {
            // Glide fills its registry with the default loaders, decoders and encoders; each
            // module then adds its own components to it.
            val registry = glide.registry
            for (module in modules!!) {
                try {
                    module.registerComponents(glide.context, glide, registry)
                } catch (e: AbstractMethodError) {
                    throw java.lang.IllegalStateException(
                        "Attempting to register a Glide v3 module. If you see this, you or one of your" +
                                " dependencies may be including Glide v3 even though you're using Glide v4." +
                                " You'll need to find and remove (or update) the offending dependency." +
                                " The v3 module name is: " + module.javaClass.name,
                        e
                    )
                }
            }
            return registry
        }

        @JvmStatic
        fun addSuppressedException(t: Throwable, other: Throwable) {
            // Throwable.addSuppressed rejects a throwable suppressing itself, so the same instance
            // is skipped.
            if (t !== other) {
                t.addSuppressed(other)
            }
        }

        /**
         * A queue named "Q1" with tag "scheduled" and task "ping" logs "Q1 scheduled" followed by
         * padding, then ": ping".
         */
        @JvmStatic
        fun logFine(decl: Task, t: TaskQueue, tag: String?) {
            // The tag is left-aligned and padded to 22 chars so messages line up. Longer tags are
            // not cut.
            // A queue's string form is its name.
            TaskRunner.logger.fine(
                t.toString() +
                        " " + String.format("%-22s", tag) + ": " + decl.name
            )
        }

        @JvmStatic
        fun applyOutsideTouchColor(dialog: BottomSheetDialog) {

            val color = ContextCompat.getColor(
                dialog.context,
                R.color.xp_ds_mask_60
            )
            // touch_outside is the bottom sheet's dim area, and its background becomes the 60%
            // mask color.
            val v = dialog.findViewById<View>(R.id.touch_outside)
            v?.setBackgroundColor(color)
            val window = dialog.window
            window?.let {
                // The window's own dimming is turned off, since the mask color above now covers
                // the background.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // Lays the mask color over the primary background so the status bar matches the
                // masked page behind the sheet.
                val statusBarColor = ColorUtils.compositeColors(
                    color,
                    ContextCompat.getColor(window.context, R.color.xp_ds_bg_primary)
                )
                window.statusBarColor = statusBarColor
            }
        }

        @JvmStatic
        fun reportError(errorName: String, errorCode: String?) {
            if (errorReporter != null) {
                if (AppUtils.isReportEnabled(BHexApplication.getInstance())) {
                    try {
                        val mData: MutableMap<String, String> = HashMap()
                        // Drops any query string and appends the code when one is given, e.g.
                        // "api/order?id=5" with code "500" becomes "api/order__code + 500".
                        var errorUrl = "" + if (errorName.contains("?")) errorName.substring(
                            0,
                            errorName.indexOf("?")
                        ) else errorName
                        if (!TextUtils.isEmpty(errorCode)) {
                            errorUrl += "__code + $errorCode"
                        }
                        mData["ResponseError"] = errorUrl
                        val domain = ServerConfig.appUrl.replace(':', '_')
                        val start = domain.indexOf("//") + 2
                        val end = domain.lastIndexOf("/")
                        val prefix = domain.substring(start, end)
                    } catch (ignore: java.lang.Exception) {
                    }
                }
            }
        }

        @JvmStatic
        fun notifyLoginRequired(context: Context?, carrier: LoginResultCarrier?) {
            // With loginNavigator unset, nothing is opened and the carrier's listener is never
            // called.
            if (loginNavigator != null) {
                NavigationUtils.openLogin(context, carrier)
            }
        }

        @JvmStatic
        fun logDebug(content: Any?, tag: String, message: String) {
            val tag_name: String = makeLogTag(tag)
            if (Log.isLoggable(tag_name, Log.DEBUG)) {
                // message is a format string with content as its only argument; for example,
                // "count=%d" with 42 logs "count=42" under "TRuntime." plus the tag.
                Log.d(tag_name, String.format(message, content))
            }
        }

        @JvmStatic
        fun logError(tag: String, format: String, error: Exception?) {
            val tag_name: String = makeLogTag(tag)
            if (Log.isLoggable(tag_name, Log.ERROR)) {
                // format is passed as the plain message text; it is not formatted.
                Log.e(tag_name, format, error)
            }
        }

        /**
         * Takes nanoseconds and picks s, ms or µs, rounding half away from zero by adding or
         * subtracting half a unit before the truncating division. The text is right-aligned to 6
         * characters: 1,500,000 gives "  2 ms" and -1,500,000 gives " -2 ms".
         */
        @JvmStatic
        fun formatDuration(staleness: Long): String {
            var staleness = staleness
            // Negative values are checked from the largest unit down and rounded toward more
            // negative numbers.
            if (staleness <= -999500000) { // -0.9995 s
                staleness -= 500000000
                return String.format("%6s", "${staleness / 1000000000} s ")
            }
            if (staleness <= -999500) { // -0.9995 ms
                staleness -= 500000
                return String.format("%6s", "${staleness / 1000000} ms")
            }
            if (staleness <= 0) {
                staleness -= 500
                return String.format("%6s", "${staleness / 1000} \u00B5s")
            }
            // 999,499 ns becomes 999 µs, while 999,500 ns falls to the ms branch and rounds up to
            // 1 ms.
            if (staleness < 999500) { // 0.9995 ms
                staleness += 500
                return String.format("%6s", "${staleness / 1000} \u00B5s")
            }
            if (staleness < 999500000) { // 0.9995 s
                staleness += 500000
                return String.format("%6s", "${staleness / 1000000} ms")
            }
            staleness += 500000000
            return String.format("%6s", "${staleness / 1000000000} s ")
        }

        /**
         * Upper bound for the first chunk size in readAllBytes.
         */
        private val DEFAULT_BUF_SIZE = 8192

        /**
         * Hard limit on the bytes readAllBytes returns; a longer stream causes an
         * OutOfMemoryError.
         */
        private val MAX_BUFFER_SIZE: Int = Integer.MAX_VALUE - 8

        @JvmStatic
        fun makeLogTag(string: String): String {
            // Below API 26 the tag is cut to 23 characters; with the 9-character "TRuntime."
            // prefix only the first 14 characters of the name survive.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val LOGTAG = "TRuntime." + string
                return if (LOGTAG.length > CHARACTER_PER_LINE) LOGTAG.substring(
                    0,
                    CHARACTER_PER_LINE
                ) else LOGTAG
            }
            return "TRuntime.$string"
        }

        /**
         * Maximum tag length that makeLogTag allows on releases before API 26.
         */
        private val CHARACTER_PER_LINE = 23

        /** Logs a task runner event at FINE: queue name, message, task name. */
        @JvmStatic
        fun logTaskEvent(task: okhttp3.internal.concurrent.Task, queue: okhttp3.internal.concurrent.TaskQueue, message: String) {
            // A queue prints as its name.
            okhttp3.internal.concurrent.TaskRunner.logger.fine("$queue ${String.format("%-22s", message)}: ${task.name}")
        }

    }
}
