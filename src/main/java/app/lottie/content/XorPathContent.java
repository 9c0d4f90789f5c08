/*
 * Supplies an animated shape's outline as a path with even-odd fill, with the simultaneous trim
 * paths that come before it applied through a TrimPathGroup. The path is rebuilt lazily. An update
 * from the shape animation or from an attached trim clears the cache flag and invalidates the
 * drawable, and the next getPath call recomputes and caches the result. Trims attached by
 * setContents take effect on the next rebuild after they are attached.
 */
package app.lottie.content;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.PublicPathContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public final class XorPathContent implements PublicPathContent, BaseKeyframeAnimation.AnimationListener {
    public final Path path = new Path();
    public final TrimPathGroup pathGroup = new TrimPathGroup();
    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final ShapeKeyframeAnimation shape;
    /**
     * When true, the cached path is current; onValueChanged() clears it so the next getPath() rebuilds the path.
     */
    public boolean dirty;

    public XorPathContent(final LottieDrawable drawable, final BaseLayer layer, final ShapePath params) {
        name = params.getName();
        hidden = params.isHidden();
        this.drawable = drawable;
        shape = params.getShapePath().createAnimation();
        layer.addAnimation(shape);
        shape.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        dirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(final List contentsBefore, final List contentsAfter) {
        // Only trim paths earlier in the group with type SIMULTANEOUSLY are attached; other
        // contents are ignored. This object also registers as their listener, so a change in a
        // trim forces a rebuild.
        for (int i = 0; i < contentsBefore.size(); ++i) {
            final Content content = (Content) contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    pathGroup.contents.add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        if (dirty) {
            return path;
        }
        path.reset();
        // A hidden shape yields an empty path, which is still cached so later calls skip the
        // reset.
        if (hidden) {
            dirty = true;
            return path;
        }
        path.set(shape.getValue());
        // With even-odd fill, regions covered an even number of times by the outline stay empty.
        path.setFillType(Path.FillType.EVEN_ODD);
        // Trims work on the same path object after the shape is copied in and the fill type is
        // set.
        pathGroup.apply(path);
        dirty = true;
        return path;
    }

    @Override
    public String getName() {
        return name;
    }
}
