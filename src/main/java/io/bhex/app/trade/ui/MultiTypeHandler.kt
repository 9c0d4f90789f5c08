@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.bhex.app.trade.ui

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.TextView


import app.callback2.ResponseCallback
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.ie.exchange.R
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.bhex.app.utils.ActionCallback
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.engine.EngineJob
import org.greenrobot.eventbus.EventBus
import fab.FabSize
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import app.uri.UriListener

import io.bhex.app.account.presenter.AssetBalanceCallback
import io.bhex.app.account.presenter.BalanceListPresenter
import io.bhex.app.base.BaseActivity
import io.bhex.app.common.ui.picker.ItemPickListener
import io.bhex.app.common.ui.picker.PickerItem
import io.bhex.app.kline.ui.KlineExtActivity
import io.bhex.app.main.ui.MainActivity
import io.bhex.app.margin.ui.MarginActivity
import io.bhex.app.trade.presenter.OptionTradePresenter
import io.bhex.app.utils.AppUtils
import app.image.ImageCallback
import io.bhex.app.utils.NavigationUtils
import io.bhex.baselib.core.CApplication
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.params.PostParams
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.data_manager.SettingsManager
import io.bhex.sdk.enums.COIN_TYPE
import io.bhex.sdk.quote.bean.CoinPairBean
import io.bhex.sdk.quote.bean.TickerListBean
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse
import io.bhex.sdk.trade.bean.OptionHoldOrderSocketResponse
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse
import io.bhex.sdk.trade.margin.bean.MarginAssetListSocketResponse
import io.bhex.sdk.trade.margin.bean.MarginSafetyResponse
import io.bhex.sdk.utils.bean.UploadImgResponse

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator
import com.bumptech.glide.util.LruCache
import market.MarketPresenter
import market.MarketView
import app.base.fragment.ActiveCheckable
import app.alertview.AlertView
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.alertview.AlertCallback
import androidx.percentlayout.widget.PercentLayoutHelper.PercentLayoutInfo
import androidx.percentlayout.widget.PercentLayoutHelper.PercentLayoutParams
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.alertview.OnItemSelectedListener
import socket.SocketListener
import com.bumptech.glide.util.pool.FactoryPools
import app.network.NetworkClient
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import java.util.concurrent.ThreadFactory
import app.quote.KlinePresenter
import app.quote.KlineView
import app.util4.MultiTypeHelper
import app.captcha2.CaptchaDialogFragment

import org.json.JSONArray
import org.json.JSONException

/**
 * One instance fills only the role its payload was built for. Calling a method whose cast does not
 * match the payload throws ClassCastException, so callers must pair each instance with the
 * interface method for that role.
 */
class MultiTypeHandler : ItemPickListener, AlertCallback, OnRefreshListener, UriListener,
    SocketListener, ActionCallback, OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, Option.CacheKeyUpdater<Any>,
    FactoryPools.Factory<Any>, OnItemSelectedListener, ImageCallback, FabSize {
    companion object {
        @JvmStatic
        fun obtainCollectionInfoHandler(row: Int, column: Int, selectionMode: Int): MultiTypeHandler {
            // Wraps a non-hierarchical CollectionInfo as the payload under kind 5.
            return MultiTypeHandler(5, AccessibilityNodeInfo.CollectionInfo.obtain(row, column, false, selectionMode));
        }

        // 1 = low-end device, 2 = average device, 3 = high-end device
        @JvmStatic
        fun getDeviceMemoryTier(): Int {
            // The tier is recomputed on every call from live memory figures, so two calls can
            // return different tiers when available memory changes between them.
            val activityManager =
                CApplication.baseContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager;
            val memoryClass = activityManager.memoryClass;
            val memoryInfo = ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo)
            // availMem is in bytes and is converted to whole megabytes. It is the memory free
            // right now, in the same unit as memoryClass.
            val totalMem = (memoryInfo.availMem / 1024F / 1024F).toLong()
            // Float divided by Long gives a Float. If under 1 MB is free, totalMem is 0 and the
            // ratio becomes Infinity, which counts as greater than 0.5.
            val ratio = memoryClass * 1f / totalMem;
            // All three conditions must hold. Example: memoryClass 64 with 100 MB free gives ratio
            // 0.64, under 512 and under 96, so tier 1.
            if (ratio > 0.5f && totalMem < 512L && memoryClass < 96) {
                return 1;
            }
            // Example: memoryClass 256 with 2048 MB free gives ratio 0.125, over 512 and over 96,
            // so tier 3. A value of exactly 512 or exactly 96 fails both tests and lands in tier
            // 2.
            if (!(ratio > 0.5f) && totalMem > 512L && memoryClass > 96) {
                return 3
            }
            // Everything else, e.g. memoryClass 64 with 400 MB free (ratio 0.16, but not over
            // 512), is tier 2.
            return 2;
        }

        @JvmStatic
        fun parsePercentLayoutParams(context: Context, attrs: AttributeSet): PercentLayoutInfo? {
            // The TypedArray is recycled at the end and must not be read after that.
            val array = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout)
            // With base and pbase both 1, a value written as "50%" reads back as 0.5. The -1
            // default marks an attribute that is absent, and every later check tests for that
            // sentinel.
            var baseWidthPercent = array.getFraction(
                R.styleable.PercentLayout_Layout_layout_widthPercent, 1, 1, -1f
            );
            // Stays null unless at least one percent attribute is present, so a child with none of
            // them gets null rather than an empty info.
            var percentBaseWidth: PercentLayoutInfo? =
                null;
            if (baseWidthPercent != -1f) {
                percentBaseWidth = PercentLayoutInfo();
                percentBaseWidth.widthPercent = baseWidthPercent
            }
            baseWidthPercent = array.getFraction(
                R.styleable.PercentLayout_Layout_layout_heightPercent, 1, 1, -1f
            );
            if (baseWidthPercent != -1f) {
                if (percentBaseWidth == null) percentBaseWidth = PercentLayoutInfo()
                percentBaseWidth.heightPercent = baseWidthPercent
            }
            // The general margin percent is read before the side-specific ones, so a side
            // attribute overrides it. Example: margin 10% with marginLeft 5% gives left 0.05 and
            // top, right and bottom 0.10. Start and end are not set by the general margin.
            baseWidthPercent = array.getFraction(
                R.styleable.PercentLayout_Layout_layout_marginPercent, 1, 1, -1f
            );
            if (baseWidthPercent != -1f) {
                if (percentBaseWidth == null) percentBaseWidth = PercentLayoutInfo()
                percentBaseWidth.leftMarginPercent = baseWidthPercent
                percentBaseWidth.topMarginPercent = baseWidthPercent
                percentBaseWidth.rightMarginPercent = baseWidthPercent
                percentBaseWidth.bottomMarginPercent = baseWidthPercent
            }
            baseWidthPercent = array.getFraction(
                R.styleable.PercentLayout_Layout_layout_marginLeftPercent, 1, 1, -1f
            );
            if (baseWidthPercent != -1f) {
                if (percentBaseWidth == null) percentBaseWidth = PercentLayoutInfo()
                percentBaseWidth.leftMarginPercent = baseWidthPercent
            }
            baseWidthPercent = array.getFraction(
                R.styleable.PercentLayout_Layout_layout_marginTopPercent, 1, 1, -1f
            );
            if (baseWidthPercent != -1f) {
                if (percentBaseWidth == null) percentBaseWidth = PercentLayoutInfo()
                percentBaseWidth.topMarginPercent = baseWidthPercent
            }
            baseWidthPercent = array.getFraction(
                R.styleable.PercentLayout_Layout_layout_marginRightPercent, 1, 1, -1f
            );
            if (baseWidthPercent != -1f) {
                if (percentBaseWidth == null) percentBaseWidth = PercentLayoutInfo()
                percentBaseWidth.rightMarginPercent = baseWidthPercent
            }
            baseWidthPercent = array.getFraction(
                R.styleable.PercentLayout_Layout_layout_marginBottomPercent, 1, 1, -1f
            );
            if (baseWidthPercent != -1f) {
                if (percentBaseWidth == null) percentBaseWidth = PercentLayoutInfo()
                percentBaseWidth.bottomMarginPercent = baseWidthPercent
            }
            baseWidthPercent = array.getFraction(
                R.styleable.PercentLayout_Layout_layout_marginStartPercent, 1, 1, -1f
            );
            if (baseWidthPercent != -1f) {
                if (percentBaseWidth == null) percentBaseWidth = PercentLayoutInfo()
                percentBaseWidth.startMarginPercent = baseWidthPercent
            }
            baseWidthPercent = array.getFraction(
                R.styleable.PercentLayout_Layout_layout_marginEndPercent, 1, 1, -1f
            );
            if (baseWidthPercent != -1f) {
                if (percentBaseWidth == null) percentBaseWidth = PercentLayoutInfo()
                percentBaseWidth.endMarginPercent = baseWidthPercent
            }
            // The aspect ratio is read with the same fraction call and sentinel as the
            // percentages.
            baseWidthPercent = array.getFraction(
                R.styleable.PercentLayout_Layout_layout_aspectRatio, 1, 1, -1f
            );
            if (baseWidthPercent != -1f) {
                if (percentBaseWidth == null) percentBaseWidth = PercentLayoutInfo()
                percentBaseWidth.aspectRatio = baseWidthPercent
            }
            // Recycling returns the array to the shared pool; the info built above holds plain
            // floats, so it does not depend on the array afterwards.
            array.recycle();
            return percentBaseWidth;
        }

        @JvmStatic
        fun stripNotificationPrefix(source: String) {
            if (source.startsWith("gcm.n.")) {
                source.substring(6)
            }
        }

        @JvmStatic
        fun hasNotificationFlag(data: Bundle): Boolean {
            return "1" == data.getString("gcm.n.e") || "1" == data.getString(
                "gcm.n.e".replace(
                    "gcm.n.",
                    "gcm.notification."
                )
            );
        }
    }

    /**
     * Fixed at construction. The typed constructors set 0, 8, 17 and 21, and onConfirm, onError
     * and onMessage switch on it to decide how to treat the payload.
     */
    @JvmField
    val kind: Int

    /**
     * Public and mutable. Each method casts it to the one type it expects, and kind 24 leaves it
     * null.
     */
    @JvmField
    var payload: Any? = null;

    /**
     * Stores any payload as given; kinds that need a presenter, fragment, activity or ViewGroup
     * must be built through this constructor.
     */
    constructor(kind: Int, payload: Any?) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Only 22, 24 and 25 get special payloads here. Every other kind gets a CountDownLatch, so
     * kinds whose methods cast to something else must use the two-argument constructor instead.
     */
    constructor(kind: Int) {
        this.kind = kind;
        when (kind) {
            // A cache capped at a max size of 500.
            22 -> this.payload = LruCache<Any, Any>(500L)
            24 -> {}
            // Eight bytes hold exactly one Long, which update writes before feeding it to the
            // digest.
            25 -> this.payload = ByteBuffer.allocate(8)
            else -> this.payload = CountDownLatch(1)
        }
    }

    /**
     * A null bundle fails at once with a NullPointerException whose message is "data". Otherwise
     * the bundle is copied, so later changes to the caller's bundle are not seen.
     */
    constructor(bundle: Bundle?) {
        this.kind = 8;
        if (bundle == null) {
            throw NullPointerException("data");
        }
        this.payload = Bundle(bundle);
    }

    constructor(view: TextView) {
        this.kind = 17;
        // The helper is created with requiresEmojiCompat false.
        this.payload = EmojiTextViewHelper(view, false);
    }

    constructor(onItemChosen: (String) -> Unit) {
        this.kind = 0;
        // Called by onItemChosen with the chosen item's id string.
        this.payload = onItemChosen;
    }

    constructor(threadFactory: ThreadFactory) {
        this.kind = 21;
        // No core threads, unbounded maximum and a SynchronousQueue. Each task is handed straight
        // to an idle thread or a new one and is never queued, and threads idle for 60 seconds
        // exit.
        this.payload = ThreadPoolExecutor(
            0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS,
            SynchronousQueue(), threadFactory
        )
    }

    private fun ignoreEvent() {}

    private fun ignoreMessage(message: String) {}

    private fun ignoreToken(ott: String) {}

    private fun ignoreSender(senderId: String) {}

    private fun ignoreSource(source: String) {}

    fun getLocalizedKey(keyRoot: String): String? {
        // Example: key "gcm.n.body" looks up "gcm.n.body_loc_key". Because the lookup goes through
        // getBundleValue, it falls back to "gcm.notification.body_loc_key" when the first key is
        // missing.
        return this.getBundleValue("${keyRoot}_loc_key");
    }

    override fun onRefresh(it: RefreshLayout) {
        // The payload must be a CaptchaDialogFragment; the web view's current URL is loaded again
        // through loadUrlWithChannel.
        val fragment = this.payload as CaptchaDialogFragment;
        val params = fragment.webView;
        // After the reload, finishRefresh(1000, true) ends the pull-to-refresh animation after a
        // 1000 ms delay and marks it successful. The cast needs the SmartRefreshLayout
        // implementation.
        fragment.loadUrlWithChannel(params.url);
        (it as SmartRefreshLayout).finishRefresh(1000, true);
    }

    fun resolveLocalizedString(
        resources: Resources,
        packageName: String,
        key: String
    ): String? {
        // A literal, non-empty value wins. An empty string counts as missing and falls through to
        // the localized lookup.
        var value = getBundleValue(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        val localizedKey = this.getLocalizedKey(key);
        if (TextUtils.isEmpty(localizedKey)) {
            return null;
        }
        // getIdentifier returns 0 when no string resource has that name, and then the method
        // returns null.
        val id =
            resources.getIdentifier(localizedKey, "string", packageName);
        if (id == 0) {
            stripNotificationPrefix("${key}_loc_key");
            return null;
        }
        // Example: "gcm.n.body_loc_key"="welcome", "gcm.n.body_loc_args"='["BTC"]' and a resource
        // "welcome" of "Hello %1$s" give "Hello BTC".
        val formatArgs = this.getLocalizedArgs(key);
        if (formatArgs == null) {
            value = resources.getString(id);
            return value;
        } else {
            try {
                // Format arguments beyond the placeholders are ignored. Too few throw
                // MissingFormatArgumentException, and the method then returns null.
                value = resources.getString(id, *formatArgs);
                return value;
            } catch (e: MissingFormatArgumentException) {
                stripNotificationPrefix(key);
                Arrays.toString(formatArgs);
            }
        }
        return null;
    }

    fun getBundleValue(key: String): String? {
        var mykey = key
        val bundle = this.payload as Bundle;
        // The fallback is tried only when the exact key is absent and carries the "gcm.n." prefix;
        // other keys are looked up as given.
        if (!bundle.containsKey(mykey) && mykey.startsWith("gcm.n.")) {
            val key2 = if (!mykey.startsWith("gcm.n.")) {
                mykey
            } else {
                // Example: "gcm.n.title" becomes "gcm.notification.title", which is used only if
                // the bundle holds it.
                mykey.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(key2)) {
                mykey = key2
            }
        }
        // When neither form is present this looks up the original key and returns null. A value
        // stored under the key as a non-string type also yields null.
        return bundle.getString(mykey);
    }

    fun getVibratePattern(): LongArray? {
        // Needs a Bundle payload; a missing key or invalid JSON yields null through
        // getJsonArrayValue.
        val vibrateTimings = this.getJsonArrayValue("gcm.n.vibrate_timings");
        if (vibrateTimings == null) {
            return null;
        }
        try {
            // Fewer than two entries are rejected and the method returns null.
            if (vibrateTimings.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length");
            } else {
                val vibrateTimingsArray = LongArray(vibrateTimings.length())
                for (i in vibrateTimingsArray.indices) {
                    // optLong returns 0 for entries it cannot turn into a number. Example:
                    // '[0,200,100,200]' becomes [0,200,100,200].
                    vibrateTimingsArray[i] = vibrateTimings.optLong(i)
                }
                return vibrateTimingsArray;
            }
        } catch (e: JSONException) {
            vibrateTimings.toString()
            return null;
        } catch (e: NumberFormatException) {
            vibrateTimings.toString()
        }
        return null;
    }

    /**
     * Run after the children have been measured with percent sizes. It returns true when any child
     * was switched back to WRAP_CONTENT, so the caller knows to measure again.
     */
    fun adjustWrapContentChildren(): Boolean {
        val group = payload as ViewGroup
        var adjusted = false;
        run {
            var i = 0;
            val layoutCount = group.childCount
            while (i < layoutCount) {
                val child = group.getChildAt(i);
                val layoutParams = child.layoutParams;
                if (layoutParams is PercentLayoutParams) {
                    val info = layoutParams.percentLayoutInfo;
                    if (info != null) {
                        // keep only the measured state bits
                        val widthByState = child.measuredWidthAndState and View.MEASURED_STATE_MASK;
                        // preservedParams holds the child's own params saved before the
                        // percentages overwrote them, so WRAP_CONTENT here means the layout file
                        // asked for it.
                        val userOriginalParams: ViewGroup.LayoutParams = info.preservedParams
                        // The child must have reported MEASURED_STATE_TOO_SMALL, have a width
                        // percent set (unset is -1), and have been declared WRAP_CONTENT. Only
                        // then does its width go back to wrapping.
                        if (widthByState == View.MEASURED_STATE_TOO_SMALL && info.widthPercent >= 0f && userOriginalParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            adjusted = true;
                        }
                        val heightByState = child.measuredHeightAndState and View.MEASURED_STATE_MASK
                        // Same three-part test for the height, checked on its own, so one child
                        // can switch one or both sizes.
                        if (heightByState == View.MEASURED_STATE_TOO_SMALL && info.heightPercent >= 0f && userOriginalParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            adjusted = true;
                        }
                    }
                }
                ++i;
            }
        }
        return adjusted;
    }

    fun loadImageInto(
        backToRefreshFooter: ImageView?,
        avatar: String?,
        roundedCornerRadius: Int,
        options: com.nostra13.universalimageloader.core.DisplayImageOptions
    ) {
        // A null view is skipped without loading or initialising anything.
        if (backToRefreshFooter == null) return
        // The loader is a process-wide singleton. The configuration below is built only while it
        // is not yet initialised.
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            val application = CApplication.baseContext
            val applicationContext = application.applicationContext
            val builder = com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(applicationContext)
            val fileNameGenerator = HashCodeFileNameGenerator()
            builder.diskCacheFileNameGenerator(fileNameGenerator)
            // Queued image tasks run in first-in, first-out order.
            val processingType = QueueProcessingType.FIFO
            builder.tasksProcessingOrder(processingType)
            val memoryTier = getDeviceMemoryTier()
            // Low tier: one loader thread, low thread priority, 30 MiB disk cache capped at 100
            // files, and decoded images for the memory cache limited to 480 by 320. No memory
            // cache size is set here, so the loader's default applies.
            if (memoryTier == 1) {
                builder.threadPoolSize(1)
                builder.threadPriority(2)
                builder.diskCacheSize(30 * 1024 * 1024)
                builder.diskCacheFileCount(100)
                builder.memoryCacheExtraOptions(480, 320)
            } else if (memoryTier == 2) {
                // Middle tier: three threads and a 2 MiB memory cache, with the same disk limits
                // as the low tier.
                builder.threadPoolSize(3)
                builder.threadPriority(3)
                builder.memoryCacheSize(2 * 1024 * 1024)
                builder.diskCacheSize(30 * 1024 * 1024)
                builder.diskCacheFileCount(100)
            } else if (memoryTier == 3) {
                builder.threadPoolSize(5)
                builder.threadPriority(5)
                val maxMemory = Runtime.getRuntime().maxMemory();
                // One eighth of the heap limit; a 256 MiB maxMemory gives 33,554,432 bytes.
                val size = (maxMemory / 8).toInt();
                builder.memoryCacheSize(size)
                // 20% of the heap limit. For example, a 256 MiB maxMemory gives 53,687,091 bytes,
                // and this value is the memory cache size when the tier-3 branch ends.
                builder.memoryCacheSizePercentage(20)
                // The high tier also gets a larger disk cache of 50 MiB and 150 files.
                builder.diskCacheSize(50 * 1024 * 1024)
                builder.diskCacheFileCount(150)
            }
            // Only the first configuration is installed. A second initialiser that gets here finds
            // the loader already initialised and just logs a warning.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(builder.build())
            // Turns on the loader's slow-network handling for downloads.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().handleSlowNetwork(true)
        }
        // The view's drawn size is not read (checkActualViewSize false): a positive layout width or
        // height wins, then the ImageView's max size, else the loader's default size.
        val imageAware = ImageViewAware(backToRefreshFooter, false)
        // A null or empty URI shows the image the options set for empty URIs.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(avatar, imageAware, options)
    }

    fun getAnalyticsData(): Bundle {
        // Needs a Bundle payload. The copy is filtered while the loop walks the original's key
        // set, so removing keys never changes the set being iterated.
        val data = this.payload as Bundle
        val bundle = Bundle(data)
        for (key in data.keySet()) {
            // Keeps "from" and any key starting with "google.c.a.". Example: {"from",
            // "google.c.a.c_id", "gcm.n.title"} keeps the first two.
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    fun measurePercentChildren(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the size part of each spec is used; the mode is ignored.
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        val group = payload as ViewGroup
        // Available space excludes the group's padding. Example: width 1080 with 20 px padding on
        // each side leaves 1040.
        val widthSizeAndState = widthSize - group.paddingLeft - group.paddingRight;
        val heightSizeAndState =
            View.MeasureSpec.getSize(heightMeasureSpec) - group.paddingTop - group.paddingBottom;
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i);
            val layoutParams = child.layoutParams;
            if (layoutParams is PercentLayoutParams) {
                val info = layoutParams.percentLayoutInfo;
                if (info != null) {
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        info.fillLayoutParams(
                            layoutParams as ViewGroup.MarginLayoutParams,
                            widthSizeAndState,
                            heightSizeAndState,
                        );
                        // The current margins are saved before any percentage overwrites them, so
                        // restorePercentChildren can put them back after layout.
                        info.preservedParams.leftMargin = (layoutParams as ViewGroup.MarginLayoutParams).leftMargin;
                        info.preservedParams.topMargin = (layoutParams as ViewGroup.MarginLayoutParams).topMargin;
                        info.preservedParams.rightMargin = (layoutParams as ViewGroup.MarginLayoutParams).rightMargin;
                        info.preservedParams.bottomMargin = (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin;
                        info.preservedParams.marginStart = (layoutParams as ViewGroup.MarginLayoutParams).marginStart;
                        info.preservedParams.marginEnd = (layoutParams as ViewGroup.MarginLayoutParams).marginEnd;
                        var useStartAndEnd = false;
                        // A negative percent means the attribute was not set, and the margin is
                        // left as it was. Example: 0.05 of 1040 rounds to 52.
                        if (info.leftMarginPercent >= 0f) {
                            (layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                                Math.round(widthSizeAndState * info.leftMarginPercent);
                        }
                        if (info.topMarginPercent >= 0f) {
                            (layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                                Math.round(heightSizeAndState * info.topMarginPercent);
                        }
                        if (info.rightMarginPercent >= 0f) {
                            (layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                                Math.round(widthSizeAndState * info.rightMarginPercent);
                        }
                        if (info.bottomMarginPercent >= 0f) {
                            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                                Math.round(heightSizeAndState * info.bottomMarginPercent);
                        }
                        // Start and end margins depend on the text direction, so setting either
                        // marks the params for direction resolution below.
                        if (info.startMarginPercent >= 0f) {
                            (layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                                Math.round(widthSizeAndState * info.startMarginPercent);
                            useStartAndEnd = true;
                        }
                        if (info.endMarginPercent >= 0f) {
                            (layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
                                Math.round(widthSizeAndState * info.endMarginPercent);
                            useStartAndEnd = true;
                        }
                        // The child's layout direction is copied so marginStart and marginEnd map
                        // to the correct left or right side.
                        if (useStartAndEnd) {
                            (layoutParams as ViewGroup.MarginLayoutParams).layoutDirection = child.layoutDirection;
                        }
                    } else {
                        // Params without margins get only their width and height filled from the
                        // percentages.
                        info.fillLayoutParams(layoutParams, widthSizeAndState, heightSizeAndState);
                    }
                }
            }
        }
    }

    /**
     * Undoes measurePercentChildren so the next measure pass starts from the declared params
     * instead of values computed for an older size.
     */
    fun restorePercentChildren() {
        val group = payload as ViewGroup
        for (i in 0 until group.childCount) {
            val layoutParams = group.getChildAt(i).layoutParams;
            if (layoutParams is PercentLayoutParams) {
                val info = layoutParams.percentLayoutInfo;
                if (info != null) {
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        // The saved width is put back only while widthComputed is false; the same
                        // rule applies to the height.
                        if (!info.preservedParams.widthComputed) {
                            (layoutParams as ViewGroup.MarginLayoutParams).width =
                                info.preservedParams.width;
                        }
                        if (!info.preservedParams.heightComputed) {
                            (layoutParams as ViewGroup.MarginLayoutParams).height =
                                info.preservedParams.height;
                        }
                        // Both flags are cleared so the next measure pass starts fresh.
                        info.preservedParams.widthComputed = false;
                        info.preservedParams.heightComputed = false
                        (layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                            info.preservedParams.leftMargin;
                        (layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                            info.preservedParams.topMargin;
                        (layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                            info.preservedParams.rightMargin;
                        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                            info.preservedParams.bottomMargin;
                        (layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                            info.preservedParams.marginStart;
                        (layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
                            info.preservedParams.marginEnd;
                    } else {
                        // Params without margins restore only width and height, under the same
                        // flag rule.
                        if (!info.preservedParams.widthComputed) {
                            layoutParams.width = info.preservedParams.width;
                        }
                        if (!info.preservedParams.heightComputed) {
                            layoutParams.height = info.preservedParams.height;
                        }
                        info.preservedParams.widthComputed = false;
                        info.preservedParams.heightComputed = false;
                    }
                }
            }
        }
    }

    fun getIntegerValue(key: String): Int? {
        // An empty or missing value yields null. "12" yields 12, while "1.5" or "12a" throw
        // NumberFormatException and yield null.
        val value = getBundleValue(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return value!!.toInt();
            } catch (e: NumberFormatException) {
                stripNotificationPrefix(key);
            }
        }
        return null;
    }

    fun getBooleanValue(key: String): Boolean {
        val value = getBundleValue(key);
        // "1" and any case of "true" give true. Null, "0" and "yes" give false, since parseBoolean
        // of null is false.
        return "1" == value || java.lang.Boolean.parseBoolean(value);
    }

    fun getJsonArrayValue(key: String): JSONArray? {
        // An empty or missing value yields null. Text that is not a JSON array, such as an object,
        // fails to parse and yields null.
        val value = getBundleValue(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value);
            } catch (e: JSONException) {
                stripNotificationPrefix(key);
            }
        }
        return null;
    }

    fun getLightSettings(): IntArray? {
        // Example: '["#FF0000",100,200]' gives [the int for opaque red, 100, 200].
        val lightSettings = this.getJsonArrayValue("gcm.n.light_settings");
        if (lightSettings == null) {
            return null;
        }
        val lightSettingsArray = IntArray(3);
        try {
            // Exactly three entries are required; any other count returns null.
            if (lightSettings.length() != 3) {
                throw JSONException("lightSettings don't have all three fields");
            } else {
                // parseColor throws IllegalArgumentException for text it cannot read, and that is
                // caught below. A color that parses to Color.BLACK, such as "#000000", is rejected
                // the same way.
                val argb = Color.parseColor(lightSettings.optString(0));
                if (argb == Color.BLACK) {
                    throw IllegalArgumentException("Transparent color is invalid");
                } else {
                    lightSettingsArray[0] = argb;
                    // optInt gives 0 for entries it cannot read as numbers.
                    lightSettingsArray[1] = lightSettings.optInt(1);
                    lightSettingsArray[2] = lightSettings.optInt(2);
                    return lightSettingsArray;
                }
            }
        } catch (e: JSONException) {
            lightSettings.toString()
        } catch (e2: IllegalArgumentException) {
            lightSettings.toString()
            e2.message
        }
        return null;
    }

    fun getLocalizedArgs(keyRoot: String): Array<out Any?>? {
        // Each entry becomes a string through optString, so '[5,"BTC"]' gives ["5","BTC"]. The
        // array can then be spread into getString's format arguments.
        val localizationArgs = this.getJsonArrayValue("${keyRoot}_loc_args");
        if (localizationArgs == null) {
            return null;
        } else {
            val localizationArgsArray = arrayOfNulls<String>(localizationArgs.length());
            for (i in localizationArgsArray.indices) {
                localizationArgsArray[i] = localizationArgs.optString(i);
            }
            return localizationArgsArray;
        }
    }

    override fun onConfirm() {
        // Kind 3 ignores the confirm. Every other kind needs a ResponseRouter payload whose target
        // is a MarginActivity, and that activity is finished.
        when (this.kind) {
            3 -> {}

            else -> {
                val thisRef = this.payload as ResponseRouter
                val taskToExecute = thisRef.target as MarginActivity
                taskToExecute.finish()
            }
        }
    }

    override fun getContentWidth(): Int {
        val fab = this.payload as ExtendedFloatingActionButton
        // Example: measured width 200 with collapsedPadding 16 and extended paddings 20 and 24
        // gives 200 - 32 + 44 = 212.
        return (fab.getMeasuredWidth() - 2 * fab.collapsedPadding) + fab.extendedPaddingStart + fab.extendedPaddingEnd;
    }

    override fun getContentHeight(): Int {
        val fab = this.payload as ExtendedFloatingActionButton
        return fab.getMeasuredHeight();
    }

    override fun onItemSelected(position: Int) {
        // Position 0 selects cumulative quantity and position 1 clears it; any other position
        // changes nothing.
        val fragment = this.payload as OptionTradeFragment

        if (position == 0) {
            // The flag is set first, then the title is refreshed, depth is re-subscribed and the
            // same flag value is saved as the option coin type's preference.
            fragment.isCumulativeQuantity = true;
            fragment.updateAmountTitle()
            val presenter = fragment.presenter as OptionTradePresenter;
            presenter.subscribeDepth()
            val dm = SettingsManager.getInstance();
            dm.setAmountFirst(COIN_TYPE.COIN_TYPE_OPTION.coinType, fragment.isCumulativeQuantity);
        } else if (position == 1) {
            fragment.isCumulativeQuantity = false;
            fragment.updateAmountTitle()
            val presenter = fragment.presenter as OptionTradePresenter;
            presenter.subscribeDepth()
            val dm = SettingsManager.getInstance();
            dm.setAmountFirst(COIN_TYPE.COIN_TYPE_OPTION.coinType, fragment.isCumulativeQuantity);
        }
    }

    override fun onSuccess(response: Any?) {
        // The response is dropped; success, failure and cancel all just release the latch, so a
        // thread waiting on it wakes whatever the outcome. Further count-downs at zero have no
        // effect.
        val latch = this.payload as CountDownLatch;
        latch.countDown();
    }

    override fun onSelect(index: Int, item: String) {
        // An index of -1 means nothing was chosen, and the view is left unchanged.
        if (index == -1) {
            return;
        }

        val fragment = this.payload as CoinTradeFragment;
        // placeOrderModeView must be non-null or the !! throws. The index chosen then decides the
        // trigger price visibility.
        fragment.placeOrderModeView!!.text = item;
        fragment.setTriggerPriceVisible(index);
    }

    override fun onFailure(it: Exception) {
        val latch = this.payload as CountDownLatch;
        latch.countDown();
    }

    override fun getPaddingEnd(): Int {
        val fab = this.payload as ExtendedFloatingActionButton
        return fab.extendedPaddingEnd;
    }

    override fun getPaddingStart(): Int {
        val fab = this.payload as ExtendedFloatingActionButton
        return fab.extendedPaddingStart;
    }

    override fun update(bytes: ByteArray, payload: Any, digest: MessageDigest) {
        // The parameter payload holds the Long being hashed, and this.payload is the shared 8-byte
        // buffer from kind 25.
        val namespacedKey = payload as Long;
        digest.update(bytes);
        // One buffer is reused by every call, so writes are serialised on it. Without the lock,
        // two threads could mix their bytes.
        synchronized(this.payload as ByteBuffer) {
            val buffer = this.payload as ByteBuffer;
            (buffer as Buffer).position(0);
            // ByteBuffer writes big-endian by default, so 1L is digested as seven zero bytes
            // followed by 01, after the key bytes.
            val firstPlaceholder = buffer.putLong(namespacedKey).array();
            digest.update(firstPlaceholder);
        }
    }

    override fun onUriChanged(uri: Uri?) {
        // The payload must be a KlineExtActivity; the URI, which may be null, is passed on
        // unchanged.
        val context = this.payload as KlineExtActivity;
        context.queryLatestScreenshot(uri);
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        // Returns new params on each call, so callers never share one instance.
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    override fun onShow2(dialog: AlertView) {
        val frag = this.payload as CoinTradeFragment;
        val activity = frag.getActivity() as MainActivity
        // The static backHandler is set while the dialog shows and cleared in onDismiss2. The two
        // calls must be paired, or the static keeps referring to a closed dialog.
        MainActivity.backHandler = AlertDismissListener(dialog, 1);
    }

    override fun onItemChosen(option: PickerItem) {
        // The option is a PriceDigitsPickerItem, whose id is its digits string; only that string
        // is passed to the callback.
        val digitId: String = option.itemId;
        (this.payload as (String) -> Unit)(digitId);
    }

    override fun onCanceled() {
        val latch = this.payload as CountDownLatch;
        latch.countDown();
    }

    override fun onError(message: String) {
        var wrapper: SocketListener?
        when (this.kind) {
            4 -> {
                wrapper = null
            }

            7 -> {
                wrapper = this.payload as SocketListener?
            }

            6 -> {
                wrapper = null
            }

            else -> return
        }

        if (wrapper != null) {
            wrapper.onError(message);
        }
    }

    override fun onCancel2() {
        // The payload's target must be a MarginActivity. With an empty token nothing is looked up
        // and the activity is only finished.
        val thisRef = this.payload as ResponseRouter
        val taskToExecute = thisRef.target as MarginActivity
        if (!TextUtils.isEmpty(taskToExecute.token)) {
            val dm = DataManager.getInstance();
            val s = dm.getString("keyS");
            val dm2 = DataManager.getInstance();
            // The first lookup joins the token with the string stored under "keyS". A pair without
            // a symbol id counts as not found.
            val bean = dm2.getCoinPair(taskToExecute.token + s);
            var cb: CoinPairBean? = null;
            if (bean != null && !TextUtils.isEmpty(bean.getSymbolId())) {
                cb = bean;
            }
            if (cb == null || TextUtils.isEmpty(cb.getSymbolId())) {
                // The fallbacks are tried in turn: the margin default symbol, then the first pair
                // for the token.
                cb = AppUtils.getMarginDefaultSymbol()
            }

            if (cb == null || TextUtils.isEmpty(cb.getSymbolId())) {
                val dm3 = DataManager.getInstance();
                cb = dm3.getCoinPairByToken(taskToExecute.token)
            }
            if (cb != null && !TextUtils.isEmpty(cb.getSymbolId())) {
                // The pair is flagged to switch trade tabs and posted on the default EventBus
                // before navigating. When no pair is found, the spot default symbol is used the
                // same way.
                cb.setNeedSwitchTradeTab(true);
                val dt = EventBus.getDefault();
                dt.post(cb)
                NavigationUtils.navigateToTrade(taskToExecute)
                taskToExecute.finish()
            } else {
                val dm4 = DataManager.getInstance();
                val spotBean = dm4.defaultSymbol
                if (spotBean != null && !TextUtils.isEmpty(spotBean.getSymbolId())) {
                    spotBean.setNeedSwitchTradeTab(true);
                    val dt = EventBus.getDefault();
                    dt.post(spotBean)
                    NavigationUtils.navigateToTrade(taskToExecute)
                    taskToExecute.finish()
                }
            }
        }

        // The activity is finished at the end whichever branch ran.
        taskToExecute.finish();
    }

    override fun onFinish() {}

    override fun onDismiss() {}

    override fun onDismiss2(dialog: AlertView) {
        val frag = this.payload as CoinTradeFragment;
        val activity = frag.getActivity() as MainActivity
        // Clears the handler set in onShow2 once the dialog closes.
        MainActivity.backHandler = null;
    }

    override fun create(): Any {
        // Builds each new pooled EngineJob from a SlotHolder payload. The executors are passed in
        // the order taken from slots b, c, a and d, so changing that order changes which executor
        // each job parameter receives.
        val holder = this.payload as androidx.appcompat.widget.SlotHolder
        val firstExecutor = holder.b as GlideExecutor
        val jobListener = holder.e as com.bumptech.glide.load.engine.Engine
        val resourceListener = holder.f as com.bumptech.glide.load.engine.Engine
        val secondExecutor = holder.c as GlideExecutor
        val thirdExecutor = holder.a as GlideExecutor
        val fourthExecutor = holder.d as GlideExecutor
        val pool = holder.g as androidx.core.util.Pools.Pool<EngineJob<*>>
        return EngineJob<Any>(firstExecutor, secondExecutor, thirdExecutor, fourthExecutor, jobListener, resourceListener, pool);
    }

    override fun onResult(uri: Uri?) {
        // A null URI or empty path does nothing. A path that AppUtils.isValidPath rejects shows
        // the upload-failed toast and stops.
        val uploader = this.payload as MultiTypeHelper;
        if (uri != null && !TextUtils.isEmpty(uri.path)) {
            val s = uri.path;
            if (!AppUtils.isValidPath(s)) {
                val context: Context = uploader.primary as BaseActivity<*, *>
                AppUtils.showToast(context, context.getString(R.string.string_upload_failed))
                return
            }
            // The callback, kind 13, keeps the helper and the local path for when the upload
            // response arrives.
            val cb = ResponseCallback(13, uploader, s)
            val formFile = com.bumptech.glide.CommonHelper.newPostParams()
            formFile.url = app.common.AppUtils.uploadPublicImage
            // The file is sent under the form field "upload_image_file", and the reply is parsed
            // as UploadImgResponse.
            formFile.addFile(File(s), "upload_image_file")
            val formBody: PostParams = formFile.build()
            NetworkClient.getInstance().enqueue(formBody, UploadImgResponse::class.java, cb)
        }
    }

    override fun onMessage(obj: Any?) {
        // The branch must match the payload. Casts of obj to the wrong type throw
        // ClassCastException, and only the default branch catches errors, from inside its try
        // block.
        when (this.kind) {
            4 -> {
                val response = obj as OptionHoldOrderSocketResponse?
                if (response != null) {
                    val dataSource = response.data
                    if (dataSource != null) {
                        val presenter = this.payload as BalanceListPresenter
                        // An empty hold-order list is not forwarded, so the presenter keeps what
                        // it last showed.
                        if (dataSource.size > 0) {
                            val dataList = OptionHoldOrderResponse()
                            dataList.array = response.data
                            presenter.onHoldOrders(dataList)
                        }
                    }
                }
            }

            6 -> {
                val socketResponse = obj as MarginAssetListSocketResponse?
                if (socketResponse != null) {
                    val dataSource: List<MarginAccountAssetResponse.DataBean>? = socketResponse.data
                    if (dataSource != null) {
                        val callback = this.payload as AssetBalanceCallback
                        // Unlike kind 4, an empty asset list is still passed on.
                        callback.onMessage(dataSource)
                    }
                }
            }

            7 -> {
                val msg = obj as MarginSafetyResponse?
                if (msg != null) {
                    val thisRef = this.payload as SocketListener?
                    if (thisRef != null) {
                        thisRef.onMessage(msg)
                    }
                }
            }

            13 -> {
                val response = obj as TickerListBean?
                val presenter = this.payload as KlinePresenter
                // Tickers are applied only while the UI exists and is alive, and only the ticker
                // whose symbol equals the view's current symbol id updates it.
                if (presenter.getUI() != null && (presenter.getUI() as BaseCoreActivity).isAlive() && response != null) {
                    val data = response.data
                    if (data != null) {
                        for (it in data) {
                            val symbol = it.s
                            if (!TextUtils.isEmpty(symbol) && symbol == (presenter.getUI() as KlineView).getSymbolId()) {
                                (presenter.getUI() as KlineView).updateTicker(it)
                            }
                        }
                    }
                }
            }

            23 -> {
                // Home recommended pairs: tickers go onto the presenter's pairs, then redrawn.
                val response = obj as TickerListBean?
                val presenter = this.payload as app.main.HomePresenter
                val data = response?.data
                if (presenter.getUI() != null && (presenter.getUI() as ActiveCheckable).isActive() && data != null) {
                    for (it in data) {
                        (presenter.paramMap.get(it.s) as CoinPairBean?)?.setTicker(it)
                    }
                    (presenter.getUI() as app.main.MainView).showCoinPairs(presenter.items)
                }
            }

            else -> {
                val response = obj as TickerListBean?
                val presenter = this.payload as MarketPresenter
                if (presenter.getUI() != null && (presenter.getUI() as ActiveCheckable).isActive() && response != null) {
                    try {
                        val map = response.data
                        if (map != null) {
                            for (it in map) {
                                // Tickers for symbols not in the presenter's map are skipped.
                                val cb = presenter.symbolMap.get(it.s) as CoinPairBean?
                                if (cb != null) {
                                    cb.setTicker(it)
                                }
                            }
                            if (System.currentTimeMillis() >= 300L) {
                                (presenter.getUI() as MarketView).showSymbols(presenter.symbols)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun getDisplayOptions(mode: Int): com.nostra13.universalimageloader.core.DisplayImageOptions {
        // The payload must be a SparseArray. Options are built once per slot and reused from then
        // on, since the cache is never cleared here.
        val deviceTier = getDeviceMemoryTier()
        val optionsId = mode
        val optionsCache = this.payload as SparseArray<com.nostra13.universalimageloader.core.DisplayImageOptions>
        // one cached options instance per image resource and memory tier
        val slot = optionsId * 10 + (deviceTier)
        val displayOptions = optionsCache[slot]

        if (displayOptions != null) {
            return displayOptions
        }

        val builder = com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
        builder.cacheOnDisk(true)
        builder.resetViewBeforeLoading(true)
        // Mode -1 means no placeholder; any other value is used as the image resource for loading,
        // empty URI and failure.
        if (optionsId != -1) {
            builder.showImageOnLoading(optionsId)
            builder.showImageForEmptyUri(optionsId)
            builder.showImageOnFail(optionsId)
        }

        val tier2 = deviceTier
        // Tier 1 caches nothing in memory, scales to the exact target size and uses RGB_565 at 2
        // bytes per pixel.
        if ((tier2) == 1) {
            builder.imageScaleType(ImageScaleType.EXACTLY)
            builder.bitmapConfig(Bitmap.Config.RGB_565)
        } else if ((tier2) == 2) {
            // Tier 2 caches in memory, subsamples by powers of two and keeps RGB_565.
            builder.cacheInMemory(true)
            builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            builder.bitmapConfig(Bitmap.Config.RGB_565)
        } else if ((tier2) == 3) {
            // Tier 3 caches in memory, subsamples by any integer factor and uses ARGB_8888 at 4
            // bytes per pixel.
            builder.cacheInMemory(true)
            builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            builder.bitmapConfig(Bitmap.Config.ARGB_8888)
        }
        val bld = builder.build()
        optionsCache.put(slot, bld)
        return bld
    }
}
