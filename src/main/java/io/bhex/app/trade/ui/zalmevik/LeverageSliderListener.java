/*
 * Turns user moves of the slider into a leverage value on the setting dialog and writes that value
 * into the dialog's text input, raising the dialog's suppressWatcher flag around the write and
 * restoring the span and cursor afterwards.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.widget.EditText;

import app.clicks.ValueChangeListener;

public final class LeverageSliderListener implements ValueChangeListener {
    public final LeverageSettingDialog sheet;

    public LeverageSliderListener(LeverageSettingDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onValueChanged(float value, boolean fromUser) {
        LeverageSettingDialog df = this.sheet; 
        // Moves not made by the user, or made while suppressSeek is set, leave the dialog
        // untouched.
        if (!df.suppressSeek && fromUser) {
            // maps the slider position 0..1 onto leverage 1..150
            int leverage = Math.round(value * 149.0F) + 1;
            if (leverage < 1) {
                leverage = 1;
            } else if (leverage > 150) {
                leverage = 150;
            }
            df.leverageValue = leverage;
            df.suppressWatcher = true;
            df.leverageInput.setText(String.valueOf(leverage));
            df.applyUnitSpan();
            EditText input = df.leverageInput;
            // Puts the cursor after the new digits.
            input.setSelection(input.getText().length());
            df.suppressWatcher = false;
        }
    }
}
