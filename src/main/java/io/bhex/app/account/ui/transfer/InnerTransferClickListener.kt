/*
 * Handles taps in FundPasswordSheet, with mode choosing the action: 0 clears the password, 1
 * toggles its visibility, and any other value submits the inner transfer. Submitting reads the
 * transfer fields from the InnerTransferConfirmActivity behind the sheet's callback. It then
 * builds an ordered JSON body and posts it through NetworkClient, and a ResultCallback takes the
 * reply.
 */
package io.bhex.app.account.ui.transfer

import android.content.Context
import android.os.SystemClock
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.alibaba.fastjson.JSONObject
import com.ie.exchange.R
import id.AppUtils
import io.bhex.app.account.bean.transfer.SubmitTransferResponse
import io.bhex.app.account.presenter.FuturesDetailPresenter
import io.bhex.app.account.presenter.OrderListView
import io.bhex.app.account.presenter.ResultCallback
import io.bhex.baselib.mvp.BaseCoreActivity
import app.network.NetworkClient
import app.network.ToastUtils
import java.util.UUID

class InnerTransferClickListener(
    private val fragment: FundPasswordSheet,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val b = fragment.binding!!
                (b.passwordInput as EditText).setText("")
            }
            1 -> {
                val b = fragment.binding!!
                val edit = b.passwordInput as EditText
                // Changing inputType can change the typeface, so the current one is kept and put
                // back afterwards.
                val beforeTypeface = edit.typeface
                fragment.passwordVisible = !fragment.passwordVisible
                (b.eyeButton as ImageView).isSelected = fragment.passwordVisible
                edit.inputType = if (fragment.passwordVisible) {
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                edit.typeface = beforeTypeface
                // Puts the cursor after the last character, or at 0 when the field is empty.
                edit.setSelection(edit.text?.length ?: 0)
            }
            else -> {
                val b = fragment.binding!!
                val password = (b.passwordInput as EditText).text?.toString().orEmpty()
                // An empty field submits nothing and leaves lastSubmitTime unchanged.
                if (password.isEmpty()) return

                val now = SystemClock.elapsedRealtime()
                // Ignores taps that come less than one second after the last accepted one: with
                // taps at 5000 and 5400 ms only the first gets through, and a tap at 6000 passes
                // again. The time is stored before the callback and network checks, so a tap that
                // goes no further still blocks the next second.
                if (now - fragment.lastSubmitTime < 1_000L) return
                fragment.lastSubmitTime = now

                fragment.cancelAutofill()
                val callback = fragment.callback ?: return
                val activity = callback.target as InnerTransferConfirmActivity
                // Makes a new order number on every accepted tap: "cit_" plus the UUID's 32 hex
                // digits without hyphens. It is also sent as the Idempotency-Key header.
                activity.clientOrderNo = "cit_" + UUID.randomUUID().toString().replace("-", "")

                val presenter = activity.presenter as FuturesDetailPresenter
                val identifierType = activity.identifierType
                val identifier = activity.receiver
                val tokenId = activity.coin
                val amount = activity.amount.toPlainString()
                val memo = activity.memo
                val fromAccount = activity.fromAccount
                val clientOrderNo = activity.clientOrderNo
                val configVersion = activity.configVersion
                val amountRuleFingerprint = activity.ruleFingerprint

                // Without a view or an activity on the presenter, nothing is sent and no result is
                // reported.
                val ui = presenter.ui as OrderListView? ?: return
                val context: Context = presenter.activity as BaseCoreActivity? ?: return
                if (!io.bhex.app.utils.AppUtils.isNetworkConnected(context)) {
                    ToastUtils.showToast(context, context.getString(R.string.hint_network_not_connect))
                    (ui as InnerTransferConfirmActivity).onSubmitResult(null, null, null)
                } else {
                    val encodedPassword = AppUtils.md5Hex(password)
                    val resultCallback = ResultCallback(14, presenter)
                    // true makes fastjson keep keys in insertion order, so the body lists the
                    // fields in the order they are put.
                    val json = JSONObject(true)
                    json.put("identifier_type", identifierType)
                    json.put("identifier", identifier)
                    json.put("token_id", tokenId)
                    json.put("amount", amount)
                    // memo is left out of the body when it is null or empty.
                    if (!memo.isNullOrEmpty()) {
                        json.put("memo", memo)
                    }
                    json.put("fund_password", encodedPassword)
                    json.put("from_account", fromAccount)
                    json.put("client_order_no", clientOrderNo)
                    json.put("config_version", configVersion)
                    json.put("amount_rule_fingerprint", amountRuleFingerprint)

                    val builder = com.bumptech.glide.CommonHelper.newPostParams()
                    builder.url = app.common.AppUtils.submitInternalTransfer
                    builder.headers.put("Idempotency-Key", clientOrderNo)
                    val client = NetworkClient.getInstance()
                    val params = builder.build()
                    val body = json.toJSONString()
                    client.doRequest(client.okHttpClient, params, SubmitTransferResponse::class.java, resultCallback, body)
                }
            }
        }
    }
}
