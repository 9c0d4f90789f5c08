/*
 * When a dialog is dismissed, asks the fragment's presenter, if non-null, to request the leader
 * project again for the current coin pair's exchange and symbol ids, which are null without a
 * pair.
 */
package io.bhex.app.trade.ui.zalmevik

import android.content.DialogInterface
import io.bhex.app.trade.presenter.FollowTradeSignalsPresenter

class FollowTradeSignalsDismissListener(
        val fragment: FollowTradeSignalsFragment
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        (fragment.presenter as FollowTradeSignalsPresenter?)?.let {
            val exchangeId = fragment.coinPair?.exchangeId
            val symbolId = fragment.coinPair?.symbolId
            it.requestLeaderProject(exchangeId, symbolId)
        }
    }
}
