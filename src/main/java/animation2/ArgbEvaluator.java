/*
 * Supplies a Lottie value callback that blends two packed ARGB colour ints one channel at a time,
 * so a keyframed colour is recomputed on each frame from its start and end values.
 */
package animation2;

import android.graphics.Color;

import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.LottieFrameInfo;

public final class ArgbEvaluator extends LottieValueCallback {
    public ArgbEvaluator(int n) {
        super();
    }

    @Override
    public final Object getValue(LottieFrameInfo frameInfo) {
        int startColor = (Integer) frameInfo.getStartValue();
        int endColor = (Integer) frameInfo.getEndValue();
        // Progress is clamped to 0..1 so an overshooting interpolator cannot push channels outside
        // the start–end range; a progress of 1.2 behaves as 1.0.
        float fraction = Math.max(0.0f, Math.min(1.0f, frameInfo.getInterpolatedKeyframeProgress()));
        float startAlpha = Color.alpha(startColor);
        // Each channel is start + (end - start) * fraction, rounded; alpha going from 0 to 255 at
        // fraction 0.5 gives 127.5, which rounds to 128.
        int alpha = Math.round((Color.alpha(endColor) - Color.alpha(startColor)) * fraction + startAlpha);
        float startRed = Color.red(startColor);
        int red = Math.round((Color.red(endColor) - Color.red(startColor)) * fraction + startRed);
        float startGreen = Color.green(startColor);
        int green = Math.round((Color.green(endColor) - Color.green(startColor)) * fraction + startGreen);
        float startBlue = Color.blue(startColor);
        return Color.argb(alpha, red, green, Math.round((Color.blue(endColor) - Color.blue(startColor)) * fraction + startBlue));
    }
}
