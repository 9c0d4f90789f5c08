/*
 * Starts a decelerating ValueAnimator on an XpGlobalRefreshLayout. It runs from the current b to
 * f0 times height, truncated to int, over duration ms. The animator is stored in H0 before the
 * update and end listeners, both built with this runnable, are added and it is started.
 */
package app.smartrefresh.anim;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.airbnb.lottie.u_2;

import io.bhex.app.view.XpGlobalRefreshLayout;

public final class SmoothScrollRunnable implements Runnable {
    public final XpGlobalRefreshLayout layout;
    public final float height;
    public final int duration;

    public SmoothScrollRunnable(XpGlobalRefreshLayout layout, float height, int duration) {
        this.layout = layout;
        this.height = height;
        this.duration = duration;
    }

    @Override
    public final void run() {
        XpGlobalRefreshLayout xpGlobalRefreshLayout = layout;
        // For example, f0=200 and height=1.5 give an end value of 300.
        xpGlobalRefreshLayout.H0 = ValueAnimator.ofInt(xpGlobalRefreshLayout.b, (int) (xpGlobalRefreshLayout.f0 * height));
        xpGlobalRefreshLayout.H0.setDuration((long) duration);
        xpGlobalRefreshLayout.H0.setInterpolator(new DecelerateInterpolator());
        xpGlobalRefreshLayout.H0.addUpdateListener(new u_2(6, this));
        xpGlobalRefreshLayout.H0.addListener(new androidx.appcompat.widget.DispatchingAnimatorListener(5, this));
        xpGlobalRefreshLayout.H0.start();
    }
}
