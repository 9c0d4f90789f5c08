/*
 * A skinnable TextView that keeps a checked flag and exposes it as the platform state_checked, so
 * state-list drawables and colours can style it by checked state. setChecked and toggle both
 * refresh the drawable state after changing the flag.
 */
package io.bhex.app.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import skin.support.widget.SkinCompatTextView;

/**
 * 只加个Checkable
 */

public class CheckableTextView extends SkinCompatTextView implements Checkable {

    public static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };

    public boolean checked;

    public CheckableTextView(Context context) {
        super(context);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for state_checked; when the
        // view is unchecked, that slot stays empty.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        this.refreshDrawableState();
    }

    @Override
    public final void toggle() {
        // Flips the flag and, like setChecked, refreshes the drawable state.
        this.checked = !this.checked;
        this.refreshDrawableState();
    }
}
