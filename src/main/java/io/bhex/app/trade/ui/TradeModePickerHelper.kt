package io.bhex.app.trade.ui

/**
 * Input modes of the spot page's amount field, offered by its amount-title picker.
 */
object TradeModePickerHelper {
    /** AMOUNT enters a quantity; TOTAL a cumulative quantity. id is the picker row's key. */
    enum class TradeMode(val id: String) {
        AMOUNT("amount"),
        TOTAL("total")
    }
}
