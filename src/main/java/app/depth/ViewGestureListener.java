/*
 * Routes gesture callbacks to one of several widgets, chosen by an integer type fixed at
 * construction. Type 0 only claims single taps, 1 reports the touch-down side to a BookView, 2
 * drives pressed state, clicks and parent interception for a BGASwipeItemLayout, 3 clicks a
 * SubsamplingScaleImageViewDragClose, 4 flings a WheelView, and 5 forwards long presses for a
 * SeekBarListener. The target is cast to the class its type expects, so a mismatched pair throws
 * ClassCastException on the first handled gesture. Unhandled types fall back to
 * SimpleOnGestureListener, which does nothing and returns false.
 */
package app.depth;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.ralvevio.imagelib.view.helper.SubsamplingScaleImageViewDragClose;
import com.contrarywind.view.WheelView;

import io.bhex.app.view.BookView;


import seekbar.SeekBarListener;


public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Object target;
    public final int type;

    /**
     * This overload fixes type 4, so only onFling acts on the wheel.
     */
    public ViewGestureListener(WheelView wheelView) {
        this.type = 4;
        this.target = wheelView;
    }

    public ViewGestureListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        boolean performClick;
        switch (this.type) {
            case 2:
                BGASwipeItemLayout bGASwipeItemLayout = (BGASwipeItemLayout) this.target;
                // Only reacts while the row is closed; otherwise the double tap is reported as unhandled.
                if (bGASwipeItemLayout.isClosed()) {
                    bGASwipeItemLayout.setPressed(true);
                    performClick = true;
                } else {
                    performClick = false;
                }
                return performClick;
            default:
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        boolean performClick;
        switch (this.type) {
            case 2:
                BGASwipeItemLayout bGASwipeItemLayout = (BGASwipeItemLayout) this.target;
                // For a closed row, clears the pressed state on each event of the double tap.
                if (bGASwipeItemLayout.isClosed()) {
                    bGASwipeItemLayout.setPressed(false);
                    performClick = true;
                } else {
                    performClick = false;
                }
                return performClick;
            default:
                return super.onDoubleTapEvent(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        switch (this.type) {
            case 1:
                BookView bookView = (BookView) this.target;
                // Returns true even when no listener is attached. With viewWidth 400, a touch at x
                // 200 counts as the left half and a touch at x 250 does not.
                if (bookView.clickListener != null) {
                    // Tells the listener whether the touch landed in the left half of the view
                    bookView.clickListener.onSelectionChanged(bookView.book, motionEvent.getX() <= bookView.viewWidth / 2);
                }
                return true;
            default:
                return super.onDown(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        boolean handled = true;
        switch (this.type) {
            case 2:
                // A fling that is strictly more horizontal, such as velocityX 800 against
                // velocityY -300, stops the parent from intercepting the rest of the gesture.
                // Equal magnitudes count as vertical and return false. True is returned even when
                // the row has no parent.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    BGASwipeItemLayout bGASwipeItemLayout = (BGASwipeItemLayout) this.target;
                    ViewParent parent = bGASwipeItemLayout.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 4:
                WheelView wheelView = (WheelView) this.target;
                // The wheel turns on, driven only by the vertical velocity.
                wheelView.fling(velocityY);
                return true;
            // Type 5 reports flings as unhandled.
            case 5:
                return false;
            default:
                return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        View.OnLongClickListener onLongClickListener;
        switch (this.type) {
            case 2:
                BGASwipeItemLayout bGASwipeItemLayout = (BGASwipeItemLayout) this.target;
                if (bGASwipeItemLayout.isClosed()) {
                    bGASwipeItemLayout.setPressed(true);
                    // The pressed state is cleared 300 ms after the long press starts.
                    bGASwipeItemLayout.postDelayed(() -> bGASwipeItemLayout.setPressed(false), 300);
                    // The long click fires at once; only the pressed look lingers for the delay.
                    // An open row ignores the long press.
                    bGASwipeItemLayout.performLongClick();
                    return;
                }
                return;
            case 5:
                SeekBarListener seekBarListener = (SeekBarListener) this.target;
                // When the SeekBarListener's own long-click listener is set, it receives the
                // targetView rather than the gesture; when none is set, nothing happens.
                if ((onLongClickListener = seekBarListener.longClickListener) != null) {
                    onLongClickListener.onLongClick(seekBarListener.targetView);
                    return;
                }
                return;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        boolean handled;
        switch (this.type) {
            case 2:
                // Same rule as for flings, but on scroll distance. Horizontal movement larger than
                // vertical, for example distanceX 12 with distanceY 5, keeps the parent from
                // intercepting, and a tie returns false.
                if (Math.abs(distanceX) <= Math.abs(distanceY)) {
                    return false;
                }
                BGASwipeItemLayout bGASwipeItemLayout = (BGASwipeItemLayout) this.target;
                ViewParent parent = bGASwipeItemLayout.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    handled = true;
                    return handled;
                }
                handled = true;
                return handled;
            default:
                return super.onScroll(motionEvent, motionEvent2, distanceX, distanceY);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        boolean performClick2;
        switch (this.type) {
            case 2:
                BGASwipeItemLayout bGASwipeItemLayout = (BGASwipeItemLayout) this.target;
                // The pressed state is cleared before the click, whether or not the row is closed.
                bGASwipeItemLayout.setPressed(false);
                // Clicks only a closed row and returns the result of performClick; an open row
                // yields false.
                if (bGASwipeItemLayout.isClosed()) {
                    performClick2 = bGASwipeItemLayout.performClick();
                } else {
                    performClick2 = false;
                }
                return performClick2;
            case 3:
                ((SubsamplingScaleImageViewDragClose) this.target).performClick();
                return true;
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        boolean handled;
        switch (this.type) {
            // Type 0 claims every single tap up without doing anything.
            case 0:
                return true;
            case 2:
                BGASwipeItemLayout bGASwipeItemLayout = (BGASwipeItemLayout) this.target;
                // For a closed row, sets the pressed state on tap up; onSingleTapConfirmed later
                // clears it before clicking.
                if (bGASwipeItemLayout.isClosed()) {
                    bGASwipeItemLayout.setPressed(true);
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            default:
                return super.onSingleTapUp(motionEvent);
        }
    }
}
