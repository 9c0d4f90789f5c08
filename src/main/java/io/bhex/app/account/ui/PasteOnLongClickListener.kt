/*
 * On long press, replaces the text of one field with the clipboard text. Kind 0 fills
 * refreshLayout, and any other kind fills inputPanel.
 */
package io.bhex.app.account.ui

import android.view.View
import android.widget.EditText
import io.bhex.app.utils.AppUtils

class PasteOnLongClickListener(
    val activity: WithdrawCoinV2Activity,
    val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        when (kind) {
            KIND_ADDRESS -> (activity.binding.refreshLayout as EditText).setText(AppUtils.getClipboardText(activity))
            else -> (activity.binding.inputPanel as EditText).setText(AppUtils.getClipboardText(activity))
        }
        // Returning false leaves the long press unconsumed.
        return false
    }

    companion object {
        private const val KIND_ADDRESS = 0
    }
}
