@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Trace
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.tasks.Task
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.messaging.RequestDeduplicator
import com.ie.exchange.R
import com.youth.banner.listener.OnBannerListener
import io.bhex.app.main.bean.DeepLinkRouter
import io.bhex.app.main.ui.HomeTabFragment
import io.bhex.app.trade.ui.ContractCalculatorActivity
import io.bhex.app.trade.ui.ContractPreferencesActivity
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment
import io.bhex.app.trade.ui.PerpetualTradeAction
import io.bhex.app.trade.ui.TradeTabSwitcher
import io.bhex.app.trade.ui.zalmevik.ZalmeVikBannerListCallback
import io.bhex.app.trade.ui.zalmevik.FollowSignalsClickListener
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsCallback
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.DialogHelper
import io.bhex.app.utils.IntResultCallback
import io.bhex.app.web.ui.WebActivity
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.enums.COIN_TYPE
import io.bhex.sdk.enums.ORDER_SIDE
import io.bhex.sdk.quote.bean.CoinPairBean
import io.bhex.sdk.quote.bean.QuoteTokensBean
import io.bhex.sdk.trade.zalmevik.bean.BannerResponse
import io.bhex.sdk.utils.bean.PopBanner
import market.MarketListFragment
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import androidx.collection.SimpleArrayMap
import com.google.android.datatransport.runtime.scheduling.persistence.openDb
import com.google.firebase.platforminfo.LibraryVersions

/**
 * One listener object serves many callback interfaces; `kind` picks the behaviour, and `first` and
 * `second` are cast to whatever that behaviour expects, so a wrong pairing fails with a
 * ClassCastException at call time.
 */
class ActionDispatcher(val kind: Int, val first: Any?, val second: Any?) :
    com.google.android.gms.tasks.OnCompleteListener<Void?>,
    io.reactivex.ObservableOnSubscribe<List<CoinPairBean>>,
    i5.DatabaseFunction,
    SynchronizationGuard.CriticalSection<Any?>,
    OnBannerListener,
    IntResultCallback,
    Continuation<Any?, Any?>,
    ComponentFactory<Any?>,
    q2.ValueFormatter {
    override fun onComplete(task: com.google.android.gms.tasks.Task<Void?>) {
        when (kind) {
            0 -> {
                val first = first as String?
                val second = second as Runnable
                // Either way the runnable runs. On true the sync time resets to 0 and `first` is
                // stored under "sp_key_last_fcm_topic"; otherwise the current time is recorded and
                // the task's exception is read.
                if (task.isSuccessful) {
                    FcmTopicSubscriber.lastSyncTime = 0L
                    com.bumptech.glide.AppGlobals.putStringPref("sp_key_last_fcm_topic", first)
                    second.run()
                } else {
                    FcmTopicSubscriber.lastSyncTime = System.currentTimeMillis()
                    task.exception
                    second.run()
                }
            }

            else -> {
                (first as EnhancedIntentService).finishTask(second as Intent)
            }
        }
    }

    /**
     * Removes `first` from the map held in `second`, locking on that same object so other holders
     * of the lock see a consistent map. The task is returned unchanged.
     */
    override fun then(task: Task<Any?>): Any {
        val synchron = second as RequestDeduplicator
        val key = first as String?

        return synchronized(synchron) {
            (synchron.getTokenRequests as SimpleArrayMap<String?, Any?>).remove(key)
            task
        }
    }

    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            12 -> {
                val context = container.get(Context::class.java) as Context
                // `first` names the value; the adapter's kind picks what is read. 11 is
                // targetSdkVersion, 12 is minSdkVersion, 13 is the device form factor, and
                // anything else is the installer package. A missing value becomes "".
                return LibraryVersions.create(first as String?, when ((second as FirebaseCallbackAdapter).kind) {
                    11 -> {
                        context.applicationInfo?.targetSdkVersion?.toString() ?: ""
                    }
                    12 -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            context.applicationInfo?.minSdkVersion?.toString() ?: ""
                        } else {
                            ""
                        }
                    }
                    13 -> {
                        val sdkInt = Build.VERSION.SDK_INT
                        val pm = context.packageManager
                        // The first matching feature wins, so a device reporting several types
                        // gets the earliest one here. The embedded check runs only on API 26 (O)
                        // and above.
                        when {
                            pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> "tv"
                            pm.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
                            pm.hasSystemFeature("android.hardware.type.automotive") -> {
                                "auto"
                            }
                            (Build.VERSION_CODES.O <= sdkInt) && pm.hasSystemFeature("android.hardware.type.embedded") -> {
                                "embedded"
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                    else -> {
                        // Returns null when no installer is recorded, which ends up as "".
                        context.packageManager.getInstallerPackageName(context.packageName)?.let {
                            FirebaseCommonRegistrar.safeValue(it)
                        } ?: ""
                    }
                })
            }

            else -> {

                val sectionName = first as String
                val component = second as Component<*>
                // endSection sits in finally so the trace sections stay balanced even if creating
                // the component throws.
                try {
                    Trace.beginSection(sectionName)
                    val h = component.factory.create(container)
                    return h
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Loads up to config.loadBatchSize events for the given transport context, then tops the list up with
     * events of the other priorities, then attaches each event's stored metadata.
     */
    override fun apply(o: Any?): Any {
        val database = o as SQLiteDatabase
        val eventStore = first as SQLiteEventStore
        val config = eventStore.config
        val limit = config.loadBatchSize
        val transportContext = second as TransportContext
        val list = eventStore.loadEvents(database, transportContext, limit)
        // fill the remaining room with events of the other priorities
        for (priority in Priority.values()) {
            if (priority != transportContext.priority) {
                val size = list.size
                // Recomputed each pass because the list grows. With a limit of 100 and 60 events
                // already loaded, the next priority may add at most 40; once the list holds 100
                // the loop stops.
                val remaining = config.loadBatchSize - size
                if (remaining <= 0) {
                    break
                }
                val contextBuilder = TransportContext.builder()
                contextBuilder.setBackendName(transportContext.backendName)
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                // The builder takes the same backend name and the same extras as the original
                // context, so only the priority differs.
                contextBuilder.setPriority(priority)
                contextBuilder.setExtras(transportContext.extras)
                list.addAll(eventStore.loadEvents(database, contextBuilder.build(), remaining))
            }
        }
        val metadataById = HashMap<Long, MutableSet<SQLiteEventStore.Metadata>>()
        // Builds the filter from the loaded ids, for example "event_id IN (4,7,9)"; a comma goes
        // after every id except the last.
        val selection = StringBuilder("event_id IN (")
        for (i in 0 until list.size) {
            selection.append((list[i] as PersistedEvent).id)
            if (i < list.size - 1) {
                selection.append(',')
            }
        }
        val where = selection.append(')')
        val cursor = database.query(
            "event_metadata", arrayOf("event_id", "name", "value"), where.toString(),
            null, null, null, null
        )
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Groups metadata rows by event id, so one query serves every loaded event.
                var metadata = metadataById[eventId]
                if (metadata == null) {
                    metadata = HashSet()
                    metadataById[eventId] = metadata
                }
                metadata.add(SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close()
        }
        // attach the stored metadata to each loaded event
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val persistedEvent = iterator.next() as PersistedEvent
            // Events without metadata rows stay in the list as loaded.
            if (!metadataById.containsKey(persistedEvent.id)) {
                continue
            }
            val eventBuilder = persistedEvent.event.toBuilder()
            val eventId = persistedEvent.id
            for (metadata in metadataById[eventId]!!) {
                eventBuilder.addMetadata(metadata.key, metadata.value)
            }
            val event = eventBuilder.build()
            // Replaces the entry in place, keeping the list order, the id and the transport context, while
            // swapping in the rebuilt event.
            iterator.set(PersistedEvent.create(eventId, persistedEvent.transportContext, event))
        }
        return list
    }

    /**
     * Emits the pairs of the selected quote token. When any pair is an option, the output is
     * regrouped under category header rows.
     */
    override fun subscribe(
        emitter: io.reactivex.ObservableEmitter<List<CoinPairBean>>
    ) {
        val fragment = first as MarketListFragment
        // The fragment keeps the token item that this list was built from.
        fragment.tokenItem = second as QuoteTokensBean.TokenItem
        val quoteTokensBean = second as QuoteTokensBean.TokenItem
        val coinPairBeans: MutableList<CoinPairBean?> = ArrayList()
        var coinPairBean: CoinPairBean?
        for (key in quoteTokensBean.coinPairMap.keys) {
            coinPairBean = quoteTokensBean.coinPairMap[key]
            coinPairBeans.add(coinPairBean)
        }
        val optionCategoryMap =
            DataManager.getInstance().optionCategories
        // The category lists live in the shared DataManager map and are cleared first, so repeated
        // calls do not pile up duplicates.
        for (id in optionCategoryMap.keys) {
            optionCategoryMap[id]!!.coinPairList.clear()
        }
        var containOption = false
        if (coinPairBeans.size > 0) {
            for (i in coinPairBeans.indices) {
                val coinPairInfo = coinPairBeans[i]
                if (coinPairInfo!!.baseTokenOption != null) {
                    containOption = true
                    val item =
                        DataManager.getInstance().optionCategories[coinPairInfo.firstLevelUnderlyingId]
                    // An option pair whose underlying id has no category is left out of the
                    // regrouped list.
                    item?.coinPairList?.add(coinPairInfo)
                }
            }
        }
        // When options are present, non-option pairs are dropped. Each non-empty category gets one
        // header row (itemShowType 2, dataCategory 1), followed by its pairs; empty categories get
        // no header.
        if (containOption) { //build option data
            coinPairBeans.clear()
            for (id in optionCategoryMap.keys) {
                val category = optionCategoryMap[id]
                if (category?.coinPairList == null || category.coinPairList.size <= 0) continue

                val item = CoinPairBean()
                item.coinType = COIN_TYPE.COIN_TYPE_OPTION.coinType
                item.itemShowType = 2
                item.baseTokenOption = CoinPairBean.BaseTokenOption().apply {
                    dataCategory = 1
                    categoryName = category.name
                }
                coinPairBeans.add(item)
                coinPairBeans.addAll(category.coinPairList as List<CoinPairBean?>)
            }
        }
        emitter.onNext(coinPairBeans as List<CoinPairBean>)
    }

    override fun OnBannerClick(position: Int) {
        when (kind) {
            5 -> {
                val list = first as ArrayList<*>
                val homeFragment = second as HomeTabFragment
                // Positions outside the list are ignored.
                if (position >= 0 && position < list.size) {
                    val popBanner = list[position] as PopBanner
                    val activity = homeFragment.getActivity() as FragmentActivity
                    DeepLinkRouter.handleDeepLink(activity, popBanner)
                }
            }

            else -> {
                val callback = first as ZalmeVikBannerListCallback
                if (position >= 0) {
                    val list2 = second as ArrayList<*>
                    if (position < list2.size) {
                        val tradeBanner = list2[position] as BannerResponse.ZalmeVikBanner?
                        if (tradeBanner != null && !TextUtils.isEmpty(tradeBanner.pageUrl)) {
                            WebActivity.launch(
                                callback.fragment.getContext(),
                                tradeBanner.title?.let {
                                    it
                                } ?: "",
                                tradeBanner.pageUrl
                            )
                        }
                    }
                }
            }
        }
    }

    override fun execute(): Any? {
        when (kind) {
            2 -> {
                val eventStore = (first as Uploader).eventStore as SQLiteEventStore
                val events = second as Iterable<PersistedEvent>
                // The DELETE is skipped when there are no events, so no statement with an empty id
                // list is run.
                if (events.iterator().hasNext()) {
                    val delete = "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(events)
                    eventStore.openDb().compileStatement(delete).execute()
                }
            }
            else -> {
                val holder = first as Uploader
                // Records each count as dropped for its key, with reason INVALID_PAYLOD.
                for ((key, value) in second as HashMap<String, Int>) {
                    val expected = value
                    ((holder.clientHealthMetricsStore as SQLiteEventStore).recordLogEventDropped(
                        expected.toLong(),
                        LogEventDropped.Reason.INVALID_PAYLOD,
                        key
                    ))
                }
            }
        }
        return null
    }

    override fun onItemSelected(actionPosition: Int) {
        when (kind) {
            7 -> {
                val fragment = second as PerpetualContractTradeV2Fragment
                // These positions first go through AppGlobals.checkLoginOrRedirect. When it returns false, the action dialog
                // is dismissed and the action does not run.
                if (actionPosition == 1
                    || actionPosition == 3
                    || actionPosition == 4
                    || actionPosition == 5
                    || actionPosition == 7
                ) {
                    // The check passes PerpetualTradeAction with code 7, whatever position was
                    // chosen.
                    if (!com.bumptech.glide.AppGlobals.checkLoginOrRedirect(fragment.getActivity(), PerpetualTradeAction(fragment, 7))
                    ) {
                        val contractTypeDialog = fragment.actionDialog
                        contractTypeDialog?.dismiss()
                        return
                    }
                }
                when (actionPosition) {
                    0 -> {
                        WebActivity.launch(
                            fragment.getActivity(),
                            fragment.getString(R.string.string_contract_help),
                            AppUtils.getFullUrl(first as String?)
                        )
                    }
                    1 -> {
                        com.bumptech.glide.AppGlobals.requestLogin(
                            fragment.getActivity(),
                            PerpetualTradeAction(
                                fragment,
                                8
                            )
                        )
                    }
                    2 -> {
                        val context = fragment.requireActivity()
                        val symbol = fragment.coinPairBean
                        val intent = Intent()
                        intent.putExtra("symbol", symbol)
                        intent.setClass(context, ContractCalculatorActivity::class.java)
                        context.startActivity(intent)
                    }
                    3 -> {
                        com.bumptech.glide.AppGlobals.requestLogin(
                            fragment.getActivity(),
                            TradeTabSwitcher(actionPosition, 2, fragment)
                        )
                    }
                    4 -> {
                        com.bumptech.glide.AppGlobals.requestLogin(
                            fragment.getActivity(),
                            TradeTabSwitcher(actionPosition, 2, fragment)
                        )
                    }
                    5 -> {
                        DialogHelper.showQuickCloseSettingDialog(fragment.getActivity())
                    }
                    // Dismisses the dialog before the guide is shown.
                    6 -> {
                        val contractTypeDialog = fragment.actionDialog
                        contractTypeDialog?.dismiss()
                        fragment.showGuide(true)
                    }
                    7 -> {
                        val contractTypeDialog = fragment.actionDialog
                        contractTypeDialog?.dismiss()
                        val context = fragment.requireActivity()
                        val symbol = fragment.coinPairBean
                        val intent2 = Intent()
                        intent2.putExtra("symbol", symbol)
                        intent2.setClass(context, ContractPreferencesActivity::class.java)
                        context.startActivity(intent2)
                    }
                }
            }
            else -> {
                val fragment = first as FollowTradeSignalsFragment
                val contract = second as CoinPairBean
                when (actionPosition) {
                    0 -> {
                        val coinPairListBean =
                            DataManager.getInstance().latestBean
                        val url: String =
                            coinPairListBean?.contractHelpUrl.orEmpty()
                        if (url.isNotEmpty()) {
                            WebActivity.launch(
                                fragment.requireContext(),
                                fragment.getString(R.string.string_contract_help),
                                AppUtils.getFullUrl(url)
                            )
                        }
                    }
                    1 -> {
                        com.bumptech.glide.AppGlobals.requestLogin(
                            fragment.requireContext(),
                            FollowSignalsClickListener(
                                fragment,
                                2
                            )
                        )
                    }
                    2 -> {
                        val context = fragment.requireContext()
                        val intent3 = Intent()
                        intent3.putExtra("symbol", contract)
                        intent3.setClass(context, ContractCalculatorActivity::class.java)
                        context.startActivity(intent3)
                    }
                    3 -> {
                        // Inside this branch actionPosition is 3, so the side is always BUY_OPEN.
                        val orderSide =
                            (if (actionPosition == 3) ORDER_SIDE.BUY_OPEN.orderSide else ORDER_SIDE.SELL_OPEN.orderSide)!!

                        // Nothing happens when no coin pair is current.
                        fragment.coinPair?.let { coinPair ->
                            com.bumptech.glide.AppGlobals.requestLogin(
                                fragment.requireContext(),
                                FollowTradeSignalsCallback(fragment, orderSide, coinPair)
                            )
                        }
                    }
                    4 -> {
                        // Inside this branch actionPosition is 4, so the side is always SELL_OPEN.
                        val orderSide =
                            (if (actionPosition == 3) ORDER_SIDE.BUY_OPEN.orderSide else ORDER_SIDE.SELL_OPEN.orderSide)!!

                        fragment.coinPair?.let { coinPair ->
                            com.bumptech.glide.AppGlobals.requestLogin(
                                fragment.requireContext(),
                                FollowTradeSignalsCallback(fragment, orderSide, coinPair)
                            )
                        }
                    }
                    5 -> {
                        DialogHelper.showQuickCloseSettingDialog(fragment.requireActivity())
                    }
                    6 -> {
                        val contractTypeDialog = fragment.actionDialog
                        contractTypeDialog?.dismiss()
                        // guidePending stops a second post of guideRunnable while one is queued or
                        // a guide view already exists.
                        if (fragment.canShowGuide() && !fragment.guidePending && fragment.guideView == null) {
                            fragment.guidePending = true
                            (fragment.contentBinding().rootLayout as LinearLayout).post(fragment.guideRunnable)
                        }
                    }
                    7 -> {
                        val contractTypeDialog = fragment.actionDialog
                        contractTypeDialog?.dismiss()
                        val context = fragment.requireContext()
                        val intent2 = Intent()
                        intent2.putExtra("symbol", contract)
                        intent2.setClass(context, ContractPreferencesActivity::class.java)
                        context.startActivity(intent2)
                    }
                }
            }
        }
    }

    /**
     * Formats with the digit count taken from the contract's price precision. If that gives 2,
     * 1.5f becomes "1.50" before formatNumber runs. Locale.US keeps '.' as the decimal separator
     * on every device.
     */
    override fun format(f: Float): String {
        val contractPricePrecision = (second as CoinPairBean).minPricePrecision
        val decimals = AppUtils.precisionToDigits(contractPricePrecision)
        return AppUtils.formatNumber(String.format(Locale.US, "%.${decimals}f", f))
    }

    /**
     * Takes the arguments in the order (second, first, kind) and reorders them for the primary
     * constructor.
     */
    constructor(second: Any?, first: String?, kind: Int) : this(kind, first, second)
}
