package io.bhex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;

public class WrapContentHeightViewPager extends NoScrollViewPager {
    public int measuredHeight = 0;
    public final LinkedHashMap<Integer, View> objectMap = new LinkedHashMap<Integer, View>();
    // 是否允许滑动
    public boolean scrollable = true;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height comes only from the view registered for position 0, measured without a height
        // bound. Every page then gets exactly that height. With nothing registered for position 0
        // the last height is reused, 0 at first.
        if (objectMap.get(0) != null) {
            View measureView = objectMap.get(0);
            measureView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            measuredHeight = measureView.getMeasuredHeight();
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setObjectForPosition(View view, int position) {
        // A later view for the same position replaces the earlier one.
        objectMap.put(position, view);
    }

    public void setScrollble(boolean canScroll) {
        scrollable = canScroll;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // When scrolling is disabled, touches are consumed here and never reach the pager.
        if (!scrollable) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }
}
