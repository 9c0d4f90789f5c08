/*
 * Handles taps on the site message detail screen. Kind 0 just closes the screen; any other kind
 * acts on the prefix of the message's businessType. Copy-trade messages close the screen, deposit
 * and withdrawal messages open asset detail, and liquidation alert, liquidated and ADL messages
 * open futures history with 1, 2 and 3 respectively.
 */
package io.bhex.app.account.ui

import android.view.View

import io.bhex.app.utils.NavigationUtils

class SiteMessageDetailClickHandler(
    val activity: SiteMessageDetailActivity,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                val msgKey: String = activity.businessType
                // Prefixes are tested in order with startsWith, so a type such as
                // WITHDRAW_FAILED_INBOX_X still opens asset detail. A type matching no prefix does
                // nothing and leaves the screen open.
                if (msgKey.startsWith("COPY_TRADE")) {
                    activity.finish()
                } else if (msgKey.startsWith("DEPOSIT_SUCCESS")) {
                    NavigationUtils.goAssetDetail(activity)
                } else if (msgKey.startsWith("WITHDRAW_SUCCESS_WITH_DETAIL")) {
                    NavigationUtils.goAssetDetail(activity)
                } else if (msgKey.startsWith("WITHDRAW_SUBMITTED_INBOX")) {
                    NavigationUtils.goAssetDetail(activity)
                } else if (msgKey.startsWith("LIQUIDATION_ALERT")) {
                    NavigationUtils.goFuturesHistory(activity, 1)
                } else if (msgKey.startsWith("LIQUIDATED_NOTIFY")) {
                    NavigationUtils.goFuturesHistory(activity, 2)
                } else if (msgKey.startsWith("ADL_NOTIFY")) {
                    NavigationUtils.goFuturesHistory(activity, 3)
                } else if (msgKey.startsWith("WITHDRAW_FAILED_INBOX")) {
                    NavigationUtils.goAssetDetail(activity)
                }
            }
        }
    }
}
