package io.bhex.app.trade.ui

/**
 * Told the base and quote token of a picked trading pair filter.
 */
interface PairFilterListener {
    fun onPairChanged(base: String?, quote: String?)
}
