package io.bhex.app.account.ui.transfer

import android.view.View
import io.bhex.app.account.ui.ActionRouter

/**
 * Click handler of the inner transfer confirm page: confirm opens the fund password sheet,
 * any other kind closes the page.
 */
class InnerTransferConfirmClickListener(
    val activity: InnerTransferConfirmActivity,
    val kind: Int,
) : View.OnClickListener {

    companion object {
        private const val KIND_CONFIRM = 0
    }

    override fun onClick(v: View?) {
        when (kind) {
            KIND_CONFIRM -> {
                val sheet = FundPasswordSheet()
                // The sheet reports back through ActionRouter with kind 18.
                sheet.callback = ActionRouter(18, activity)
                sheet.show(activity.supportFragmentManager, "InnerFundPasswordBottomSheet")
                // Replaces whatever the activity held as messageView before with this sheet.
                activity.loginCallback = sheet
            }

            else -> activity.finish()
        }
    }
}
