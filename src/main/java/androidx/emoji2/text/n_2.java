package androidx.emoji2.text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.bhex.app.account.ui.SetLoginPasswdActivity;
import io.bhex.app.utils.ActionCallback;

/**
 * Dialog answers for several prompts: b picks the behaviour and a is the context it starts from.
 * Kinds without a case do nothing.
 */
public final class n_2 implements ActionCallback {

    public final Context a;
    public final int b;

    public n_2(Context a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onConfirm() {
        switch (b) {
            case 2: {
                // "Set" on the missing login password prompt opens the screen that sets it
                Intent intent = new Intent(a, SetLoginPasswdActivity.class);
                if (!(a instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                a.startActivity(intent);
                return;
            }
        }
    }

    @Override
    public final void onCancel2() {
    }
}
