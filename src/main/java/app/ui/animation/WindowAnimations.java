/*
 * Static helpers for window-level effects: a dim mask drawn as a view background, fade-in and
 * fade-out view animations, and a status bar color transition. animateStatusBarColor keeps at most
 * one animator per window in a weak map, cancels the previous one before starting, and sets the
 * real status bar color at once. The animator only repaints the status bar background drawable
 * from the old color to the new one, and StatusBarColorListener stops it once the window, view or
 * color no longer match.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.ie.exchange.R;

import androidx.core.content.ContextCompat;
import io.bhex.app.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public abstract class WindowAnimations {

    /**
     * The first child of the content view gets the mask color, and the window's own dim is cleared
     * with its amount set to 0. The dimming then comes only from that background.
     */
    public static void applyDimMask(BaseActivity activity) {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Nothing changes when the content view is missing or has no children.
        if (content != null && content.getChildCount() != 0) {
            final View decor = content.getChildAt(0);
            decor.setBackgroundColor(ContextCompat.getColor(activity, R.color.xp_ds_mask_60));

            final Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.0f);
        }
    }

    public static void fadeIn(@NonNull final View view) {
        final Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.main_tab_fade_in);
        view.startAnimation(animation);
    }

    public static void fadeOutAndRemove(@NonNull final ViewGroup parent,
                                        @NonNull final View strippedView) {
        final Animation animation = AnimationUtils.loadAnimation(
                strippedView.getContext(),
                R.anim.main_tab_fade_out);
        // Fill-after keeps the view at the animation's end state instead of snapping back.
        animation.setFillAfter(true);
        strippedView.startAnimation(animation);
        parent.removeView(strippedView);
    }

    /**
     * Weak keys let a Window be collected even while its entry remains; the map holds one animator
     * per window.
     */
    public static final WeakHashMap<Window, ValueAnimator> animators = new WeakHashMap<>();


    /**
     * Sets the status bar color; the change is animated only when the status bar background
     * is an attached ColorDrawable.
     */
    public static void animateStatusBarColor(@NonNull final Window window, @ColorInt final int color) {
        // The status bar background view may be absent, in which case the color is set without any
        // transition.
        final View v = window.getDecorView().findViewById(android.R.id.statusBarBackground);

        // Start from the background's color if it is a ColorDrawable
        int initialColor;
        if (v != null && v.getBackground() instanceof ColorDrawable) {
            initialColor = ((ColorDrawable) v.getBackground()).getColor();
        } else {
            initialColor = window.getStatusBarColor();
        }

        // Interrupt the previous animation
        final ValueAnimator previous = animators.remove(window);
        if (previous != null) {
            previous.cancel();
        }

        // The real color is set before the listener runs its first frame. The listener compares
        // the window's color with the target on each frame and cancels on a mismatch, so this must
        // happen first.
        window.setStatusBarColor(color);

        // No transition is needed
        if (v == null || !v.isAttachedToWindow() || initialColor == color ||
                !(v.getBackground() instanceof ColorDrawable)) {
            return;
        }

        final ColorDrawable cd = (ColorDrawable) v.getBackground();

        final Context context = v.getContext();
        // Borrows the duration and interpolator of the tab fade-in animation so both transitions
        // share timing.
        final Animation refAnim = AnimationUtils.loadAnimation(context, R.anim.main_tab_fade_in);

        // Make sure this animation will stop if the window or view is released
        final WeakReference<Window> windowRef = new WeakReference<>(window);
        final WeakReference<View> viewRef = new WeakReference<>(v);
        final ValueAnimator animator = ValueAnimator.ofArgb(initialColor, color);
        animator.setDuration(refAnim.getDuration());
        animator.setInterpolator(refAnim.getInterpolator());
        animator.addUpdateListener(new StatusBarColorListener(windowRef, viewRef, color, cd));
        animator.addListener(new androidx.appcompat.widget.DispatchingAnimatorListener(12, windowRef));

        // Stored so that the next call for this window can cancel this animation.
        animators.put(window, animator);
        // The drawable is reset to the starting color so the first frame starts from the old
        // color, even if setStatusBarColor above already repainted it.
        cd.setColor(initialColor);

        // Transit
        animator.start();
    }
}
