/*
 * Applies one typeface, letter spacing and OpenType feature string to the covered text. The same
 * three settings go into both drawing and measuring, so the width used for layout matches the text
 * that is drawn.
 */
package io.bhex.app.account.ui.transfer

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontFeatureSpan(
    private val typeface: Typeface,
    private val letterSpacing: Float,
    private val fontFeatures: String?
) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.typeface = typeface
        textPaint.letterSpacing = letterSpacing
        textPaint.fontFeatureSettings = fontFeatures
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
        textPaint.letterSpacing = letterSpacing
        textPaint.fontFeatureSettings = fontFeatures
    }
}
