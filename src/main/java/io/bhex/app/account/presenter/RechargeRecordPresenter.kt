/*
 * Loads the attached view's deposit records in pages. The view is driven through its adapter's
 * load-more state and its SmartRefreshLayout. onUIReady starts a fresh load. loadData(true)
 * continues from the orderId of the last entry in records. Because records is only read here, the
 * load-more cursor depends on it holding the most recently loaded list.
 */
package io.bhex.app.account.presenter

import com.ie.exchange.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.request.AssetApi
import io.bhex.app.account.ui.RechargeRecordActivity
import io.bhex.app.utils.AppUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.sdk.trade.bean.RecordBeanResponse
import app.base.fragment.ActiveCheckable
import app.base.fragment.BaseAppCompatActivity
import app.network.ToastUtils

class RechargeRecordPresenter : BaseAppCompatActivity<ActiveCheckable>() {
    override fun onUIReady(activity: BaseCoreActivity, view: ActiveCheckable) {
        super.onUIReady(activity, view as RechargeRecordView)
        if (activity is RechargeRecordActivity) {
        }
        loadData(false)
    }

    /**
     * Paging cursor sent with each query; empty means start from the first page.
     */
    var orderId: String = ""
    /** The token whose deposits are listed; empty lists every token's. */
    var tokenId: String = ""
    /**
     * startTime and endTime are exposed as plain Java fields and passed unchanged into the query,
     * 0 by default.
     */
    @JvmField
    var startTime: Long = 0
    @JvmField
    var endTime: Long =0
    var records: List<RecordBeanResponse.RecordItem>? =null
    fun loadData(isLoadMore: Boolean) {
        val view = getUI() as RechargeRecordActivity? ?: return
        val context = activity ?: return
        // Without a login, no request is made. A pending load-more is marked failed and an active
        // pull-to-refresh is closed so neither indicator keeps spinning.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (isLoadMore) {
                view.adapter.loadMoreFail()
            }
            if (view.isLoading) {
                (view.binding.second as SmartRefreshLayout).finishRefresh()
                view.isLoading = false
            }
            return
        }

        // The offline branch does the same cleanup after the toast.
        if (!AppUtils.isNetworkAvailable(context)) {
            ToastUtils.showMessage(context, context.getString(R.string.hint_network_not_connect))
            if (isLoadMore) {
                view.adapter.loadMoreFail()
            }
            if (view.isLoading) {
                (view.binding.second as SmartRefreshLayout).finishRefresh()
                view.isLoading = false
            }
            return
        }

        // A fresh load clears the cursor. On load-more, if records is null or empty, or the last
        // item's orderId is null, orderId keeps its previous value and the same page is requested
        // again.
        if (!isLoadMore) {
            orderId = ""
        } else {
            // The next page starts after the order id of the last loaded record
            records?.lastOrNull()?.orderId?.let { orderId = it }
        }

        // tokenId, cursor and time range are forwarded; results arrive in the observer, which gets
        // isLoadMore and this presenter.
        AssetApi.queryTransactionRecords(0, tokenId, orderId, startTime, endTime, RequestObserver(isLoadMore, this, 9))

    }

}
