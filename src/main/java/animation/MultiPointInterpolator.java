/*
 * Maps animation progress through a PathInterpolator piecewise: the keyFrames split the input
 * range into segments, and the curve is replayed, scaled to fit, inside whichever segment holds
 * the input.
 */
package animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class MultiPointInterpolator implements Interpolator {

    public final PathInterpolator pathInterpolator;
    public float[] keyFrames;

    public MultiPointInterpolator(PathInterpolator pathInterpolator, float... keyFrames) {
        this.pathInterpolator = pathInterpolator;
        this.keyFrames = keyFrames;
    }

    @Override
    public final synchronized float getInterpolation(float input) {
        if (keyFrames.length > 1) {
            for (int i = 0; i < keyFrames.length - 1; i++) {
                float thisPoint = keyFrames[i];
                float nextPoint = keyFrames[i + 1];
                float width = nextPoint - thisPoint;
                if (input >= thisPoint && input <= nextPoint) {
                    // With keyFrames {0, 0.5, 1} and input 0.25, the segment is [0, 0.5] with
                    // width 0.5 and local fraction 0.5, so the result is curve(0.5) * 0.5 + 0. An
                    // input on a shared boundary goes to the earlier segment.
                    return pathInterpolator.getInterpolation((input - thisPoint) / width) * width + thisPoint;
                }
            }
        }
        // Reached with fewer than two key frames or with an input outside every segment; the curve
        // is then applied to the raw input.
        return pathInterpolator.getInterpolation(input);
    }
}
