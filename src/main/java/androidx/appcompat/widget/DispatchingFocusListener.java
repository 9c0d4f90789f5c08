package androidx.appcompat.widget;

import android.view.View;

import io.bhex.app.account.ui.ResetPasswdActivity;

/**
 * Focus listener for several inputs: kind picks the behaviour and target is the screen. Kinds
 * without a case do nothing.
 */
public final class DispatchingFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public DispatchingFocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 7:
                // The password rules show while the new password is being typed
                ((ResetPasswdActivity) target).pwdHintLayout
                        .setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
