package androidx.emoji2.text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.bhex.app.account.ui.SetLoginPasswdActivity;
import io.bhex.app.utils.ActionCallback;

/**
 * Dialog answers for several prompts: kind picks the behaviour and context is where it starts from.
 * Kinds without a case do nothing.
 */
public final class PromptCallback implements ActionCallback {

    public final Context context;
    public final int kind;

    public PromptCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 2: {
                // "Set" on the missing login password prompt opens the screen that sets it
                Intent intent = new Intent(context, SetLoginPasswdActivity.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            }
        }
    }

    @Override
    public final void onCancel2() {
    }
}
