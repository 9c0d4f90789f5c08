/*
 * Screen that lists internal transfer records with All, In and Out tabs, pull-to-refresh and paged
 * loading, backed by InnerTransferRecordPresenter. The presenter starts with direction "ALL" on
 * page 1. Tab clicks reach switchTab, which repaints the tabs, re-enables load-more and asks for a
 * fresh list for the new direction. Reaching the end of the list calls onLoadMoreRequested, which
 * asks for more only while hasMore is true. Tapping a record opens InnerTransferResultActivity
 * with that order's details.
 */
package io.bhex.app.account.ui.transfer

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.views.ActivityInnerTransferRecordBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ie.exchange.R
import androidx.core.content.ContextCompat
import io.bhex.app.account.presenter.DepositRecordView
import io.bhex.app.account.presenter.InnerTransferRecordPresenter
import io.bhex.app.base.BaseActivity
import app.network.ToastUtils

class InnerTransferRecordActivity :
        BaseActivity<InnerTransferRecordPresenter, DepositRecordView>(),
        DepositRecordView,
        BaseQuickAdapter.RequestLoadMoreListener {

    lateinit var binding: ActivityInnerTransferRecordBinding
    val adapter = InnerTransferRecordAdapter()
    /**
     * Stays false until set through hasNext; while it is false, load-more closes the list instead
     * of issuing a request.
     */
    var hasMore = false
    /**
     * The loading flag is kept as a plain Java field, and isLoading reads and writes the same
     * value.
     */
    @JvmField
    var loading = false

    companion object {
        /**
         * Index of the All tab; the In and Out tabs use the literal indexes 1 and 2.
         */
        const val FIRST_TAB = 0
    }

    override fun createPresenter() = InnerTransferRecordPresenter().apply {
        direction = "ALL"
        page = 1
    }

    override fun createView() = this

    override fun onContentViewSet() {
        // binding is lateinit, so it must already have been bound in onInitViews when this runs,
        // or accessing it throws.
        binding.llTabAll.setOnClickListener(TransferTabClickListener(this, FIRST_TAB))
        binding.llTabIn.setOnClickListener(TransferTabClickListener(this, 1))
        binding.llTabOut.setOnClickListener(TransferTabClickListener(this, 2))
    }

    override fun getLayoutId() = R.layout.activity_inner_transfer_record

    override fun onInitViews() {
        // Binds to the view already set as the content rather than inflating a new one, so the
        // binding wraps the views on screen.
        val content = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        binding = ActivityInnerTransferRecordBinding.bind(content)

        com.bumptech.glide.CommonHelper.setLineHeight(binding.topBar.titleView, 26f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(binding.tvTabAll, 20f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(binding.tvTabOut, 20f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(binding.tvTabIn, 20f, false)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
        // Item animation plays every time a row appears, not just the first time.
        adapter.isFirstOnly(false)
        adapter.setOnLoadMoreListener(this, binding.recyclerView)
        adapter.setEnableLoadMore(true)
        adapter.itemClickListener = {
            val orderNo = it.order_no ?: ""
            if (orderNo.isEmpty()) {
                ToastUtils.show(this, getString(R.string.inner_transfer_error_network))
            } else {
                // Receiver: identifier, then masked uid, then display name
                val receiverName = it.counterparty.let { cp ->
                    cp?.identifier?.takeIf { id -> id.isNotEmpty() }
                            ?: cp?.masked_uid?.takeIf { uid -> uid.isNotEmpty() }
                            ?: cp?.display_name
                }
                val coin = it.token_id
                val amount = it.amount
                val precision = it.token_precision
                val direction = it.direction
                val status = it.status

                // The result screen receives the record's own fields, a fee of the literal "0",
                // and key_from_record set to true.
                val intent = Intent(this, InnerTransferResultActivity::class.java)
                intent.putExtra("key_order_no", orderNo)
                intent.putExtra("key_receiver", receiverName)
                intent.putExtra("key_coin", coin)
                intent.putExtra("key_amount", amount)
                intent.putExtra("key_fee", "0")
                intent.putExtra("key_token_precision", precision)
                intent.putExtra("key_direction", direction)
                intent.putExtra("key_initial_status", status)
                intent.putExtra("key_from_record", true)
                startActivity(intent)
            }
        }

        // The empty message is wrapped in InnerTransferRecordEmptyLayout, which centers it on the
        // screen. The minimum height is cleared so that the inflated view measures at its content
        // height.
        val emptyView = InnerTransferRecordEmptyLayout(this)
        val inflateEmptyView = LayoutInflater.from(this)
                .inflate(R.layout.empty_asset_detail_layout, emptyView, false)
        inflateEmptyView.minimumHeight = 0
        val emptyTV = inflateEmptyView.findViewById<TextView>(R.id.empty_txt)
        emptyTV.setText(R.string.inner_record_empty)
        com.bumptech.glide.CommonHelper.setLineHeight(emptyTV, 20f, false)
        emptyView.addView(inflateEmptyView)
        adapter.setEmptyView(emptyView)

        // The refresh layout's own load-more is turned off because paging is driven by the
        // adapter's load-more listener.
        binding.swipeRefresh.setEnableLoadMore(false)
        binding.swipeRefresh.setOnRefreshListener(TransferAccountClickListener(this))

        // The All tab is shown selected and the direction matches the presenter's default, but no
        // request is made here.
        updateTabs("ALL")
        presenter.direction = "ALL"
    }

    override fun isAddressListPage() = true

    override fun onLoadMoreRequested() {
        if (!hasMore) {
            adapter.loadMoreEnd(false)
            return
        }
        // The true argument marks this as an append request, as opposed to the false that
        // switchTab passes on a tab change.
        presenter.requestOrders(true)
    }

    /**
     * Expected values are "ALL", "OUT" and "IN"; any other value leaves all three tabs inactive.
     */
    fun updateTabs(selected: String) {
        setTabState(binding.tvTabAll, binding.vTabAll, selected == "ALL")
        setTabState(binding.tvTabOut, binding.vTabOut, selected == "OUT")
        setTabState(binding.tvTabIn, binding.vTabIn, selected == "IN")
    }

    fun setTabState(text: TextView, line: View, active: Boolean) {
        val textColor =
                if (active) ContextCompat.getColor(this, R.color.xp_ds_text_primary)
                else ContextCompat.getColor(this, R.color.xp_ds_text_secondary)
        text.setTextColor(textColor)
        // Inactive underlines are INVISIBLE rather than GONE, so they keep their space and the tab
        // row does not shift.
        line.visibility = if (active) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The tabs and the direction are updated before the request, so the request uses the new
     * direction.
     */
    fun switchTab(direction: String) {
        updateTabs(direction)
        // Load-more is switched back on in case an earlier loadMoreEnd closed the previous tab's
        // list.
        adapter.setEnableLoadMore(true)
        presenter.direction = direction
        presenter.requestOrders(false)
    }

    // The record callbacks name the paging flag, list adapter and refresh flag this way.
    var hasNext: Boolean
        get() = hasMore
        set(value) { hasMore = value }
    val recordAdapter: InnerTransferRecordAdapter
        get() = adapter
    var isLoading: Boolean
        get() = loading
        set(value) { loading = value }
}
