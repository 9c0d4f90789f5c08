/*
 * Text watcher that rewrites an EditText's content into a normalized decimal after each edit and
 * then puts the cursor at the end. Only afterTextChanged acts, and the updating flag stops its own
 * setText call from re-entering it.
 */
package io.bhex.app.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public final class DecimalInputWatcher implements TextWatcher {

    public final EditText editText;
    public boolean updating;

    public DecimalInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (updating) {
            return;
        }

        String original = editable == null ? "" : editable.toString();

        String filtered = TextUtils.isEmpty(original) ? "" : AppUtils.filterNumberInput(original);

        String result = "";

        if (!TextUtils.isEmpty(filtered)) {
            // A lone sign, dot, or sign followed by a dot is a number still being typed, so it is
            // kept as it is instead of being normalized.
            if ("-".equals(filtered) || ".".equals(filtered) || "-.".equals(filtered)) {
                result = filtered;
            } else {
                // The trailing dot is recorded before normalizing, so typing '12.' stays '12.' if
                // normalizeNumber drops the dot.
                boolean needAppendDot = filtered.endsWith(".");

                // A leading dot gets a zero, so '.5' becomes '0.5'.
                if (filtered.startsWith(".")) {
                    filtered = "0" + filtered;
                }
                filtered = AppUtils.normalizeNumber(filtered);
                if (needAppendDot && !filtered.endsWith(".")) {
                    filtered = filtered + ".";
                }
                result = filtered;
            }
        }
        if (!TextUtils.equals(original, result)) {
            updating = true;

            editText.setText(result);
            editText.setSelection(result.length());

            updating = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
