/*
 * Contract for a header or footer part plugged into a SmartRefreshLayout-based pull-to-refresh.
 * The part supplies its view and spinner style, and it receives callbacks for setup, drag
 * movement, release, animation start, finish and refresh state changes.
 */
package refresh;

import android.view.View;

import app.dispatch3.DispatchListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 刷新组件接口
 */
public interface RefreshComponent {

    /**
     * 获取当前刷新组件的视图
     */
    View getView();

    /**
     * @return 获取刷新组件的拖拽样式
     */
    SpinnerStyle getSpinnerStyle();

    /**
     * 初始化方法
     */
    void onInitialized(DispatchListener dispatcher, int height, int maxDragHeight);

    /**
     * 滑动变化时回调
     */
    void onMoving(boolean drawLayout, float offset, int height, int maxDragHeight, int duration);

    /**
     * 释放时回调
     */
    void onReleased(RefreshLayout content, int height, int maxDragHeight);


    /**
     * Gets the layout being refreshed and whether the refresh succeeded, and hands an int back to
     * the caller.
     */
    int onFinish(RefreshLayout content, boolean success);

    void onStartAnimator(RefreshLayout content, int height, int maxDragHeight);
    /**
     * 释放过程中回调
     */
    void onReleasing(float percent, int offset, int maxDragHeight);

    /**
     * Varargs, so callers may pass any number of color values, including none.
     */
    void setPrimaryColors(int... colors);

    boolean isSupportHorizontalDrag();

    /**
     * 状态变化回调
     */
    void onStateChanged(SmartRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

}
