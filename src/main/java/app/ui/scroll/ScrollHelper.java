/*
 * Supports pull-to-refresh and load-more containers. It finds the scrollable view under a touch
 * point and reports whether the content sits at its start or end. It moves header, footer or root
 * views by a pull offset. It also turns ValueAnimator updates into incremental scrolls of the
 * target. lastScrollY is shared by tryScroll and onAnimationUpdate, so a tryScroll that returns
 * this sets the starting point for the next animation's deltas.
 */
package app.ui.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.manager.EdgeAndRowHolder;

import app.chars.ViewUtils;
import app.util.AppUtils;

/**
 * 下拉刷新与加载提供滑动的辅助类
 */
public final class ScrollHelper implements ValueAnimator.AnimatorUpdateListener {

    // 根布局
    public final View rootView;
    // 内容视窗
    public View contentView;
    // 滑动目标
    public View scrollTarget;
    // 底部视图
    public View footerView;
    // 顶部视图
    public View headerView;
    // 上次滚动值
    public int lastScrollY = 0;

    // 是否可以往下滑动
    public boolean scrollDownEnabled = true;
    // 是否可以往上滑动
    public boolean scrollUpEnabled = true;
    // 检查边界辅助类
    public EdgeAndRowHolder edgeChecker = new EdgeAndRowHolder(4);

    /**
     * Root, content and scroll target all start as the same view until the caller replaces
     * contentView or scrollTarget.
     */
    public ScrollHelper(final View scrollView) {
        this.rootView = this.scrollTarget = scrollView;
        this.contentView = scrollView;
    }

    /**
     * 寻找滑动目标
     *
     * @param view 要查找的view
     * @param point 触摸坐标点
     * @param defaultView 默认view
     * @return View
     */
    public static View findScrollTarget(View view, PointF point, View defaultView) {
        boolean isViewGroup = view instanceof ViewGroup;
        if (isViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) view);
            int childCount = viewGroup.getChildCount();
            PointF pointF = new PointF();
            // Children are checked from last to first, so the topmost drawn child under the point
            // wins.
            for (int idx = childCount; idx > 0; idx--) {
                View childView = viewGroup.getChildAt(idx - 1);
                // Only the first child containing the point is explored; siblings beneath it are
                // not tried even if the recursion finds nothing.
                if (AppUtils.mapPointToChild(viewGroup, childView, point.x, point.y, pointF)) {
                    // A ViewPager is not returned itself, so the search goes on into its page to
                    // find the inner scrollable view.
                    if (!(childView instanceof ViewPager) && ViewUtils.isScrollableView(childView)) {
                        return childView;
                    }
                    // The offset from mapPointToChild is added before recursing and taken off
                    // afterwards, so the caller's point is unchanged on return.
                    point.offset(pointF.x, pointF.y);
                    View target = findScrollTarget(childView, point, defaultView);
                    point.offset(-pointF.x, -pointF.y);
                    return target;
                }
            }
        }
        return defaultView;
    }

    /**
     * 是否可以上拉
     */
    public boolean canPullUp() {
        // Pull-up needs the flag on and edgeChecker reporting contentView at its end; canPullDown
        // needs it at its start.
        return scrollUpEnabled && edgeChecker.isAtEnd(contentView);
    }
    public boolean canPullDown() {
        return scrollDownEnabled && edgeChecker.isAtStart(contentView);
    }

    /**
     * 视图平移
     *
     * @param y translationY
     * @param headerId 顶部视图 id
     * @param footerId 底部视图 id
     */
    public void translateViews(int y, int headerId, int footerId) {
        // Turns true once a found header or footer takes the offset. The root is then held at 0 so
        // the two do not move together.
        boolean preventScroll = false;
        if (headerId != -1) {
            View headerLyt = rootView.findViewById(headerId);
            if (headerLyt != null) {
                boolean flag;
                // Positive y pulls the header down. With y at or below 0, a header still shifted
                // down is snapped back to 0.
                if (y > 0) {
                    headerLyt.setTranslationY(y);
                    flag = true;
                } else {
                    flag = false;
                    if (headerLyt.getTranslationY() > 0) {
                        headerLyt.setTranslationY(0);
                    }
                }
                preventScroll = preventScroll || flag;
            }
        }
        if (footerId != -1) {
            View footerLyt = rootView.findViewById(footerId);
            if (footerLyt != null) {
                boolean flag;
                if (y < 0) {
                    footerLyt.setTranslationY(y);
                    flag = true;
                } else {
                    flag = false;
                    if (footerLyt.getTranslationY() < 0) {
                        footerLyt.setTranslationY(0);
                    }
                }
                preventScroll = preventScroll || flag;
            }
        }
        // Example: y=40 with a found header moves the header 40 and keeps the root at 0. y=-30
        // with no footer id moves the root to -30.
        if (!preventScroll) {
            rootView.setTranslationY(y);
        } else {
            rootView.setTranslationY(0);
        }
        // The headerView and footerView fields follow only their own direction: max(0,y) for the
        // header and min(0,y) for the footer.
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, y));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0, y));
        }
    }

    public ScrollHelper tryScroll(int delta) {
        // Negative delta needs room toward the end (canScrollVertically(1)); positive delta needs
        // room toward the start (-1). A zero delta or null target never scrolls.
        boolean scrolled = scrollTarget != null
                && delta != 0
                && ((delta < 0 && scrollTarget.canScrollVertically(1))
                || (delta > 0 && scrollTarget.canScrollVertically(-1)));
        if (scrolled) {
            lastScrollY = delta;
            return this;
        }
        // Null means the target cannot take this delta, and lastScrollY stays as it was.
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int y = (int) animation.getAnimatedValue();
        try {
            // Each update scrolls by the change since the last value: values 0, 10, 25 scroll by
            // 10 then 15. AbsListView uses scrollListBy so its rows move.
            if (this.scrollTarget instanceof AbsListView) {
                ((AbsListView) this.scrollTarget).scrollListBy(y - lastScrollY);
            } else {
                this.scrollTarget.scrollBy(0, y - lastScrollY);
            }
        } catch (Throwable ignore) {
        }
        // Updated even when scrolling threw, so the next delta is still measured from this frame's
        // value.
        lastScrollY = y;
    }
}
