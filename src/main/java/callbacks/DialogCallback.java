package callbacks;

import io.bhex.app.utils.ActionCallback;
import io.bhex.app.utils.ActivityStack;

/**
 * Answers of one-button dialogs that need no screen of their own; kind picks the behaviour.
 * Kind 10 (the exit notice) closes every screen and ends the process.
 */
public final class DialogCallback implements ActionCallback {

    public final int kind;

    public DialogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConfirm() {
        if (kind == 10) {
            ActivityStack.getInstance().finishAll();
            System.exit(0);
        }
    }

    @Override
    public final void onCancel2() {
    }
}
