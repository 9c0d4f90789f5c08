/*
 * Holds four untyped slots, callback, context, state and registry, whose meaning depends on which
 * constructor filled them; each method casts the slots to the types of one role. The roles are a
 * web-socket subscription hub with a heartbeat timer, an OkHttp callback that counts failures per
 * host and rotates backup domains, an emoji metadata index, a dependency sorter, a paired-view
 * translation helper, a work-initializer provider, an action-mode wrapper cache and a ViewPager2
 * accessibility updater. A method needs an instance built with the matching slot types, or its
 * casts throw. In the socket role, subscribe fills the registry and starts a timer that release
 * stops, and onResponse clears the host failure count that onFailure raises.
 */
package app.compat

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.rtl

import com.alibaba.fastjson.JSON
import com.ie.exchange.R

import io.bhex.baselib.network.params.AbstractParams
import io.bhex.baselib.network.params.GetParams
import io.bhex.baselib.network.response.BaseResponse
import io.bhex.sdk.data_manager.TriDependencyFactory
import io.bhex.sdk.socket.WebSocketBaseBean

import accessibility.PageKey
import androidx.appcompat.view.ActionMode as SupportActionMode
import androidx.appcompat.view.SupportActionModeWrapper
import androidx.appcompat.view.actionMode
import app.common.AppUtils
import app.confirm.ConfirmClickListener
import app.dispatch.ActivityListener
import app.domain.BackupDomainManager
import app.config.ServerConfig
import app.net.callback.RequestCallback
import app.network.NetworkClient
import app.dispatch3.DispatchListener
import app.support.Dispatcher
import androidx.collection.ArrayMap
import androidx.collection.SimpleArrayMap
import androidx.collection.LongSparseArray
import javax.inject.Provider
import di.scope.ScopedProviderDelegate
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.emoji2.text.flatbuffer.buffer
import androidx.emoji2.text.flatbuffer.fieldOffset
import androidx.emoji2.text.flatbuffer.position
import app.util.ViewLookup
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.core.internal.view.SupportMenu
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.core.internal.view.SupportMenuItem
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import androidx.core.util.Pools.SimplePool
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import socket.HeartbeatTask
import socket.SocketListener
import socket.SubscriptionEntry
import socket.SubscriptionRegistrar
import socket.WebSocketManager
import socket.WebSocketSubscriber
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import androidx.appcompat.widget.TextSizeListener

import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Arrays
import java.util.LinkedList
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class SocketHub : ScopedProviderDelegate, Callback {
    /**
     * Each of the four slots is typed Any? because its content depends on the constructor; every
     * method below casts it to the type of its own role, so a slot must hold exactly that type or
     * be null where a nullable cast is used.
     */
    @JvmField
    var callback: Any? = null
    @JvmField
    var context: Any? = null
    @JvmField
    var state: Any? = null
    @JvmField
    var registry: Any? = null

    /**
     * Plain slot assignment, used by bind (root layout, icon, name, sub view) and by forms that
     * hand in four ready-made values, such as four providers for get or four views for
     * setTranslation.
     */
    constructor(callback: Any?, context: Any?, state: Any?, registry: Any?) {
        this.callback = callback
        this.context = context
        this.state = state
        this.registry = registry
    }

    /**
     * Socket-hub form: the manager goes in callback and the key-to-entries map in registry, while
     * context and state stay null until the first subscribe starts the heartbeat timer.
     */
    constructor(url: String, flag: Boolean) {
        this.callback = WebSocketManager(url, flag)
        this.registry = ConcurrentHashMap<String, MutableList<SubscriptionEntry?>>()
    }

    /**
     * Emoji-index form: registry keeps the typeface, callback the metadata list, state a
     * CodepointNode trie, and context a char array with two slots per emoji.
     */
    constructor(typeface: Typeface, metadataList: MetadataList) {
        this.registry = typeface
        this.callback = metadataList
        this.state = androidx.emoji2.text.CodepointNode(1024)
        // Reads the vector length behind field slot 6 of the flatbuffer table: the field offset
        // plus the table position gives where the vector offset is stored, and the length sits at
        // that offset. A zero field offset means the field is absent, which yields 0.
        val listOffset = metadataList.fieldOffset(6)
        val charCount = if (listOffset != 0) {
            val position = listOffset + metadataList.position
            val vectorOffset = (metadataList.buffer as ByteBuffer).getInt(position)
            (metadataList.buffer as ByteBuffer).getInt(vectorOffset + position)
        } else 0
        // Two chars per entry is enough for any code point, because a supplementary code point
        // takes a surrogate pair.
        this.context = CharArray(charCount * 2)
        val itemListOffset = metadataList.fieldOffset(6)
        val itemCount = if (itemListOffset != 0) {
            val position = itemListOffset + metadataList.position
            val vectorOffset = (metadataList.buffer as ByteBuffer).getInt(position)
            (metadataList.buffer as ByteBuffer).getInt(vectorOffset + position)
        } else 0
        for (index in 0 until itemCount) {
            val emoji = androidx.emoji2.text.EmojiData(this, index)
            val item = emoji.getItem()
            val codepointOffset = item.fieldOffset(4)
            val codepoint = if (codepointOffset != 0) (item.buffer as ByteBuffer).getInt(codepointOffset + item.position) else 0
            // Entry index 3 writes its code point at chars 6 and 7; a code point in the basic
            // plane fills only char 6.
            val charIndex = index * 2
            Character.toChars(codepoint, this.context as CharArray, charIndex)
            val lengthItem = emoji.getItem()
            val lengthOffset = lengthItem.fieldOffset(16)
            val codepointsLength = if (lengthOffset != 0) {
                val position = lengthOffset + lengthItem.position
                val vectorOffset = (lengthItem.buffer as ByteBuffer).getInt(position)
                (lengthItem.buffer as ByteBuffer).getInt(vectorOffset + position)
            } else 0

            // Every entry must list at least one code point, or checkArgument rejects the metadata
            // before anything is added to the trie.
            AppUtils.checkArgument("invalid metadata codepoint length", codepointsLength > 0)
            val endItem = emoji.getItem()
            val endOffset = endItem.fieldOffset(16)
            val endLength = if (endOffset != 0) {
                val position = endOffset + endItem.position
                val vectorOffset = (endItem.buffer as ByteBuffer).getInt(position)
                (endItem.buffer as ByteBuffer).getInt(vectorOffset + position)
            } else 0

            (this.state as androidx.emoji2.text.CodepointNode).put(emoji, 0, endLength - 1)
        }
    }

    /**
     * Collection form chosen by type: 8 fills maps and sparse arrays, 13 fills the pool,
     * SimpleArrayMap, list and set that visitDependency uses, and any other value leaves three
     * slots null with only an ArrayDeque in registry.
     */
    constructor(type: Int) {
        when (type) {
            8 -> {
                this.callback = ArrayMap<Any?, Any?>()
                this.context = SparseArray<Any?>()
                this.state = LongSparseArray<Any?>()
                this.registry = ArrayMap<Any?, Any?>()
            }

            13 -> {
                this.callback = SimplePool<Any?>(10)
                this.context = SimpleArrayMap<Any?, Any?>()
                this.state = ArrayList<Any?>()
                this.registry = HashSet<Any?>()
            }

            else -> {
                this.callback = null
                this.context = null
                this.state = null
                this.registry = ArrayDeque<Any?>()
            }
        }
    }

    constructor()

    companion object {
        @JvmField
        var instance: SocketHub? = null

        @JvmStatic
        fun bind(view: View): SocketHub {
            // missingId always holds the ID about to be looked up, so the exception names the
            // first view that is absent. If the icon is found but tvMethodName is not, the message
            // names tvMethodName.
            var missingId = R.id.ivMethodIcon
            val methodIcon = ViewLookup.findChildViewById(R.id.ivMethodIcon, view) as ImageView?
            if (methodIcon != null) {
                missingId = R.id.tvMethodName
                val methodName = ViewLookup.findChildViewById(R.id.tvMethodName, view) as TextView?
                if (methodName != null) {
                    missingId = R.id.tvMethodSub
                    val methodSub = ViewLookup.findChildViewById(R.id.tvMethodSub, view) as TextView?
                    if (methodSub != null) {
                        // The root must be a LinearLayout or this cast throws ClassCastException;
                        // the four views land in callback, context, state and registry in that
                        // order.
                        return SocketHub(view as LinearLayout, methodIcon, methodName, methodSub)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): SocketHub {
            // Lazily created under the class lock, so concurrent callers get the same instance.
            // Type 0 takes the else branch, so the singleton starts with only an ArrayDeque in
            // registry.
            if (instance == null) {
                instance = SocketHub(0)
            }
            return instance!!
        }
    }

    fun hasNetworkPermission(context: Context): Boolean {
        // The first call stores the permission result in the state slot, and later calls return
        // that cached Boolean without asking the system again. This requires state to be null or a
        // Boolean in this form.
        if (this.state as Boolean? == null) {
            this.state = (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED)
        }
        if (!(this.state as Boolean)) {
            Log.isLoggable("FirebaseMessaging", Log.DEBUG)
        }
        return this.state as Boolean
    }

    fun hasWakeLockPermission(context: Context): Boolean {
        // Same caching as the network check, kept in the context slot for the wake-lock
        // permission.
        if (this.context as Boolean? == null) {
            this.context = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED
        }
        if (!(this.context as Boolean)) {
            Log.isLoggable("FirebaseMessaging", Log.DEBUG)
        }
        return this.context as Boolean
    }

    override fun onFailure(call: Call, exception: IOException) {
        val host = call.request().url.host
        if (!TextUtils.isEmpty(host)) {
            BackupDomainManager.getInstance()
            // Only the first matching prefix is stripped, so a host of "ws." followed by the
            // current domain compares equal to that domain, while any other host is compared
            // unchanged and is ignored unless it is the current domain itself.
            val domain = if (host.startsWith("app.")) host.replaceFirst("app.", "")
            else if (host.startsWith("otc.")) host.replaceFirst("otc.", "")
            else if (host.startsWith("ws.")) host.replaceFirst("ws.", "")
            else host
            val config = BackupDomainManager.currentDomain
            if (config != null && domain == config.domain) {
                BackupDomainManager.getInstance()
                // The failure count is kept per full host string, prefix included, so the app, otc
                // and ws hosts of one domain count separately.
                var failureCount: Int
                if (!TextUtils.isEmpty(host) && BackupDomainManager.domainMap != null && BackupDomainManager.domainMap.containsKey(host)) {
                    failureCount = BackupDomainManager.domainMap[host] as Int
                } else {
                    failureCount = 0
                }
                failureCount++
                BackupDomainManager.domainMap.put(host, failureCount)
                BackupDomainManager.getInstance()
                val currentCount: Int
                if (!TextUtils.isEmpty(host) && BackupDomainManager.domainMap != null && BackupDomainManager.domainMap.containsKey(host)) {
                    currentCount = BackupDomainManager.domainMap[host] as Int
                } else {
                    currentCount = 0
                }
                // Switch to the next backup domain after the third failure in a row
                if (currentCount == 3) {
                    val manager = BackupDomainManager.getInstance()
                    val domains = manager.getDomains()
                    if (domains != null && domains.size > 0) {
                        val nextIndex = manager.domainIndex + 1
                        if (nextIndex < domains.size) {
                            manager.setCurrentDomain(nextIndex)
                        } else {
                            manager.setCurrentDomain(0)
                        }
                        // The endpoints are built again, as a manual line switch does.
                        ServerConfig.switchEnvironment()
                    }
                }
            }
        }
        // The domain bookkeeping runs even with no callback; only the hand-off to the main thread
        // is skipped.
        if ((this.callback as RequestCallback?) == null) {
            return
        }
        (this.registry as NetworkClient).mainHandler.post(ActivityListener(this, exception, 3, false))
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val host = call.request().url.host
        BackupDomainManager.getInstance()
        // Any HTTP response, whatever its status, resets the host failure count, so onFailure
        // needs 3 failures without a response in between to switch domains.
        BackupDomainManager.domainMap.put(host, 0)
        // With no callback the response is closed so its connection is released, and nothing is
        // parsed.
        val requestCallback = this.callback as RequestCallback? ?: return response.close()
        val errorCode = response.header("Error_code")

        val client = this.registry as NetworkClient
        val code = response.code

        // 400 and 500 take the body path together with 2xx, since their bodies are read as
        // results; any other code, such as 404 or 503, is posted to the error listener with the
        // Error_code header.
        if (code >= 200 && code < 300 || code == 400 || code == 500) {
            val body = client.responseInterceptors.intercept(response.body!!.string())
            if (!com.bumptech.glide.CommonHelper.containsAnyKeyword((this.context as AbstractParams).url, com.bumptech.glide.CommonHelper.getRateAndAssetUrls() as HashSet<String?>)) {
                response.request.url
            }

            // The body goes through the client response interceptors first, then readCache
            // converts it to the class stored in the state slot on this callback.
            val result = requestCallback.readCache(client.mainHandler, body, this.state as Class<*>)
            var baseResponse: BaseResponse? = null
            try {
                // A body that is not BaseResponse JSON leaves baseResponse null rather than
                // failing the request, and the converted result is still posted.
                baseResponse = JSON.parseObject(body, BaseResponse::class.java)
            } catch (ignored: Exception) {
            }
            client.mainHandler.post(androidx.media.ReplyTask(this, result, response, baseResponse, 3))
            return
        }
        client.mainHandler.post(ConfirmClickListener(this, response, errorCode))
    }

    /**
     * Same flow as subscribe but also stores the REST snapshot type and listener, and passes mode
     * 1 instead of 0 to the subscriber and registrar.
     */
    fun subscribeWithExtra(
            bean: WebSocketBaseBean,
            params: AbstractParams?,
            dataClass: Class<*>?,
            listener: SocketListener?,
            extraClass: Class<*>?,
            extraListener: SocketListener?
    ) {
        // An empty key falls back to the topic, so beans for the same topic without a key share
        // one registry entry.
        if (TextUtils.isEmpty(bean.key)) {
            bean.key = bean.topic
        }
        val key = bean.key
        val subscriptions = this.registry as ConcurrentHashMap<String, MutableList<SubscriptionEntry?>>
        if (subscriptions.containsKey(key)) {
            val list = subscriptions[key]!!
            for (index in 0 until list.size) {
                // A listener already registered under this key, compared by identity, is not added
                // twice.
                if (list[index] != null && list[index]!!.callback === listener) {
                    return
                }
            }
            val entry = SubscriptionEntry()
            entry.bean = bean
            entry.type = dataClass
            entry.callback = listener
            entry.responseType = extraClass
            entry.errorCallback = extraListener
            entry.params = params
            // Later listeners reuse the sequence of the first entry, so one server subscription
            // serves all of them and unsubscribe cancels it through list[0].
            entry.sequence = list[0]!!.sequence
            list.add(entry)
        } else {
            val list = LinkedList<SubscriptionEntry?>()
            val entry = SubscriptionEntry()
            entry.bean = bean
            entry.type = dataClass
            entry.callback = listener
            entry.params = params
            entry.responseType = extraClass
            entry.errorCallback = extraListener
            val manager = this.callback as WebSocketManager?
            if (manager != null) {
                // With a manager, the new list and entry are handed to the registrar for the
                // request reply instead of being put into the registry here.
                manager.sendRequest(bean, dataClass, WebSocketSubscriber(this, bean, 1), SubscriptionRegistrar(this, entry, list, key, 1))
            } else {
                // Without a manager (for example after release) the entry is stored at once with
                // sequence -1, since no request was sent.
                entry.sequence = -1
                list.add(entry)
                subscriptions[key] = list
            }
        }
        // Only the first subscribe after construction or release starts the timer; it runs the
        // heartbeat every 3000 ms with no initial delay, and release cancels both.
        if (this.context as Timer? == null) {
            this.context = Timer()
            val heartbeat = HeartbeatTask(0, this)
            this.state = heartbeat
            (this.context as Timer).schedule(heartbeat, 0L, 3000L)
        }
    }

    fun subscribe(bean: WebSocketBaseBean, params: GetParams?, dataClass: Class<*>?, listener: SocketListener?) {
        if (TextUtils.isEmpty(bean.key)) {
            bean.key = bean.topic
        }
        val key = bean.key
        val subscriptions = this.registry as ConcurrentHashMap<String, MutableList<SubscriptionEntry?>>
        Arrays.deepToString(subscriptions.keys.toTypedArray())
        if (subscriptions.containsKey(key)) {
            val list = subscriptions[key]!!
            for (index in 0 until list.size) {
                if (list[index] != null && list[index]!!.callback === listener) {
                    return
                }
            }
            val entry = SubscriptionEntry()
            entry.bean = bean
            entry.type = dataClass
            entry.callback = listener
            entry.params = params
            entry.sequence = list[0]!!.sequence
            list.add(entry)
        } else {
            val list = LinkedList<SubscriptionEntry?>()
            val entry = SubscriptionEntry()
            entry.bean = bean
            entry.type = dataClass
            entry.callback = listener
            entry.params = params
            val manager = this.callback as WebSocketManager?
            if (manager != null) {
                manager.sendRequest(bean, dataClass, WebSocketSubscriber(this, bean, 0), SubscriptionRegistrar(this, entry, list, key, 0))
            } else {
                entry.sequence = -1
                list.add(entry)
                subscriptions[key] = list
            }
        }
        if (this.context as Timer? == null) {
            this.context = Timer()
            val heartbeat = HeartbeatTask(0, this)
            this.state = heartbeat
            (this.context as Timer).schedule(heartbeat, 0L, 3000L)
        }
    }

    /**
     * An empty or unknown key is ignored. The server subscription is cancelled only when a manager
     * exists and the list is non-empty, but the key is removed either way.
     */
    fun unsubscribe(key: String) {
        if (!key.isEmpty()) {
            val subscriptions = this.registry as ConcurrentHashMap<String, MutableList<SubscriptionEntry?>>
            if (subscriptions.containsKey(key)) {
                val list = subscriptions[key]
                if (list != null && this.callback as WebSocketManager? != null && list.size > 0) {
                    (this.callback as WebSocketManager).cancel(list[0]!!.sequence)
                }
                subscriptions.remove(key)
            }
        }
    }

    fun removeListener(key: String, listener: SocketListener?) {
        if (!key.isEmpty()) {
            val subscriptions = this.registry as ConcurrentHashMap<String, MutableList<SubscriptionEntry?>>
            if (subscriptions.containsKey(key)) {
                val list = subscriptions[key]
                if (list != null && this.callback as WebSocketManager? != null && list.size > 0) {
                    // The sequence is read before removal because list[0] may itself be removed
                    // below.
                    val subscriptionId = list[0]!!.sequence
                    var index = 0
                    while (index < list.size) {
                        if (list[index]!!.callback === listener) {
                            list.removeAt(index)
                        }
                        index++
                    }
                    // When the last listener leaves, the shared server subscription is cancelled
                    // and the key dropped; a list that still has listeners keeps the subscription
                    // open.
                    if (list.size == 0) {
                        (this.callback as WebSocketManager).cancel(subscriptionId)
                        subscriptions.remove(key)
                    }
                }
            }
        }
    }

    // Depth-first visit that adds each node after all of its dependencies
    fun visitDependency(node: Any?, sorted: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // A node already placed in sorted is skipped, so shared dependencies appear once.
        if (sorted.contains(node)) {
            return
        }
        // A node met again while still on the current path means a cycle: if A depends on B and B
        // depends on A, visiting A reaches B, then A again, which is still in visiting.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        // Dependencies come from the SimpleArrayMap in the context slot (the type-13 form); a node
        // with no entry is a leaf.
        val dependencies = (this.context as SimpleArrayMap<Any?, ArrayList<Any?>?>).getOrDefault(node, null)
        if (dependencies != null) {
            val size = dependencies.size
            for (index in 0 until size) {
                visitDependency(dependencies[index], sorted, visiting)
            }
        }

        visiting.remove(node)
        sorted.add(node)
    }

    fun setTranslation(offset: Int) {
        // The callback and state views move by the same amount and the context and registry views
        // by its opposite. With offset 10 in left-to-right layout, the primary views go to -10 and
        // the others to +10; in right-to-left the signs swap.
        val primaryView = this.callback as View
        val translation: Float
        if (primaryView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            translation = offset.toFloat()
        } else {
            translation = -offset.toFloat()
        }
        primaryView.translationX = translation
        // The second view in each pair is optional, while callback and context must be non-null
        // Views.
        val secondaryView = this.state as View?
        if (secondaryView != null) {
            secondaryView.translationX = translation
        }
        val opposite: Float = -translation
        (this.context as View).translationX = opposite
        val oppositeSecondary = this.registry as View?
        if (oppositeSecondary == null) {
            return
        }
        oppositeSecondary.translationX = opposite
    }

    /**
     * Each call pulls fresh values from the four providers and builds a new initializer; the state
     * slot must be a TriDependencyFactory and the others Providers.
     */
    override fun get(): Any {
        val executor = (this.callback as Provider<*>).get() as Executor
        val eventStore = (this.context as Provider<*>).get() as EventStore
        val workScheduler = (this.state as TriDependencyFactory).get() as WorkScheduler
        val guard = (this.registry as Provider<*>).get() as SynchronizationGuard
        return WorkInitializer_Factory.newInstance(executor, eventStore, workScheduler, guard)
    }

    fun wrapActionMode(mode: SupportActionMode): SupportActionModeWrapper {
        // Wrappers are cached in the state list and matched by identity to the support action
        // mode, so repeated callbacks for one mode reuse one wrapper.
        val wrappers = this.state as ArrayList<Any?>
        val size = wrappers.size
        for (index in 0 until size) {
            val wrapper = wrappers[index] as SupportActionModeWrapper?
            if (wrapper != null && wrapper.actionMode === mode) {
                return wrapper
            }
        }
        val wrapper = SupportActionModeWrapper(this.context as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    fun onActionItemClicked(mode: SupportActionMode, item: MenuItem): Boolean {
        val wrapper = wrapActionMode(mode)
        // Menu items get a new wrapper on each click, unlike menus, which are cached.
        val itemWrapper = MenuItemWrapperICS(this.context as Context, item as SupportMenuItem)
        return (this.callback as ActionMode.Callback).onActionItemClicked(wrapper, itemWrapper)
    }

    fun onCreateActionMode(mode: SupportActionMode, menuBuilder: SupportMenu): Boolean {
        val wrapper = wrapActionMode(mode)
        val menus = this.registry as SimpleArrayMap<Any?, Menu?>
        // Menu wrappers are cached in the registry map by menu builder, so each builder is wrapped
        // once.
        var wrappedMenu = menus.getOrDefault(menuBuilder, null)
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapperICS(this.context as Context, menuBuilder)
            menus.put(menuBuilder, wrappedMenu)
        }
        return (this.callback as ActionMode.Callback).onCreateActionMode(wrapper, wrappedMenu)
    }

    fun release() {
        // The timer and task are cancelled and both slots nulled, so a later subscribe starts a
        // fresh timer.
        val heartbeat = this.state as HeartbeatTask?
        if (heartbeat != null) {
            heartbeat.cancel()
        }
        val timer = this.context as Timer?
        if (timer != null) {
            timer.cancel()
        }
        this.context = null
        this.state = null
        val manager = this.callback as WebSocketManager?
        if (manager != null) {
            // All manager state is changed under its lock: released is set, connectionId is
            // bumped, pending heartbeat messages and the ping task and timer are cancelled, and
            // the socket is detached with the connected and connecting flags cleared.
            val connection = synchronized(manager.lock) {
                manager.released = true
                manager.connectionId += 1L
                manager.handler_h.removeMessages(manager.heartbeatWhat)
                val pingTask = manager.heartbeatTask
                if (pingTask != null) {
                    pingTask.cancel()
                }
                val pingTimer = manager.heartbeatTimer
                if (pingTimer != null) {
                    pingTimer.cancel()
                }
                manager.heartbeatTimer = null
                manager.heartbeatTask = null
                val webSocket = manager.webSocket
                manager.webSocket = null
                manager.connected = false
                manager.connecting = false
                webSocket
            }
            // The detached socket is cancelled after the lock is released.
            if (connection != null) {
                connection.cancel()
            }
        }
        // After this, subscribe finds no manager and stores entries with sequence -1 without
        // sending.
        this.callback = null
    }

    // Re-registers the page accessibility actions for the pager's current position
    fun syncPager() {
        val pager = this.registry as ViewPager2
        var previousAction = android.R.id.accessibilityActionPageLeft
        // All four page actions are cleared first, so stale actions from an earlier position,
        // orientation or direction never remain.
        TextSizeListener.removeAction(android.R.id.accessibilityActionPageLeft, pager)
        TextSizeListener.clearAction(android.R.id.accessibilityActionPageRight, pager)
        TextSizeListener.notifyStateChanged(0, pager)
        TextSizeListener.clearAction(android.R.id.accessibilityActionPageUp, pager)
        TextSizeListener.notifyStateChanged(0, pager)
        TextSizeListener.clearAction(android.R.id.accessibilityActionPageDown, pager)
        TextSizeListener.notifyStateChanged(0, pager)
        // With 5 items and currentItem 0 only "next" is added, with currentItem 4 only "previous",
        // and any position between gets both.
        val adapter = pager.adapter
        if (adapter != null) {
            val itemCount = adapter.itemCount
            // No actions are added when there is no adapter, when it has no items, or when isUserInputEnabled is
            // false.
            if (itemCount != 0 && pager.isUserInputEnabled) {
                val orientation = pager.orientation
                // The previous and next commands come from the context and callback slots, and
                // either may be null.
                val previousCommand = this.context as Dispatcher?
                val nextCommand = this.callback as DispatchListener?
                if (orientation == 0) {
                    var rtl = 0
                    // When pager.rtl is true, "next" maps to page-left and "previous" maps to
                    // page-right.
                    if (pager.rtl) {
                        rtl = 1
                    }
                    val nextAction: Int
                    if (rtl != 0) {
                        nextAction = android.R.id.accessibilityActionPageLeft
                    } else {
                        nextAction = android.R.id.accessibilityActionPageRight
                    }
                    if (rtl != 0) {
                        previousAction = android.R.id.accessibilityActionPageRight
                    }
                    // "Next" is offered only while currentItem is below the last index, and "previous" only
                    // while currentItem is above 0.
                    if (pager.currentItem < itemCount - 1) {
                        TextSizeListener.replaceAction(pager, PageKey(nextAction), nextCommand)
                    }
                    if (pager.currentItem > 0) {
                        TextSizeListener.replaceAction(pager, PageKey(previousAction), previousCommand)
                        return
                    }
                } else {
                    // Vertical pagers use page-down for next and page-up for previous, whatever
                    // the layout direction.
                    if (pager.currentItem < itemCount - 1) {
                        TextSizeListener.replaceAction(pager, PageKey(android.R.id.accessibilityActionPageDown), nextCommand)
                    }
                    if (pager.currentItem > 0) {
                        TextSizeListener.replaceAction(pager, PageKey(android.R.id.accessibilityActionPageUp), previousCommand)
                    }
                }
            }
        }
    }

    /**
     * A subscription whose snapshot also comes over REST (extraClass, extraListener), under the
     * subscribe name the balance callers use.
     */
    fun subscribe(
            bean: WebSocketBaseBean,
            params: AbstractParams?,
            dataClass: Class<*>?,
            listener: SocketListener?,
            extraClass: Class<*>?,
            extraListener: SocketListener?
    ) {
        subscribeWithExtra(bean, params, dataClass, listener, extraClass, extraListener)
    }

    /**
     * A one-off "req" over the socket. It is registered like a subscription: the reply reaches the
     * listener, and the key is dropped after it unless the bean sets needReSub.
     */
    fun request(bean: WebSocketBaseBean, params: GetParams?, dataClass: Class<*>?, listener: SocketListener?) {
        subscribe(bean, params, dataClass, listener)
    }

    /** The web socket manager of a hub made from a url, as the heartbeat reads it. */
    fun getCallback(): Any? = callback

    /** The event store of the work-initializer form (context slot). */
    val eventStore: EventStore
        get() = context as EventStore

    /** The work scheduler of the work-initializer form (state slot). */
    val scheduler: WorkScheduler
        get() = state as WorkScheduler
}
