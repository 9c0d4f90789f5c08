/*
 * Holds the start, end and offset animations of a trim-path entry and relays their changes. The
 * three animations are added to the layer, and any change in them is forwarded to every listener
 * registered through addListener, such as the path contents that apply this trim. The trim itself
 * is not applied here; other contents read the values and the type.
 */
package app.lottie.content;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    /**
     * Listeners are called in the order they were added, and a listener added twice is called
     * twice.
     */
    public final ArrayList<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    public final String name;
    public final boolean hidden;
    public final ShapeTrimPath.Type type;
    public final BaseKeyframeAnimation start;
    public final BaseKeyframeAnimation end;
    public final BaseKeyframeAnimation offset;

    public TrimPathContent(final BaseLayer layer, final ShapeTrimPath params) {
        name = params.getName();
        hidden = params.isHidden();
        type = params.getType();
        start = (BaseKeyframeAnimation) params.getStart().createAnimation();
        end = (BaseKeyframeAnimation) (params.getEnd()).createAnimation();
        offset = (BaseKeyframeAnimation) (params.getOffset()).createAnimation();

        layer.addAnimation(start);
        layer.addAnimation(end);
        layer.addAnimation(offset);

        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // A single value change reaches every listener, so one animation step can mark several
        // dependent paths for rebuilding.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(final List contentsBefore, final List contentsAfter) {
        // Do nothing
    }

    public void addListener(final BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public String getName() {
        return name;
    }
}
