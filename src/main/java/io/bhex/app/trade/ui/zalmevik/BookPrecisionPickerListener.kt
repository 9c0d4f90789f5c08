package io.bhex.app.trade.ui.zalmevik

import io.bhex.app.trade.presenter.FollowTradeSignalsPresenter

class BookPrecisionPickerListener : Function1<String, Unit> {

    private val fragment: FollowTradeSignalsFragment

    constructor(fragment: FollowTradeSignalsFragment) {
        this.fragment = fragment
    }

    /**
     * The picked digit is stored, shown and passed to the presenter as depthPrecision. The
     * presenter's state is reset before depth is resubscribed.
     */
    override fun invoke(digit: String): Unit {
            fragment.mNumberDigits = digit
            fragment.binding().precisionValue.text = digit
            val presenter = fragment.presenter as FollowTradeSignalsPresenter?
            if (presenter != null) {
                // A null coinPair passes null exchange and symbol ids to subscribeDepth.
                val exchangeId = fragment.coinPair?.exchangeId
                val symbolId = fragment.coinPair?.symbolId
                presenter.depthPrecision = digit
                presenter.resetState()
                presenter.subscribeDepth(exchangeId, symbolId)
            }
    }
}
