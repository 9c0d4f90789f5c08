// Stand-in for BGA swipeitemlayout (cn.bingoogolapple.swipeitemlayout): a list row whose top child slides
// left to show the bottom child (its actions); it opens or closes when let go and tells its delegate.
package cn.bingoogolapple.swipeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

public class BGASwipeItemLayout extends RelativeLayout {

    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }

    private final ViewDragHelper dragHelper;
    private BGASwipeItemLayoutDelegate delegate;
    private boolean opened;

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == topView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return bottomWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (left < 0 && !opened && delegate != null) {
                    delegate.onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout.this);
                }
                // The row can only slide left, by at most the bottom child's width; the library
                // can also swipe right and spring past that width through its bga_sil_ attributes,
                // which are not read here.
                return Math.max(-bottomWidth(), Math.min(0, left));
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE) {
                    View top = topView();
                    setOpened(top != null && top.getLeft() != 0);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean open = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > bottomWidth() / 2);
                settle(open);
            }
        });
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public boolean isClosed() {
        return !opened && (topView() == null || topView().getLeft() == 0);
    }

    public void closeWithAnim() {
        settle(false);
    }

    private View topView() {
        return getChildAt(getChildCount() - 1);
    }

    private int bottomWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void settle(boolean open) {
        View top = topView();
        if (top == null) {
            return;
        }
        if (dragHelper.smoothSlideViewTo(top, open ? -bottomWidth() : 0, top.getTop())) {
            // the delegate hears of it when the slide has ended
            postInvalidateOnAnimation();
        } else {
            setOpened(open);
        }
    }

    private void setOpened(boolean open) {
        if (opened != open) {
            opened = open;
            if (delegate != null) {
                if (open) {
                    delegate.onBGASwipeItemLayoutOpened(this);
                } else {
                    delegate.onBGASwipeItemLayoutClosed(this);
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(topView().getLeft()) > 0) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int topLeft = topView() == null ? 0 : topView().getLeft();
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() >= 2) {
            // the actions sit at the right edge, the row over them keeps its slide
            View bottom = getChildAt(0);
            bottom.layout(getWidth() - bottom.getMeasuredWidth(), bottom.getTop(), getWidth(), bottom.getBottom());
            View top = topView();
            top.offsetLeftAndRight(topLeft - top.getLeft());
        }
    }
}
