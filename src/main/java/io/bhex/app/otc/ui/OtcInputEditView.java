/*
 * Adapts InputView to a plain EditText held in the public editText field. The text, hint and
 * watcher overrides forward to that field; while it is null they do nothing, and getInputString
 * returns an empty string. The constructor leaves editText null, so it has to be assigned before
 * these calls reach a view.
 */
package io.bhex.app.otc.ui;

import android.content.Context;
import android.text.TextWatcher;
import android.widget.EditText;

import io.bhex.app.view.InputView;

public final class OtcInputEditView extends InputView {
    public EditText editText;

    public OtcInputEditView(Context context) {
        super(context);
    }

    @Override
    public void setPaddingRight(int fraction) {
        // intentional no-op (suppresses padding adjustment)
    }

    @Override
    public String getInputString() {
        return this.editText != null ? this.editText.getText().toString() : "";
    }

    @Override
    public void setInputString(String text) {
        if (this.editText != null) {
            this.editText.setText((CharSequence)text);
        }
    }

    @Override
    public void setInputHint(String hint) {
        if (this.editText != null) {
            this.editText.setHint((CharSequence)hint);
        }
    }

    @Override
    public void addTextWatcher(TextWatcher watcher) {
        if (this.editText != null) {
            this.editText.addTextChangedListener(watcher);
        }
    }

    @Override
    public EditText getEditText() {
        return this.editText;
    }
}
