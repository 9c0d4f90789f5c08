// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout around one content view.
// Pulling the content down past the header starts a refresh, pulling it up at its end starts a load;
// each runs its listener, and finishRefresh/finishLoadMore close it again.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int REBOUND_DURATION = 300;

    /** When the running refresh or load started (ms). */
    public long mLastOpenTime;

    private ClassicsHeader refreshHeader;
    private View refreshContent;
    private View refreshFooter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private ScrollBoundaryDecider scrollBoundaryDecider;
    private boolean enableLoadMore;
    private RefreshState state = RefreshState.None;
    private int spinner;
    private float downY;
    private boolean dragging;
    private ValueAnimator reboundAnimator;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        this.enableLoadMore = enableLoadMore || listener != null;
    }

    public void setScrollBoundaryDecider(ScrollBoundaryDecider decider) {
        this.scrollBoundaryDecider = decider;
    }

    public void setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
    }

    public void setRefreshHeader(ClassicsHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader);
        }
        refreshHeader = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Opens the header and starts a refresh, as if the content had been pulled down. */
    public boolean autoRefresh() {
        // Without a refresh listener this stub never starts a refresh, whether from this call or
        // from a pull. SmartRefreshLayout still refreshes and then finishes on its own after a
        // delay.
        if (state != RefreshState.None || refreshListener == null) {
            return false;
        }
        // before the first layout the header has no height yet
        postDelayed(() -> {
            if (state != RefreshState.None) {
                return;
            }
            setState(RefreshState.Refreshing);
            mLastOpenTime = System.currentTimeMillis();
            animateSpinner(headerHeight());
            refreshListener.onRefresh(this);
        }, isLaidOut() ? 0 : 400);
        return true;
    }

    /** Ends the refresh no sooner than 300 ms after it started. */
    public void finishRefresh() {
        finishRefresh(Math.min(Math.max(0, REBOUND_DURATION - (int) (System.currentTimeMillis() - mLastOpenTime)), REBOUND_DURATION), true);
    }

    public void finishRefresh(int delayed, final boolean success) {
        postDelayed(() -> {
            if (state != RefreshState.Refreshing) {
                return;
            }
            setState(RefreshState.RefreshFinish);
            if (refreshHeader != null) {
                refreshHeader.onFinish(success);
            }
            animateSpinner(0);
        }, delayed);
    }

    /**
     * The success flag is ignored here because the footer is a plain View. SmartRefreshLayout
     * passes it to the footer's onFinish.
     */
    public void finishLoadMore(int delayed, boolean success) {
        postDelayed(() -> {
            if (state != RefreshState.Loading) {
                return;
            }
            setState(RefreshState.LoadFinish);
            animateSpinner(0);
        }, delayed);
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(this, oldState, newState);
        }
    }

    // ---- layout ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    /** The header, then the content and an optional footer, in the order they were added. */
    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                refreshHeader = (ClassicsHeader) child;
            } else if (refreshContent == null) {
                refreshContent = child;
            } else if (refreshFooter == null && child != refreshContent) {
                refreshFooter = child;
            }
        }
        if (refreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (refreshContent == null) {
            findChildren();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == refreshContent) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && refreshContent != null) {
            height = refreshContent.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (refreshContent != null) {
            refreshContent.layout(0, spinner, width, spinner + refreshContent.getMeasuredHeight());
        }
        if (refreshHeader != null) {
            int h = refreshHeader.getMeasuredHeight();
            refreshHeader.layout(0, spinner - h, width, spinner);
        }
        if (refreshFooter != null) {
            int h = refreshFooter.getMeasuredHeight();
            refreshFooter.layout(0, height + spinner, width, height + spinner + h);
        }
    }

    private int headerHeight() {
        return refreshHeader == null ? 0 : Math.max(refreshHeader.getMeasuredHeight(), refreshHeader.getMinimumHeight());
    }

    private int footerHeight() {
        return refreshFooter == null ? headerHeight() : refreshFooter.getMeasuredHeight();
    }

    private void moveSpinner(int value) {
        spinner = value;
        requestLayout();
    }

    private void animateSpinner(int target) {
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        reboundAnimator = ValueAnimator.ofInt(spinner, target);
        reboundAnimator.setDuration(REBOUND_DURATION);
        reboundAnimator.addUpdateListener(animation -> moveSpinner((int) animation.getAnimatedValue()));
        reboundAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (target == 0 && !state.isOpening) {
                    setState(RefreshState.None);
                }
            }
        });
        reboundAnimator.start();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshContent == null || state.isOpening) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && refreshListener != null && canRefresh()) {
                    dragging = true;
                    setState(RefreshState.PullDownToRefresh);
                } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null && canLoadMore()) {
                    dragging = true;
                    setState(RefreshState.PullUpToLoad);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean canRefresh() {
        return scrollBoundaryDecider != null ? scrollBoundaryDecider.canRefresh(refreshContent) : !refreshContent.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        return scrollBoundaryDecider != null ? scrollBoundaryDecider.canLoadMore(refreshContent) : !refreshContent.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content here moves at half the finger's distance, with no upper limit.
                // SmartRefreshLayout also damps a pull that goes past the header or footer, so the
                // drag stops at a maximum.
                int offset = (int) ((ev.getY() - downY) * DRAG_RATE);
                if (state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh) {
                    offset = Math.max(0, offset);
                    setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    offset = Math.min(0, offset);
                    setState(-offset >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                moveSpinner(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    setState(RefreshState.Refreshing);
                    mLastOpenTime = System.currentTimeMillis();
                    animateSpinner(headerHeight());
                    refreshListener.onRefresh(this);
                } else if (state == RefreshState.ReleaseToLoad) {
                    setState(RefreshState.Loading);
                    mLastOpenTime = System.currentTimeMillis();
                    animateSpinner(-footerHeight());
                    loadMoreListener.onLoadMore(this);
                } else {
                    animateSpinner(0);
                }
                return true;
            default:
                return true;
        }
    }
}
