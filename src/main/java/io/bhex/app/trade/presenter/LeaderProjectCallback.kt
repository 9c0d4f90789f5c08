/*
 * Handles the leader overview response. On code "0" with data it stores the first listed project
 * in the presenter, marks it active when one exists, notifies the view and then calls
 * requestLeaderProject. Other codes show response.msg as a toast, and errors clear the project and
 * push the inactive state to the view.
 */
package io.bhex.app.trade.presenter

import android.text.TextUtils
import request.JsonParseCallback
import io.bhex.sdk.trade.zalmevik.bean.LeaderOverviewResponse
import app.network.ToastUtils

class LeaderProjectCallback(val presenter: FollowTradeSignalsPresenter,val accountId:String?, val leaderId:String?) : JsonParseCallback() {
    override fun onSuccess(t: Any?) {
        val response = t as LeaderOverviewResponse
        if ("0" == response.code && response.data != null) {
            val data = if (TextUtils.isEmpty(response.code) || response.code == "200" || response.code == "0") response.data else null
            val firstProject = data?.list?.firstOrNull()
            presenter.leaderProject = firstProject
            // With an empty list the project stays null, so the following requestLeaderProject
            // returns early.
            presenter.leaderProjectActive = firstProject != null
            presenter.runOnView(RequestLeaderProjectOnSuccess(data))
            presenter.runOnView(DispatchLeaderProjectState(presenter))
            presenter.requestLeaderProject(accountId,leaderId)
        } else {
            ToastUtils.showToast(presenter.activity, response.msg)
        }
    }

    override fun onError(e: Throwable?) {
        presenter.leaderProjectActive = false
        presenter.leaderProject = null
        presenter.runOnView(DispatchLeaderProjectState(presenter))
        e?.message
    }
}
