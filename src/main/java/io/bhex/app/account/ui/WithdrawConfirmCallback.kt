/*
 * Drives the withdraw confirmation dialog through three callbacks. onResult checks the address,
 * amount and password before it submits the withdrawal. onToggle either starts the code countdown
 * or asks the server to resend the code for the stored requestId. onBindButton submits an entered
 * verification code. All the state these steps read and write lives on the activity.
 */
package io.bhex.app.account.ui

import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.ie.exchange.R
import io.bhex.app.account.presenter.WithdrawCoinV2Presenter
import io.bhex.app.account.presenter.WithdrawCoinV2Callback
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.StringResultCallback
import io.bhex.app.utils.TextButtonCallback
import io.bhex.sdk.trade.bean.CodeOrderIdBean
import app.network.NetworkClient
import app.network.ToastUtils

class WithdrawConfirmCallback(
    val activity: WithdrawCoinV2Activity
) : TextButtonCallback, StringResultCallback {

    override fun onResult(editContent: String) {
        val address = (activity.binding.refreshLayout as EditText).text.toString().trim()
        // The checks run in the order address, amount, password, and the first empty one shows its
        // message and returns, so nothing is submitted.
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showHint(activity, activity.getString(R.string.string_tips_input_coin_address))
            return
        }
        val amount = activity.getAmountRaw()
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showHint(activity, activity.getString(R.string.string_tips_input_withdraw_amount))
            return
        }
        if (TextUtils.isEmpty(editContent)) {
            // A missing password shows an alert rather than a hint toast.
            ToastUtils.showAlert(activity, activity.getString(R.string.input_finance_passwd))
            return
        }
        // Joins the address and tag with "###", adding the tag only when noTagChecked is set.
        // Address "abc" with tag "12" gives "abc###12", otherwise "abc###", before resolveMinerFee
        // is applied.
        val addressValue =
            activity.resolveMinerFee("$address###" + if (activity.noTagChecked) activity.tagValue else "")
        // The withdraw id is empty when no saved address is selected.
        val withdrawId = activity.selectedAddress?.id ?: ""
        val remark = (activity.binding.inputField as EditText).text.toString()
        (activity.presenter as WithdrawCoinV2Presenter).submitWithdraw(
            true, activity.tokenId, activity.chainType, address,
            withdrawId, amount, addressValue, 0, "",
            "", activity.noTagChecked, activity.tagValue,
            editContent, remark
        )
    }

    override fun onToggle(btnVerify: TextView, enabled: Boolean) {
        if (enabled) {
            // The verify view is kept on the activity before the code button is disabled and the
            // countdown starts.
            activity.codeView = btnVerify
            activity.setCodeButtonEnabled(false)
            activity.countDownTimer.start()
        } else {
            // A resend needs the requestId from an earlier withdraw request; without one, the user
            // is told to retry the withdrawal.
            if (!TextUtils.isEmpty(activity.requestId)) {
                // Ask the server to send the verification code again
                val presenter = activity.presenter as WithdrawCoinV2Presenter
                val requestId = activity.requestId
                val callback = WithdrawCoinV2Callback(presenter, 4)
                val builder = com.bumptech.glide.CommonHelper.newPostParams()
                builder.url = app.common.AppUtils.withdrawalVerifyCode
                builder.addParam(requestId, "request_id")
                val params = builder.build()
                NetworkClient.getInstance().enqueue(params, CodeOrderIdBean::class.java, callback)
            } else {
                ToastUtils.showHint(activity, activity.getString(R.string.string_retry_withdraw_request))
            }
        }
    }

    override fun onBindButton(button: Button?, editContent: String, view: TextView?) {
        // An empty code does nothing. Otherwise the keyboard is hidden before the code is
        // submitted.
        if (!TextUtils.isEmpty(editContent)) {
            AppUtils.hideSoftInput(view, activity)
            (activity.presenter as WithdrawCoinV2Presenter).submitVerifyCode(
                activity.requestId, activity.verifyInfo.orEmpty(), activity.tokenId, editContent,
                "", false, true
            )
        }
    }
}
