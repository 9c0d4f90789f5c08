/*
 * Per-frame listener for a status-bar color animation. Each frame writes the animated ARGB value
 * into the given ColorDrawable while four conditions hold: both weak references still resolve, the
 * view is attached, the window's status bar color still equals targetColor, and the view's
 * background is still that drawable. Otherwise it cancels the animation.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public final class StatusBarColorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Weak references keep a running animator from holding the window or view alive.
     */
    public final WeakReference<Window> windowRef;
    public final WeakReference<View> viewRef;
    public final int targetColor;
    public final ColorDrawable backgroundDrawable;

    public StatusBarColorListener(@NonNull final WeakReference<Window> windowRef,
                                  @NonNull final WeakReference<View> viewRef,
                                  final int targetColor,
                                  @NonNull final ColorDrawable backgroundDrawable) {
        this.windowRef = windowRef;
        this.viewRef = viewRef;
        this.targetColor = targetColor;
        this.backgroundDrawable = backgroundDrawable;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        final Window window = windowRef.get();
        final View view = viewRef.get();
        if (window != null && view != null && view.isAttachedToWindow()
                && window.getStatusBarColor() == targetColor) {
            final Drawable background = view.getBackground();
            if (background == backgroundDrawable) {
                // The value is an Integer because the animator is built with ValueAnimator.ofArgb.
                backgroundDrawable.setColor((Integer) animation.getAnimatedValue());
                return;
            }
        }
        // Make sure we don't keep running on a dead window
        animation.cancel();
    }
}
