package app.animatable;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Parsed keyframes of one animated property; kind says which: 0 scale, 2 opacity, 3 rotation.
 */
public final class AnimatableKeyframes {
    public final int kind;
    public final List<Keyframe<Object>> keyframes;

    public AnimatableKeyframes(int kind, List<Keyframe<Object>> keyframes) {
        this.kind = kind;
        this.keyframes = keyframes;
    }
}
