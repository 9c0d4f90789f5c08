/*
 * Shows the user's withdrawal records in a list with pull-to-refresh and paging, and opens
 * WithdrawalDetailActivity for a tapped record. onInitViews looks up the three required views,
 * wraps them in the binding, and wires the RecyclerView to one adapter with a fixed-height empty
 * view and a refresh listener. Paging is driven by the adapter's load-more footer:
 * onLoadMoreRequested hands each request to the presenter until hasMoreData turns false, after
 * which the footer ends. The companion parseTime turns a "yyyy-MM-dd" filter date into the first
 * or last millisecond of that day in the device time zone.
 */
package io.bhex.app.account.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ActionClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ie.exchange.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.dispatch.ActionDispatcher2
import app.di.DensityUtils
import io.bhex.app.account.adapter.WithdrawalRecordAdapter
import io.bhex.app.account.presenter.AccountView
import io.bhex.app.account.presenter.WithdrawalRecordPresenter
import io.bhex.app.base.BaseActivity
import io.bhex.app.view.TopBar
import io.bhex.sdk.data_manager.SettingsManager
import app.util.ViewLookup
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class WithdrawalRecordActivity : BaseActivity<WithdrawalRecordPresenter, AccountView>(),
    AccountView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Holds the list, the refresh layout and the top bar, and each use casts them back to their
     * view types; it is assigned in onInitViews and read by onContentViewSet, so that order is
     * required.
     */
    lateinit var binding: SettingsManager
    private lateinit var emptyView: View
    /**
     * Built with the activity, so the same adapter serves the list, the load-more callbacks and
     * the tap listener.
     */
    val adapter = WithdrawalRecordAdapter()
    var isLoading = false
    /**
     * Starts true; once it is false, every load-more request closes the footer instead of calling
     * the presenter.
     */
    var hasMoreData = true

    /**
     * Paging starts from page 1.
     */
    override fun createPresenter() = WithdrawalRecordPresenter().apply { page = 1 }

    override fun createView() = this

    override fun isAddressListPage() = true

    override fun onContentViewSet() {
        (binding.topBar as TopBar).setRightOnClickListener(
            ActionClickListener(15, this@WithdrawalRecordActivity)
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_withdrawal_record

    override fun onInitViews() {
        val rootView = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)

        // Every view of the layout is required; a missing one fails with its resource name
        fun requireView(id: Int): View =
            ViewLookup.findChildViewById(id, rootView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        val recyclerView = requireView(R.id.recyclerView) as RecyclerView
        val swipeRefresh = requireView(R.id.swipeRefresh) as SmartRefreshLayout
        val topBar = requireView(R.id.topBar) as TopBar
        rootView as LinearLayout

        binding = SettingsManager(
            recyclerView,
            swipeRefresh,
            topBar,
            3
        )

        topBar.setTitleAppearance(
            R.style.XpDsHeading3Medium
        )


        (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(this)

        (binding.recyclerView as RecyclerView).itemAnimator = DefaultItemAnimator()

        (binding.recyclerView as RecyclerView).adapter = adapter
        // With false, BaseQuickAdapter replays the item animation each time a row appears, not
        // only the first time.
        adapter.isFirstOnly(false)
        adapter.setOnLoadMoreListener(this, binding.recyclerView as RecyclerView)

        // Load-more is turned on here and off in the SmartRefreshLayout below, so paging comes
        // only from the adapter's footer and the refresh layout handles only pull-down.
        adapter.setEnableLoadMore(true)
        // A tap opens the detail screen with the record's id, which must be positive or that
        // screen closes at once.
        adapter.recordsListener = {
            WithdrawalDetailActivity.start(this, it.id)
        }

        // Inflated against the refresh layout so that it gets layout params, but not attached,
        // because the adapter places it.
        emptyView = LayoutInflater.from(this)
            .inflate(
                R.layout.empty_futures_flow_layout,
                binding.swipeRefresh as SmartRefreshLayout,
                false
            )
        // Falls back to full-width params when the inflated layout has none; either way the height
        // is then fixed at 300 dp.
        val layoutParams = emptyView.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.height = DensityUtils.dpToPx(300f)
        emptyView.layoutParams = layoutParams
        this.adapter.setEmptyView(emptyView)
        (binding.swipeRefresh as SmartRefreshLayout).setEnableLoadMore(false)
        (binding.swipeRefresh as SmartRefreshLayout).setOnRefreshListener(ActionDispatcher2(16, this))
    }

    override fun onLoadMoreRequested() {
        if (!hasMoreData) {
            // Passing false keeps the end-of-list footer visible instead of hiding it.
            adapter.loadMoreEnd(false)
            return
        }
        presenter.loadData(true)
    }

    /**
     * Example: a date string with isStart true gives 00:00:00.000 of that day, and with false it
     * gives 23:59:59.999, both in the default time zone, so a range from one day's start to
     * another's end includes both days whole. Input that does not parse gives 0.
     */
    private fun dateToMillis(
        dateStr: String,
        isStart: Boolean
    ): Long {
        return try {
            // A new formatter is made on each call, so calls share no parser state.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            sdf.timeZone = TimeZone.getDefault()
            val cal = Calendar.getInstance()
            // A null parse result is treated the same as a ParseException, giving 0.
            val date = sdf.parse(dateStr) ?: return 0L
            cal.time = date
            if (isStart) {
                cal.set(Calendar.HOUR_OF_DAY, 0)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
            } else {
                cal.set(Calendar.HOUR_OF_DAY, 23)
                cal.set(Calendar.MINUTE, 59)
                cal.set(Calendar.SECOND, 59)
                cal.set(Calendar.MILLISECOND, 999)
            }
            cal.timeInMillis
        } catch (e: ParseException) {
            0L
        }
    }

    companion object {
        /** The range filter's day bound of a "yyyy-MM-dd" date (start or end of the day); 0 when it does not parse. */
        @JvmStatic
        fun parseTime(act: WithdrawalRecordActivity, date: String?, isStart: Boolean): Long =
            if (date == null) 0L else act.dateToMillis(date, isStart)
    }
}
