/*
 * Draws the contents that come before this repeater in its group several times, each copy under
 * its own transform and with an opacity blended between a start and an end value. absorbContent
 * moves those earlier contents out of the shared content list into a private ContentGroup. draw,
 * getPath, getBounds and setContents then delegate to that group, so absorbContent has to run
 * before them. The copy count, offset and transform are keyframe animations registered on the
 * layer. Their updates invalidate the drawable, and value callbacks can override them by property.
 */
package app.lottie.content;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.ContentGroup;
import com.airbnb.lottie.animation.content.ContentGroups;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.animation.content.PublicGreedyContent;
import com.airbnb.lottie.animation.content.PublicPathContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class Repeater implements DrawingContent, PublicPathContent, PublicGreedyContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
    public final String name;
    public final LottieDrawable drawable;
    public final BaseLayer layer;
    /**
     * The matrix and path are reused on every draw and getPath call, which overwrite them each
     * time instead of allocating new ones.
     */
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final BaseKeyframeAnimation copies;
    public final BaseKeyframeAnimation offset;
    public final TransformKeyframeAnimation transform;
    public final boolean hidden;
    /**
     * Null until absorbContent builds it; the first call wins and later calls return early.
     */
    public ContentGroup contents;

    public Repeater(final LottieDrawable drawable, final BaseLayer layer, final com.airbnb.lottie.model.content.Repeater repeaterParams) {
        this.drawable = drawable;
        this.layer = layer;
        this.name = repeaterParams.getName();
        this.hidden = repeaterParams.isHidden();
        copies = (BaseKeyframeAnimation) repeaterParams.getCopies().createAnimation();
        layer.addAnimation(copies);
        // Changes to the copy count or offset reach onValueChanged(), which invalidates the drawable.
        copies.addUpdateListener(this);
        offset = (BaseKeyframeAnimation) (repeaterParams.getOffset()).createAnimation();
        layer.addAnimation(offset);
        offset.addUpdateListener(this);
        transform = new TransformKeyframeAnimation(repeaterParams.getTransform());
        transform.addAnimationsToLayer(layer);
        transform.addListener(this);
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(final List contentsBefore, final List contentsAfter) {
        contents.setContents(contentsBefore, contentsAfter);
    }

    @Override
    public void absorbContent(final ListIterator contentIterator) {
        if (contents != null) {
            // we have already built our contents.
            return;
        }
        // Walks the iterator back to this repeater's own position. After previous() returns this,
        // the cursor sits just before it. If this is not in the list, the walk ends at the start
        // and the next loop collects nothing.
        while (contentIterator.hasPrevious() && contentIterator.previous() != this) {
            // no-op
        }
        final ArrayList contents = new ArrayList<>();
        // Every content before the repeater is removed from the shared list, so the enclosing
        // group does not draw it again; it is drawn only through the repeater's copies.
        while (contentIterator.hasPrevious()) {
            contents.add(contentIterator.previous());
            contentIterator.remove();
        }
        // The backward walk collected items last to first; reversing restores their original
        // drawing order.
        Collections.reverse(contents);
        this.contents = ContentGroups.create(drawable, layer, "Repeater", hidden, contents, null);
    }

    @Override
    public void resolveKeyPath(final KeyPath keyPath, final int depth, final List accumulator, final KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void draw(final Canvas canvas, final Matrix parentMatrix, final int parentAlpha) {
        // The copy count is a float but the loop truncates it. For example, 3.7 copies runs i = 2,
        // 1, 0 and draws three copies, while blendAmount still divides by 3.7.
        final float copies = (Float) this.copies.getValue();
        final float offset = (Float) this.offset.getValue();
        final float startOpacity = transform.getStartOpacity().getValue() / 100f;
        final float endOpacity = transform.getEndOpacity().getValue() / 100f;
        // Copies are drawn from the highest index down to 0, so copy 0 is painted last and ends up
        // on top.
        for (int i = (int) copies - 1; i >= 0; --i) {
            matrix.set(parentMatrix);
            // Each copy's transform is taken at step i + offset, so an offset of 0.5 places copy 0
            // where the transform for step 0.5 puts it.
            matrix.preConcat(transform.getMatrixForRepeater(i + offset));

            // Opacity is blended between start and end across the copies.
            final float blendAmount = i / copies;
            final int alpha = (int) (parentAlpha * MiscUtils.lerp(startOpacity, endOpacity, blendAmount));
            contents.draw(canvas, matrix, alpha);
        }
    }

    @Override
    public void getBounds(final RectF outBounds, final Matrix parentMatrix, final boolean applyParents) {
        contents.getBounds(outBounds, parentMatrix, applyParents);
    }

    @Override
    public void addValueCallback(final Object property, final LottieValueCallback callback) {
        // The transform gets the first claim on a property. Only if it declines are copies and
        // offset checked, and any other property is ignored.
        if (transform.applyValueCallback(property, callback)) {
            return;
        }

        if (property == LottieProperty.REPEATER_COPIES) {
            copies.setValueCallback(callback);
        } else if (property == LottieProperty.REPEATER_OFFSET) {
            offset.setValueCallback(callback);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // Builds one combined path by adding the contents' path once per copy, using the same copy
        // order and offsets as draw.
        final Path contentPath = contents.getPath();
        path.reset();

        final float copies = (Float) this.copies.getValue();
        final float offset = (Float) this.offset.getValue();
        for (int i = (int) copies - 1; i >= 0; --i) {
            // Unlike draw, no parent matrix is applied here, so the path is in the repeater's own
            // space.
            matrix.set(transform.getMatrixForRepeater(i + offset));
            path.addPath(contentPath, matrix);
        }
        return path;
    }
}
