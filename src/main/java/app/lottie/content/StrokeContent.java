/*
 * Renders a shape's stroke. The superclass is given cap, join, miter limit, opacity, width and
 * dash settings, while this class keeps the animated stroke color and an optional color filter
 * supplied by a value callback. Both animations are registered on the layer and report updates to
 * this object. Before each draw, the current color and filter are written into strokePaint and the
 * superclass does the stroking; a hidden stroke draws nothing.
 */
package app.lottie.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.PublicStrokeContent;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

public final class StrokeContent extends PublicStrokeContent {
    public final BaseLayer layer;
    public final String name;
    public final boolean hidden;
    public final ColorKeyframeAnimation color;
    /**
     * Null until a COLOR_FILTER callback is added. Each new callback replaces the previous
     * animation, which is first removed from the layer so that only one filter animation stays
     * registered.
     */
    public ValueCallbackKeyframeAnimation colorFilterAnimation;

    public StrokeContent(final LottieDrawable drawable, final BaseLayer layer, final ShapeStroke strokeParams) {
        super(drawable, layer, strokeParams.getCapType().toPaintCap(), strokeParams.getJoinType().toPaintJoin(),
                strokeParams.getMiterLimit(), strokeParams.getOpacity(), strokeParams.getWidth(), strokeParams.getLineDashPattern(), strokeParams.getDashOffset());
        this.layer = layer;
        this.name = strokeParams.getName();
        this.hidden = strokeParams.isHidden();
        color = (ColorKeyframeAnimation) strokeParams.getColor().createAnimation();
        color.addUpdateListener(this);
        layer.addAnimation(color);
    }

    @Override
    public void addValueCallback(final Object property, final LottieValueCallback callback) {
        // The superclass sees every property first; stroke color and color filter are handled here
        // in addition.
        super.addValueCallback(property, callback);

        if (property == LottieProperty.STROKE_COLOR) {
            color.setValueCallback(callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }
            colorFilterAnimation = new ValueCallbackKeyframeAnimation(callback);
            colorFilterAnimation.addUpdateListener(this);
            layer.addAnimation(colorFilterAnimation);
        }
    }

    @Override
    public void draw(final Canvas canvas, final Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        // The int is the packed ARGB color, so the paint gets the color and its alpha channel in
        // one call.
        final int alpha = color.getIntValue();
        strokePaint.setColor(alpha);
        // Once a filter callback exists, its current value is set on the paint at every draw.
        // Without one, the paint's existing filter is left as it is.
        if (colorFilterAnimation != null) {
            strokePaint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
