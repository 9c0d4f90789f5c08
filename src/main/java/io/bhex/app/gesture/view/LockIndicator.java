/*
 * Draws a small 3x3 preview of a gesture, using the pressed drawable for each node whose number
 * appears in the pattern string and the normal drawable otherwise. Nodes are numbered 1 to 9 row
 * by row, and setPath swaps in a new string and redraws. Node size and spacing come from the
 * pressed drawable's intrinsic size, and both the draw offsets and the measured size are
 * multiplied by three.
 */
package io.bhex.app.gesture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ie.exchange.R;

import app.di.DensityUtils;

public class LockIndicator extends View {
    public int columnSpacing;
    public int nodeHeight;
    public Drawable normalNode;
    public int nodeWidth;
    public final int columnCount;
    public String pattern;
    public Drawable pressedNode;
    public int rowSpacing;
    public final int rowCount;

    /**
     * This constructor loads no drawables, so onDraw draws nothing and onMeasure falls back to the
     * default measurement.
     */
    public LockIndicator(Context context) {
        super(context);
        rowCount = 3;
        columnCount = 3;
        rowSpacing = 5;
        columnSpacing = 5;
        normalNode = null;
        pressedNode = null;
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        rowCount = 3;
        columnCount = 3;
        rowSpacing = 5;
        columnSpacing = 5;
        normalNode = null;
        pressedNode = null;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        normalNode = getResources().getDrawable(R.mipmap.lock_pattern_node_normal);
        pressedNode = getResources().getDrawable(R.mipmap.lock_pattern_node_pressed);
        // 10 dp is only the fallback size; it is replaced by the pressed drawable's intrinsic size
        // when that drawable loads.
        nodeHeight = nodeWidth = DensityUtils.dp2px(10.0F);
        if (pressedNode != null) {
            nodeWidth = pressedNode.getIntrinsicWidth();
            nodeHeight = pressedNode.getIntrinsicHeight();
            rowSpacing = nodeWidth / 4;
            columnSpacing = nodeHeight / 4;
            pressedNode.setBounds(0, 0, nodeWidth, nodeHeight);
            normalNode.setBounds(0, 0, nodeWidth, nodeHeight);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if ((this.pressedNode != null) && (this.normalNode != null)) {
            int row = 0;
            while (row < this.rowCount) {
                int column = 0;
                while (column < this.columnCount) {
                    // With 40 px nodes and 10 px spacing, column 2 gives left 80 + 20 = 100 and
                    // the canvas moves by 300, while the drawable itself is still drawn 40 px
                    // wide.
                    int left = column * this.nodeHeight + this.columnSpacing * column;
                    int top = row * this.nodeWidth + this.rowSpacing * row;


                    canvas.save();
                    canvas.translate(left*3, top*3);
                    // ++column makes the number 1-based and also advances the loop; row 1 with
                    // column index 0 gives 4.
                    int number = row * this.columnCount + ++column;
                    String digit = String.valueOf(number);
                    if (!TextUtils.isEmpty(this.pattern)) {
                        // Each number is a single digit, so a substring search is enough to tell
                        // whether that node is in the pattern.
                        if (this.pattern.indexOf(digit) == -1) {
                            this.normalNode.draw(canvas);
                        } else {
                            this.pressedNode.draw(canvas);
                        }
                    } else {
                        this.normalNode.draw(canvas);
                    }
                    canvas.restore();
                }
                row++;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.pressedNode != null) {
            // Three nodes plus two gaps, e.g. 3 * 40 + 2 * 10 = 140, which is tripled to 420 px.
            int width = this.nodeHeight * this.columnCount + (this.columnCount - 1) * this.columnSpacing;
            int height = this.nodeWidth * this.rowCount + (this.rowCount - 1) * this.rowSpacing;
            this.setMeasuredDimension(width*3, height*3);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
    public void setPath(String str) {
        this.pattern = str;
        this.invalidate();
    }
}
