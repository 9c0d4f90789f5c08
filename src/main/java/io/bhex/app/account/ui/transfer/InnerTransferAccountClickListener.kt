/*
 * Routes clicks on the inner transfer receiver page to one of five actions, chosen by the kind
 * given at construction. All state it touches lives on the activity: the receiver input in its
 * binding, the input mode, the submitting flag and the presenter. Input that passes the format
 * check is handed to the presenter's validateReceiver.
 */
package io.bhex.app.account.ui.transfer

import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.content.Intent
import android.util.Patterns
import android.view.View
import com.ie.exchange.R
import io.bhex.app.account.presenter.InnerTransferPresenter

class InnerTransferAccountClickListener(
    val activity: InnerTransferAccountActivity,
    val kind: Int,
) : View.OnClickListener {

    /**
     * These are the kind codes the views are registered with; any kind outside 0..4 falls through
     * to the else branch.
     */
    companion object {
        private const val KIND_TAB_EMAIL_PHONE = 0
        private const val KIND_TAB_UID = 1
        private const val KIND_CLEAR = 2
        private const val KIND_PASTE = 3
        private const val KIND_NEXT = 4
    }

    override fun onClick(v: View?) {
        when (kind) {
            KIND_TAB_EMAIL_PHONE -> activity.switchInputMode(emailPhone = true, force = false)
            KIND_TAB_UID -> activity.switchInputMode(emailPhone = false, force = false)
            KIND_CLEAR -> activity.binding.receiverInput.setText("")
            KIND_PASTE -> {
                val clipboard = activity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = clipboard.primaryClip
                // Only the first clip item is read, and coerceToText turns non-text items into
                // text. A missing clip, or text that is blank after trim, leaves the input
                // untouched.
                val text = clip?.getItemAt(0)?.coerceToText(activity)?.toString()?.trim()
                if (!text.isNullOrEmpty()) {
                    activity.binding.receiverInput.setText(text)
                    // Moves the cursor to the end of the pasted text.
                    activity.binding.receiverInput.setSelection(activity.binding.receiverInput.text?.length ?: 0)
                }
            }
            KIND_NEXT -> {
                val input = activity.binding.receiverInput.text?.toString()?.trim() ?: ""
                // Empty input does nothing, and so does a tap while a request is already in
                // flight, so repeated taps send no duplicate validations.
                if (input.isNotEmpty() && !activity.isSubmitting) {
                    // Email/phone mode accepts an e-mail or a phone number, UID mode only digits
                    val valid = if (activity.isEmailPhoneMode) {
                        val isEmail = Patterns.EMAIL_ADDRESS.matcher(input).matches()
                        // This means an optional plus followed by 6 to 20 digits. "+123456"
                        // passes, while "12345" has too few digits and fails here, although UID
                        // mode would accept it.
                        val isPhone = Regex("^\\+?\\d{6,20}$").matches(input)
                        isEmail || isPhone
                    } else {
                        Regex("^\\d{1,20}$").matches(input)
                    }
                    if (!valid) {
                        activity.showError(activity.getString(R.string.inner_transfer_error_format))
                    } else {
                        (activity.presenter as InnerTransferPresenter).validateReceiver(
                            if (activity.isEmailPhoneMode) "EMAIL_OR_MOBILE" else "XP_UID",
                            input,
                            input,
                        )
                    }
                }
            }
            // Any other kind opens the transfer history
            else -> activity.startActivity(
                Intent(activity, InnerTransferRecordActivity::class.java),
            )
        }
    }
}
