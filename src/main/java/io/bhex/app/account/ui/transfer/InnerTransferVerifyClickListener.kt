/*
 * Handles clicks on the inner transfer verification page: resending the security code, submitting
 * the entered code, or, for any other kind, opening the verification method sheet. Both network
 * actions take the same path. They need the presenter's UI and activity to still be present and
 * the network to be up. They then build a POST through CommonHelper and hand it to NetworkClient
 * with an InnerTransferCallback bound to the presenter, so responses return through that
 * presenter. Resend carries the request id in the URL path, while verify carries it in the JSON
 * body.
 */
package io.bhex.app.account.ui.transfer

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.ie.exchange.R
import io.bhex.app.account.bean.transfer.SecurityCodeResponse
import io.bhex.app.account.bean.transfer.VerifyCodeResponse
import io.bhex.app.account.presenter.AccountPresenterEmpty
import io.bhex.app.account.presenter.InnerTransferCallback
import io.bhex.app.utils.AppUtils
import io.bhex.app.view.VerifyCodeInputView
import io.bhex.baselib.mvp.BaseCoreActivity
import app.network.NetworkClient
import app.network.ToastUtils

/**
 * Click handler of the inner transfer verify page: resend the code, verify the code,
 * or (any other kind) switch the verify method.
 */
class InnerTransferVerifyClickListener(
    val activity: InnerTransferVerifyActivity,
    val kind: Int,
) : View.OnClickListener {

    companion object {
        private const val KIND_SEND = 0
        private const val KIND_VERIFY = 1
    }

    override fun onClick(v: View?) {
        when (kind) {
            KIND_SEND -> {
                // A resend is ignored while a resend countdown is running, or when GOOGLE is the
                // selected method.
                if (activity.resendTimer != null ||
                    activity.verifyMethod == InnerVerifyMethodBottomSheet.VerifyMethod.GOOGLE
                ) return
                // Only a count of exactly zero is refused here; it shows an error message and
                // sends no request.
                if (activity.remainingSendTimes == 0) {
                    activity.showErrorMessage(
                        activity.getString(R.string.inner_verify_send_too_many),
                    )
                    return
                }
                val presenter = activity.presenter as AccountPresenterEmpty
                val requestId = activity.requestId
                // If the UI is detached or the activity is missing, the click ends silently.
                if (presenter.getUI() == null) return
                val context: Context = (presenter.activity as BaseCoreActivity?) ?: return
                if (!AppUtils.isNetworkAvailable(context)) {
                    ToastUtils.showToast(context, context.getString(R.string.hint_network_not_connect))
                    // When offline, the user sees a toast, the UI gets showSendFailed, and no
                    // request is made.
                    presenter.getUI()?.let { (it as InnerTransferVerifyActivity).showSendFailed() }
                    return
                }
                val callback = InnerTransferCallback(presenter, 0)
                // The request id goes into the path; for example, request id 42 gives
                // transferPreApplications followed by "42/security-code/resend".
                val url = app.common.AppUtils.transferPreApplications + requestId + "/security-code/resend"
                // The resend body is an empty JSON object.
                val body = JSONObject(true)
                val builder = com.bumptech.glide.CommonHelper.newPostParams()
                builder.url = url
                val client = NetworkClient.getInstance()
                val params = builder.build()
                client.doRequest(client.okHttpClient, params, SecurityCodeResponse::class.java, callback, body.toJSONString())
            }

            KIND_VERIFY -> {
                val presenter = activity.presenter as AccountPresenterEmpty
                val requestId = activity.requestId
                // The enum constant's name is sent as the method, for example GOOGLE.
                val method = activity.verifyMethod.name
                val codeOrderId = activity.codeOrderId
                val code = (activity.binding.codeInput as VerifyCodeInputView).code
                if (presenter.getUI() == null) return
                val context: Context = (presenter.activity as BaseCoreActivity?) ?: return
                if (!AppUtils.isNetworkAvailable(context)) {
                    ToastUtils.showToast(context, context.getString(R.string.hint_network_not_connect))
                    // When offline, the submit is reported through onInnerTransferSubmitFailed
                    // with null arguments, and nothing is sent.
                    presenter.getUI()?.let { (it as InnerTransferVerifyActivity).onInnerTransferSubmitFailed(null, null) }
                    return
                }
                val callback = InnerTransferCallback(presenter, 2)
                // JSONObject(true) is fastjson's ordered form, so the keys serialize in insertion
                // order: request_id, method, code_order_id if present, then code.
                val body = JSONObject(true)
                body.put("request_id", requestId)
                body.put("method", method)
                // The code order id is only sent when the server issued one
                if (!codeOrderId.isNullOrEmpty()) {
                    body.put("code_order_id", codeOrderId)
                }
                // The code is sent exactly as read from the input view, with no length check here.
                body.put("code", code)
                val url = app.common.AppUtils.transferVerifyCode
                val builder = com.bumptech.glide.CommonHelper.newPostParams()
                builder.url = url
                val client = NetworkClient.getInstance()
                val params = builder.build()
                client.doRequest(client.okHttpClient, params, VerifyCodeResponse::class.java, callback, body.toJSONString())
            }

            else -> {
                AppUtils.hideKeyboard(activity)
                // Show the method sheet after the keyboard has been hidden
                (activity.binding.tvOtherMethod as TextView).postDelayed(InnerTransferVerifyRunnable.KIND_SHOW_METHOD_SHEET.let {
                    InnerTransferVerifyRunnable(it, activity)
                }, 150L)
            }
        }
    }
}
