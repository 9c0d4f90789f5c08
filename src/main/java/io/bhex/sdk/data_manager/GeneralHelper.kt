/*
 * Serves many unrelated roles through one class: the integer kind picks whether an instance is a
 * locale and currency settings singleton, a cross-process file lock, a keyed bucket pool ordered
 * by recent use, a synchronized post queue, a weak view cache, a WebSocket upgrade callback, or a
 * listener for dialogs, sockets, tasks and window insets. Each constructor or factory sets kind
 * and fills the two untyped slots, primary and secondary. Every override then branches on kind
 * where it serves more than one role, and casts the slots back to the types that constructor
 * stored, so a slot holding some other type throws ClassCastException when the callback fires.
 * Companion statics hold the singleton, plus the application context and preferences editor that
 * the Context constructor sets. They also provide locale and emoji-deletion helpers that need no
 * instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.bhex.sdk.data_manager

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.os.LocaleList
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory
import cloudmessaging.InlineExecutor
import com.google.android.gms.cloudmessaging.Rpc
import cloudmessaging.ResultMapper
import com.google.android.material.internal.ViewUtils
import com.ie.exchange.R
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.SpanFactoryAccess
import androidx.emoji2.text.flatbuffer.buffer
import androidx.emoji2.text.flatbuffer.fieldOffset
import androidx.emoji2.text.flatbuffer.position
import app.queue.ContextProvider
import eventqueue.QueuedPost
import app.api.FuturesApi
import androidx.core.graphics.PaintCompat
import okhttp3.Request
import httputil.HttpUtil
import app.util.ViewFinder
import bean.IndexPriceInfo
import javax.inject.Provider
import io.bhex.app.account.presenter.AssetDataCallback
import app.alertview.AlertCallback
import io.bhex.app.account.ui.BindInfoActivity
import io.bhex.app.kline.ui.KlineExtActivity
import io.bhex.app.otc.ui.OtcMsgActivity
import io.bhex.app.trade.presenter.PerpetualTradeCallback
import io.bhex.app.trade.presenter.PerpetualContractTradePresenter
import io.bhex.app.trade.presenter.OpenOrdersObserver
import io.bhex.app.trade.presenter.FollowTradeSignalsPresenter
import io.bhex.app.trade.ui.ValidityChecker
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment
import io.bhex.app.trade.ui.HomeTradeFragment
import io.bhex.app.trade.ui.zalmevik.RevokeResultCallback
import io.bhex.app.trade.ui.zalmevik.FollowTradeOrderFragment
import io.bhex.app.utils.NavigationUtils
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.DialogCallback
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.mvp.BaseMVPActivity
import io.bhex.sdk.quote.bean.CoinPairBean
import io.bhex.sdk.quote.bean.IndicesSocketResponse
import io.bhex.sdk.quote.bean.TickerListBean
import io.bhex.sdk.trade.bean.FuturesAssetListResponse
import io.bhex.sdk.trade.bean.FuturesAssetListSocketResponse
import io.bhex.sdk.trade.bean.FuturesOrderSocketResponse
import io.bhex.sdk.trade.bean.IndicesResponse
import io.bhex.sdk.trade.bean.OpenOrderResponse
import io.bhex.sdk.trade.bean.OrderBean
import io.bhex.sdk.trade.bean.OrderSocketResponse
import io.bhex.sdk.trade.futures.bean.EntrustOrderResponse
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse
import io.bhex.app.utils.ActionCallback
import app.account.callback.FavoriteListener
import base.mvp.BaseMvpFragment
import pool.BucketEntry
import pool.PoolKey
import app.alertview.OnDismissListener
import app.alertview.OnItemSelectedListener
import app.alertview.AlertView
import prefs.PreferenceStore
import app.quote.DealPricePresenter
import app.quote.KlinePresenter
import app.quote.KlineView
import app.kline.glue.ContractIntroFragment
import registry.RequestRegistry
import socket.ResponseListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.TaskCompletionSource
import viewsupport.ViewTarget
import app.web.WebFragmentClient
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketExtensions
import app.support.Dispatcher
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * kind never changes after construction; any kind a when does not name falls to that when's else
 * branch, so adding a role means checking every override that switches on kind.
 */
class GeneralHelper(@JvmField val kind: Int) : OnApplyWindowInsetsListener, Provider<Any>, okhttp3.Callback, OnDismissListener,
    OnItemSelectedListener, DialogCallback, ResponseListener, ValidityChecker, Continuation<Any?, Any?>, OnCompleteListener<Any?>,
    ActionCallback, FavoriteListener {

    /**
     * Meaning depends on kind: bucket-list head sentinel for 29, queue head for posts,
     * weak-reference SparseArray for 11, inset Rect for 3, FileChannel for 7, chosen RateKind for
     * 0, the RealWebSocket for the upgrade callback, and the listener target or payload for the
     * other roles.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Partner of primary: key-to-entry HashMap for 29, queue tail for posts, the ViewTarget or
     * Dispatcher used to look views up for 11, the ViewPager for 3, the FileLock for 7, the chosen
     * LocalKind for 0, and the request for the WebSocket callback.
     */
    @JvmField
    var secondary: Any? = null

    companion object {
        /**
         * Volatile so that the unlocked first check in getInstance sees a fully built instance
         * written by another thread.
         */
        @Volatile
        @JvmField
        var instance: GeneralHelper? = null

        /**
         * Written by every run of the Context constructor; the locale and rate lookup there
         * dereference it right after setting it.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Editor on the "bhex" preferences, created by the Context constructor; nothing here
         * writes or commits through it.
         */
        @JvmField
        var prefsEditor: SharedPreferences.Editor? = null

        /** The main screen, set when MainActivity shows its content. */
        @JvmField
        var activity: android.app.Activity? = null

        //获取语言与汇率设置的单例
        @JvmStatic
        fun getInstance(context: Context): GeneralHelper {
            // The first check skips locking once the singleton exists; the second, under the class
            // lock, stops two racing threads from each building one. After the first call the
            // context argument is ignored.
            if (instance == null) {
                synchronized(GeneralHelper::class.java) {
                    if (instance == null) {
                        instance = GeneralHelper(context)
                    }
                }

            }

            return instance!!
        }

        //根据语言代码设置应用的语言环境
        @JvmStatic
        fun applyLocale(context: Context, lang: String) {
            // Codes match case-insensitively and anything unrecognised, including an empty string,
            // becomes English: "ZH_CN" gives Simplified Chinese, "fr" gives English.
            val locale = when {
                lang.equals("zh_cn", true) -> Locale.SIMPLIFIED_CHINESE
                lang.equals("zh_hk", true) -> Locale("zh", "HK")
                lang.equals("en", true) -> Locale.ENGLISH
                lang.equals("ko", true) -> Locale("ko")
                lang.equals("vi", true) -> Locale("vi")
                lang.equals("ja", true) -> Locale.JAPANESE
                lang.equals("tr", true) -> Locale("tr")
                lang.equals("km", true) -> Locale("km")
                else -> Locale.ENGLISH
            }

            // Without resources or a configuration the call returns and leaves the locale
            // unchanged.
            val resources = context.resources ?: return
            val metrics = resources.displayMetrics
            val config = resources.configuration ?: return

            // 设置新的语言环境
            config.setLocale(locale)

            //设置新的语言环境至系统
            val locales = LocaleList(locale)
            // setDefault changes the process-wide default list, not just these resources;
            // updateConfiguration then pushes the new locale into this Resources object so later
            // string lookups use it.
            LocaleList.setDefault(locales)
            config.setLocales(locales)
            resources.updateConfiguration(config, metrics)
        }

        //创建并获取跨进程的文件锁
        @JvmStatic
        fun createFileLock(context: Context): GeneralHelper? {
            var channel: FileChannel? = null
            var lock: FileLock? = null

            try {
                // The lock file lives in the app's private files directory; opening it in "rw"
                // mode creates it if missing.
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                // lock() blocks until no other process holds the file's lock; the returned holder
                // keeps both channel and lock open until releaseLock is called on it.
                lock = channel.lock()
                return GeneralHelper(7).apply {
                    primary=channel
                    secondary=lock
                }
            } catch (e: IOException) {
                // Each failure is only logged and falls through to the cleanup below;
                // OverlappingFileLockException arises when this process already holds a lock on
                // the file.
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            } catch (e: Error) {
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            } catch (e: OverlappingFileLockException) {
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            }
            // Reached only on failure: whatever part was opened is released and closed, later IO
            // errors are swallowed, and null tells the caller it holds no lock.
            if (lock != null) {
                try {
                    lock.release()
                } catch (_: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (_: IOException) {
                }
            }
            return null
        }

        //Keyevent中删除emoji2
        @JvmStatic
        fun deleteEmojiSpan(editable: Editable, event: KeyEvent, ctrl: Boolean): Boolean {
            // Only handles delete keys pressed without meta modifiers; anything else returns false
            // so the normal key handling runs.
            val modifiers = KeyEvent.metaStateHasNoModifiers(event.metaState)
            if (modifiers) {
                val start = Selection.getSelectionStart(editable)
                val end = Selection.getSelectionEnd(editable)
                // 只处理光标操作，不处理选择范围
                if (start != -1 && end != -1 && start == end) {
                    // With a collapsed cursor this returns the emoji spans that touch that single
                    // position.
                    val spans = editable.getSpans(start, end, androidx.emoji2.text.EmojiSpan::class.java)
                    if (spans.isNullOrEmpty()) return false

                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        // With an emoji span at 4..6, a cursor at 6 and ctrl false, the span end
                        // matches, so characters 4..6 go at once; with ctrl true the cursor must
                        // sit at 4, and a cursor at 5 deletes it either way.
                        if ((ctrl && spanStart == start) ||
                            (!ctrl && spanEnd == start) ||
                            (start > spanStart && start < spanEnd)
                        ) {
                            editable.delete(spanStart, spanEnd)
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * Generic pairing used by roles whose slots are set directly, such as the dialog, socket and
     * task listeners.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) : this(kind) {
        this.primary = primary
        this.secondary = secondary
    }

    constructor(secondary: Any?, primary: Any?, kind: Int, flag: Boolean) : this(kind) {
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 29 bucket pool: primary is the sentinel of a circular doubly linked list, secondary
     * maps each key to its list entry.
     */
    constructor() : this(29) {
        primary = BucketEntry(null)
        secondary = HashMap<Any?, Any?>()
    }

    /**
     * Kind 11 view cache backed by a view; lookups go through the ViewTarget, results are cached
     * by id.
     */
    constructor(view: View) : this(11) {
        secondary = ViewTarget(29, view)
        primary = SparseArray<WeakReference<View>>()
    }

    /**
     * Same cache as the View constructor, but lookups go through a Dispatcher wrapping the
     * activity's window.
     */
    constructor(activity: BaseMVPActivity<*, *>) : this(11) {
        val window = activity.window
        secondary = Dispatcher(28, window)
        primary = SparseArray<WeakReference<View>>()
    }

    /**
     * Kind 2 glyph checker; hasGlyph later reads the paint from the glyph helper kept in
     * secondary, and the span factory is not kept.
     */
    constructor(source: MetadataRepo, spanFactory: SpanFactoryAccess, glyphHelper: androidx.emoji2.text.GlyphCheckerAccess) : this(2) {
        this.primary = source
        secondary = glyphHelper
    }

    //读取保存的语言与汇率，未保存时按系统语言决定
    constructor(context: Context) : this(0) {
        appContext = context
        val store = PreferenceStore.getInstance(context)
        // The shared store's preferences are created on first use here, so this constructor works
        // even if no one has opened them yet.
        if ((store.preferences as SharedPreferences?) == null) {
            store.preferences = (store.context as Context).getSharedPreferences("bhex", Context.MODE_PRIVATE)
        }
        val preferences = store.preferences as SharedPreferences
        prefsEditor = preferences.edit()
        val string = preferences.getString("curLocal", "")
        // An empty saved value means no choice was stored, so the language is derived from the
        // system locale.
        if (string!!.isEmpty()) {
            val language = appContext!!.resources.configuration.locale.language
            val zhCn = `RateAndLocalManager$LocalKind`.zh_cn
            // Any system language containing "zh" selects zh_cn; only other languages are compared
            // by name with zh_hk and km, and the rest get en.
            if (!language.equals(zhCn.name, ignoreCase = true) && !language.contains("zh")) {
                val zhHk = `RateAndLocalManager$LocalKind`.zh_hk
                if (language.equals(zhHk.name, ignoreCase = true)) {
                    secondary = zhHk
                } else {
                    val km = `RateAndLocalManager$LocalKind`.km
                    if (language.equals(km.name, ignoreCase = true)) {
                        secondary = km
                    } else {
                        secondary = `RateAndLocalManager$LocalKind`.en
                    }
                }
            } else {
                secondary = zhCn
            }
        } else {
            // valueOf throws IllegalArgumentException if the saved name is not a LocalKind
            // constant.
            secondary = `RateAndLocalManager$LocalKind`.valueOf(string)
        }
        // The locale is applied on every construction, so building the singleton also switches the
        // app's resources to the chosen language.
        applyLocale(appContext!!, (secondary as `RateAndLocalManager$LocalKind`).code)
        val rate = preferences.getString("curRate", "")
        if (rate!!.isEmpty()) {
            // With no saved rate the currency follows the language's ordinal: ordinals 1 and 3
            // give CNY and every other ordinal gives USD.
            primary = when ((secondary as `RateAndLocalManager$LocalKind`).ordinal) {
                0 -> `RateAndLocalManager$RateKind`.USD
                1 -> `RateAndLocalManager$RateKind`.CNY
                2 -> `RateAndLocalManager$RateKind`.USD
                3 -> `RateAndLocalManager$RateKind`.CNY
                else -> `RateAndLocalManager$RateKind`.USD
            }
        } else {
            primary = `RateAndLocalManager$RateKind`.valueOf(rate)
        }
    }

    /**
     * Kind 3 inset merger for a ViewPager; the Rect is scratch space reused on every inset pass.
     */
    constructor(pager: ViewPager) : this(3) {
        secondary = pager
        primary = Rect()
    }

    //将值放入对应key的桶中，新桶放在链表尾部
    fun addToBucket(key: PoolKey, value: Any?) {
        // A new key's entry is spliced in just before the head sentinel, i.e. at the tail that
        // takeOldest reads first. When the key is already present, the caller's key is released
        // and the stored one kept.
        val keyToEntry = secondary as HashMap<PoolKey, BucketEntry>
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = BucketEntry(key)
            entry.prev = entry
            val head = primary as BucketEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            keyToEntry[key] = entry
        } else {
            key.release()
        }
        // Values are appended, so getFromBucket hands them back last-in first-out: add a, add b,
        // then get returns b, then a, then null.
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        entry.values.add(value)
    }

    //取出key对应桶中的值，并把该桶移到链表头部
    fun getFromBucket(key: PoolKey): Any? {
        // A missing key still gets an entry in the map so that a later add for it finds the
        // existing entry.
        val keyToEntry = secondary as HashMap<PoolKey, BucketEntry>
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = BucketEntry(key)
            keyToEntry[key] = entry
        } else {
            key.release()
        }
        // The entry is unlinked and respliced right after the sentinel, marking it most recently
        // used so takeOldest reaches it last.
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        entry.prev = primary as BucketEntry
        entry.next = entry.prev.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        // An empty bucket returns null but stays in the list; only takeOldest removes empty
        // buckets.
        var size = values?.size ?: 0
        if (size > 0) {
            size--
            return entry.values.removeAt(size)
        }
        return null
    }

    //从最久未使用的桶开始取值，空桶会被移除
    fun takeOldest(): Any? {
        // Walks backward from the tail; the first bucket with a value gives up its last value, and
        // the walk ends with null once it gets back to the sentinel.
        val head = primary as BucketEntry
        var last = head.prev
        while (true) {
            val equals = last == head
            var value: Any? = null
            if (equals) {
                return null
            }
            val values = last.values
            var size = values?.size ?: 0
            if (size > 0) {
                size--
                value = last.values.removeAt(size)
            }
            if (value != null) {
                return value
            }
            // An empty bucket is unlinked, dropped from the map and its key released, so the pool
            // never keeps keys with nothing stored.
            val prev = last.prev
            prev.next = last.next
            last.next.prev = prev
            val keyToEntry = secondary as HashMap<PoolKey, BucketEntry>
            val key = last.key
            keyToEntry.remove(key)
            key.release()
            // After the unlink, last.prev still points to its old predecessor, so the walk goes on
            // toward the sentinel.
            last = last.prev
        }
    }

    //取出队列头部
    @Synchronized
    fun pollHead(): QueuedPost? {
        // Returns null on an empty queue. Taking the last post also clears the tail, keeping head
        // and tail both null or both set, which enqueue relies on.
        val head = primary as QueuedPost?
        if (head != null) {
            primary = head.next
            if (primary == null) {
                secondary = null
            }
        }
        return head
    }

    //加入队列尾部并唤醒等待的线程
    @Synchronized
    fun enqueue(post: QueuedPost) {
        // Appends after the tail, or starts the queue when both ends are empty; a head without a
        // tail breaks the invariant and throws.
        val tail = secondary as QueuedPost?
        if (tail != null) {
            tail.next = post
            secondary = post
        } else {
            if ((primary as QueuedPost?) != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            secondary = post
            primary = post
        }
        (this as Object).notifyAll()
    }

    /**
     * Only for the kind 7 holder returned by createFileLock: the lock is released before its
     * channel is closed, and IO failures are logged, not thrown.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).apply {
                release()
            }
            (primary as FileChannel).apply {
                close()
            }
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    //按id查找View，并以弱引用缓存
    @JvmName("findCachedView")
    fun findView(id: Int): View {
        // Views come from the cache while their weak reference is alive; once collected, the
        // lookup goes to the finder again and the result is recached.
        val cached = (primary as SparseArray<WeakReference<View>>).get(id)?.get()
        if (cached != null) {
            return cached
        }
        val view = (secondary as ViewFinder).findViewById2(id)
        if (view != null) {
            (primary as SparseArray<WeakReference<View>>).put(id, WeakReference(view))
        }
        return view
    }

    /**
     * Java sees this untyped variant as findUntyped, while the generic ones below take the names
     * findView and find.
     */
    @JvmName("findUntyped")
    fun find(id: Int): View = findView(id)

    /** Java callers get findView and find typed as the field or argument the view goes to. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("findView")
    fun <T : View> findViewAs(id: Int): T = findView(id) as T

    @Suppress("UNCHECKED_CAST")
    @JvmName("find")
    fun <T : View> findAs(id: Int): T = findView(id) as T

    //根据对应的语言设置配对链接
    fun localizeUrl(url: String): String {
        // Every occurrence of the substring "lang" is replaced, even inside longer words:
        // "a/lang/b" with km becomes "a/km-kh/b". Codes outside the four listed use en-us.
        val localKind = secondary as `RateAndLocalManager$LocalKind`
        val code: String = localKind.code

        return when {
            code.equals("zh_cn", ignoreCase = true) -> url.replace("lang", "zh-cn")
            code.equals("zh_hk", ignoreCase = true) -> url.replace("lang", "zh-hk")
            code.equals("en", ignoreCase = true) -> url.replace("lang", "en-us")
            code.equals("km", ignoreCase = true) -> url.replace("lang", "km-kh")
            else -> url.replace("lang", "en-us")
        }
    }
    private fun clearA() {}
    private fun clearB() {}
    private fun clearC() {}

    private fun clearNamedA(name: String) {}
    private fun clearNamedB(name: String) {}
    private fun clearNamedC(name: String) {}
    private fun clearNamedD(name: String) {}
    private fun clearNamedE(name: String) {}
    //LocalTag
    fun getLocaleTag(): String {
        // The casing of the region part varies by language: zh_cn gives "zh-CN" and vi gives
        // "vi-VN", but ko gives "ko-kr" and ja "ja-jp"; tr and km carry no region.
        val localKind = secondary as `RateAndLocalManager$LocalKind`
        val code: String = localKind.code

        return when {
            code.equals("zh_cn", ignoreCase = true) -> "zh-CN"
            code.equals("zh_hk", ignoreCase = true) -> "zh-HK"
            code.equals("en", ignoreCase = true) -> "en-US"
            code.equals("ko", ignoreCase = true) -> "ko-kr"
            code.equals("vi", ignoreCase = true) -> "vi-VN"
            code.equals("ja", ignoreCase = true) -> "ja-jp"
            code.equals("tr", ignoreCase = true) -> "tr"
            code.equals("km", ignoreCase = true) -> "km"
            else -> "en-US"
        }
    }

    /**
     * Same mapping as getLocaleTag, but all lowercase, and km gets "km-kh" here against plain "km"
     * there.
     */
    fun getLocaleUrlTag(): String {
        val localKind = secondary as `RateAndLocalManager$LocalKind`
        val code: String = localKind.code

        return when {
            code.equals("zh_cn", ignoreCase = true) -> "zh-cn"
            code.equals("zh_hk", ignoreCase = true) -> "zh-hk"
            code.equals("en", ignoreCase = true) -> "en-us"
            code.equals("ko", ignoreCase = true) -> "ko-kr"
            code.equals("vi", ignoreCase = true) -> "vi-vn"
            code.equals("ja", ignoreCase = true) -> "ja-jp"
            code.equals("tr", ignoreCase = true) -> "tr"
            code.equals("km", ignoreCase = true) -> "km-kh"
            else -> "en-us"
        }
    }

    /**
     * Kinds 14, 17 and 18 ignore the cancel. Any other kind treats it as declining an SSL error:
     * the handler cancels the load and the web fragment's activity is finished.
     */
    override fun onCancel() {
        when (kind) {
            14, 17, 18 -> {
            }
            else -> {
                (primary as SslErrorHandler).cancel()
                (secondary as WebFragmentClient).host.requireActivity().finish()
            }
        }
    }

    /**
     * Failed tasks pass through unchanged. A successful reply whose bundle holds
     * "google.messenger" triggers a resend of the stored bundle through the Rpc, with its result
     * mapped inline. Any other reply is returned as-is.
     */
    override fun then(task: Task<Any?>): Any? {
        val client = primary as Rpc
        if (!task.isSuccessful()) {
            return task
        }
        val bundle = task.getResult() as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            client.send(secondary as Bundle).continueWith(InlineExecutor.INSTANCE, ResultMapper.INSTANCE)
        } else {
            task
        }
    }

    /**
     * indexOf gives -1 when the stored fragment is not among the pager's fragments, so the check
     * is then false.
     */
    override fun isCurrentTabSelected(): Boolean {
        val fragment = primary as HomeTradeFragment
        val viewPager: ViewPager2 = fragment.viewPager
        return viewPager.currentItem == fragment.fragments.indexOf(secondary as androidx.fragment.app.Fragment)
    }

    /**
     * Kind 10 forwards every selection; a position of -1 or past the list end comes with an empty
     * string as the item.
     */
    override fun onItemSelected(position: Int) {
        when (kind) {
            10 -> {
                val items = primary as ArrayList<*>
                val item = if (items.size > position && position != -1) items[position] as String else ""
                (secondary as AlertCallback).onSelect(position, item)
            }
            else -> {
                // For other kinds, -1 is ignored and the chosen label is compared with the string
                // resources to pick the binding screen; a label matching none does nothing.
                if (position != -1) {
                    val items = primary as ArrayList<*>
                    val item = items[position] as String
                    val activity: Context = secondary as BindInfoActivity
                    if (item == activity.getString(R.string.string_auth_ga)) {
                        NavigationUtils.navigateToGoogleAuth(activity)
                    } else if ((items[position] as String) == activity.getString(R.string.string_auth_email)) {
                        NavigationUtils.navigateToBindEmail(activity)
                    } else if ((items[position] as String) == activity.getString(R.string.string_verify_mobile)) {
                        NavigationUtils.navigateToBindMobile(activity)
                    }
                }
            }
        }
    }

    //切换自选状态
    override fun onFavoriteChanged() {
        // updateFavorite runs with the coin pair before the flag flips; the icon's selected state
        // then mirrors the new flag.
        val activity = secondary as KlineExtActivity
        if (activity.isFavorite) {
            DataManager.getInstance().updateFavorite(activity.coinPair)
        } else {
            DataManager.getInstance().updateFavorite(activity.coinPair)
        }
        activity.isFavorite = !activity.isFavorite
        (primary as ImageView).isSelected = activity.isFavorite
    }

    /**
     * Once the task finishes, its completion source is dropped from the registry's pending
     * requests, whatever the outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        ((secondary as RequestRegistry).pendingRequests as MutableMap<Any?, Any?>).remove(primary as TaskCompletionSource<*>)
    }

    /**
     * Each call takes the current config from the provider and builds a registry from it and the
     * provided context.
     */
    override fun get(): Any {
        val context = (primary as ContextProvider).context as Context
        val config = (secondary as Provider<*>).get()
        return MetadataBackendRegistry_Factory.newInstance(context, config)
    }

    /**
     * A failed upgrade request is reported through the socket's failure path with no response.
     */
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        (primary as RealWebSocket).failWebSocket(e, null)
    }

    //WebSocket升级成功后解析Sec-WebSocket-Extensions并开始读取
    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        // Upgrade check and stream creation share one try: on IOException the socket is failed,
        // the response closed, and the exchange's body marked complete before returning.
        val exchange = response.exchange
        val streams: okhttp3.internal.ws.RealWebSocket.Streams
        try {
            (primary as RealWebSocket).checkUpgradeSuccess(response, exchange)
            streams = exchange!!.newWebSocketStreams()
        } catch (e: IOException) {
            (primary as RealWebSocket).failWebSocket(e, response)
            HttpUtil.closeQuietly(response)
            if (exchange != null) {
                exchange.bodyComplete<IOException?>(-1L, true, true, null)
            }
            return
        }
        val headers = response.headers
        val size = headers.size
        var perMessageDeflate = false
        var clientNoContextTakeover = false
        var serverNoContextTakeover = false
        var unknownValues = false
        var clientMaxWindowBits: Int? = null
        var serverMaxWindowBits: Int? = null
        // Example: "permessage-deflate; client_no_context_takeover; server_max_window_bits=10"
        // sets deflate on, client no-takeover on and server bits 10, with no unknown values, so
        // the connection stays open.
        for (i in 0 until size) {
            if (headers.name(i).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
                val header = headers.value(i)
                var pos = 0
                while (pos < header.length) {
                    // extensionEnd is where the current comma-separated extension ends; the token
                    // runs to the first semicolon inside it and pos moves past that semicolon to
                    // the parameters.
                    val extensionEnd = HttpUtil.delimiterOffsetToEnd(header, ',', pos, 0, 4)
                    val extensionTokenEnd = HttpUtil.delimiterOffset(header, ';', pos, extensionEnd)
                    val extensionToken = HttpUtil.trimSubstring(pos, extensionTokenEnd, header)
                    pos = extensionTokenEnd + 1
                    if (extensionToken.equals("permessage-deflate", ignoreCase = true)) {
                        // A second permessage-deflate in the same response counts as unknown.
                        if (perMessageDeflate) {
                            unknownValues = true
                        }
                        while (pos < extensionEnd) {
                            val parameterEnd = HttpUtil.delimiterOffset(header, ';', pos, extensionEnd)
                            val equals = HttpUtil.delimiterOffset(header, '=', pos, parameterEnd)
                            val name = HttpUtil.trimSubstring(pos, equals, header)
                            var value: String?
                            if (equals < parameterEnd) {
                                value = HttpUtil.trimSubstring(equals + 1, parameterEnd, header)
                                // A quoted value has its surrounding double quotes removed, so
                                // server_max_window_bits="12" yields 12.
                                if (value.length >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                                    value = value.substring(1, value.length - 1)
                                }
                            } else {
                                value = null
                            }
                            pos = parameterEnd + 1
                            if (name.equals("client_max_window_bits", ignoreCase = true)) {
                                if (clientMaxWindowBits != null) {
                                    unknownValues = true
                                }
                                // A repeated parameter marks unknownValues. A value that is
                                // missing or not numeric leaves the bits null, so it falls through
                                // to the unknownValues line below.
                                clientMaxWindowBits = if (value != null) value.toIntOrNull() else null
                                if (clientMaxWindowBits != null) {
                                    continue
                                }
                            } else {
                                if (name.equals("client_no_context_takeover", ignoreCase = true)) {
                                    if (clientNoContextTakeover) {
                                        unknownValues = true
                                    }
                                    // The no-takeover flags take no value; giving one counts as
                                    // unknown.
                                    if (value != null) {
                                        unknownValues = true
                                    }
                                    clientNoContextTakeover = true
                                    continue
                                }
                                if (!name.equals("server_max_window_bits", ignoreCase = true)) {
                                    if (name.equals("server_no_context_takeover", ignoreCase = true)) {
                                        if (serverNoContextTakeover) {
                                            unknownValues = true
                                        }
                                        if (value != null) {
                                            unknownValues = true
                                        }
                                        serverNoContextTakeover = true
                                        continue
                                    }
                                } else {
                                    if (serverMaxWindowBits != null) {
                                        unknownValues = true
                                    }
                                    serverMaxWindowBits = if (value != null) value.toIntOrNull() else null
                                    if (serverMaxWindowBits != null) {
                                        continue
                                    }
                                }
                            }
                            // Reached for unrecognised parameter names and for window bits that
                            // did not parse.
                            unknownValues = true
                        }
                        perMessageDeflate = true
                        continue
                    }
                    // Any extension token other than permessage-deflate counts as unknown.
                    unknownValues = true
                }
            }
        }
        val extensions = WebSocketExtensions(
            perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover,
            serverMaxWindowBits, serverNoContextTakeover, unknownValues
        )
        (primary as RealWebSocket).extensions = extensions
        // The socket closes with code 1010 when unknownValues is set, when the server sent any
        // client_max_window_bits, or when server_max_window_bits is set outside 8..15. The queue
        // is cleared under the session lock first; reader and writer are still set up below.
        if (unknownValues || (clientMaxWindowBits != null || serverMaxWindowBits != null && serverMaxWindowBits !in 8..15)) {
            val session = primary as RealWebSocket
            synchronized(session) {
                session.messageAndCloseQueue.clear()
                session.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }
        try {
            // Reader and writer are named from the user agent and the redacted request URL.
            val name = HttpUtil.userAgent + " WebSocket " + ((secondary as Request).url as okhttp3.HttpUrl).redact()
            (primary as RealWebSocket).initReaderAndWriter(name, streams)
            // The listener hears onOpen before any frame is read; loopReader then keeps this
            // callback thread reading frames until the socket ends, and any exception fails the
            // socket.
            val session = primary as RealWebSocket
            session.listener.onOpen(session, response)
            (primary as RealWebSocket).loopReader()
        } catch (e: Exception) {
            (primary as RealWebSocket).failWebSocket(e, null)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            // Kind 3 gives each pager child the full insets and reports back, per side, the
            // smallest inset any child left. For example, a top inset of 24 and a child that
            // consumes its top returning 0 make the pager report top 0.
            3 -> {
                var result = ViewCompat.onApplyWindowInsets(view, insets)
                // Consumed insets are returned untouched, and the children receive nothing.
                if (!result.isConsumed) {
                    val left = result.systemWindowInsetLeft
                    val rect = primary as Rect
                    rect.left = left
                    rect.top = result.systemWindowInsetTop
                    rect.right = result.systemWindowInsetRight
                    rect.bottom = result.systemWindowInsetBottom
                    val pager = secondary as ViewPager
                    val childCount = pager.childCount
                    for (i in 0 until childCount) {
                        val childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), result)
                        rect.left = Math.min(childInsets.systemWindowInsetLeft, rect.left)
                        rect.top = Math.min(childInsets.systemWindowInsetTop, rect.top)
                        rect.right = Math.min(childInsets.systemWindowInsetRight, rect.right)
                        rect.bottom = Math.min(childInsets.systemWindowInsetBottom, rect.bottom)
                    }
                    result = result.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
                }
                result
            }
            else -> {
                // Other kinds copy the stored RelativePadding on every pass so the listener can
                // change the copy while the saved initial padding stays the same.
                val padding = ViewUtils.RelativePadding(secondary as ViewUtils.RelativePadding)
                (primary as ViewUtils.OnApplyWindowInsetsListener)
                    .onApplyWindowInsets(view, insets, padding)
            }
        }
    }

    /**
     * Dismissal goes to the AlertCallback along with the AlertView it belongs to.
     */
    override fun onDismiss() {
        (primary as AlertCallback).onDismiss2(secondary as AlertView)
    }

    /**
     * Kind 15 marks the first screen finished on error just as onSuccess does for kind 15; every
     * other kind ignores errors.
     */
    override fun onError(message: String?) {
        when (kind) {
            15 -> (primary as FollowTradeSignalsPresenter).notifyFirstScreenFinished()
            else -> return
        }
    }

    /**
     * Kind 14 opens the stored link in the OTC message activity, and unnamed kinds proceed past an
     * SSL error.
     */
    override fun onConfirm() {
        when (kind) {
            14 -> AppUtils.openLink(secondary as OtcMsgActivity, primary as String, false, 0)
            // A regular order is cancelled, with the current millisecond time as the request id;
            // any other order has its stop profit/loss fetched, side "1" for buy and "0"
            // otherwise, type 1 for stop profit/loss plans and 2 for the rest. Callback codes 6
            // and 7 tell the presenter which call answered, and nothing is sent without a
            // presenter.
            17 -> {
                val order = primary as FuturesOrderResponse
                val regular = AppUtils.isRegularOrder(order)
                val fragment: BaseMvpFragment<*, *> = secondary as PerpetualContractTradeV2Fragment
                if (regular) {
                    val presenter = fragment.presenter as PerpetualContractTradePresenter?
                    if (presenter != null) {
                        FuturesApi.cancelOrder(
                            "" + System.currentTimeMillis(), order.orderId, order.type, 0L,
                            PerpetualTradeCallback(presenter, 6)
                        )
                    }
                } else {
                    val presenter = fragment.presenter as PerpetualContractTradePresenter?
                    if (presenter != null) {
                        val side = if (AppUtils.isBuySide(order.side)) "1" else "0"
                        FuturesApi.fetchStopProfitLoss(
                            order.symbolId, side, if (AppUtils.isStopProfitLoss(order.planOrderType)) 1 else 2, 0L,
                            PerpetualTradeCallback(presenter, 7)
                        )
                    }
                }
            }
            // Same branching as kind 17, but the fragment's projectId goes with each request and
            // the revoke callback gets code 0 for cancel, 1 for the fetch.
            18 -> {
                val order = primary as FuturesOrderResponse
                val regular = AppUtils.isRegularOrder(order)
                val fragment = secondary as FollowTradeOrderFragment
                if (regular) {
                    FuturesApi.cancelOrder(
                        System.currentTimeMillis().toString(), order.orderId, order.type, fragment.projectId,
                        RevokeResultCallback(fragment, 0)
                    )
                } else {
                    val side = if (AppUtils.isBuySide(order.side)) "1" else "0"
                    val type = if (AppUtils.isStopProfitLoss(order.planOrderType)) 1 else 2
                    FuturesApi.fetchStopProfitLoss(order.symbolId, side, type, fragment.projectId, RevokeResultCallback(fragment, 1))
                }
            }
            else -> (primary as SslErrorHandler).proceed()
        }
    }

    override fun onSuccess(response: Any?) {
        when (kind) {
            // The ticker is dispatched under the stored key, and then the first screen is marked
            // finished.
            15 -> {
                val bean = response as TickerListBean
                val presenter = primary as FollowTradeSignalsPresenter
                presenter.dispatchTicker(secondary as String, bean)
                presenter.notifyFirstScreenFinished()
            }
            19 -> {
                val socketResponse = response as OrderSocketResponse?
                val callback = primary as OpenOrdersObserver
                if (socketResponse != null && socketResponse.data != null) {
                    // An empty symbol id passes every open order through; otherwise only orders
                    // whose symbol matches, ignoring case, are kept, and no callback fires when
                    // none match.
                    val symbolId = secondary as String?
                    if (TextUtils.isEmpty(symbolId)) {
                        val openOrders = OpenOrderResponse()
                        openOrders.setArray(socketResponse.data)
                        callback.onSuccess(openOrders)
                    } else {
                        val list = ArrayList<OrderBean>()
                        for (i in 0 until socketResponse.data.size) {
                            val bean = socketResponse.data[i]
                            if (bean != null && bean.symbolId.equals(symbolId, ignoreCase = true)) {
                                list.add(bean)
                            }
                        }
                        if (list.size > 0) {
                            val openOrders = OpenOrderResponse()
                            openOrders.setArray(list)
                            callback.onSuccess(openOrders)
                        }
                    }
                }
            }
            20 -> {
                // Futures orders are filtered by the symbol in primary; an empty result sends
                // nothing to the trade callback.
                val socketResponse = response as FuturesOrderSocketResponse?
                if (socketResponse != null && socketResponse.data != null) {
                    val list = ArrayList<FuturesOrderResponse>()
                    for (i in 0 until socketResponse.data.size) {
                        val order = socketResponse.data[i]
                        if (order != null && order.symbolId.equals(primary as String?, ignoreCase = true)) {
                            list.add(order)
                        }
                    }
                    val callback = secondary as PerpetualTradeCallback
                    if (list.size > 0) {
                        val entrustOrders = EntrustOrderResponse()
                        entrustOrders.setArray(list)
                        callback.onSuccess(entrustOrders)
                    }
                }
            }
            21 -> {
                // New asset data reaches the optional callback first, then replaces the cache's
                // futures asset list and is merged into its balances.
                val socketResponse = response as FuturesAssetListSocketResponse?
                if (socketResponse != null) {
                    val data: List<FuturesAssetListResponse.FuturesAssetBean>? = socketResponse.data
                    if (data != null) {
                        val callback = primary as AssetDataCallback?
                        if (callback != null) {
                            callback.deliver(data)
                        }
                        val manager = secondary as AssetCache
                        manager.futuresAssets.array = socketResponse.data
                        AssetCache.mergeFuturesBalances(manager, socketResponse.data)
                    }
                }
            }
            24 -> {
                // Index prices are bound only while the fragment is alive; each entry whose symbol
                // equals the stored one is bound, so duplicates bind more than once.
                val socketResponse = response as IndicesSocketResponse?
                val presenter = secondary as DealPricePresenter
                if (presenter.getUI() != null && (presenter.getUI() as BaseMvpFragment<*, *>).isAlive() && socketResponse != null) {
                    val data: List<IndexPriceInfo>? = socketResponse.data
                    if (data != null) {
                        for (item in data) {
                            val symbol = item.symbol
                            if (!TextUtils.isEmpty(symbol) && symbol == primary as String) {
                                (presenter.getUI() as ContractIntroFragment).bindContractInfo(presenter.coinPair as CoinPairBean, item)
                            }
                        }
                    }
                }
            }
            else -> {
                // The remaining kinds look the stored symbol up in the index map and push a hit to
                // the K-line view, and only while its activity is alive.
                val indices = response as IndicesResponse?
                val presenter = secondary as KlinePresenter
                if (presenter.getUI() != null && (presenter.getUI() as BaseCoreActivity).isAlive() && indices != null) {
                    val data: Map<String, IndexPriceInfo>? = indices.data
                    if (data != null && !data.isEmpty()) {
                        val item = data[primary as String]
                        if (item != null) {
                            (presenter.getUI() as KlineView).onIndexUpdated(item)
                        }
                    }
                }
            }
        }
    }

    //检查字体能否绘制该emoji，结果缓存在metadata中（2为可绘制，1为不可）
    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, metadata: androidx.emoji2.text.EmojiData): Boolean {
        var index = start
        // glyphState 0 means not yet checked; once set to 1 or 2, later calls skip the paint check
        // entirely.
        if (metadata.glyphState == 0) {
            val glyphHelper = secondary as androidx.emoji2.text.GlyphCheckerAccess
            val table = metadata.getItem()
            val offset = table.fieldOffset(8)
            if (offset != 0) {
                (table.buffer as ByteBuffer).getShort(offset + table.position)
            }
            val builders = androidx.emoji2.text.GlyphCheckerAccess.b
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get() as StringBuilder
            // The shared builder is cleared before use and receives the chars start until end, so
            // a surrogate-pair emoji at 1..3 gives a two-char string.
            builder.setLength(0)
            while (index < end) {
                builder.append(sequence[index])
                index++
            }
            val paint = glyphHelper.a
            val text = builder.toString()
            metadata.glyphState = if (PaintCompat.hasGlyph(paint, text)) 2 else 1
        }
        return metadata.glyphState == 2
    }

    /**
     * Kind 29 lists buckets from most to least recently used, such as "GroupedLinkedMap( {k1:3},
     * {k2:1} )", with each key followed by its value count; any other kind uses the default
     * string.
     */
    override fun toString(): String {
        return when (kind) {
            29 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as BucketEntry
                var entry = head.next
                var hasEntries = false
                while (entry != head) {
                    builder.append('{')
                    builder.append(entry.key)
                    builder.append(':')
                    val values = entry.values
                    builder.append(values?.size ?: 0)
                    builder.append("}, ")
                    entry = entry.next
                    hasEntries = true
                }
                if (hasEntries) {
                    // Drops the trailing ", " left by the last bucket, and only when at least one
                    // bucket was printed.
                    builder.delete(builder.length - 2, builder.length)
                }
                builder.append(" )").toString()
            }
            else -> super.toString()
        }
    }

    // Dialogs answer a cancel through onCancel2
    override fun onCancel2() {
        onCancel()
    }


    //按id查找View（同findView，带弱引用缓存）
    fun getCachedView(id: Int): View = findView(id)
}
