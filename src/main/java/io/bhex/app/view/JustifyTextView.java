/*
 * Draws a TextView's text by hand, line by line, so each line fills the view width edge to edge.
 * onDraw walks the layout's lines and moves a baseline down by the line height for each one. Empty
 * lines and lines ending in a newline are drawn as they are. Every other line is drawn one
 * character at a time, with the spare width spread as an equal gap after each character.
 */
package io.bhex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 实现TextView自动调整距离的对齐:
 * 左右竖边对齐
 */

public class JustifyTextView extends AppCompatTextView {

    /**
     * 控件的宽度
     */
    public int viewWidth;
    /**
     * 绘制文字的y坐标
     */
    public int baselineY;

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Does not call super, so the text is painted only by the loop below; the paint first
        // takes the current text colour and drawable state.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        // 获取控件宽度
        viewWidth = this.getMeasuredWidth();

        String text = this.getText().toString();

        // 记录y坐标
        baselineY = 0;
        // The first baseline sits one text size below the top, without adding top padding.
        baselineY += this.getTextSize();

        // 循环对每行进行绘制
        Layout layout = this.getLayout();
        for (int index = 0; index < layout.getLineCount(); index++) {
            // 获得一行的开始位置
            int lineStart = layout.getLineStart(index);

            // 获得一行的结束位置
            int lineEnd = layout.getLineEnd(index);
            // 获得一行的字符串
            String lineString = text.substring(lineStart, lineEnd);

            // Width of the whole line, including any two leading spaces removed below; the gap
            // between characters is computed from it.
            float charWidth = Layout.getDesiredWidth(text, lineStart, lineEnd, this.getPaint());

            // Lines ending a paragraph are not stretched; a final line with no trailing newline
            // still goes through the spreading branch.
            if (lineString.length() == 0 || lineString.charAt(lineString.length() - 1) == '\n') {
                canvas.drawText(lineString, getPaddingLeft(), baselineY, paint);
            } else {
                // 进行两边对其
                int lineLength = lineString.length();
                float lineStartX = 0;
                // Two leading spaces are drawn at x 0 and then skipped, so the indent is kept and
                // the rest of the line starts after their width.
                if (lineLength > 3 && lineString.charAt(0) == ' ' && lineString.charAt(1) == ' ') {
                    String firstSpace = "  ";
                    canvas.drawText(firstSpace, 0, baselineY, this.getPaint());
                    float firstSpaceWidth = Layout.getDesiredWidth(firstSpace, this.getPaint());
                    lineStartX += firstSpaceWidth;
                    lineString = lineString.substring(2);
                }

                // 算单个字符的距离
                float charGap = (viewWidth - charWidth) / (lineString.length()) - 1;

                for (int i = 0; i < lineString.length(); i++) {
                    String s = String.valueOf(lineString.charAt(i));
                    float desiredWidth = Layout.getDesiredWidth(s, this.getPaint());
                    canvas.drawText(s, lineStartX, baselineY, this.getPaint());
                    lineStartX = lineStartX + desiredWidth + charGap;
                }
            }
            baselineY = baselineY + getLineHeight();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

}
