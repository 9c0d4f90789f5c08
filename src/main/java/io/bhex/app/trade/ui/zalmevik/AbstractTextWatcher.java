/*
 * Base TextWatcher that makes beforeTextChanged and onTextChanged final no-ops, so subclasses can
 * act only in afterTextChanged; it also carries an int type fixed at construction.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.text.TextWatcher;

public abstract class AbstractTextWatcher implements TextWatcher {
    /**
     * Set once by the constructor and never changed; InputLimitWatcher always passes 2.
     */
    public final int type;

    public AbstractTextWatcher(int i) {
        this.type = i;
    }

    private void onChangeStart(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void onChangeStep(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void onPreChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void onChangeEnd(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void onChangeCommit(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void onPostChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    // Subclasses only react in afterTextChanged.
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Final and empty, so no subclass can react while the text is still changing.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
