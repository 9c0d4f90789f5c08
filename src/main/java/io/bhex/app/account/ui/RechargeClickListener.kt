/*
 * Handles two clicks on the recharge screen: kind 0 opens the deposit records, and any other kind
 * opens the network selector.
 */
package io.bhex.app.account.ui

import android.content.Intent
import android.view.View

class RechargeClickListener(
    val activity: RechargeCoinV2Activity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            KIND_OPEN_RECORDS -> {
                // Prefers the selected token's id and falls back to the deposit page's, so the
                // extra is null when both are null.
                val tokenId = activity.selectedToken?.tokenId ?: activity.depositPage?.tokenId
                val intent = Intent(activity, RechargeRecordActivity::class.java)
                intent.putExtra("extra_token_id", tokenId)
                activity.startActivity(intent)
            }

            else -> activity.showNetworkSelector()
        }
    }

    companion object {
        private const val KIND_OPEN_RECORDS = 0
    }
}
