/*
 * Loads the data for the inner transfer amount page in a fixed order: the asset list is fetched
 * once the UI is ready, and its callback then triggers the amount-limits request. The amount
 * request uses the four lateinit fields: identifierType and identifier come from
 * setIdentifierInfo, while fromAccount and tokenId are filled by the assets callback or by
 * switchAccount and switchToken. Both requests first check network access; when it is missing they
 * show a toast and call onRequestFailed on the activity.
 */
package io.bhex.app.account.presenter

import app.base.fragment.ActiveCheckable
import app.base.fragment.BaseAppCompatActivity
import com.alibaba.fastjson.JSONObject
import com.ie.exchange.R
import app.network.ToastUtils
import app.network.NetworkClient
import io.bhex.app.account.bean.transfer.AmountInfoResponse
import io.bhex.app.account.bean.transfer.TransferAssetsResponse
import io.bhex.app.account.ui.transfer.InnerTransferAmountActivity
import io.bhex.app.utils.AppUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.params.GetParams

class InnerTransferAmountPresenter : BaseAppCompatActivity<ActiveCheckable>() {

    /**
     * All four are lateinit, and requestAmountInfo reads every one of them, so calling it before
     * they are assigned throws UninitializedPropertyAccessException.
     */
    lateinit var identifierType: String
    lateinit var identifier: String
    lateinit var fromAccount: String
    lateinit var tokenId: String

    override fun onUIReady(activity: BaseCoreActivity, view: ActiveCheckable) {
        super.onUIReady(activity, view)
        requestTransferAssets()
    }

    fun requestAmountInfo() {
        val activity = getUI() as InnerTransferAmountActivity? ?: return
        val context = this.activity as BaseCoreActivity? ?: return
        // An empty identifier or token id skips the request silently, with no toast and no failure
        // callback.
        if (identifier.isEmpty() || tokenId.isEmpty()) return
        if (!AppUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, context.getString(R.string.hint_network_not_connect))
            activity.onRequestFailed()
            return
        }

        val callback = InnerTransferAmountCallback(this, InnerTransferAmountCallback.TYPE_AMOUNT_LIMITS)
        // The true argument makes the fastjson object keep insertion order, so the body's keys are
        // sent in the order they are put.
        val jsonObject = JSONObject(true)
        jsonObject.put("identifier_type", identifierType)
        jsonObject.put("identifier", identifier)
        jsonObject.put("from_account", fromAccount)
        jsonObject.put("token_id", tokenId)
        val builder = com.bumptech.glide.CommonHelper.newPostParams()
        builder.url = app.common.AppUtils.transferAmountInfo
        val httpClient = NetworkClient.getInstance()
        val params = builder.build()
        // The amount request is a POST with the JSON string as its body; its result goes to the
        // callback as an AmountInfoResponse.
        httpClient.doRequest(
            httpClient.okHttpClient,
            params,
            AmountInfoResponse::class.java,
            callback,
            jsonObject.toJSONString()
        )
    }

    /**
     * Called from onUIReady; it needs no prior state because the token and account are chosen in
     * the callback from what this request returns.
     */
    fun requestTransferAssets() {
        val activity = getUI() as InnerTransferAmountActivity? ?: return
        val context = this.activity as BaseCoreActivity? ?: return
        if (!AppUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, context.getString(R.string.hint_network_not_connect))
            activity.onRequestFailed()
            return
        }
        val callback = InnerTransferAmountCallback(this, InnerTransferAmountCallback.TYPE_ASSETS)
        val builder = com.bumptech.glide.CommonHelper.newGetParams()
        builder.url = app.common.AppUtils.internalTransferAssets
        NetworkClient.getInstance().enqueue(GetParams(builder), TransferAssetsResponse::class.java, callback)
    }

    /** The receiver the amount info is asked for. */
    fun setIdentifierInfo(type: String, value: String) {
        identifierType = type
        identifier = value
    }

    /**
     * Only stores the new value, and switchAccount does the same; the limits are refreshed only
     * when requestAmountInfo is called again.
     */
    fun switchToken(token: String) {
        tokenId = token
    }

    fun switchAccount(account: String) {
        fromAccount = account
    }
}
