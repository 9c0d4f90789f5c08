/*
 * Drives the internal transfer screen's two requests. When the UI attaches, it fetches the recent
 * receivers with a GET. validateReceiver posts the entered receiver identifier as JSON. Both
 * requests go through the shared NetworkClient singleton. Their callbacks are given this
 * presenter, so they can reach the current UI when results arrive.
 */
package io.bhex.app.account.presenter

import com.alibaba.fastjson.JSONObject
import com.ie.exchange.R
import io.bhex.app.account.bean.transfer.RecentReceiversResponse
import io.bhex.app.account.bean.transfer.ValidateReceiverResponse
import io.bhex.app.account.ui.transfer.InnerTransferAccountActivity
import io.bhex.app.utils.AppUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.params.GetParams
import app.base.fragment.ActiveCheckable
import app.base.fragment.BaseAppCompatActivity
import app.network.ToastUtils
import app.network.NetworkClient

class InnerTransferPresenter : BaseAppCompatActivity<ActiveCheckable>() {

    override fun onUIReady(activity: BaseCoreActivity, view: ActiveCheckable) {
        super.onUIReady(activity, view as InnerTransferView)
        // With no UI attached, the method returns and no recent-receivers request is enqueued.
        getUI() ?: return
        val callback = ResultCallback(13, this)
        val builder = com.bumptech.glide.CommonHelper.newGetParams()
        builder.url = app.common.AppUtils.recentTransferReceivers
        NetworkClient.getInstance().enqueue(GetParams(builder), RecentReceiversResponse::class.java, callback)
    }

    fun validateReceiver(identifierType: String, identifier: String, inputValue: String) {
        val view = getUI() as InnerTransferView? ?: return
        val context = activity ?: return
        // When offline, the user sees a toast and the view is told to show an error with no code,
        // no message and no typed input, and nothing is posted.
        if (!AppUtils.isNetworkAvailable(context)) {
            ToastUtils.showMessage(context, context.getString(R.string.hint_network_not_connect))
            (view as InnerTransferAccountActivity).showErrorFromCode(null, null, false)
            return
        }
        // The callback keeps the raw input and the identifier pair so the response handler can
        // fill the confirm sheet or pick how to report an error.
        val callback = ValidateReceiverCallback(this, inputValue, identifierType, identifier)
        // Passing true makes the fastjson object keep insertion order, so the body lists
        // identifier_type before identifier.
        val json = JSONObject(true).apply {
            put("identifier_type", identifierType)
            put("identifier", identifier)
        }
        val url = app.common.AppUtils.validateTransferReceiver
        val builder = com.bumptech.glide.CommonHelper.newPostParams()
        builder.url = url
        val httpClient = NetworkClient.getInstance()
        // The JSON string goes as the request body, sent on the client's own OkHttp instance with
        // the POST params built above.
        httpClient.doRequest(
            httpClient.okHttpClient,
            builder.build(),
            ValidateReceiverResponse::class.java,
            callback,
            json.toJSONString()
        )
    }

}
