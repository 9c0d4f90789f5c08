package listeners;

import app.alertview.OnDismissListener;

/**
 * What a closing sheet does, by kind. Kind 23 (the loan-history token sheet) needs nothing done.
 */
public final class DismissAction implements OnDismissListener {
    public final int kind;

    public DismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
    }
}
