/*
 * A skinnable radio button with no check mark. It scales its top compound drawable to a share of
 * its height and can draw an extra popup drawable at the icon's top-right corner. initAttributes
 * reads showPopup, popupSrc and aspectRatio once. onMeasure sets the bounds of both drawables from
 * the measured size, and onDraw paints the popup over the normal content only when popupVisibility
 * is VISIBLE.
 */
package io.bhex.baselib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import io.bhex.baselib.R;

import app.di.DensityUtils;

import skin.support.widget.SkinCompatRadioButton;

public class PopupRadioButton extends SkinCompatRadioButton {
    public int popupVisibility = View.GONE;
    public Drawable popupDrawable;
    /**
     * The share of the measured height used for the icon width: 0.5 when the attribute is absent,
     * and 0 when the view is built without attributes.
     */
    public float aspectRatio;

    public PopupRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PopupRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public PopupRadioButton(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // A transparent button drawable hides the radio circle while the radio behaviour stays.
        setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PopupRadioButton);
            boolean showPopup = typedArray.getBoolean(R.styleable.PopupRadioButton_showPopup, false);
            popupDrawable = typedArray.getDrawable(R.styleable.PopupRadioButton_popupSrc);
            // A value written as 60% gives 0.6 (base 1), while 60%p gives 60 (pbase 100).
            aspectRatio = typedArray.getFraction(R.styleable.PopupRadioButton_aspectRatio, 1, 100, 0.5f);
            popupVisibility = showPopup ? View.VISIBLE : View.GONE;
            typedArray.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (popupVisibility == View.VISIBLE) {
            if (popupDrawable != null) {
                popupDrawable.draw(canvas);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float viewHeight = getMeasuredHeight();
        Drawable[] drawables = getCompoundDrawables();
        // Compound drawables come in left, top, right, bottom order, so index 1 is the top icon.
        Drawable drawable = drawables[1];

        if (drawable != null) {
            float d_ratio = 1.0f;
            // Only bitmap and state-list drawables supply their height-to-width ratio; all other
            // drawables are treated as square.
            if (drawable instanceof BitmapDrawable || drawable instanceof StateListDrawable) {
                d_ratio = drawable.getIntrinsicHeight() * 1f / drawable.getIntrinsicWidth();
            }
            int scaleWidth, scaleHeight;

            // With a height of 100 and an aspectRatio of 0.5, a tall icon (ratio 2) gets width 25
            // and height 50. A wide icon (ratio 0.5) gets width 50 inside a 50 square, with a
            // drawn height of 25 and top (50-25)/2 = 12, so it sits centred.
            if (d_ratio > 1.0f) {
                scaleWidth = (int) (viewHeight * aspectRatio / d_ratio);
                scaleHeight = (int) (scaleWidth * d_ratio);
            } else {
                scaleWidth = (int) (viewHeight * aspectRatio);
                scaleHeight = scaleWidth;
            }
            int drawHeight = (int) (scaleWidth * d_ratio);
            int top = (scaleHeight - drawHeight) / 2;

            drawable.setBounds(0, top, scaleWidth, top + drawHeight);
            // The same drawables are set again so that the view takes up the new bounds.
            setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }

        if (popupDrawable != null) {
            float per = getMeasuredWidth();
            int dw;
            int dh;
            if (popupDrawable instanceof BitmapDrawable || popupDrawable instanceof StateListDrawable) {
                dw = popupDrawable.getIntrinsicWidth();
                dh = popupDrawable.getIntrinsicHeight();
            } else {
                // Other drawable types get a 30dp square.
                dh = DensityUtils.dpToPx(30.0f);
                dw = dh;
            }
            // With no top icon, an empty Rect is used, so the popup is placed from the horizontal
            // centre and the top padding alone.
            Rect rect = drawable != null ? drawable.getBounds() : new Rect();
            // The popup's left edge sits at half the width plus half the icon width, which is the
            // icon's right edge when the icon is centred. Its vertical span runs dh/2 above and
            // below the icon's top plus the top padding.
            int left = (int) (per / 2 + rect.width() / 2);
            int top = (rect.top + getPaddingTop()) + dh / 2;
            popupDrawable.setBounds(left, top - dh, left + dw, top);
        }
    }
}
