/*
 * Measures each backup domain's HTTP and WebSocket endpoints and lists the results, one row per
 * line. onInitViews builds one OkHttpClient with 5-second timeouts and fills LinesAdapter from
 * BackupDomainManager. onResume and the detection button start a Timer that runs a HeartbeatTask
 * after 100 ms and then every 2000 ms; onPause cancels that task and every open WebSocket. testApi
 * and testWs turn a domain and its level into request URLs, sockets tracks WebSockets by URL, and
 * sendPing stamps pingSendTimes before each send. LinesAdapter reads pingTimes under "_api" and
 * "_ws" keys to draw each row.
 */
package io.bhex.app.account.ui

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.ActiveCheckable
import app.base.fragment.BaseAppCompatActivity
import app.callback.AccountTaskPresenter
import androidx.core.content.ContextCompat
import app.domain.BackupDomainManager
import app.handler.CallbackDispatcher
import app.bean.CookieDomainSource
import util.StringUtils
import okhttp3.Request
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import io.bhex.app.base.BaseActivity
import io.bhex.app.utils.AppUtils
import io.bhex.app.view.GlobalBaseQuickAdapter
import io.bhex.app.view.TopBar
import io.bhex.baselib.network.params.GetParams
import io.bhex.baselib.network.params.GetParamsBuilder
import net.rentarex.RequestFactory
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import socket.HeartbeatTask
import java.util.Timer
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * @Description : 网络线路测试界面
 */
class NetworkLineActivity : BaseActivity<AccountTaskPresenter?, Any?>() {

    lateinit var recyclerView: RecyclerView
    @JvmField
    var linesAdapter: LinesAdapter? = null
    /**
     * Replaced rather than reused whenever the schedule restarts, because a cancelled
     * java.util.Timer accepts no more tasks.
     */
    var timer: Timer? = null
    var heartbeatTask: HeartbeatTask? = null
    /**
     * Stays null when BackupDomainManager returns no domain list, and then no adapter is attached
     * to the list at all.
     */
    var lines: ArrayList<CookieDomainSource>? = null
    lateinit var lineHandler: NetworkLineHandler
    lateinit var okHttpClient : OkHttpClient
    var stringBuilder : StringBuilder? = null
    /**
     * Keyed by domain plus "_api" or "_ws". LinesAdapter reads a missing key as not yet measured,
     * an empty string as a time-out and any other value as milliseconds.
     */
    val pingTimes = TreeMap<String, String>()
    @JvmField
    val sockets = ConcurrentHashMap<String, WebSocket>()
    @JvmField
    val pingSendTimes = ConcurrentHashMap<String, Long>()

    override fun createPresenter(): BaseAppCompatActivity<*> {
        return AccountTaskPresenter(21)
    }

    override fun createView(): ActiveCheckable {
        return this
    }

    override fun onContentViewSet() {
        // The click restarts the schedule instead of adding a second one. The old task and timer
        // are cancelled before new ones are made, and the first run comes 100 ms after the click.
        viewFinder.find(R.id.btn_network_detection).setOnClickListener {
            //网络检测
            //取消上次的回调
            val hb = heartbeatTask
            hb?.cancel()
            timer?.cancel()
            timer = Timer()
            // A fresh task is needed because a TimerTask that has been scheduled once cannot be
            // scheduled again.
            heartbeatTask = HeartbeatTask(3, this)
            timer?.schedule(heartbeatTask!!, 100, 2000)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_network_line_layout
    }

    override fun onInitViews() {
        (viewFinder.find(R.id.topBar) as TopBar).setTitleAppearance(R.style.XpSettingsNavTitle)
        lineHandler = NetworkLineHandler(this)
        recyclerView = viewFinder.find(R.id.recyclerView) as RecyclerView
        // One client is shared by testApi and testWs. Connect, read and write each give up after 5
        // seconds, so no probe waits longer than that on any single step.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.connectTimeout(5, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        builder.readTimeout(5, TimeUnit.SECONDS)
        builder.writeTimeout(5, TimeUnit.SECONDS)
        okHttpClient = builder.build()

        lines = BackupDomainManager.getInstance().domains
        if (lines == null) {
            return
        }
        // The adapter is built only once. A later call swaps its data and leaves the RecyclerView
        // setup alone.
        if (linesAdapter == null) {
            linesAdapter = LinesAdapter(lines!!)
            linesAdapter!!.isFirstOnly(false)
            StringUtils.setupRecyclerView(recyclerView, 1)
            recyclerView.adapter =  linesAdapter
        } else {
            linesAdapter!!.setNewData(lines!!)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the periodic task and closes every WebSocket while the screen is hidden. Clearing
        // the map lets testWs open new sockets for the same URLs after resume.
        heartbeatTask?.cancel()
        timer?.cancel()
        for (key in sockets.keys) {
            val webSocket = sockets[key]
            webSocket?.cancel()
        }
        sockets.clear()
    }

    override fun onResume() {
        super.onResume()
        // A new Timer and task are required because onPause cancelled the previous ones.
        timer = Timer()
        heartbeatTask = HeartbeatTask(3, this)
        timer?.schedule(heartbeatTask!!, 100, 2000)
    }

    fun testApi(source: CookieDomainSource) {
        if (TextUtils.isEmpty(source.domain)) {
            return
        }
        val domain = source.domain
        val level = source.level
        var prefixUrl = ""
        prefixUrl = if (!TextUtils.isEmpty(domain)) {
            if (level == 1) {
                StringUtils.concat("https://app.", domain, "/")
            } else if (level == 2) {
                StringUtils.concat("https://", domain, "/")
            } else {
                ""
            }
        } else {
            ""
        }
        if (TextUtils.isEmpty(prefixUrl)) {
            return
        }
        val url = StringUtils.concat(prefixUrl,"api/time")
        val paramsBuilder: GetParamsBuilder = com.bumptech.glide.CommonHelper.newGetParams()
        paramsBuilder.url = url
        val request = RequestFactory.create(
            GetParams(
                paramsBuilder
            )
        )
        okHttpClient.newCall(request).enqueue(CallbackDispatcher(this,domain,13,false))
    }

    fun testWs(source: CookieDomainSource) {
        if (TextUtils.isEmpty(source.domain)) {
            return
        }
        val domain = source.domain
        val level = source.level
        var prefixUrl = ""
        prefixUrl = if (!TextUtils.isEmpty(domain)) {
            if (level == 1) {
                StringUtils.concat("wss://ws.", domain, "/")
            } else if (level == 2) {
                StringUtils.concat("wss://", domain, "/")
            } else {
                ""
            }
        } else {
            ""
        }
        if (TextUtils.isEmpty(prefixUrl)) {
            return
        }
        val url = StringUtils.concat(prefixUrl,"ws/quote/v1")
        val request = Request.Builder()
            .url(url)
            .build()
        // Checked against the full URL, because that is the key in sockets. An existing entry
        // stops a second connection to the same endpoint.
        if (sockets[url] != null) {
            return
        }
        okHttpClient.newWebSocket(request, PingWebSocketListener(this, url, domain))
    }

    /**
     * Draws one row per CookieDomainSource: its 1-based label, the API and WebSocket times from
     * pingTimes, and a marker when its domain matches the current one.
     */
    inner class LinesAdapter(data: ArrayList<CookieDomainSource>) :
        GlobalBaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_lines_layout,data) {
        var selectedSource: CookieDomainSource? = null

        /** Shows the given lines. */
        @JvmName("setNewLines")
        fun setNewData(lines: ArrayList<CookieDomainSource>) {
            // Copies the lines into an ArrayList<Any>, because the base adapter is typed on Any.
            super.setNewData(ArrayList<Any>(lines))
        }

        init {
            // Captured once when the adapter is created, so the marker follows the domain that was
            // current at that moment.
            selectedSource = BackupDomainManager.currentDomain
        }

        override fun convert(helper: BaseViewHolder, item: Any) {
            val source = item as CookieDomainSource
            val domain = source.domain
            // Labels are 1-based, so the row at position 0 reads as the line string followed by 1.
            helper.setText(R.id.item_value, getString(R.string.string_line) + (helper.layoutPosition + 1))
            // A missing value shows the placeholder and an empty one shows the time-out text in
            // red. Any other value is shown with " ms", in green when AppUtils.compare against
            // "300" returns zero or less and in yellow otherwise.
            val apiCostTime = pingTimes[domain + "_api"]
            if (apiCostTime == null) {
                StringUtils.setTextRes(mContext,R.string.string_placeholder,helper,R.id.item_api_cost_time)
            } else {
                if (TextUtils.isEmpty(apiCostTime)) {
                    helper.setText(
                        R.id.item_api_cost_time,
                        this@NetworkLineActivity.getString(R.string.string_time_out)
                    )
                    helper.setTextColor(
                        R.id.item_api_cost_time,
                        ContextCompat.getColor(
                            this@NetworkLineActivity,
                            R.color.xp_ds_red
                        )
                    )
                } else {
                    helper.setText(R.id.item_api_cost_time, "$apiCostTime ms")
                    helper.setTextColor(
                        R.id.item_api_cost_time,
                        ContextCompat.getColor(
                            this@NetworkLineActivity,
                            if (AppUtils.compare(apiCostTime, "300") <= 0.0
                            ) R.color.xp_ds_green else R.color.xp_ds_yellow
                        )
                    )
                }
            }

            val wsCostTime = pingTimes[domain + "_ws"]
            // Unlike the API column, a stored "--" also shows the placeholder here.
            if (wsCostTime == null || wsCostTime == "--") {
                StringUtils.setTextRes(mContext,R.string.string_placeholder,helper,R.id.item_ws_cost_time)
            } else {
                if (TextUtils.isEmpty(wsCostTime)) {
                    helper.setText(
                        R.id.item_ws_cost_time,
                        this@NetworkLineActivity.getString(R.string.string_time_out)
                    )
                    helper.setTextColor(
                        R.id.item_ws_cost_time,
                        ContextCompat.getColor(
                            this@NetworkLineActivity,
                            R.color.xp_ds_red
                        )
                    )
                } else {
                    helper.setText(R.id.item_ws_cost_time, "$wsCostTime ms")
                    helper.setTextColor(
                        R.id.item_ws_cost_time,
                        ContextCompat.getColor(
                            this@NetworkLineActivity,
                            if (AppUtils.compare(wsCostTime, "300") <= 0.0
                            ) R.color.xp_ds_green else R.color.xp_ds_yellow
                        )
                    )
                }
            }
            // With no selected source, the marker's visibility is left as it was.
            if (selectedSource != null) {
                val selectedSourceDomain = selectedSource!!.domain
                if (selectedSourceDomain == source.domain) {
                    helper.convertView.findViewById<View>(R.id.item_selected).visibility = View.VISIBLE
                } else {
                    helper.convertView.findViewById<View>(R.id.item_selected).visibility = View.GONE
                }
            }

            // A new listener is made on every bind, carrying this adapter and the row's source.
            helper.convertView.setOnClickListener(LineSelectClickListener(this, source))
        }
    }

    companion object {
        @JvmStatic
        fun sendPing(activity: NetworkLineActivity, url: String) {
            val webSocket = activity.sockets[url]
            if (webSocket != null) {
                val sendTime = System.currentTimeMillis()
                activity.pingSendTimes[url] = sendTime
                val msg = "{\"ping\":\"$sendTime\",\"sendTime\":$sendTime}"
                webSocket.send(msg)
            }
        }
    }
}
