/*
 * Animator listener that copies each animated value into one slot of the footer's mScales and asks
 * the view to redraw.
 */
package app.ui.pulse;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

public final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BallPulseFooter footer;
    public final int index;
    public final BallPulseFooter pulseView;

    public PulseUpdateListener(BallPulseFooter pulseFooter, int index, BallPulseFooter pulseView) {
        this.footer = pulseFooter;
        this.index = index;
        this.pulseView = pulseView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Float values and index must lie within mScales, or this line
        // throws.
        footer.mScales[index] = (float) animation.getAnimatedValue();
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        pulseView.postInvalidate();
    }
}
