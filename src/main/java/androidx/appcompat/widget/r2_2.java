package androidx.appcompat.widget;

import android.view.View;

import io.bhex.app.account.ui.ResetPasswdActivity;

/**
 * Focus listener for several inputs: a picks the behaviour and b is the screen. Kinds without a
 * case do nothing.
 */
public final class r2_2 implements View.OnFocusChangeListener {

    public final int a;
    public final Object b;

    public r2_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (a) {
            case 7:
                // The password rules show while the new password is being typed
                ((ResetPasswdActivity) b).pwdHintLayout
                        .setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
