/*
 * Subclasses BaseStrokeContent so code in another package can construct a stroke and reach the
 * paint the base class draws with, through a protected final alias.
 */
package com.airbnb.lottie.animation.content;

import android.graphics.Paint;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

/**
 * BaseStrokeContent with a public constructor and its paint in reach, for app.lottie.content.StrokeContent.
 */
public abstract class PublicStrokeContent extends BaseStrokeContent {
    /** The stroke's paint. */
    protected final Paint strokePaint;

    public PublicStrokeContent(LottieDrawable drawable, BaseLayer layer, Paint.Cap cap, Paint.Join join,
            float miterLimit, AnimatableIntegerValue opacity, AnimatableFloatValue width,
            List<AnimatableFloatValue> dashPattern, AnimatableFloatValue offset) {
        super(drawable, layer, cap, join, miterLimit, opacity, width, dashPattern, offset);
        // Runs once super has returned and the base fields are initialized; strokePaint refers to
        // the same Paint object as paint, so changes through either show in both.
        this.strokePaint = paint;
    }
}
