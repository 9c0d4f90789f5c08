/*
 * Routes many library callbacks through one class: each instance pairs an integer kind with a
 * target object, and the interface method that gets invoked reads that pair to pick its action.
 * Methods that switch on kind cast target to the type that branch expects, so a kind must be
 * created with a matching target or the cast throws ClassCastException. Several methods ignore
 * kind and always treat target as one fixed type. The actions range from refreshing record lists,
 * handling list and tab events and switching locale, to posting gzip-compressed JSON over HTTP,
 * reading a registration Bundle from a finished task and maintaining SQLite event tables inside
 * transactions. No state is held beyond the two constructor values, so one instance can be reused
 * wherever its kind and target fit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import com.bumptech.glide.AppGlobals
import com.chad.library.adapter.base.BaseQuickAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.firebase.encoders.EncodingException
import com.google.firebase.messaging.FirebaseMessaging
import com.ie.exchange.R

import io.bhex.app.account.presenter.LocalLangPresenter
import io.bhex.app.account.presenter.RechargeRecordPresenter
import io.bhex.app.account.presenter.VoucherActivationCallback
import io.bhex.app.account.presenter.VoucherClaimCallback
import io.bhex.app.account.presenter.WithdrawalRecordPresenter
import io.bhex.app.account.ui.CouponDialogFragment
import io.bhex.app.account.ui.LeaderFundingFeeFragment
import io.bhex.app.account.ui.LocalLangSelectActivity
import io.bhex.app.account.ui.RechargeRecordActivity
import io.bhex.app.account.ui.TabFragment
import io.bhex.app.account.ui.VoucherActivateCallback
import io.bhex.app.account.ui.VoucherCallback
import io.bhex.app.account.ui.WithdrawalRecordActivity
import io.bhex.app.main.ui.HomeTabFragment
import io.bhex.app.main.ui.MainActivity
import io.bhex.app.market.ui.TokenListActivity
import io.bhex.app.otc.ui.PaymentDetailFormActivity
import io.bhex.app.trade.presenter.LeaderCashflowPresenter
import androidx.core.view.inputmethod.InputContentInfoCompat
import io.bhex.app.trade.ui.DelayedTask
import io.bhex.baselib.core.CApplication
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.data_manager.`RateAndLocalManager$LocalKind` as LocalKind
import io.bhex.sdk.data_manager.TransportRequest
import io.bhex.sdk.otc.bean.OtcConfigResponse
import io.bhex.sdk.trade.bean.ContractTrialVoucherResponse

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import app.api.VoucherApi
import app.dispatch2.HttpRequest
import app.backend.TransportResponse
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.components.ComponentContainer
import com.google.firebase.FirebaseApp
import app.dispatch2.ViewDispatcher
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.openDb
import app.ui.animation.ResultCallback
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
import androidx.core.view.inputmethod.InputContentInfoCompat.InputContentInfoCompatImpl
import encoding.EncoderRegistry
import encoding.JsonEncoderContext
import app.refresh.LoadListener
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.firebase.messaging.WakeLocks
import com.google.firebase.messaging.TopicsSubscriber
import app.compat.IntentWrapper
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.firebase.platforminfo.UserAgentPublisher
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.rx.ObservableSource
import app.rx.ObservableEmitter
import io.bhex.sdk.data_manager.GeneralHelper
import app.compat.SocketHub
import app.sync.DatabaseTask
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.zzw
import com.google.android.gms.tasks.OnSuccessListener
import app.ui.animation.TimeFilterBottomSheet
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import id.AppUtils
import androidx.core.view.ViewCompat
import viewcompat.ContentBuilder
import app.viewcompat.ContentBuilderImpl
import app.backend.UploadBackend
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ActiveContextsQuery
import com.google.android.datatransport.runtime.scheduling.persistence.DroppedMetricsFold

// The served Play services task implementation, whose lock guards its state.
private typealias TaskImpl = zzw<Any?>

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class ActionDispatcher2(val kind: Int, val target: Any?) : OnCompleteListener<Any?>, ComponentFactory<Any?>, ObservableSource,
    BaseQuickAdapter.OnItemClickListener, DatabaseTask, LoadListener, OnCommitContentListener,
    BaseQuickAdapter.OnItemChildClickListener, ResultCallback, TabLayoutMediator.TabConfigurationStrategy, OnSuccessListener<Any?>,
    Continuation<Any?, Any?>, com.google.android.datatransport.runtime.retries.Function<TransportRequest, TransportResponse, IOException>, OnItemSelectedListener,
    io.reactivex.functions.Consumer<Throwable> {

    // Builds an instance with kind 0 and the listener as target; the string argument is not
    // stored.
    constructor(s: String, listener: LoadListener) : this(0, listener)

    // Pull-to-refresh entry. Kind 9 forwards to a nullable RefreshListener, kind 15 reloads
    // recharge records, and any other kind is treated as the withdrawal-record screen. The
    // RefreshLayout argument is not read.
    override fun onRefresh(g: RefreshLayout) {
        when (kind) {
            9 -> {
                (target as refresh.RefreshListener?)?.onRefresh()
            }

            15 -> {
                (target as RechargeRecordActivity).let {
                    // Raises the activity's loading flag before the presenter fetches; the
                    // presenter must be a RechargeRecordPresenter or the cast throws.
                    it.isLoading = true
                    (it.presenter as RechargeRecordPresenter).loadData(false)
                }
            }

            else -> {
                (target as WithdrawalRecordActivity).let {
                    // Same sequence as kind 15, but for the withdrawal screen and its presenter.
                    it.isLoading = true
                    (it.presenter as WithdrawalRecordPresenter).loadData(false)
                }
            }
        }
    }

    // Sends one transport request as a gzip-compressed JSON POST and turns the outcome into a
    // TransportResponse. Redirects carry the Location URL, 200 carries the server's next-request
    // wait, and other codes carry only the status. Connection and encoding failures become 500 or
    // 400 instead of throwing; an IOException while reading the response still propagates.
    @Throws(IOException::class)
    override fun apply(k: TransportRequest): TransportResponse {
        // target must be the upload backend; it supplies the read timeout and the encoder
        // configuration.
        val backend = target as UploadBackend
        val loggable: Boolean = Log.isLoggable(AppGlobals.makeLogTag("CctTransportBackend"), Log.INFO)
        val url: URL = k.url as URL
        if (loggable) {
            String.format("Making request to: %s", url)
        }
        val httpURLConnection: HttpURLConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30,000 ms (30 s), while the read timeout comes from the
        // backend.
        httpURLConnection.setConnectTimeout(30000)
        httpURLConnection.setReadTimeout(backend.readTimeout)
        httpURLConnection.setDoOutput(true)
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the status check
        // below and is handed back with its Location.
        httpURLConnection.setInstanceFollowRedirects(false)
        httpURLConnection.setRequestMethod("POST")
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        // These headers declare a gzip-compressed JSON body and accept a gzip reply, matching the
        // streams used below.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        // The API-key header is sent only when the request carries a key.
        if (k.apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", k.apiKey)
        }
        try {
            // The body passes through nested streams: JSON context, then BufferedWriter, then
            // GZIPOutputStream, then the connection. The use blocks close the gzip stream first,
            // which writes its trailer before the connection stream closes.
            httpURLConnection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val bufferedWriter: BufferedWriter = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    // The encoder's config is cast to EncoderRegistry, and its object encoders,
                    // value encoders, fallback encoder and null-handling flag are copied into a
                    // fresh JSON context for this request.
                    val registry: EncoderRegistry = backend.encoder.config as EncoderRegistry
                    val jsonEncoderContext: JsonEncoderContext = JsonEncoderContext(
                        bufferedWriter, registry.objectEncoders, registry.valueEncoders, registry.fallbackEncoder, registry.ignoreNullValues
                    )
                    jsonEncoderContext.writeValue(k.body)
                    jsonEncoderContext.finish()
                    // The BufferedWriter is never closed itself, so this flush is what moves its
                    // buffered characters into the gzip stream; without it the end of the JSON
                    // could be lost.
                    jsonEncoderContext.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // Network-level failures map to status 500 with no redirect URL and a zero wait.
            AppGlobals.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            AppGlobals.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(500, null, 0L)
        } catch (e: EncodingException) {
            AppGlobals.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        } catch (e: IOException) {
            // ConnectException and UnknownHostException are IOException subclasses. Their catches
            // must stay above this one, or they would be reported as 400.
            AppGlobals.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        }
        // getResponseCode performs the exchange and may throw IOException, which propagates to the
        // caller.
        val responseCode: Int = httpURLConnection.getResponseCode()
        if (Log.isLoggable(AppGlobals.makeLogTag("CctTransportBackend"), Log.INFO)) {
            String.format("Status Code: %d", responseCode)
        }
        AppGlobals.logDebug(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        AppGlobals.logDebug(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
        // Example: a 302 whose Location header holds a URL becomes TransportResponse(302, that
        // URL, 0).
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val headerField: String? = httpURLConnection.getHeaderField("Location")
            return TransportResponse(responseCode, URL(headerField), 0L)
        } else if (responseCode != HttpURLConnection.HTTP_OK) {
            // Any other non-200 code, such as 404 or 503, is returned with no URL and a zero wait.
            return TransportResponse(responseCode, null, 0L)
        } else {
            // On 200 the body is unwrapped with GZIPInputStream only when the server labels it
            // gzip; otherwise it is read raw.
            val newStates: InputStream? = httpURLConnection.getInputStream()
            return newStates.use {
                val stream: InputStream? =
                    if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(newStates)
                    } else {
                        newStates
                    }
                stream.use {
                    // Only nextRequestWaitMillis is taken from the parsed LogResponse. A body
                    // naming a 60000 ms wait yields TransportResponse(200, null, 60000).
                    val waitMillis: Long = LogResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                    TransportResponse(responseCode, null, waitMillis)
                }
            }
        }
    }

    // Continuation that turns a finished registration task into a string. It reads the task's
    // state under the task's own lock, rethrows an IOException as is, and wraps any other failure
    // in RuntimeExecutionException. It then reads the result Bundle.
    @Throws(IOException::class)
    override fun then(g: Task<Any?>): Any? {
        val m = g as TaskImpl
        // Holding zza keeps completion, cancellation, exception and result consistent while they
        // are read together.
        val result: Any? = synchronized(m.zza) {
            // Calling this on an unfinished task throws IllegalStateException; a cancelled task
            // throws CancellationException.
            if (!m.isComplete) {
                throw IllegalStateException("Task is not yet complete")
            }
            if (m.isCanceled) {
                throw CancellationException("Task is already canceled.")
            }
            val f = m.exception
            if (f is IOException) {
                throw f
            }
            if (f != null) {
                throw RuntimeExecutionException(f)
            }
            m.result
        }
        // A null result Bundle is reported as SERVICE_NOT_AVAILABLE.
        val bundle: Bundle? = result as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // Keys are checked in a fixed order: registration_id first, then unregistered, then error.
        // The first non-null string is returned.
        val string: String? = bundle.getString("registration_id")
        if (string != null) {
            return string
        }
        val string2: String? = bundle.getString("unregistered")
        if (string2 != null) {
            return string2
        }
        val string3: String? = bundle.getString("error")
        // An error value of RST becomes INSTANCE_ID_RESET, and any other error text becomes the
        // IOException message. A Bundle with none of the three keys falls through to
        // SERVICE_NOT_AVAILABLE.
        if ("RST" == string3) {
            throw IOException("INSTANCE_ID_RESET")
        } else if (string3 != null) {
            throw IOException(string3)
        } else {
            bundle.toString()
            Throwable()
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
    }

    // Work run against the event store. Kinds 5 and 6 use a SQLiteEventStore, kind 7 uses an
    // Uploader's metrics store, and any other kind uses a SocketHub. Each SQL branch ends its
    // transaction in finally, so an exception rolls back instead of leaving the transaction open.
    override fun runDatabaseTask(): Any? {
        when (kind) {
            // Reads every dropped-event row in one transaction. The rows are folded through
            // DroppedMetricsFold together with map and s.
            5 -> {
                val h: SQLiteEventStore = target as SQLiteEventStore
                // The builder fields are set to these starting values before any row is read.
                val s = ClientMetrics.Builder()
                s.window_ = null
                s.log_source_metrics_ = ArrayList()
                s.global_metrics_ = null
                s.app_namespace_ = ""
                val map = HashMap<Any, Any>()

                val database: SQLiteDatabase = h.openDb()
                database.beginTransaction()
                try {
                    val a: ClientMetrics = SQLiteEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ), DroppedMetricsFold(h, map, s, 3)
                    ) as ClientMetrics
                    // Marking success before returning lets endTransaction commit; if the query or
                    // fold throws, this is skipped and the transaction rolls back.
                    database.setTransactionSuccessful()
                    return a
                } finally {
                    database.endTransaction()
                }
            }

            6 -> {
                val h: SQLiteEventStore = target as SQLiteEventStore
                // The cut-off is the current time minus the configured clean-up age. At 1,000,000
                // ms with an age of 600,000 ms, rows stamped before 400,000 ms are expired.
                val timeToDelete = h.wallClock.getTime() - h.config.eventCleanUpAge
                val database: SQLiteDatabase = h.openDb()
                database.beginTransaction()

                try {
                    val select = arrayOf(timeToDelete.toString())
                    // Per-transport counts are read before deleting, so each group can be recorded
                    // as dropped with MESSAGE_TOO_OLD. In the reverse order the rows would already
                    // be gone and nothing would be counted.
                    val c: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        select
                    )
                    // The cursor has its own finally, so it is closed even if recording a drop
                    // throws.
                    try {
                        while (c.moveToNext()) {
                            val i: Int = c.getInt(0)
                            val string: String = c.getString(1)
                            h.recordLogEventDropped(i.toLong(), Reason.MESSAGE_TOO_OLD, string)
                        }

                    } finally {
                        c.close()
                    }

                    // The same cut-off argument drives the delete inside the same transaction,
                    // removing the rows just counted; the number of deleted rows is the result.
                    val delete: Int = database.delete("events", "timestamp_ms < ?", select)

                    database.setTransactionSuccessful()
                    return delete
                } finally {
                    database.endTransaction()
                }
            }

            7 -> {
                // Clears the dropped-event counters and stamps the metrics upload time in one
                // transaction, so both change together or neither does.
                val j: Uploader = target as Uploader
                val i: SQLiteEventStore = j.clientHealthMetricsStore as SQLiteEventStore
                val database: SQLiteDatabase = i.openDb()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The wall-clock time, a Long, is written directly into the statement text.
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + i.wallClock.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                    return null
                } finally {
                    database.endTransaction()
                }
            }

            else -> {
                // Loads every transport context through ActiveContextsQuery inside a store
                // transaction, then passes each one to the scheduler with the arguments 1 and
                // false.
                val k: SocketHub = target as SocketHub
                @Suppress("UNCHECKED_CAST")
                val contexts = (k.eventStore as SQLiteEventStore).inTransaction(ActiveContextsQuery(3)) as Iterable<TransportContext>
                for (context in contexts) {
                    k.scheduler.schedule(context, 1, false)
                }
                return null
            }
        }
    }

    // Handles content committed into the target edit text by an input method. It wraps the content
    // as a receive-content payload and returns true only when the view consumes all of it, because
    // performReceiveContent returns null exactly in that case.
    override fun onCommitContent(l: InputContentInfoCompat, i: Int, bundle: Bundle?): Boolean {
        var extras = bundle
        val sdkInt = Build.VERSION.SDK_INT
        // Bit 1 asks for read permission on the content URI.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (i and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            // If the permission request throws, the commit is refused with false and nothing
            // reaches the view.
            try {
                (l.mImpl as InputContentInfoCompatImpl).requestPermission()
            } catch (e: Exception) {
                return false
            }
            val info = (l.mImpl as InputContentInfoCompatImpl).getInputContentInfo() as InputContentInfo?
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val contentInfo = l.mImpl as InputContentInfoCompatImpl
        // The content URI becomes a single ClipData item under the content's description.
        val clipData = ClipData(contentInfo.getDescription(), ClipData.Item(contentInfo.getContentUri()))
        val e: ContentBuilder
        // On API 31 (Android 12) and above a platform-backed builder is used, and older versions
        // use the compat builder. Both set source 2, which ContentInfoCompat defines as
        // input-method content.
        if (sdkInt >= Build.VERSION_CODES.S) {
            e = ViewDispatcher(clipData, 2)
        } else {
            val contentInfoCompatImpl = ContentBuilderImpl()
            contentInfoCompatImpl.clip = clipData
            contentInfoCompatImpl.source = 2
            e = contentInfoCompatImpl
        }
        e.setLinkUri(contentInfo.getLinkUri())
        e.setExtras(extras)
        // target must be an AppCompatEditText.
        return ViewCompat.performReceiveContent(target as AppCompatEditText, e.build()) == null
    }

    // Receives the topics subscriber and starts its topic sync only while auto-init is enabled on
    // the messaging instance held in target. With auto-init off, nothing happens.
    override fun onSuccess(o: Any?) {
        val writer = o as TopicsSubscriber?
        if ((target as FirebaseMessaging).isAutoInitEnabled) {
            writer!!.startTopicsSyncIfNecessary()
        }
    }

    // Completion hook chosen by kind. Kind 0 records sync timing and then runs a follow-up, kind
    // 21 completes a wakeful intent, and kind 22 sets a null result on a holder. Any other kind
    // cancels a scheduled future with cancel(false), which does not interrupt it if it is already
    // running.
    override fun onComplete(g: Task<Any?>) {
        when (kind) {
            0 -> {
                val loadListener = target as Runnable
                // Remembers when the last attempt failed; cleared on success.
                if (g.isSuccessful()) {
                    // Example: a failure at 1,700,000,000,000 ms stores that time, and the next
                    // success resets it to 0.
                    FcmTopicSubscriber.lastSyncTime = 0L
                } else {
                    FcmTopicSubscriber.lastSyncTime = System.currentTimeMillis()
                    g.getException()
                }
                // The follow-up runs after both success and failure.
                loadListener.run()
            }

            21 -> {
                // Runs on every completion, whether the task succeeded or failed.
                WakeLocks.completeWakefulIntent(target as Intent)
            }

            22 -> {
                (target as IntentWrapper).resultHolder.setResult(null)
            }

            else -> {
                (target as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    override fun subscribe(d: ObservableEmitter) {
        // Emits a single value, the data manager's current state, each time it is subscribed to.
        d.onNext(DataManager.getInstance().currentState())
    }

    /**
     * Kind 1 builds a DefaultHeartBeatController from the resolver. Every other kind returns target as the
     * created instance.
     */
    override fun create(l: ComponentContainer): Any? {
        when (kind) {
            1 -> {
                // The container must supply the Context, the FirebaseApp and its persistence key,
                // the set of heartbeat consumers, a UserAgentPublisher provider, and an Executor
                // registered under the qualifier held in target.
                return DefaultHeartBeatController(
                    l.get(Context::class.java) as Context,
                    (l.get(FirebaseApp::class.java) as FirebaseApp).getPersistenceKey(),
                    l.setOf(Qualified.unqualified(HeartBeatConsumer::class.java)),
                    l.getProvider(UserAgentPublisher::class.java),
                    l.get(target as Qualified<*>) as Executor
                )
            }

            else -> {
                return target
            }
        }
    }

    // Turns two date strings into start and end boundaries and reloads the leader cash-flow list
    // only for a valid range. Otherwise the presenter's range is left unchanged.
    override fun onResult(s: String, s1: String) {
        val fragment = target as LeaderFundingFeeFragment
        val start: Long = LeaderFundingFeeFragment.dayBoundaryMillis(s, true)
        val end: Long = LeaderFundingFeeFragment.dayBoundaryMillis(s1, false)
        // A non-positive boundary from either string, or a start later than the end, skips the
        // reload. For example, start 2000 and end 1000 do nothing.
        if (start > 0L && end > 0L && start <= end) {
            val presenter = fragment.presenter as LeaderCashflowPresenter
            presenter.startTime = start
            presenter.endTime = end
            presenter.loadData(false)
        }
    }

    // Item-child click handler. Kinds 11 and 12 act on the status label of a trial-voucher row,
    // and any other kind acts on a bank row in the payment form.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (kind) {
            11 -> {
                (target as TabFragment).let {
                    // Only clicks on the status view count, and a null item at that position is
                    // ignored.
                    if (view.id == R.id.tv_status) {
                        val item: ContractTrialVoucherResponse.VoucherItem? =
                            adapter.getItem(i) as ContractTrialVoucherResponse.VoucherItem?
                        if (item != null) {
                            val status = item.status
                            // Status 0 calls fetchVoucherItem and status 1 calls fetchVoucher,
                            // both reporting to the tab's presenter. Status 2 opens MainActivity
                            // with home action 2 and the voucher attached. Any other status does
                            // nothing.
                            if (status == 0) {
                                val voucherId = item.voucherId
                                VoucherApi.fetchVoucherItem(voucherId, VoucherClaimCallback(it.presenter))
                            } else if (status == 1) {
                                val voucherId = item.voucherId
                                VoucherApi.fetchVoucher(voucherId, VoucherActivationCallback(it.presenter))
                            } else if (status == 2) {
                                val context = it.requireContext()
                                val feeIntent = Intent(context, MainActivity::class.java)
                                feeIntent.putExtra("key_home_action", 2)
                                feeIntent.putExtra("voucher", item)
                                context.startActivity(feeIntent)
                            }
                        }
                    }
                }
            }

            12 -> {
                (target as CouponDialogFragment).let {
                    // Uses the same status dispatch as kind 11, but the callbacks report to the
                    // dialog.
                    if (view.id == R.id.tv_status) {
                        val item: ContractTrialVoucherResponse.VoucherItem? =
                            adapter.getItem(i) as ContractTrialVoucherResponse.VoucherItem?
                        if (item != null) {
                            val status = item.status
                            if (status == 0) {
                                VoucherApi.fetchVoucherItem(item.voucherId, VoucherCallback(it))
                            } else if (status == 1) {
                                VoucherApi.fetchVoucher(item.voucherId, VoucherActivateCallback(it))
                            } else if (status == 2) {
                                // The dialog is dismissed before the voucher is applied;
                                // perpetualTradeListener must be non-null here.
                                it.dismiss()
                                it.perpetualTradeListener!!.fragment.applyTrialVoucher(item)
                            }
                        }
                    }
                }
            }

            else -> {
                (target as PaymentDetailFormActivity).let {
                    // The bank popup is dismissed first if it exists; the row at i is then read
                    // from the adapter's data list.
                    val popup = it.bankPopup
                    if (popup != null) {
                        popup.dismissPopup()
                    }
                    @Suppress("UNCHECKED_CAST")
                    val bankBean: OtcConfigResponse.BankBean? =
                        (adapter.data as List<OtcConfigResponse.BankBean?>)[i]
                    if (bankBean != null) {
                        val name: String? = bankBean.name
                        // A null or empty bank name leaves the field unchanged.
                        if (name != null && !TextUtils.isEmpty(name)) {
                            it.selectBankEt.setInputString(name)
                        }
                    }
                }
            }
        }
    }

    // Tab titles come from the home fragment's pager adapter.
    override fun onConfigureTab(b1: com.google.android.material.tabs.TabLayout.Tab, i: Int) {
        val pagerAdapter = (target as HomeTabFragment).pagerAdapter
        val title: String?
        if (pagerAdapter != null) {
            val titles = pagerAdapter.titles
            // An index outside the titles gives an empty title, and a missing adapter gives null.
            // With three titles, i = 5 yields "".
            title = if (i >= 0 && i < titles.size) titles[i] as String? else ""
        } else {
            title = null
        }
        b1.setText(title)
    }

    /**
     * Kind 27: a wheel of the TimeFilterBottomSheet stopped; the sheet re-reads all three wheels
     * (DelayedTask kind 13 holds that logic).
     */
    override fun onItemSelected(index: Int) {
        // The selected index is not read; the task receives the year picker.
        DelayedTask(13, (target as TimeFilterBottomSheet).pickerYear).run()
    }

    // Kind 4 copies a tapped search suggestion into the search field, and any other kind switches
    // the app locale from the language list.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (kind) {
            4 -> {
                (target as TokenListActivity).let {
                    val item: Any? = adapter.data[i]
                    if (item is String) {
                        val editText: EditText =
                            it.viewFinder.find(R.id.search_edit) as EditText
                        editText.setText(item)
                        // Places the cursor after the last character; "BTC" puts it at 3.
                        editText.setSelection(item.length)
                    }
                }
            }

            else -> {
                (target as LocalLangSelectActivity).let { activity ->
                    val data = adapter.data
                    // A null or empty list ignores the click, so data[i] is only read when rows
                    // exist.
                    if (data != null && data.size > 0) {
                        val kindItem = data[i] as LocalKind
                        activity.showLoadingHint("")
                        (activity.presenter as LocalLangPresenter).currentKind = kindItem
                        // The presenter's current kind is set before notifyDataSetChanged, so the
                        // list redraws with the new selection.
                        activity.localsAdapter.notifyDataSetChanged()
                        val presenter = activity.presenter as LocalLangPresenter
                        val localeStore = GeneralHelper.getInstance(presenter.ui as BaseCoreActivity)
                        val selectedLocal = presenter.currentKind
                        // The choice is stored both in the helper and in preferences under
                        // curLocal, and committed before the steps that follow.
                        localeStore.secondary = selectedLocal
                        GeneralHelper.prefsEditor!!.putString("curLocal", selectedLocal.code)
                        GeneralHelper.prefsEditor!!.commit()
                        // The push token is uploaded again only when one is already held.
                        if (null != AppUtils.pushToken) {
                            AppUtils.uploadPushToken()
                        }
                        // The locale is applied to the application context and data is requested
                        // again. After 500 ms, UiTask kind 16 runs with the activity on the main
                        // handler.
                        AppHelper.applyLocale(activity.applicationContext)
                        DataManager.getInstance().runRequest(null, false)
                        CApplication.mainHandler.postDelayed(
                            androidx.activity.UiTask(16, activity), 500L
                        )
                    }
                }
            }
        }
    }

    /**
     * Kind 2 is the error consumer of the APK download poll: the error ends the poll and is only
     * logged.
     */
    override fun accept(t: Throwable) {
        // Only the stack trace is printed; nothing else is done with the error.
        t.printStackTrace()
    }
}
