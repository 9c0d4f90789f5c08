package io.bhex.app.trade.ui

import kotlin.jvm.internal.Lambda

internal class TradeModeSelectLambda(
        private val listener: TradeModeListener
) : Lambda<Unit>(1), Function1<TradeModePickerHelper.TradeMode, Unit> {
    override fun invoke(mode: TradeModePickerHelper.TradeMode) {
        // These casts throw ClassCastException unless the listener is an ActionDispatcher whose
        // target is a CoinTradeFragment.
        val callback = listener as ActionDispatcher
        // Any mode other than TOTAL turns total mode off.
        val isTotal = mode == TradeModePickerHelper.TradeMode.TOTAL
        val fragment = callback.target as CoinTradeFragment
        fragment.totalMode = isTotal
        fragment.updateAmountTitles()
    }
}
