package app.animatable;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Parsed float keyframes of one animated property (kind 1: a shape value).
 */
public final class AnimatableFloatKeyframes {
    public final int kind;
    public final List<Keyframe<Object>> keyframes;

    public AnimatableFloatKeyframes(int kind, List<Keyframe<Object>> keyframes) {
        this.kind = kind;
        this.keyframes = keyframes;
    }
}
