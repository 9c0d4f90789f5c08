/*
 * Lets code outside this package build a ContentGroup from contents that are already made, by
 * passing every argument unchanged to its constructor.
 */
package com.airbnb.lottie.animation.content;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

/**
 * Builds a ContentGroup around contents that are already made (its package-private constructor).
 */
public final class ContentGroups {

    /**
     * Private, so the class is never instantiated and only the static factory is used.
     */
    private ContentGroups() {
    }

    public static ContentGroup create(LottieDrawable drawable, BaseLayer layer, String name, boolean hidden,
            List<Content> contents, AnimatableTransform transform) {
        return new ContentGroup(drawable, layer, name, hidden, contents, transform);
    }
}
