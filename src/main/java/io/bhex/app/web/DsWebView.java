/*
 * A WebView that, on touch down at or above the top, scrolls itself down one pixel before normal
 * touch handling. It also holds a ViewGroup reference that is set and read from outside.
 */
package io.bhex.app.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import web.OnScrollListener;

public class DsWebView extends WebView {

    public ViewGroup viewGroup;

    public DsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DsWebView(Context context) {
        super(context);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getScrollY() <= 0) {
                //位于顶部时下移一像素
                scrollTo(0, 1);
            }
        }
        // After the possible one-pixel shift, every event still goes to WebView's own handling.
        return super.onTouchEvent(event);
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setOnScrollListener(OnScrollListener listener) {

    }
}
