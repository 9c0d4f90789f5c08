/*
 * Replaces the covered characters with blank space of a fixed pixel width. getSize reports that
 * width whatever the text or paint, and draw paints nothing, so the characters under it never
 * show.
 */
package io.bhex.app.account.ui.transfer

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class FixedWidthSpan(private val width: Int) : ReplacementSpan() {
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetrics: Paint.FontMetricsInt?
    ): Int = width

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
    }
}
