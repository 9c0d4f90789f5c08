/*
 * Applies a withdrawal-record response to WithdrawalRecordActivity. It advances the presenter's
 * page counter, groups records by date into the adapter and updates the load-more state. It then
 * ends any pull-to-refresh. The loading dialog is shown and hidden only for first-page loads,
 * since paging has its own footer indicator.
 */
package io.bhex.app.account.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import request.JsonParseCallback
import io.bhex.app.account.ui.WithdrawalRecordActivity
import io.bhex.sdk.trade.bean.WithdrawalRecordsResponse
import app.chars.AppHelper

class WithdrawalRecordCallback(private val isLoadMore: Boolean, private val presenter: WithdrawalRecordPresenter) : JsonParseCallback() {
    override fun onStart() {
        if (!isLoadMore) {
            (presenter.getUI() as WithdrawalRecordActivity?)?.showLoading()
        }
    }

    override fun onFinish() {
        if (!isLoadMore) {
            (presenter.getUI() as WithdrawalRecordActivity?)?.hideLoading()
        }
    }

    override fun onSuccess(o: Any) {
        val baseResponse = o as WithdrawalRecordsResponse
        if (AppHelper.checkResponse(baseResponse, true))
        {
            // A null list is treated as empty.
            val records = baseResponse.list ?: emptyList()
            // The presenter requests page 1 on a fresh load, and success sets page to 2, so the
            // next load-more asks for page 2. Each non-empty load-more then adds one, 2 to 3 and
            // so on. An empty one leaves page unchanged.
            if (isLoadMore && records.isNotEmpty()) {
                presenter.page++
            } else if (!isLoadMore) {
                presenter.page = 2
            }

            (presenter.getUI() as WithdrawalRecordActivity?)?.apply {
                val hasMore = baseResponse.isHasMore
                with(adapter) {
                    if (isLoadMore) {
                        val moreList = groupByDate(records)
                        if (moreList.isNotEmpty()) {
                            // The null check covers the adapter returning no item for the last
                            // index, for example when it is empty.
                            val lastGroup = getItem(data.size - 1)
                            // A page starting on the same day as the last shown group is merged into it
                            if (lastGroup != null && lastGroup.day == moreList.first().day) {
                                // If the shown last group and the new first group share a day and
                                // hold 3 and 2 records, the last group grows to 5 and is redrawn;
                                // the remaining groups are appended.
                                lastGroup.records.addAll(moreList.first().records)
                                notifyItemChanged(data.size - 1)
                                if (moreList.size > 1) {
                                    addData(moreList.drop(1))
                                }
                            } else {
                                addData(moreList)
                            }
                        }
                    }else {
                        // A fresh load replaces all groups with a new mutable list.
                        setNewData(groupByDate(records).toMutableList())
                    }
                }

                // The server's hasMore flag decides the footer: true re-enables and completes
                // load-more, false ends it.
                hasMoreData = hasMore
                if (hasMore) {
                    adapter.setEnableLoadMore(true)
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd(false)
                }

                // A pull-to-refresh in progress is closed on every outcome, success or failure.
                if (isLoading) {
                    (binding.swipeRefresh as SmartRefreshLayout).finishRefresh()
                    isLoading = false
                }

            }
        } else {
            (presenter.getUI() as WithdrawalRecordActivity?)?.apply {
                // On a rejected response, page is left unchanged, so retrying load-more asks for
                // the same page.
                if (isLoadMore) {
                    adapter.loadMoreFail()
                }
                if (isLoading) {
                    (binding.swipeRefresh as SmartRefreshLayout).finishRefresh()
                    isLoading = false
                }
            }
        }
    }

    /**
     * Network errors get the same cleanup as a rejected response.
     */
    override fun onError(error: Throwable) {
        (presenter.getUI() as WithdrawalRecordActivity?)?.apply {
            if (isLoadMore) {
                adapter.loadMoreFail()
            }
            if (isLoading) {
                (binding.swipeRefresh as SmartRefreshLayout).finishRefresh()
                isLoading = false
            }
        }
    }
}
