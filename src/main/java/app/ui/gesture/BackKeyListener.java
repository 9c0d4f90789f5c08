/*
 * Handles key presses on the gesture-verify dialog: Back dismisses the dialog and finishes its
 * host activity.
 */
package app.ui.gesture;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * GestureVerifyFragment 对话框后退监听类
 *
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final GestureVerifyFragment fragment;

    public BackKeyListener(final GestureVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.fragment.dismiss();
            this.fragment.getActivity().finish();
            // Returning true consumes Back; other keys return false and keep their default
            // handling.
            return true;
        }
        return false;
    }
}
