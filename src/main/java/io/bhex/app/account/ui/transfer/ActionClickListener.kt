/*
 * Turns a click into one of two actions chosen by the integer code. Code 0 dismisses a
 * ReceiverConfirmSheet and starts InnerTransferAmountActivity from the helper's
 * InnerTransferAccountActivity context. Any other code returns the trimmed memo to the calling
 * screen and closes InnerTransferMemoActivity. The data object must have the type its code
 * expects, or the cast throws ClassCastException.
 */
package io.bhex.app.account.ui.transfer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import io.bhex.app.base.BaseActivity

/**
 * 点击监听
 */

 class ActionClickListener(val action: Int, val data: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val sheet = data as ReceiverConfirmSheet
                sheet.dismiss()
                // With a null receiverHelper the sheet is only dismissed and no screen is started.
                sheet.receiverHelper?.run {
                    val host: BaseActivity<*, *> = this.context as InnerTransferAccountActivity
                    val intent = Intent(host, InnerTransferAmountActivity::class.java)
                    intent.putExtra("receiverName", this.callback as String?)
                    intent.putExtra("receiver", this.state as String?)
                    intent.putExtra("identifierType", this.registry as String?)
                    host.startActivity(intent)
                }
            }
            else -> {
                val sheet = data as InnerTransferMemoActivity
                val memo = (sheet.binding.etMemo as EditText).text?.toString()?.trim().orEmpty()
                val resultIntent = Intent().apply {
                    putExtra("key_memo", memo)
                }
                sheet.setResult(Activity.RESULT_OK, resultIntent)
                sheet.finish()
            }
        }
    }
}
