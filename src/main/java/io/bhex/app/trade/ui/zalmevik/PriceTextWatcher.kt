/*
 * Cleans the price field as the user types. The text becomes either a decimal, trimmed to the coin
 * pair's digits, or a whole percentage capped at 100. The cleaned text is written back only when
 * it differs, and stepBar progress follows the percentage. isPriceUpdating, shared with
 * FollowTradeSignalsListener.onOffset, stops the rewrite from being processed again. Validation
 * and clearing toggle the price input's active state, and completion of the guide clears
 * guideManager.
 */
package io.bhex.app.trade.ui.zalmevik

import android.text.Editable
import app.clicks.InputCallback
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.CompleteCallback
import java.math.BigDecimal
import java.math.RoundingMode
import util.StringUtils

class PriceTextWatcher(
        val fragment: FollowTradeSignalsFragment
    ) :
        InputCallback,
        CompleteCallback
{
    // Intentionally empty.
    override fun onTextReady(text: String?) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val fragment = fragment
        // editable.replace below fires this method again; the flag makes that nested call return.
        if (fragment.isPriceUpdating) {
            return
        }
        if (editable != null && editable.length != 0) {
            // Commas are removed first: "1,234.5" becomes "1234.5".
            val stripped = editable.toString().replace(",", "")
            val isPercent = stripped.contains("%")
            // Keep digits and '%', plus '.' when the value is not a percentage
            val filtered = StringBuilder()
            for (i in 0 until stripped.length) {
                val char = stripped[i % stripped.length]
                // In percent mode dots are dropped: "12.5%" filters to "125%" and is then capped
                // to "100%".
                if (isPercent) {
                    if (char in '0'..'9' || char == '%') {
                        filtered.append(char)
                    }
                } else {
                    if (char in '0'..'9' || char == '%' || char == '.') {
                        filtered.append(char)
                    }
                }
            }
            var text = filtered.toString()
            text = if (!text.contains("%")) {
                // With no coin pair, decimals is 0.
                val decimals = fragment.coinPair?.let { AppUtils.getDecimalDigits(it) }
                        ?: fragment.coinPair?.let { AppUtils.getDecimalDigits(it) }
                        ?: 0
                if (decimals <= 0) {
                    // Zero decimals removes every dot: "12.5" becomes "125".
                    text.replace(".", "")
                } else {
                    val dotIndex = text.indexOf('.')
                    if (dotIndex < 0) {
                        text
                    } else {
                        // afterDot holds the integer part; an empty one becomes "0", so ".5"
                        // becomes "0.5".
                        val afterDot = text
                                .substring(0, dotIndex)
                                .takeIf { it.isNotEmpty() } ?: "0"
                        // Further dots are dropped from the fraction: with 4 decimals, "1.2.3"
                        // becomes "1.23".
                        val decimalPart = text
                                .substring(dotIndex + 1)
                                .replace(".", "")
                        // With 2 decimals, "3.14159" becomes "3.14"; a bare "3." is kept so a
                        // trailing dot can still be typed.
                        val limitedDecimals = decimalPart.take(decimals)
                        if (limitedDecimals.isEmpty()) {
                            "$afterDot."
                        } else {
                            StringUtils.join(afterDot, ".", limitedDecimals)
                        }
                    }
                }
            } else {
                // Percentages are capped at 100
                val percentValue = text
                        .substring(0, text.indexOf("%"))
                        .replace("%", "")
                        .toIntOrNull()
                        ?.let { if (it > 100) 100 else it }
                "${percentValue ?: 0}%"
            }
            // The comparison is against the comma-stripped text, so "1,000" is still rewritten to
            // "1000".
            if (text != stripped) {
                fragment.isPriceUpdating = true
                // The cursor is read before the replacement and passed to coerceInRange with the
                // new text length.
                val cursor = fragment.binding().priceInput.priceEt.selectionStart
                editable.replace(0, editable.length, text)
                fragment.binding().priceInput.priceEt.setSelection(
                        id.AppUtils.coerceInRange(
                                cursor,
                                0,
                                text.length
                        )
                )
                fragment.isPriceUpdating = false
            }
        }
        // This runs even for empty or null input; text without "%" resets progress to 0.
        val currentText = fragment.binding().priceInput.getPrice()
        if (currentText.isEmpty() || !currentText.contains("%")) {
            fragment.binding().stepBar.setStepProgress(0f)
        } else {
            // "37%" gives 0.37; the when below keeps progress between 0 and 1.
            val percent = FollowTradeSignalsFragment.parseDecimal(currentText.replace("%", ""))
                    .divide(BigDecimal("100"), 4, RoundingMode.DOWN)
                    .toFloat()
            fragment.binding().stepBar
                    .setStepProgress(
                            when {
                                percent < 0f -> 0f
                                percent > 1f -> 1f
                                else -> percent
                            }
                    )
        }
        // Runs on every call that gets past the guard.
        fragment.updateSummary()
    }

    override fun onValidated() {
        FollowTradeSignalsFragment.setPriceInputActive(fragment, true)
    }

    override fun onCleared() {
        FollowTradeSignalsFragment.setPriceInputActive(fragment, false)
    }

    override fun onComplete() {
        // Clearing this lets task 0 of FollowTradeSignalsTask build the guide again.
        fragment.guideManager = null
    }
}
