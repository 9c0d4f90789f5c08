/*
 * Applies one page of transfer records to the record list, either replacing it on a refresh or
 * appending to it on load-more. The presenter makes a new callback for each request and passes the
 * page number that request asked for. The presenter's page counter is updated only when the
 * response succeeds. Every path that finishes, whether success, failed response or thrown error,
 * also stops the pull-to-refresh spinner if one is running.
 */
package io.bhex.app.account.presenter

import request.JsonParseCallback
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.bhex.app.account.bean.transfer.OrderListResponse
import io.bhex.app.account.ui.transfer.InnerTransferRecordActivity
import app.chars.AppHelper

class InnerTransferRecordCallback(
    private val isLoadMore: Boolean,
    private val presenter: InnerTransferRecordPresenter,
    private val requestPage: Int
) : JsonParseCallback() {

    /**
     * The full-screen loading view is used only for first loads and refreshes, because load-more
     * has its own footer.
     */
    override fun onStart() {
        if (!isLoadMore) {
            (presenter.getUI() as InnerTransferRecordActivity?)?.showLoading()
        }
    }

    override fun onFinish() {
        if (!isLoadMore) {
            (presenter.getUI() as InnerTransferRecordActivity?)?.hideLoading()
        }
    }

    override fun onSuccess(response: Any?) {
        val orderListResponse = response as OrderListResponse?
        val data = orderListResponse?.data
        if (orderListResponse != null && AppHelper.isSuccessResponse(orderListResponse) && data != null) {
            // page changes only on success: if page 3 fails during load-more, page stays 2 and the
            // next load-more asks for 3 again.
            presenter.page = requestPage
            val activity = presenter.getUI() as InnerTransferRecordActivity? ?: return
            val items = data.items ?: emptyList()
            val hasNext = data.has_next
            activity.hasNext = hasNext
            val adapter = activity.recordAdapter
            // A refresh replaces the whole list, while load-more appends to it; a null item list
            // counts as empty in both cases.
            if (isLoadMore) {
                adapter.addData(items)
            } else {
                adapter.setNewData(items.toMutableList<Any>())
            }
            // With more pages, load-more is re-enabled and the current load is marked done;
            // otherwise the adapter is told the list has ended.
            if (hasNext) {
                adapter.setEnableLoadMore(true)
                adapter.loadMoreComplete()
            } else {
                adapter.loadMoreEnd(false)
            }
            // isLoading marks a running pull-to-refresh; it is reset after finishRefresh so the
            // spinner is stopped only once.
            if (activity.isLoading) {
                (activity.binding.swipeRefresh as SmartRefreshLayout).finishRefresh()
                activity.isLoading = false
            }
        } else {
            // A failed response does not change page or the list; only the load-more footer and
            // the refresh spinner are reset.
            val activity = presenter.getUI() as InnerTransferRecordActivity? ?: return
            if (isLoadMore) {
                activity.recordAdapter.loadMoreFail()
            }
            if (activity.isLoading) {
                (activity.binding.swipeRefresh as SmartRefreshLayout).finishRefresh()
                activity.isLoading = false
            }
        }
    }

    override fun onError(t: Throwable?) {
        val activity = presenter.getUI() as InnerTransferRecordActivity? ?: return
        if (isLoadMore) {
            activity.recordAdapter.loadMoreFail()
        }
        if (activity.isLoading) {
            (activity.binding.swipeRefresh as SmartRefreshLayout).finishRefresh()
            activity.isLoading = false
        }
    }
}
