package io.bhex.app.trade.ui

import android.content.DialogInterface
import io.bhex.app.trade.presenter.PerpetualContractTradePresenter

 class DialogDismissDispatcher(
    private val kind: Int,
    private val target: Any,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        // Kind 0 expects a MarginAdjustHelper target. Any other kind expects a
        // PerpetualContractTradeV2Fragment whose presenter is non-null.
        when (kind) {
            0 -> {
                val trl = target as MarginAdjustHelper
                trl.isChecked = true
            }
            else -> {
                val pctf = target as PerpetualContractTradeV2Fragment
                (pctf.presenter!! as PerpetualContractTradePresenter).loadQuoteSnapshot()
            }
        }
    }
}
