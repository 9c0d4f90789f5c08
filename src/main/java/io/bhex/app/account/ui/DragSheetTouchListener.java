/*
 * Touch handling for three modes chosen at construction. Mode 0 and the default mode stop the
 * parent from intercepting while a finger is down or moving, and release it on up or cancel, so a
 * nested scrollable keeps the gesture. Both return false, so the view's own handling still runs.
 * Mode 1 drags a view upward like a sheet, keeping its drag state in static fields of
 * DialogHelper. On release it either animates the view back to a top of 0 or dismisses
 * DialogHelper.currentDialog. Because that state is static, only one drag can be tracked at a
 * time.
 */
package io.bhex.app.account.ui;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;

import io.bhex.app.utils.DialogHelper;

import app.clicks.SwitchAnimatorListener;
import app.di.DensityUtils;

public final class DragSheetTouchListener implements View.OnTouchListener {
    public final int mode;

    public DragSheetTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0: {
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked != MotionEvent.ACTION_DOWN && actionMasked != MotionEvent.ACTION_MOVE) {
                    if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
                        return false;
                    }
                    // Up and cancel hand interception back to the parent. The default case does
                    // the same but checks the parent for null first.
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
            case 1: {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Down records the finger's Y, the view's starting top, and clears the
                        // moved flag. Returning true claims the gesture so that move and up events
                        // keep arriving here.
                        DialogHelper.currentBonus = motionEvent.getY();
                        DialogHelper.currentCount = view.getTop();
                        DialogHelper.bonusClaimed = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float y = motionEvent.getY();
                        // The latest Y is kept for the fling speed computed on release.
                        DialogHelper.currentRate = y;
                        float dy = y - DialogHelper.currentBonus;
                        // Only upward drags move the sheet
                        if (!(dy < (float) 0)) {
                            return true;
                        }
                        // Records that the view actually moved, so release will choose between
                        // snapping back and dismissing.
                        DialogHelper.bonusClaimed = true;
                        int minOffset = -DensityUtils.getScreenHeight() / 4;
                        // The target top is the start top plus dy, clamped between minus a quarter
                        // of the screen height and 0; the view is offset by the difference from
                        // its current top. Example: a 2000px screen, start top 0 and dy -700 give
                        // max(-700, -500) = -500.
                        view.offsetTopAndBottom(Math.min(Math.max(DialogHelper.currentCount + (int) dy, minOffset), 0) - view.getTop());
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (DialogHelper.bonusClaimed) {
                            int top = view.getTop();
                            float distance = Math.abs((float) top);
                            // Speed is drag distance divided by elapsed seconds. Example: 200px
                            // upward in 0.25s is -800 px/s, which is below -500 and counts as a
                            // fast fling.
                            boolean fastFling = (DialogHelper.currentRate - DialogHelper.currentBonus) / ((motionEvent.getEventTime() - motionEvent.getDownTime()) / 1000f) < -500.0F;
                            // An upward offset of more than 30dp also dismisses, whatever the
                            // speed.
                            boolean farEnough = distance > DensityUtils.dp2px(30f);
                            if (!fastFling && !farEnough) {
                                // Otherwise the top animates from its current value back to 0 over
                                // 200ms, with each frame applied by SwitchAnimatorListener mode 3.
                                ValueAnimator valueAnimator = ValueAnimator.ofInt(view.getTop(), 0);
                                valueAnimator.setDuration(200L);
                                valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                valueAnimator.addUpdateListener(new SwitchAnimatorListener(view, 3));
                                valueAnimator.start();
                            } else {
                                Dialog dialog = DialogHelper.currentDialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                            DialogHelper.bonusClaimed = false;
                            return true;
                        }
                        // A release without any upward move leaves the view where it is.
                        DialogHelper.bonusClaimed = false;
                        return true;
                    default:
                        // Other actions, such as extra pointers going down, are not consumed.
                        return false;
                }
            }
            default: {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE: {
                        ViewParent parent = view.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        return false;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ViewParent parent = view.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                        return false;
                    }
                }
                return false;
            }
        }
    }
}
