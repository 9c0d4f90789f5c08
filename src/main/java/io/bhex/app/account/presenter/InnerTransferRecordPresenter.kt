/*
 * Requests the transfer record list, 20 records at a time, filtered by direction, and keeps track
 * of the last page that loaded. The first request is sent when the UI is ready, and later
 * refreshes and load-more calls go through requestOrders. Results are handled by
 * InnerTransferRecordCallback.
 */
package io.bhex.app.account.presenter

import app.base.fragment.ActiveCheckable
import app.base.fragment.BaseAppCompatActivity
import com.ie.exchange.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.network.ToastUtils
import app.network.NetworkClient
import io.bhex.app.account.bean.transfer.OrderListResponse
import io.bhex.app.account.ui.transfer.InnerTransferRecordActivity
import io.bhex.app.utils.AppUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.params.GetParams

class InnerTransferRecordPresenter : BaseAppCompatActivity<ActiveCheckable>() {

    /**
     * direction is sent as a query parameter; page is the last page that loaded, set by the
     * callback and read here to work out the next page.
     */
    var direction: String? = null
    var page = 0

    override fun onUIReady(activity: BaseCoreActivity, view: ActiveCheckable) {
        super.onUIReady(activity, view)
        requestOrders(false)
    }

    fun requestOrders(isLoadMore: Boolean) {
        val activity = getUI() as InnerTransferRecordActivity? ?: return
        val context = this.activity as BaseCoreActivity? ?: return
        if (!AppUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, context.getString(R.string.hint_network_not_connect))
            // Without a network, the same resets as in a failed response are done here, because no
            // callback will run.
            if (isLoadMore) {
                activity.recordAdapter.loadMoreFail()
            }
            if (activity.isLoading) {
                (activity.binding.swipeRefresh as SmartRefreshLayout).finishRefresh()
                activity.isLoading = false
            }
            return
        }

        // A refresh always asks for page 1; load-more asks for the page after the last one that
        // loaded, so page 2 gives 3.
        val requestPage = if (isLoadMore) page + 1 else 1
        val callback = InnerTransferRecordCallback(isLoadMore, this, requestPage)
        val builder = com.bumptech.glide.CommonHelper.newGetParams()
        builder.url = app.common.AppUtils.internalTransferOrders
        builder.addParam(direction, "direction")
        builder.addParam(requestPage, "page")
        builder.addParam(20, "page_size")
        NetworkClient.getInstance().enqueue(GetParams(builder), OrderListResponse::class.java, callback)
    }

}
