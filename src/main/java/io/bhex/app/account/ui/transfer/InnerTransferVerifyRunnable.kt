package io.bhex.app.account.ui.transfer

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import io.bhex.app.view.VerifyCodeInputView

/**
 * Delayed actions of the inner transfer pages; [kind] selects the action and [owner] is
 * the activity or sheet it runs on:
 *   KIND_SHOW_KEYBOARD     focus the verify code input
 *   KIND_SHOW_METHOD_SHEET show the verify method sheet
 *   any other kind         focus the fund password input and show the soft keyboard
 */
class InnerTransferVerifyRunnable(
    val kind: Int,
    val owner: Any,
) : Runnable {
    /**
     * KIND_SHOW_FUND_SHEET is served by the else branch, like any kind other than 0 and 1.
     */
    companion object {
        const val KIND_SHOW_KEYBOARD = 0
        const val KIND_SHOW_METHOD_SHEET = 1
        const val KIND_SHOW_FUND_SHEET = 2
    }

    override fun run() {
        when (kind) {
            KIND_SHOW_KEYBOARD ->
                ((owner as InnerTransferVerifyActivity).binding.codeInput as VerifyCodeInputView).showKeyboard()

            KIND_SHOW_METHOD_SHEET -> (owner as InnerTransferVerifyActivity).let { act ->
                val methods = act.availableMethods
                InnerVerifyMethodBottomSheet().apply {
                    this.methods = methods
                    current = act.verifyMethod
                    email = act.email
                    phone = act.phone.orEmpty().let {
                        // Adds a "+" to a non-empty phone that lacks one, so "8612345" becomes
                        // "+8612345"; an empty phone stays empty.
                        if (it.isEmpty() || it.startsWith("+")) it else "+$it"
                    }
                    callback = InnerTransferVerifyHelper(act)
                }.show(act.supportFragmentManager, "InnerVerifyMethodBottomSheet")
            }

            else -> {
                // The owner must be a FundPasswordSheet here, and its binding must still be set
                // when this runs, or this throws.
                val sheet = owner as FundPasswordSheet
                (sheet.binding!!.b as EditText).requestFocus()
                // No keyboard is shown once the sheet has no context.
                sheet.context?.getSystemService(InputMethodManager::class.java)
                    ?.showSoftInput(sheet.binding!!.b as EditText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
