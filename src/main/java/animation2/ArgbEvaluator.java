package animation2;

import android.graphics.Color;

import callbacks.ValueCallback;
import frames.FrameInfo;

public final class ArgbEvaluator extends ValueCallback {
    public ArgbEvaluator(int n) {
        super(n);
    }

    @Override
    public final Object getValue(FrameInfo frameInfo) {
        // Each ARGB channel is interpolated separately and rounded.
        int startColor = (Integer) frameInfo.startValue;
        int endColor = (Integer) frameInfo.endValue;
        // Clamping progress keeps channels between the two endpoints. For example, alpha 0 to 255
        // at progress 0.5 gives 127.5, which rounds to 128.
        float fraction = Math.max(0.0f, Math.min(1.0f, frameInfo.progress));
        float startAlpha = Color.alpha(startColor);
        int alpha = Math.round((Color.alpha(endColor) - Color.alpha(startColor)) * fraction + startAlpha);
        float startRed = Color.red(startColor);
        int red = Math.round((Color.red(endColor) - Color.red(startColor)) * fraction + startRed);
        float startGreen = Color.green(startColor);
        int green = Math.round((Color.green(endColor) - Color.green(startColor)) * fraction + startGreen);
        float startBlue = Color.blue(startColor);
        return Color.argb(alpha, red, green, Math.round((Color.blue(endColor) - Color.blue(startColor)) * fraction + startBlue));
    }
}
