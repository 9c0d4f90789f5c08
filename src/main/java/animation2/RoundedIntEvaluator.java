/*
 * Supplies a Lottie value callback that interpolates integer keyframe values, either plainly
 * rounded or snapped between two adjacent whole numbers by comparing their 0-255 equivalents.
 */
package animation2;

import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.LottieFrameInfo;

public final class RoundedIntEvaluator extends LottieValueCallback {
    public final boolean roundToInt;

    public RoundedIntEvaluator(boolean bl) {
        super();
        this.roundToInt = bl;
    }

    @Override
    public final Object getValue(LottieFrameInfo frameInfo) {
        float fraction = Math.max(0.0f, Math.min(1.0f, frameInfo.getInterpolatedKeyframeProgress()));
        float start = ((Integer) frameInfo.getStartValue()).intValue();
        float value = (((Integer) frameInfo.getEndValue()).intValue() - ((Integer) frameInfo.getStartValue()).intValue()) * fraction + start;
        if (!this.roundToInt) {
            // With the flag false the result is ordinary rounding: 40 to 60 at fraction 0.25 gives
            // 45.
            return Math.round(value);
        }
        // Picks the neighbouring percentage whose 0-255 value lies closest to the interpolated one
        int lower = (int) value;
        // Capped at 100 so the upper candidate never exceeds a full percentage.
        int upper = Math.min(100, lower + 1);
        float scaled = value / 100.0f * 255.0f;
        // Ties go to lower; for value 50.6, scaled is 129.03, 50 maps to (int)127.5=127 and 51 to
        // (int)130.05=130, distances 2.03 and 0.97, so 51 is returned.
        return !(Math.abs((int) (lower / 100.0f * 255.0f) - scaled) <= Math.abs((int) (upper / 100.0f * 255.0f) - scaled)) ? upper : lower;
    }
}
