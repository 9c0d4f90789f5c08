/*
 * ViewPager whose swiping is gated by scanScroll, which is false by default: while it is false,
 * the pager neither intercepts nor handles touches. The one-argument setCurrentItem animates the
 * page change only when scanScroll is true.
 */
package io.bhex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean scanScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        scanScroll = isCanScroll;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false passes the touches on to child views.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, scanScroll);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The page still changes here whatever scanScroll holds.
        super.setCurrentItem(item, smoothScroll);
    }
}
