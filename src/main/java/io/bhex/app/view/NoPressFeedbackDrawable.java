/*
 * InsetDrawable that hides the pressed state from the drawable it wraps: onStateChange removes
 * state_pressed before the base class sees the state set. Dirty bounds and state jumps are taken
 * from the wrapped drawable when one is set.
 */
package io.bhex.app.view;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import androidx.annotation.Keep;

@Keep
public final class NoPressFeedbackDrawable extends InsetDrawable {
    /**
     * Starts with no wrapped drawable and zero inset.
     */
    public NoPressFeedbackDrawable() {
        super(null, 0);
    }

    @Override
    public ConstantState getConstantState() {
        // Returning null gives no ConstantState through which this drawable could be shared or
        // copied.
        return null;
    }

    @Override
    public Rect getDirtyBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return super.getDirtyBounds();
        } else {
            return drawable.getDirtyBounds();
        }
    }

    @Override
    public void jumpToCurrentState() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public boolean onStateChange(int[] states) {
        int pos = -1;
        for (int i = 0; i < states.length; i++) {
            if (states[i] == android.R.attr.state_pressed) {
                pos = i;
                break;
            }
        }
        int[] result;
        // Example: {state_focused, state_pressed, state_enabled} becomes {state_focused,
        // state_enabled}; only the first pressed entry is removed.
        if (pos != -1) {
            result = new int[states.length - 1];
            System.arraycopy(states, 0, result, 0, pos);
            System.arraycopy(states, pos + 1, result, pos, states.length - pos - 1);
        } else {
            result = states;
        }
        return super.onStateChange(result);
    }
}
