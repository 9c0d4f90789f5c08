package io.bhex.app.trade.ui

/**
 * Told that an amount input changed.
 */
interface AmountChangeListener {
    fun onAmountChanged()
}
