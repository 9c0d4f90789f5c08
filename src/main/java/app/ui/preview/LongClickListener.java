/*
 * Long-click handler that returns false for every kind, so the long press is never consumed and
 * the view's normal click can still fire.
 */
package app.ui.preview;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    public final int kind;

    public LongClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 0: {
                return false;
            }
            default: {
                return false;
            }
        }
    }
}
