/*
 * ScrollView subclass that adds no behaviour of its own; its scroll callback only forwards to
 * ScrollView.
 */
package io.bhex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.clicks.ScrollListener;

public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // the listener is currently ignored
    public void setScrollViewListener(ScrollListener scrollViewListener) {
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldx, int oldy) {
        // No listener is called here, so scroll changes reach only the ScrollView's own handling.
        super.onScrollChanged(x, y, oldx, oldy);
    }
}
