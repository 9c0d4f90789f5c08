package androidx.viewpager.widget;

import android.view.animation.Interpolator;

/**
 * Interpolator chosen by mode; every mode eases out on ViewPager's quintic curve: fast at the start,
 * settling gently at the end.
 */
public final class QuinticInterpolator implements Interpolator {
    public final int mode;

    public QuinticInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(float t) {
        float f = t - 1.0f;
        return (f * f * f * f * f) + 1.0f;
    }
}
