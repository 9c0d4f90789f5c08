package io.bhex.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;

import io.bhex.app.trade.ui.DelayedTask;

/**
 * A ScrollView whose children tagged "sticky" stay pinned at the top once scrolled past. The next
 * sticky view pushes the pinned one up (stickyOffset goes negative). While attached, a task
 * redraws the pinned area once per frame.
 */
public class StickyScrollView extends ScrollView {
    private static final String STICKY_TAG = "sticky";

    private final ArrayList<View> stickyViews = new ArrayList<>();
    private final DelayedTask invalidateTask = new DelayedTask(7, this);
    public View stickyView;
    public float stickyOffset;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Top of the view measured from the top of the scroll content.
    public int getRelativeTop(View view) {
        int top = view.getTop();
        while (view.getParent() != getChildAt(0) && view.getParent() instanceof View) {
            view = (View) view.getParent();
            top += view.getTop();
        }
        return top;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        stickyViews.clear();
        if (getChildCount() > 0) collectSticky(getChildAt(0));
        updateSticky();
    }

    private void collectSticky(View view) {
        if (STICKY_TAG.equals(view.getTag())) {
            stickyViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectSticky(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    // The pinned view is the last sticky view scrolled past; the one after it pushes it up.
    private void updateSticky() {
        View pinned = null;
        View next = null;
        for (View view : stickyViews) {
            if (getRelativeTop(view) <= getScrollY()) {
                pinned = view;
            } else if (next == null || getRelativeTop(view) < getRelativeTop(next)) {
                next = view;
            }
        }
        stickyView = pinned;
        stickyOffset = 0;
        if (pinned != null && next != null) {
            stickyOffset = Math.min(0, getRelativeTop(next) - getScrollY() - pinned.getHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (stickyView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getScrollY() + stickyOffset);
            canvas.clipRect(0, 0, stickyView.getWidth(), stickyView.getHeight());
            stickyView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(invalidateTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(invalidateTask);
        super.onDetachedFromWindow();
    }
}
