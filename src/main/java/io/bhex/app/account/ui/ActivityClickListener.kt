package io.bhex.app.account.ui

import app.chars.AppHelper
import app.network.NetworkClient
import app.ui.animation.ResultCallback
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.bhex.app.account.presenter.FuturesBalanceFlowPresenter
import io.bhex.app.account.presenter.OptionOrderDetailPresenter
import io.bhex.app.utils.ActionCallback
import io.bhex.baselib.network.response.BaseResponse
import request.JsonParseCallback

/**
 * Screen actions picked by kind: 11 is the pull-to-refresh of the option order detail (the deals
 * reload from the first page), 14 the confirmed "mark all read" of the site message inbox (the
 * list and the unread count reload once the server has marked them), 6 the range picked in the
 * time filter of the futures balance flow.
 */
class ActivityClickListener(val kind: Int, val target: Any) : OnRefreshListener, ActionCallback, ResultCallback {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (kind == KIND_OPTION_ORDER_REFRESH) {
            val activity = target as OptionOrderDetailActivity
            (activity.presenter as OptionOrderDetailPresenter).loadDealDetails(false)
            (refreshLayout as SmartRefreshLayout).finishRefresh(1000, true)
        }
    }

    override fun onConfirm() {
        if (kind == KIND_MARK_ALL_READ) {
            val activity = target as SiteMessageListActivity
            val builder = com.bumptech.glide.CommonHelper.newPostParams()
            builder.url = app.common.AppUtils.markAllRead
            NetworkClient.getInstance().enqueue(builder.build(), BaseResponse::class.java, object : JsonParseCallback() {
                override fun onSuccess(obj: Any?) {
                    if (AppHelper.checkResponse(obj as BaseResponse?, true) && !activity.isFinishing) {
                        activity.loadMessages(false)
                        activity.loadUnread()
                    }
                }
            })
        }
    }

    /**
     * The range applies only when both days parse and the start is not after the end; the flow
     * then reloads from its first page over whole days.
     */
    override fun onResult(to: String, value: String) {
        if (kind == KIND_FLOW_TIME_FILTER) {
            val fragment = target as FuturesBalanceFlowFragment
            val start = FuturesBalanceFlowFragment.parseDateToMillis(to, true)
            val end = FuturesBalanceFlowFragment.parseDateToMillis(value, false)
            if (start > 0 && end > 0 && start <= end) {
                val presenter = fragment.presenter as FuturesBalanceFlowPresenter
                presenter.rangeInitialized = true
                presenter.startTime = start
                presenter.endTime = end
                presenter.loadData(false)
            }
        }
    }

    /** Cancelling the confirmation leaves everything as it is. */
    override fun onCancel2() {
    }

    companion object {
        const val KIND_FLOW_TIME_FILTER = 6
        const val KIND_OPTION_ORDER_REFRESH = 11
        const val KIND_MARK_ALL_READ = 14
    }
}
