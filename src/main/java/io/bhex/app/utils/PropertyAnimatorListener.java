/*
 * Animator update listener that copies each frame's value onto one view property: 0 rotation, 1
 * scaleX, 2 alpha, 3 translationX; any other code only invalidates the view.
 */
package io.bhex.app.utils;

import android.animation.ValueAnimator;
import android.view.View;

/** Applies the animated float value to a view property selected by {@code property}. */
public final class PropertyAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

        public final int property;
        public final View target;

        public PropertyAnimatorListener(int property, View target) {
            this.property = property;
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            switch (property) {
                case 0: {
                    // The animator must produce Float values, as from ValueAnimator.ofFloat; an
                    // integer animator would fail this cast with ClassCastException.
                    float value = (Float) animation.getAnimatedValue();
                    target.setRotation(value);
                    break;
                }
                case 1: {
                    float value = (Float) animation.getAnimatedValue();
                    target.setScaleX(value);
                    break;
                }
                case 2: {
                    float value = (Float) animation.getAnimatedValue();
                    target.setAlpha(value);
                    break;
                }
                case 3: {
                    float value = (Float) animation.getAnimatedValue();
                    target.setTranslationX(value);
                    break;
                }
                default:
                    // No value is read on this path, so any animator type works here and the view
                    // is only redrawn.
                    target.invalidate();
                    break;
            }
        }
    }
