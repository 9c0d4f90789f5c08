/*
 * Line-height span that forces each line it covers to a fixed pixel height by rewriting the font
 * metrics that Android passes to chooseHeight. When both a source string and a Paint are given, it
 * measures glyph bounds and centers them in that height. It measures measureText if that is set,
 * and otherwise the spanned range of the source. Without a Paint, or when the bounds are empty or
 * taller than the height, it scales the existing ascent and descent instead. The reusable bounds
 * Rect exists only when a Paint is supplied.
 */
package io.bhex.app.account.ui.transfer

import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineHeightSpan
import kotlin.math.ceil
import kotlin.math.roundToInt

class CenteredTextHeightSpan(
        private val lineHeight: Int,
        private val text: String? = null,
        private val paint: Paint? = null,
        private val measureText: String? = null
) : LineHeightSpan {

    private val bounds = paint?.let { Rect() }

    override fun chooseHeight(
            text: CharSequence?,
            start: Int,
            end: Int,
            spanStart: Int,
            v: Int,
            fm: Paint.FontMetricsInt
    ) {
        val desiredHeight = lineHeight
        val source = this.text

        if (source != null && paint != null && bounds != null) {
            val measured = measureText
            if (measured != null) {
                paint.getTextBounds(measured, 0, measured.length, bounds)
            } else {
                paint.getTextBounds(source, start, end, bounds)
            }
            // Center the measured glyph bounds within the requested line height
            if (!bounds.isEmpty && bounds.height() <= desiredHeight) {
                // Centering example with desiredHeight 40 and bounds from -20 to 4: padding is (40
                // + 20 - 4) / 2 = 28, so ascent is -28 and descent is 12, leaving 8 px above and
                // below the glyphs.
                val padding = (desiredHeight - bounds.top - bounds.bottom) / 2f
                val padInt = padding.roundToInt()
                fm.ascent = -padInt
                fm.descent = desiredHeight - padInt
                fm.top = fm.ascent
                fm.bottom = fm.descent
                return
            }
        }

        val span = fm.descent - fm.ascent
        // A zero or negative span would make the ratio undefined, so the metrics are left as they
        // are.
        if (span <= 0) return
        // Scaling example with ascent -30, descent 10 and desiredHeight 20: span is 40 and ratio
        // is 0.5, so descent becomes ceil(5) = 5 and ascent becomes 5 - 20 = -15.
        val ratio = desiredHeight.toFloat() / span
        val descent = ceil(fm.descent * ratio).toInt()
        fm.descent = descent
        fm.top = descent - desiredHeight
        fm.ascent = descent - desiredHeight
        fm.bottom = descent
    }

    /** The form the Java screens use: glyph bounds measured on the spanned text itself. */
    constructor(lineHeight: Int, text: String?, paint: Paint?) : this(lineHeight, text, paint, null)
}
