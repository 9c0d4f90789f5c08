/*
 * Draws its characters shifted right by offset, with the baseline set so that a box of
 * targetHeight sits centred in the line. getSize reserves that extra offset width, so the drawn
 * text does not overlap what follows.
 */
package io.bhex.app.trade.ui.zalmevik

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil

class CenteredTextSpan(
        val offset: Float,
        val targetHeight: Int
    ) : ReplacementSpan()
{
    /**
     * One metrics object is reused on every draw, so drawing allocates nothing new.
     */
    val fontMetrics: Paint.FontMetricsInt = Paint.FontMetricsInt()

    override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
    ) {
        val metrics = fontMetrics
        paint.getFontMetricsInt(metrics)
        val textHeight = metrics.descent - metrics.ascent
        // Center a box of targetHeight in the line and put the baseline inside it, scaled by the font's descent
        val baseline = top + (bottom - top - targetHeight) / 2.0f + targetHeight - (
                if (textHeight > 0) {
                    // Worked case: top 0, bottom 60, targetHeight 40, ascent -30, descent 10 gives
                    // textHeight 40, then 10 + 40 - ceil(10*40/40) = 40 as the baseline. A zero
                    // text height skips the division.
                    ceil(metrics.descent.toFloat().times(targetHeight) / textHeight).toInt()
                } else {
                    0
                }
        )
        canvas.drawText(text, start, end, x + offset, baseline, paint)
    }

    /**
     * Width is the measured text plus offset, rounded up; fm is not written.
     */
    override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
    ): Int = ceil(
            (paint.measureText(text, start, end) + offset).toDouble()
    ).toFloat().toInt()
}
