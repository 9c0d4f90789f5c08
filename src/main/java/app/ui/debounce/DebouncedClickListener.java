/*
 * Click listener that accepts a click only if more than 1000 ms of wall-clock time have passed
 * since the last accepted one, then branches on mode.
 */
package app.ui.debounce;

import android.view.View;

import cn.bingoogolapple.baseadapter.BGAEmptyView;

/**
 * @description. 防抖动
 * 添加LastClickTime在1秒内不多次点击（防抖动）
 */
public final class DebouncedClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Starts at 0, so the first click is accepted.
     */
    public long lastClickTime;

    public DebouncedClickListener(BGAEmptyView bgaEmptyView, int mode) {
        this.mode = mode;
        this.lastClickTime = 0;
    }

    @Override
    public final void onClick(final View v) {
        /**
         * @description. 不间断点击
         */
        long currentTime = System.currentTimeMillis();
        // Rejected clicks leave lastClickTime alone, so the window is not extended: clicks 800 ms
        // and 1001 ms after an accepted one are rejected and accepted, respectively.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;

            switch (mode) {
                case 0: {
                    int ignored = BGAEmptyView.e;
                    break;
                }
                case 1: {
                    int ignored = BGAEmptyView.e;
                    break;
                }
                default: {
                    int ignored = BGAEmptyView.e;
                    break;
                }
            }
        }
    }
}
