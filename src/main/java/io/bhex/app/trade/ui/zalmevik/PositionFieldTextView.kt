/*
 * Draws a dotted line under each text line in the current text colour. onLayout sizes the dots
 * from the text size and onDraw walks the layout's lines.
 */
package io.bhex.app.trade.ui.zalmevik

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import skin.support.widget.SkinCompatTextView

/**
 * 在每行文字下方绘制点状虚线的 TextView。
 */
class PositionFieldTextView : SkinCompatTextView {

    private val linePaint: Paint
    private var lastTextSize = 0F

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = layout ?: return
        linePaint.color = currentTextColor
        val checkpoint = canvas.save()
        // Shifts the canvas by padding and scroll so layout coordinates line up with the drawn
        // text; restoreToCount undoes the shift.
        canvas.translate(
            (totalPaddingLeft - scrollX).toFloat(),
            (totalPaddingTop - scrollY).toFloat()
        )
        repeat(layout.lineCount) { i ->
            val baseline = layout.getLineBaseline(i).toFloat() + textSize * 0.25f
            canvas.drawLine(
                layout.getLineLeft(i),
                baseline,
                layout.getLineRight(i),
                baseline,
                linePaint
            )
        }
        canvas.restoreToCount(checkpoint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // lastTextSize starts at 0, so the first layout always sets up the paint; later layouts
        // redo it only when the text size changes.
        if (lastTextSize == textSize) return
        lastTextSize = textSize
        val dash = textSize * 0.08f
        linePaint.strokeWidth = dash
        // A zero-length dash with round caps draws each dash as a dot one stroke wide; at 40 px
        // that is a 3.2 px dot every 6.4 px.
        linePaint.pathEffect = DashPathEffect(floatArrayOf(0F, dash * 2F), 0F)
    }
}
