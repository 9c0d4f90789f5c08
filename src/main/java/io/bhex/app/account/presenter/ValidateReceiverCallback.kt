/*
 * Handles the result of InnerTransferPresenter.validateReceiver. The submit state is set at start
 * and cleared at finish. A valid result opens a ReceiverConfirmSheet, and any other outcome is
 * passed to the activity's showErrorFromCode. Each step looks up presenter.getUI() again and does
 * nothing if no activity is attached.
 */
package io.bhex.app.account.presenter

import android.text.TextUtils
import request.JsonParseCallback
import io.bhex.app.account.bean.transfer.ValidateReceiverResponse
import io.bhex.app.account.ui.transfer.InnerTransferAccountActivity
import io.bhex.app.account.ui.transfer.ReceiverConfirmSheet
import app.compat.SocketHub
import app.chars.AppHelper
import errors.ErrorCodeUtils

class ValidateReceiverCallback(
    private val presenter: InnerTransferPresenter,
    private val inputValue: String,
    private val identifierType: String,
    private val identifier: String
) : JsonParseCallback() {

    /**
     * Submit state is true only between onStart and onFinish, which bracket the request.
     */
    override fun onStart() {
        (presenter.getUI() as InnerTransferAccountActivity?)?.updateSubmitState(true)
    }

    override fun onFinish() {
        (presenter.getUI() as InnerTransferAccountActivity?)?.updateSubmitState(false)
    }

    override fun onSuccess(o: Any) {
        val response = o as ValidateReceiverResponse?
        val data = response?.data
        // Success needs all three: a non-null response, a success result from AppHelper and
        // non-null data; anything else goes to the error branch.
        if (response != null && AppHelper.isSuccessResponse(response) && data != null) {
            (presenter.getUI() as InnerTransferAccountActivity?)?.apply {
                val activity = this
                // The receiver value shown falls back to the identifier that was sent when the
                // server returns no receiver_input.
                val stateValue = data.receiver_input ?: identifier
                // If the receiver or its display_name is null, an empty name is shown.
                val resultValue = data.receiver?.display_name.orEmpty()
                val fragmentManager = supportFragmentManager
                // The helper carries the activity, name, shown value and identifier type into the
                // sheet.
                val helper = SocketHub().apply {
                    context = activity
                    callback = resultValue
                    state = stateValue
                    registry = identifierType
                }
                ReceiverConfirmSheet().apply {
                    receiverName = resultValue
                    receiverDescription = stateValue
                    receiverHelper = helper
                }.show(fragmentManager, "InnerConfirmReceiverBottomSheet")
            }
        } else {
            (presenter.getUI() as InnerTransferAccountActivity?)?.apply {
                // With a null response, both code and message stay null.
                val code = response?.let { ErrorCodeUtils.getErrorCode(it) }
                val message = response?.msg
                // hasInput tells showErrorFromCode whether the user had typed something.
                val hasInput = !TextUtils.isEmpty(inputValue)
                showErrorFromCode(code, message, hasInput)
            }
        }
    }

    override fun onError(error: Throwable?) {
        (presenter.getUI() as InnerTransferAccountActivity?)?.apply {
            val hasInput = !TextUtils.isEmpty(inputValue)
            // Transport failures carry no error code, only the exception's message, which may be
            // null.
            showErrorFromCode(null, error?.message, hasInput)
        }
    }
}
