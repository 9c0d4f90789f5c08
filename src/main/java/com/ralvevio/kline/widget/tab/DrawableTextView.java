/*
 * Text view that reads its right-hand compound drawable, the text width, the drawable padding and
 * the drawable width before drawing, then draws as the base text view does.
 */
package com.ralvevio.kline.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Index 2 of the compound drawable array is the right drawable, since the array order is
        // left, top, right, bottom.
        Drawable drawable = getCompoundDrawables()[2];
        if (drawable != null) {
            getPaint().measureText(getText().toString());
            getCompoundDrawablePadding();
            drawable.getIntrinsicWidth();
        }
        super.onDraw(canvas);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
