/*
 * Requests withdrawal records page by page for WithdrawalRecordActivity. WithdrawalRecordCallback
 * applies each response to the list and updates page. onUIReady triggers the first load.
 * loadData(true) then uses whatever page the callback last left.
 */
package io.bhex.app.account.presenter

import com.ie.exchange.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.bhex.app.account.ui.WithdrawalRecordActivity
import io.bhex.app.utils.AppUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.params.GetParams
import io.bhex.sdk.trade.bean.WithdrawalRecordsResponse
import app.base.fragment.ActiveCheckable
import app.base.fragment.BaseAppCompatActivity
import app.network.ToastUtils
import app.network.NetworkClient

class WithdrawalRecordPresenter : BaseAppCompatActivity<ActiveCheckable>() {
    /**
     * Page number sent with the next request. It starts at 0, is reset to 1 on a fresh load, and
     * is then set to 2 and incremented by the callback.
     */
    var page = 0
    var startTime = 0L
    var endTime = 0L

    override fun onUIReady(activity: BaseCoreActivity, view: ActiveCheckable) {
        super.onUIReady(activity, view as AccountView)
        loadData(false)
    }

    fun loadData(isLoadMore: Boolean) {
        val view = getUI() as WithdrawalRecordActivity? ?: return
        val context = activity ?: return
        // Without a login, no request is sent; the load-more footer fails and any refresh is
        // closed.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (isLoadMore) {
                view.adapter.loadMoreFail()
            }
            if (view.isLoading) {
                (view.binding.swipeRefresh as SmartRefreshLayout).finishRefresh()
                view.isLoading = false
            }
            return
        }

        // Offline handling repeats that cleanup after a toast.
        if (!AppUtils.isNetworkAvailable(context)) {
            ToastUtils.showMessage(context, context.getString(R.string.hint_network_not_connect))
            if (isLoadMore) {
                view.adapter.loadMoreFail()
            }
            if (view.isLoading) {
                (view.binding.swipeRefresh as SmartRefreshLayout).finishRefresh()
                view.isLoading = false
            }
            return
        }

        // Only a fresh load resets the page; load-more relies on the callback having advanced it.
        if (!isLoadMore) {
            page = 1
        }

        val callback = WithdrawalRecordCallback(isLoadMore, this)
        val builder = com.bumptech.glide.CommonHelper.newGetParams()
        builder.url = app.common.AppUtils.withdrawalRecords
        builder.addParam(page, "page")
        // Each page holds 20 records; coin and status are always sent as empty strings.
        builder.addParam(20, "pageSize")
        builder.addParam("", "coin")
        builder.addParam("", "status")
        // startTime and endTime are taken from this presenter, 0 unless set.
        builder.addParam(startTime, "startTime")
        builder.addParam(endTime, "endTime")
        val params = GetParams(builder)
        NetworkClient.getInstance().enqueue(params, WithdrawalRecordsResponse::class.java, callback)
    }
}
