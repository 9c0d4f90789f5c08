/*
 * Makes a CoinPairBean row that acts as an expand/collapse button. init reassigns isExpanded so
 * the setter runs and sets baseTokenName's label.
 */
package io.bhex.app.market.bean

import io.bhex.sdk.quote.bean.CoinPairBean

/**
 * Bean for the expand/collapse button item.
 */
class ExpandButtonBean(isExpanded: Boolean = false) : CoinPairBean() {
    var isExpanded: Boolean = isExpanded
        set(value) {
            field = value
            baseTokenName = if (value) "收起" else "展开"
        }

    init {
        this.isExpanded = isExpanded
        symbolId = "EXPAND_BUTTON"
        quoteTokenName = ""
    }
}
