/*
 * Maps animation progress through curve(), scaled by a factor fixed once in the static block. The
 * static offset is added only to positive results.
 */
package app.widget;

import android.view.animation.Interpolator;

import util.StringUtils;
public final class SpringInterpolator implements Interpolator {

    public static final float scale;
    public static final float offset;

    // Normalizes the curve so that an input of 1 maps to 1.
    static {
        scale = 1.0f / curve(1.0f);
        offset = 1.0f - curve(1.0f) * scale;
    }

    public static float curve(float t) {
        float x = t * 8.0f;
        // Inputs below 0.125 take the exponential branch. For example, t = 0 gives x = 0 and 0 -
        // (1 - 1) = 0.
        if (x < 1f) {
            return x - (1.0f - (float) Math.exp(-x));
        }
        return StringUtils.weightedSum(1f, (float) Math.exp(1f - x), 0.63212055F, 0.36787945F);
    }

    @Override
    public final float getInterpolation(float t) {
        float res = scale * curve(t);
        // So t = 0 returns 0, with no offset added.
        return res > 0 ? (res + offset) : res;
    }
}
