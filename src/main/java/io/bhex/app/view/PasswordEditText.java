/*
 * EditText drawn as a fixed row of six boxed cells, with one filled dot for each entered
 * character. The constructor reads sizes and colours from styled attributes, and onDraw paints the
 * border, dividers and dots in place of the normal text. Each text change triggers a redraw, and a
 * collapsed selection is pushed to the end of the text, so edits happen after the last character.
 */
package io.bhex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.clicks.CompleteListener;

import io.bhex.app.R;

public class PasswordEditText extends EditText {

    /**
     * Number of cells drawn; nothing here limits how many characters can be typed.
     */
    public final int maxLength = 6;

    //边框颜色
    public int borderColor = Color.parseColor("#d1d2d6");
    //边框宽度
    public int borderWidth = 1;
    //边框弧度
    public int cornerRadius = 0;
    //中间分割线的颜色
    public int dividerColor = borderColor;
    //中间分割线的宽度
    public int dividerWidth = 1;

    //中间小圆点的颜色
    public int dotColor = borderColor;
    //中间小圆点的半径
    public int dotRadius = 4;
    public final Paint paint;

    public int cellWidth;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
        // Sizes fall back to the field defaults, taken as dp and converted to pixels; cornerRadius
        // falls back to 0 px.
        dividerWidth = (int) typedArray.getDimension(4,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, getResources().getDisplayMetrics()));
        dotRadius = (int) typedArray.getDimension(7,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dotRadius, getResources().getDisplayMetrics()));
        borderWidth = (int) typedArray.getDimension(2,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources().getDisplayMetrics()));
        cornerRadius = (int) typedArray.getDimension(1, 0);

        borderColor = typedArray.getColor(0, borderColor);
        dividerColor = typedArray.getColor(3, dividerColor);
        // The dot colour falls back to the divider colour just read, not to dotColor's own
        // default.
        dotColor = typedArray.getColor(5, dividerColor);
        typedArray.recycle();
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setCursorVisible(false);
    }

    /**
     * Does not call super, so the EditText's own text and cursor are never painted; only the cells
     * appear.
     */
    @Override
    public final void onDraw(Canvas canvas) {

        // Example: width 600 with 3 px dividers gives (600 - 5 * 3) / 6 = 97 px per cell, with
        // integer division dropping any remainder.
        cellWidth = (getWidth() - (maxLength - 1) * dividerWidth) / maxLength;

        //绘制边框
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        RectF rectF = new RectF(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth);
        if (cornerRadius == 0) {
            canvas.drawRect(rectF, paint);
        } else {
            canvas.drawRoundRect(rectF, (float) cornerRadius, (float) cornerRadius, paint);
        }
        //绘制分割线
        paint.setStrokeWidth(dividerWidth);
        paint.setColor(dividerColor);
        for (int i = 1; i < maxLength; i++) {
            // Divider i sits after i cells and i dividers, shifted by the border; with the numbers
            // above and a 3 px border, the first divider is at 97 + 3 + 3 = 103.
            canvas.drawLine(cellWidth * i + dividerWidth * i + borderWidth, borderWidth
                    , cellWidth * i + dividerWidth * i + borderWidth, getHeight() - borderWidth, paint);
        }
        //绘制中间小圆点
        int textLength = getText().length();
        paint.setColor(dotColor);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < textLength; i++) {
            // Dot i is centred in cell i at half the height; with the numbers above, the first dot
            // is at 0 + 0 + 48 + 3 = 51.
            canvas.drawCircle(cellWidth * i + dividerWidth * i + (cellWidth) / 2 + borderWidth, (getHeight()) / 2, dotRadius, paint);
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        String password = text.toString();
        // Redraws so the number of dots follows the text length.
        invalidate();
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {

        super.onSelectionChanged(selStart, selEnd);
        // A collapsed caret is moved to the end of the text, so typing and deleting always act
        // after the last character; ranged selections are left alone.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    // the listener is currently ignored
    public void setOnCompleteListener(CompleteListener completeListener) {
    }

    /**
     * 获取密码串
     */
    public String getPasswordString() {
        return getText().toString().trim();
    }

    public void setFocus() {
        // Makes the field focusable, requests focus and forces the soft keyboard open for it.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this, InputMethodManager.SHOW_FORCED);
    }
}
