package io.bhex.app.gesture.lock;

import androidx.fragment.app.FragmentActivity;

import app.ui.gesture.GestureVerifyFragment;

public class GestureLockActivity extends FragmentActivity {
    @Override
    public final void onResume() {
        super.onResume();
        // A new GestureVerifyFragment, tagged "dialog", is created on resume unless one is already present.
        if (this.getSupportFragmentManager().findFragmentByTag("dialog") == null) {
            new GestureVerifyFragment().show(this.getSupportFragmentManager(), "dialog");
        }
    }
}
