/*
 * Wraps another click listener and drops any click that arrives within one second of the last
 * click that was passed on.
 */
package app.clicks;

import android.view.View;

/* 
 * 防抖点击监听
 * */
public final class DebouncedClickListener implements View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes. It is read again after the delegate returns,
     * so the one-second window counts from the end of handling.
     */
    public long lastClickTime = 0;
    public final View.OnClickListener delegate;

    public DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 1000) {
            delegate.onClick(v);
            lastClickTime = System.currentTimeMillis();
        }
    }
}
