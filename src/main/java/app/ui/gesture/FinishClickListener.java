/*
 * Click listener that finishes the given gesture-edit activity whatever type it was created with.
 */
package app.ui.gesture;

import android.view.View;

import io.bhex.app.gesture.lock.GestureEditActivity;

/**
 * 完成点击监听类
 *
 */
public final class FinishClickListener implements View.OnClickListener {

    public final int type;
    public final GestureEditActivity activity;

    public FinishClickListener(final GestureEditActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both branches finish the activity, so every type value gives the same result.
        switch (type) {
            case 0:
                activity.finish();
                return;
            default:
                activity.finish();
                return;
        }
    }
}
