/*
 * Routes a tap on one of the withdraw screen's buttons by the mode fixed at construction. Modes 1
 * and 2 make the same presenter call, submitVerifyCode, with the screen's request id, verify info
 * and token id; they differ only in the ID card number and the last flag. The other modes act on
 * the screen directly.
 */
package io.bhex.app.account.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.network.ToastUtils
import com.ie.exchange.R
import io.bhex.app.account.presenter.WithdrawCoinV2Presenter
import io.bhex.app.utils.AppUtils

/**
 * Buttons of the second withdraw screen, picked by mode: 0 closes the ID card panel, 1 verifies with
 * the ID card number, 2 skips the ID card, 3 opens the withdrawal records.
 */
class WithdrawCoinV2ClickListener(
    val activity: WithdrawCoinV2Activity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                AppUtils.hideKeyboard(activity)
                activity.switchInputPanel(false)
            }

            1 -> {
                // A missing ID card input reads as empty, so it leads to the toast below instead
                // of failing.
                val idcard = activity.idCardInput?.getInputString().orEmpty()
                if (TextUtils.isEmpty(idcard)) {
                    // The hint's format argument is the app name.
                    ToastUtils.showToast(activity, activity.getString(R.string.string_hint_input_idcard, activity.getString(R.string.app_name)))
                } else {
                    (activity.presenter as WithdrawCoinV2Presenter).submitVerifyCode(
                        activity.requestId, activity.verifyInfo.orEmpty(), activity.tokenId, "", idcard, true, false
                    )
                }
            }

            // Null verify info is sent as empty; the ID card number is empty and the last flag is
            // true.
            2 -> (activity.presenter as WithdrawCoinV2Presenter).submitVerifyCode(
                activity.requestId, activity.verifyInfo.orEmpty(), activity.tokenId, "", "", true, true
            )

            else -> {
                // Mode 3 and any unlisted mode land here, so an unknown mode also opens the
                // records.
                val intent = Intent(activity, WithdrawalRecordActivity::class.java)
                intent.putExtra("extra_token_id", activity.tokenId)
                activity.startActivity(intent)
            }
        }
    }
}
