/*
 * Restyles an amount field only when it crosses between empty and filled, passing the two supplied
 * typefaces to OtcPublishAdsActivity.applyAmountTextStyle. It then runs onChanged after every
 * edit. The emptiness check reads the Editable it is given, but the styling targets the stored
 * editText, so the watcher belongs on that same field.
 */
package io.bhex.app.otc.ui;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import app.dispatch.TaskRunnable;

/**
 * Tracks an EditText's empty/non-empty state and switches the text typeface on
 * transition. Runs the given task after every text change.
 */
public final class OtcEmptyStateTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean wasEmpty;
    private final boolean switchFont;
    private final Typeface emptyTypeface;
    private final Typeface filledTypeface;
    private final TaskRunnable onChanged;

    public OtcEmptyStateTextWatcher(EditText editText, boolean switchFont,
                                    Typeface emptyTypeface, Typeface filledTypeface,
                                    TaskRunnable onChanged) {
        this.editText = editText;
        this.switchFont = switchFont;
        this.emptyTypeface = emptyTypeface;
        this.filledTypeface = filledTypeface;
        this.onChanged = onChanged;
        // Seeded from the current text, so a field that starts filled is not restyled until it is
        // first cleared.
        this.wasEmpty = TextUtils.isEmpty(editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean isEmpty = TextUtils.isEmpty(s);

        // Only a flip between empty and filled restyles. Typing 12 into an empty field restyles on
        // the 1 but not on the 2.
        if (switchFont && isEmpty != wasEmpty) {
            OtcPublishAdsActivity.applyAmountTextStyle(editText, isEmpty, emptyTypeface, filledTypeface);
        }

        wasEmpty = isEmpty;
        onChanged.run();
    }
}
