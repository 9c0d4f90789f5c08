/*
 * Lets its content grow up to half the screen height and scroll beyond that.
 */
package io.bhex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import app.di.DensityUtils;

public class WrapScrollView extends ScrollView {


    public WrapScrollView(Context context) {
        this(context, null);
    }

    public WrapScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int height = DensityUtils.getScreenHeight();
            int maxHeight = (height / 2);
            // The parent's height spec is replaced with an AT_MOST cap. Example: a screen height
            // of 2340 gives 1170, and odd heights round down. If the lookup throws, the parent's
            // spec is used unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
