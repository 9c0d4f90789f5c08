/*
 * Formats and reacts to text edits in a PerpetualContractTradeV2Fragment, with the behaviour
 * picked by kind. Kind 0 cleans the amount field into either a percentage capped at 100 or a
 * decimal trimmed to the fragment's pricePrecision, writes it back only when it changed, then
 * reports the text to the fragment. The fragment's isFormatting flag is set before the write-back
 * and cleared at the end, so the callbacks that the write-back itself fires return early. Any
 * other kind forwards each change to onPriceTextChanged, then refreshes the amount and max amount
 * and shows or hides the max hint.
 */
package io.bhex.app.trade.ui

import android.text.Editable
import android.text.TextWatcher

 class TradeAmountWatcher(
    private val fragment: PerpetualContractTradeV2Fragment,
    private val kind: Int,
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        when (kind) {
            0 -> {
                // An empty field returns before the flag is set, so clearing the field triggers no
                // formatting and no refresh here.
                if (fragment.isFormatting || s.isEmpty()) return
                fragment.isFormatting = true
                val raw = s.toString()
                val isPercent = raw.contains("%")

                // Strip illegal chars
                val chars = StringBuilder()
                for (c in raw) {
                    // Once a percent sign is present, dots are dropped too, so "12.5%" becomes
                    // "125%".
                    val allowed = if (isPercent) {
                        c in '0'..'9' || c == '%'
                    } else {
                        c in '0'..'9' || c == '%' || c == '.'
                    }
                    if (allowed) chars.append(c)
                }
                val cleaned = chars.toString()

                val formatted: String
                if (cleaned.contains("%")) {
                    // Only digits before the first percent sign count, and anything after it is
                    // discarded, so "50%3" becomes "50%".
                    val numPart = cleaned.substring(0, cleaned.indexOf("%")).replace("%", "")
                    // A bare "%" or a number too big for Int fails to parse and becomes "0%"; a
                    // value over 100 is capped, so "125%" becomes "100%".
                    val clamped = try {
                        val v = numPart.toInt()
                        if (v > 100) "100" else numPart
                    } catch (_: NumberFormatException) {
                        "0"
                    }
                    formatted = "$clamped%"
                } else {
                    var cleaned2 = cleaned.replace("%", "")
                    if (fragment.pricePrecision <= 0) {
                        cleaned2 = cleaned2.replace(".", "")
                    } else {
                        // With precision 2, "1.2.345" keeps "1" and "2345" with the dot removed,
                        // trimmed to "1.23"; ".5" gets a leading zero as "0.5"; a trailing "3." is
                        // kept so the user can keep typing.
                        val dotIdx = cleaned2.indexOf('.')
                        if (dotIdx >= 0) {
                            val intPart = cleaned2.substring(0, dotIdx)
                            val afterDot = cleaned2.substring(dotIdx + 1).replace(".", "")
                            val decimalPart = afterDot.take(fragment.pricePrecision)
                            val safeInt = intPart.ifEmpty { "0" }
                            cleaned2 = if (decimalPart.isEmpty()) "$safeInt." else "$safeInt.${decimalPart}"
                        }
                    }
                    formatted = cleaned2
                }

                if (formatted != raw) {
                    // The cursor is read before the replace and then clamped to the new length, so
                    // a shorter text cannot leave it out of range.
                    val sel = fragment.amountEdit.priceEt.selectionStart
                    s.replace(0, s.length, formatted)
                    val newPos = sel.coerceAtMost(formatted.length)
                    fragment.amountEdit.priceEt.setSelection(newPos)
                }
                fragment.onAmountInput(s.toString())
                fragment.refreshAmountState()
                fragment.isFormatting = false
            }
            else -> {
                fragment.refreshAmountState()
                fragment.refreshMaxAmount()
                if (fragment.isMaxHintVisible) {
                    fragment.showMaxHint()
                } else {
                    fragment.hideMaxHint()
                }
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
        when (kind) {
            0 -> {
                if (fragment.isFormatting) return // skip during programmatic updates
                fragment.onAmountInput(s.toString())
                fragment.refreshAmountState()
            }
            else -> {
                fragment.onPriceTextChanged(s.toString())
            }
        }
    }
}
