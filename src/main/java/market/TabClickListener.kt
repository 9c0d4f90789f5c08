/*
 * One click handler serving three different lists, where kind decides how owner, view and extra
 * are cast. Kind 0 resets every TextView in the picker's tab row to the secondary style, marks the
 * tapped tab primary and passes its key to the view model. Kind 1 stores the tapped deposit
 * address as the dialog's selection and redraws the adapter. Any other kind is a copy-trade
 * button, which acts only when the button is enabled and the adapter has a callback.
 */
package market

import android.view.View
import android.widget.TextView
import com.ie.exchange.R
import app.zalmevik.LeaderSummary
import app.dispatch.TaskRunnable
import io.bhex.app.account.ui.AddressSelectorAdapter
import io.bhex.app.account.ui.AddressSelectorDialog
import io.bhex.app.trade.adapter.ZalmeVikSquareAdapter
import io.bhex.sdk.trade.bean.DepositPageInfoResponse
import session.SessionGuard

/**
 * Click listener shared by the symbol picker tabs, the address selector items and the
 * copy-trade button; [kind] selects the case.
 */
class TabClickListener(
    val owner: Any,
    val view: Any,
    val extra: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Highlight the clicked tab and load its list
                val sheet = owner as SymbolPickerSheet
                val tabView = this.view as TextView
                val key = extra as String
                val container = sheet.tabContainer
                if (container != null) {
                    val childCount = container.childCount
                    // Half-open range over all children. Children that are not TextViews keep
                    // their style.
                    for (ch in 0..<childCount) {
                        val child = container.getChildAt(ch)
                        if (child is TextView) child.setTextAppearance(R.style.text_secondary_16_ssm)
                    }
                }
                // Applied after the reset loop, so the tapped tab is the only one in the primary
                // style.
                tabView.setTextAppearance(R.style.text_primary_16_ssm)
                sheet.viewModel.selectTab(key)
            }
            1 -> {
                // Select an address in the selector list
                val dialog = owner as AddressSelectorDialog
                val item = this.view as DepositPageInfoResponse.DepositAddressInfo
                val adapter = extra as AddressSelectorAdapter
                dialog.selectedAddress = item
                // A full refresh redraws both the newly selected row and the previously selected
                // one.
                adapter.notifyDataSetChanged()
            }
            else -> {
                // Copy-trade button of a leader item
                val adapter = owner as ZalmeVikSquareAdapter
                if ((this.view as TextView).isEnabled) {
                    val callback = adapter.zalmeVikCallback
                    if (callback != null) {
                        val fragment = callback.fragment
                        // The activity and a TaskRunnable of kind 8, carrying the fragment and the
                        // leader from extra, are passed to SessionGuard.runWithSession.
                        SessionGuard.runWithSession(
                            fragment.getActivity(),
                            TaskRunnable(8, fragment, extra as LeaderSummary)
                        )
                    }
                }
            }
        }
    }
}
