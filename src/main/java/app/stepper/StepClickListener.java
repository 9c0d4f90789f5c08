/*
 * Click handler that steps an integer held in an edit field, where mode 0 decrements and any other
 * mode increments. The arithmetic runs through AppUtils.subtract and AppUtils.add on string
 * operands, and the result is cast to int and written back with setText.
 */
package app.stepper;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import io.bhex.app.utils.AppUtils;

public final class StepClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatEditText editText;

    public StepClickListener(AppCompatEditText editText, int mode) {
        this.mode = mode;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        AppCompatEditText editText2;
        switch (this.mode) {
            case 0:
                // Decrease by one, never below 1
                editText2 = this.editText;
                String value = editText2.getText().toString();
                String operand = "1";
                // Empty text and values of 1 or less are left alone. For example, 5 becomes 4,
                // while 1 stays 1; non-integer text makes parseInt throw.
                if (!TextUtils.isEmpty(value) && Integer.parseInt(value) > 1) {
                    editText2.setText(String.valueOf((int) AppUtils.subtract(value, operand)));
                }
                break;
            default:
                // Increase by one, up to 999; an invalid value starts from 0
                editText2 = this.editText;
                value = editText2.getText().toString();
                operand = "0";
                String step = "1";
                // Values of 999 or more are left unchanged, so 998 becomes 999 and further clicks
                // do nothing.
                if (AppUtils.isNumeric(value)) {
                    if (Integer.parseInt(value) < 999) {
                        editText2.setText(String.valueOf((int) AppUtils.add(value, step)));
                    }
                } else {
                    // Empty or non-numeric text is replaced by 1 (0 plus 1).
                    editText2.setText(String.valueOf((int) AppUtils.add(operand, step)));
                }
        }
    }
}
