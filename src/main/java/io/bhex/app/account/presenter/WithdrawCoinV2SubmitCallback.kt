/*
 * Handles the result of one of three withdrawal network calls, chosen by mode: 0 reads an
 * AddressCheckResponse, 1 reads a WithDrawRequstBean from the first submit, and any other value
 * reads a WithDrawVerifyBean from the verification step. The presenter's UI is cast to
 * WithdrawCoinV2Activity, and the callback writes that activity's fields and panels, so it only
 * works while that activity is the UI. checkMode changes the flow: for an address check it decides
 * between moving on to submission and only refreshing the fee. For the submit and verify results
 * it also switches which panels are visible. The verify branch reads the request ID that the
 * submit result stored on the activity.
 */
package io.bhex.app.account.presenter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.chars.AppHelper
import app.network.ToastUtils
import com.ie.exchange.R
import request.JsonParseCallback
import io.bhex.app.account.ui.ActionRouter
import io.bhex.app.account.ui.WithdrawCoinV2Activity
import io.bhex.app.account.ui.WithdrawalDetailActivity
import io.bhex.app.base.BaseActivity
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.DialogHelper
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.sdk.trade.bean.AddressCheckResponse
import io.bhex.sdk.trade.bean.WithDrawRequstBean
import io.bhex.sdk.trade.bean.WithDrawVerifyBean

/**
 * The mode decides how the success object is cast, so a mode that does not match the response type
 * fails with a ClassCastException in onSuccess.
 */
class WithdrawCoinV2SubmitCallback(val presenter: WithdrawCoinV2Presenter, val checkMode: Boolean, val mode: Int) : JsonParseCallback() {

    /**
     * Only modes 1 and 2 show a loading hint, so address checks in mode 0 run without one, and any
     * mode above 2 reaches the verify branch without a hint.
     */
    override fun onStart() {
        when (mode) {
            1, 2 -> (presenter.getUI() as BaseActivity<*, *>).showLoadingHint("")
        }

    }

    /**
     * Hides the hint for exactly the modes onStart shows it for, so every hint that is shown also
     * gets closed.
     */
    override fun onFinish() {
        when (mode) {
            1, 2 -> (presenter.getUI() as BaseActivity<*, *>).hideLoading()
        }
    }

    override fun onSuccess(obj: Any) {
        when (mode) {
            0 -> {
                val response = obj as AddressCheckResponse
                // checkResponse is given the response before any field is read, and nothing below
                // runs when it returns false.
                if (AppHelper.checkResponse(response, true)) {
                    val withdrawCoinV2Activity = presenter.getUI() as WithdrawCoinV2Activity
                    val address = response.address ?: ""
                    val addressExt = response.addressExt ?: ""

                    // Results are cached under the address and extension joined by ###, so address
                    // A with extension T1 becomes key A###T1, and an empty address is never
                    // cached.
                    if (!TextUtils.isEmpty(address)) {
                        withdrawCoinV2Activity.addressCheckCache.put("$address###$addressExt", response)
                    }

                    // The flag is stored before setRiskVisible and updateSubmitButton run, so
                    // both see the new result.
                    withdrawCoinV2Activity.riskAddress = response.isIsIllegal

                    withdrawCoinV2Activity.setRiskVisible(withdrawCoinV2Activity.riskAddress)
                    withdrawCoinV2Activity.updateSubmitButton()
                    // For an illegal address the risk flag shown above is the only outcome.
                    if (!response.isIsIllegal) {

                        // With checkMode the check acts as a gate before submitting. A blacklisted
                        // address brings up a two-button dialog, and any other address requests
                        // user info through a mode-2 WithdrawCoinV2Callback built on the
                        // activity's own presenter.
                        if (checkMode) {
                            if (response.isIsInBlackList) {
                                DialogHelper.showTwoButtonDialog(withdrawCoinV2Activity, "", withdrawCoinV2Activity.getString(R.string.string_tips_risk_address), withdrawCoinV2Activity.getString(R.string.string_continue_withdraw), withdrawCoinV2Activity.getString(R.string.string_change_address), true, ActionRouter(16, withdrawCoinV2Activity))
                            } else {
                                val activityPresenter = withdrawCoinV2Activity.presenter as WithdrawCoinV2Presenter
                                com.bumptech.glide.CommonHelper.requestUserInfo(WithdrawCoinV2Callback(activityPresenter, 2))
                            }
                        } else {
                            // Without checkMode only the fee changes. An inner address shows a
                            // zero fee, unless the fee info marks internal withdrawals as charged
                            // and gives a non-empty amount, which then replaces the zero. Any
                            // other address shows feeValue, and both paths call
                            // updateReceiveAmount after the fee text is set.
                            if (response.isIsInnerAddress) {
                                withdrawCoinV2Activity.setFeeText("0.00000000")

                                val feeBean = withdrawCoinV2Activity.feeInfo
                                if (feeBean != null) {
                                    if (feeBean.isInternalWithdrawHasFee && !TextUtils.isEmpty(feeBean.internalWithdrawFee)) {
                                        val internalWithdrawFee = feeBean.internalWithdrawFee
                                        withdrawCoinV2Activity.setFeeText(internalWithdrawFee)
                                    }

                                }
                                withdrawCoinV2Activity.updateReceiveAmount()
                            } else {

                                withdrawCoinV2Activity.setFeeText(withdrawCoinV2Activity.feeValue.toString())
                                withdrawCoinV2Activity.updateReceiveAmount()
                            }
                        }
                    }
                }
            }

            1 -> {
                val withDrawResponse = (obj as WithDrawRequstBean)
                if (AppHelper.checkResponse(withDrawResponse, true)) {
                    // In checkMode the ID-card layout is hidden and the controller holder shown
                    // before the next step chooses what to display.
                    if (checkMode) {
                        val withdrawCoinV2Activity = presenter.getUI() as WithdrawCoinV2Activity
                        withdrawCoinV2Activity.binding.idCardLayout.root.setVisibility(View.GONE)
                        withdrawCoinV2Activity.binding.controllerHolder.setVisibility(View.VISIBLE)

                    }
                    val withdrawCoinV2Activity = presenter.getUI() as WithdrawCoinV2Activity
                    // When the server asks for an ID-card number, the request ID and code order ID
                    // are kept on the activity and the input panel opens. Otherwise both IDs go
                    // straight to the verify dialog.
                    if (withDrawResponse.isNeedCheckIdCardNo) {
                        val requestId = withDrawResponse.requestId
                        val codeOrderId = withDrawResponse.codeOrderId

                        withdrawCoinV2Activity.requestId = requestId
                        withdrawCoinV2Activity.verifyInfo = codeOrderId
                        withdrawCoinV2Activity.switchInputPanel(true)
                    } else {
                        withdrawCoinV2Activity.showVerifyDialog(withDrawResponse.requestId, withDrawResponse.codeOrderId)
                    }


                }
            }

            else -> {
                val withDrawResponse = (obj as WithDrawVerifyBean)
                if (AppHelper.checkResponse(withDrawResponse, true)) {
                    if (checkMode) {
                        val withdrawCoinV2Activity = presenter.getUI() as WithdrawCoinV2Activity
                        withdrawCoinV2Activity.switchInputPanel(false)
                    }
                    val withdrawCoinV2Activity = presenter.getUI() as WithdrawCoinV2Activity
                    // Any verify dialog still showing is dismissed first, whether the process has
                    // ended or another step follows.
                    if (null != withdrawCoinV2Activity.verifyDialog && withdrawCoinV2Activity.verifyDialog!!.isShowing) {
                        withdrawCoinV2Activity.verifyDialog!!.dismiss()
                    }
                    // isProcessIsEnd separates a finished withdrawal, reported by a toast as
                    // success or failure, from one that needs another round of verification.
                    if (withDrawResponse.isProcessIsEnd) {
                        if (withDrawResponse.isSuccess) {

                            ToastUtils.showToast(withdrawCoinV2Activity, withdrawCoinV2Activity.getString(R.string.string_withdraw_success))

                            withdrawCoinV2Activity.binding.refreshLayout.text.toString().trim()
                            withdrawCoinV2Activity.binding.inputPanel.text.toString().trim()

                            withdrawCoinV2Activity.binding.primaryButton.text.toString()

                            withdrawCoinV2Activity.binding.secondaryButton.text.toString()
                            // On success the form is reset, the keyboard hidden, the input fields
                            // cleared, the appBar-bound field set to 0 and sensitive data cleared,
                            // and then the detail screen opens for the new order ID.
                            withdrawCoinV2Activity.resetForm()

                            withdrawCoinV2Activity.binding.appBar.text.toString()
                            AppUtils.hideKeyboard(withdrawCoinV2Activity.binding.tabLayout, withdrawCoinV2Activity)
                            withdrawCoinV2Activity.binding.refreshLayout.setText("")
                            withdrawCoinV2Activity.binding.tabLayout.setText("")
                            withdrawCoinV2Activity.binding.appBar.text = "0"
                            withdrawCoinV2Activity.binding.inputPanel.setText("")
                            withdrawCoinV2Activity.clearSensitiveInfo()
                            val withdrawOrderId = withDrawResponse.withdrawOrderId
                            gotoWithdrawDetail(withdrawCoinV2Activity, withdrawOrderId)
                        } else {

                            ToastUtils.showToast(withdrawCoinV2Activity, withdrawCoinV2Activity.getString(R.string.string_withdraw_failed))
                        }
                    } else {
                        if (withDrawResponse.isNeedCheckIdCardNo) {
                            // The ID-card panel is switched on only when it is not already shown.
                            if (!withdrawCoinV2Activity.isInputPanelShown) {
                                val requestId = withdrawCoinV2Activity.requestId
                                val codeOrderId = withDrawResponse.codeOrderId
                                withdrawCoinV2Activity.requestId = requestId
                                withdrawCoinV2Activity.verifyInfo = codeOrderId


                                withdrawCoinV2Activity.switchInputPanel(true)
                            }
                        } else {
                            // The dialog uses the request ID stored by the earlier submit together
                            // with the code order ID from this response.
                            withdrawCoinV2Activity.showVerifyDialog(withdrawCoinV2Activity.requestId, withDrawResponse.codeOrderId)
                        }

                    }
                }

            }
        }


    }

    /**
     * Opens the withdrawal detail screen and passes the order ID as a Long under the extra key
     * extra_withdrawal_id.
     */
    private fun gotoWithdrawDetail(activity: Activity, withdrawOrderId: Long) {
        val intent = Intent(activity, WithdrawalDetailActivity::class.java)
        intent.putExtra("extra_withdrawal_id", withdrawOrderId)
        activity.startActivity(intent)
    }

    /**
     * Only submit errors in mode 1 show a toast, and they use the presenter's activity rather than
     * getUI. Address-check and verify errors show nothing here.
     */
    override fun onError(e: Throwable) {
        when (mode) {
            1 -> {
                val host = presenter.activity as BaseCoreActivity
                ToastUtils.showMessage(host.resources.getString(R.string.string_net_exception))
            }
        }
    }
}
