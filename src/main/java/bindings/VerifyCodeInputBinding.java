/*
 * Holds the typing field and the six slot and cursor views, set once by the constructor and never
 * reassigned. Slot tvCodeN and cursor vCursorN share the index N.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The views of view_verify_code_input: the hidden field that takes the typing, the six character
 * slots and the six cursors.
 */
public final class VerifyCodeInputBinding {
    public final EditText etProxy;
    public final TextView tvCode0;
    public final TextView tvCode1;
    public final TextView tvCode2;
    public final TextView tvCode3;
    public final TextView tvCode4;
    public final TextView tvCode5;
    /**
     * vCursorN goes with tvCodeN, so keep both sets in the same order when slots are added or
     * moved.
     */
    public final View vCursor0;
    public final View vCursor1;
    public final View vCursor2;
    public final View vCursor3;
    public final View vCursor4;
    public final View vCursor5;

    /**
     * Takes the views in field order: proxy, slots 0 to 5, then cursors 0 to 5. Nothing is
     * checked, so arguments in another order silently swap views.
     */
    public VerifyCodeInputBinding(EditText etProxy, TextView tvCode0, TextView tvCode1, TextView tvCode2,
                                  TextView tvCode3, TextView tvCode4, TextView tvCode5, View vCursor0,
                                  View vCursor1, View vCursor2, View vCursor3, View vCursor4, View vCursor5) {
        this.etProxy = etProxy;
        this.tvCode0 = tvCode0;
        this.tvCode1 = tvCode1;
        this.tvCode2 = tvCode2;
        this.tvCode3 = tvCode3;
        this.tvCode4 = tvCode4;
        this.tvCode5 = tvCode5;
        this.vCursor0 = vCursor0;
        this.vCursor1 = vCursor1;
        this.vCursor2 = vCursor2;
        this.vCursor3 = vCursor3;
        this.vCursor4 = vCursor4;
        this.vCursor5 = vCursor5;
    }
}
