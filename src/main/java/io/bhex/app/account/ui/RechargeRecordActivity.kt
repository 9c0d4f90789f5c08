/*
 * Shows the deposit record list for one token, read from the "extra_token_id" intent extra, with
 * pull-to-refresh and paged load-more. onInitViews looks up the recycler view, refresh layout and
 * top bar, stores them in binding, and wires the adapter, empty view and listeners. The refresh
 * and top-bar listeners dispatch back to this activity through action codes. Paging calls the
 * presenter's loadData(true) while hasMore is true, and tapping a record opens
 * RechargeDetailActivity with that record. dateToMillis turns a yyyy-MM-dd day into its first or
 * last millisecond in local time.
 */
package io.bhex.app.account.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ActionClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ie.exchange.R
import com.nostra13.universalimageloader.core.ThreePartHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.di.DensityUtils
import app.dispatch.ActionDispatcher2
import io.bhex.app.account.adapter.RechargeRecordAdapter
import io.bhex.app.account.presenter.RechargeRecordView
import io.bhex.app.account.presenter.RechargeRecordPresenter
import io.bhex.app.base.BaseActivity
import io.bhex.app.view.TopBar
import app.util.ViewLookup
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class RechargeRecordActivity : BaseActivity<RechargeRecordPresenter, RechargeRecordView?>(),
    RechargeRecordView, BaseQuickAdapter.RequestLoadMoreListener {
    @JvmField
    val adapter = RechargeRecordAdapter()

    var isLoading = false
    /**
     * Checked by onLoadMoreRequested; once false, no further pages are requested from the
     * presenter.
     */
    @JvmField
    var hasMore = true
    /**
     * Both are lateinit and only set in onInitViews; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emptyView:View
    lateinit var binding: ThreePartHolder

    override fun createPresenter(): RechargeRecordPresenter {
        val presenter = RechargeRecordPresenter()
        // The presenter starts with an empty orderId; its tokenId is filled later in onInitViews.
        presenter.orderId = ""
        return presenter
    }

    override fun createView(): RechargeRecordView {
        return this
    }

    /**
     * Uses binding, so it depends on onInitViews having already run; otherwise the lateinit
     * property throws.
     */
    override fun onContentViewSet() {
        (binding.third as TopBar).setRightOnClickListener(ActionClickListener(11, this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recharge_record
    }

    override fun onInitViews() {
        // Views are looked up under the first child of the content frame, which is the root of the
        // inflated layout.
        val contentView = (findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
        val recyclerViewId = R.id.recyclerView
        val recyclerView = ViewLookup.findViewInGroup(recyclerViewId, contentView) as RecyclerView?
        if (recyclerView == null) {
            val resName =
                contentView.getResources().getResourceName(recyclerViewId)
            // Each required view missing from the layout fails at once with its resource name
            // rather than later with a bare null.
            throw NullPointerException("Missing required view with ID: $resName")
        } else {
            val swipeRefreshId = R.id.swipeRefresh
            val SwipeRefreshLayout = ViewLookup.findViewInGroup(
                swipeRefreshId,
                contentView
            ) as SmartRefreshLayout?
            if (SwipeRefreshLayout == null) {
                val resName =
                    contentView.getResources().getResourceName(swipeRefreshId)
                throw NullPointerException("Missing required view with ID: $resName")
            } else {
                val top_id = R.id.topBar
                val TopBar = ViewLookup.findViewInGroup(top_id, contentView) as TopBar?
                if (TopBar == null) {
                    val resName = contentView.getResources().getResourceName(top_id)
                    throw NullPointerException("Missing required view with ID: $resName")
                } else {
                    binding = ThreePartHolder(
                        recyclerView,
                        SwipeRefreshLayout,
                        TopBar,
                        3
                    )

                    // A missing token id becomes an empty string, so the presenter never holds
                    // null.
                    presenter.tokenId = getIntent().getStringExtra("extra_token_id") ?: ""

                    val manager = LinearLayoutManager(this)
                    (binding.first as RecyclerView).setLayoutManager(manager)
                    val animator = DefaultItemAnimator()
                    (binding.first as RecyclerView).setItemAnimator(animator)

                    (binding.first as RecyclerView).setAdapter(adapter)
                    adapter.isFirstOnly(false)
                    // Paging is driven by the adapter's load-more, which calls
                    // onLoadMoreRequested; the refresh layout's own load-more is turned off below,
                    // so only one source asks for pages.
                    adapter.setOnLoadMoreListener(this, binding.first as RecyclerView)
                    adapter.setEnableLoadMore(true)

                    // The clicked record is passed as an intent extra, so its type must be
                    // storable in an Intent.
                    adapter.itemListener = {
                        val intent = Intent(this, RechargeDetailActivity::class.java)
                        intent.putExtra("extra_record_item", it)
                        startActivity(intent)
                    }

                    val inflater = LayoutInflater.from(this)
                    // Inflating with the refresh layout as parent but without attaching gives the
                    // view layout params from that parent; the null check below covers a missing
                    // result.
                    emptyView = inflater.inflate(R.layout.empty_layout, binding.second as SmartRefreshLayout, false)
                    val empty_txt = emptyView.findViewById<TextView>(R.id.empty_txt)
                    empty_txt.text = getString(R.string.string_no_data)
                    var params = emptyView.getLayoutParams()
                    if (params == null) {
                        params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    // The empty view is fixed at 300dp high, whatever the layout file says.
                    params.height = DensityUtils.dpToPx(300f).toInt()
                    emptyView.setLayoutParams(params)
                    adapter.setEmptyView(emptyView)
                    (binding.second as SmartRefreshLayout).setEnableLoadMore(false)

                    (binding.second as SmartRefreshLayout).setOnRefreshListener(ActionDispatcher2(15, this))
                }
            }
        }
    }

    override fun isAddressListPage(): Boolean {
        return true
    }

    override fun onLoadMoreRequested() {
        if (!hasMore) {
            // With no more pages, the adapter's load-more state is ended and the presenter is not
            // called.
            adapter.loadMoreEnd(false)
            return
        }
        presenter.loadData(true)
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0

        @JvmStatic
        fun dateToMillis(act: RechargeRecordActivity, date: String, start: Boolean): Long {
            try {
                // Locale.US keeps digit parsing independent of the device locale, and the default
                // time zone matches the Calendar below, so the fields are set in local time.
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                formatter.timeZone = TimeZone.getDefault()
                val calendar = Calendar.getInstance()
                // The formatter is lenient by default, so out-of-range fields such as month 13
                // roll over into the next year instead of failing.
                val parsed = formatter.parse(date)
                if (parsed != null) {
                    calendar.setTime(parsed)
                    // start gives 00:00:00.000 of the day and otherwise 23:59:59.999, so a start
                    // and an end value together bound a whole local day inclusively.
                    if (start) {
                        calendar[Calendar.HOUR_OF_DAY] = 0
                        calendar[Calendar.MINUTE] = 0
                        calendar[Calendar.SECOND] = 0
                        calendar[Calendar.MILLISECOND] = 0
                    } else {
                        calendar[Calendar.HOUR_OF_DAY] = 23
                        calendar[Calendar.MINUTE] = 59
                        calendar[Calendar.SECOND] = 59
                        calendar[Calendar.MILLISECOND] = 999
                    }
                    return calendar.getTimeInMillis()
                }
            } catch (e: ParseException) {
            }
            // A parse failure or a null parse result returns 0.
            return 0
        }
    }
}
