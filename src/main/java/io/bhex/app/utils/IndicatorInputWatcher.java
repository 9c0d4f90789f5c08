/*
 * Text watcher for two kinds of input, chosen by mode. Mode 0 acts in onTextChanged to refresh a
 * counter, a confirm control and a one-character indicator. Any other mode acts in
 * afterTextChanged to keep an indicator parameter within 1 to 999 and to toggle the minus and plus
 * icons. The same constructor slots are cast to different view types in each mode.
 */
package io.bhex.app.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ralvevio.kline.indicator.IndicatorParameter;
import com.ie.exchange.R;

public final class IndicatorInputWatcher implements TextWatcher {

    public final int mode;
    public final EditText editText;
    public final View minusView;
    public final Object parameter;
    public final View plusView;

    public IndicatorInputWatcher(EditText numView, View minusView, Object parameter, View plusView, int mode) {
        this.mode = mode;
        this.editText = numView;
        this.minusView = minusView;
        this.parameter = parameter;
        this.plusView = plusView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0:
                return;
            default:
                AppCompatEditText inputView = (AppCompatEditText) editText;
                String inputText = inputView.getText().toString();
                // Empty text or '1' disables the minus icon and skips the parameter update, so 1
                // acts as the lower limit and an empty field keeps the last stored value.
                if (TextUtils.isEmpty(inputText) || inputView.getText().toString().equals("1")) {
                    ((ImageView) minusView).setImageResource(R.drawable.ic_kline_indicator_minus_disabled);
                } else {
                    ((ImageView) minusView).setImageResource(R.drawable.ic_kline_indicator_minus);

                    // A value above 999 is replaced by '999'; that setText re-runs this watcher,
                    // which stores 999, and the re-read below also yields 999. Text that is not a
                    // valid int, such as a number too long for an int, makes parseInt throw.
                    int value = Integer.parseInt(inputText);
                    if (value > 999) {
                        inputView.setText("999");
                    }
                    ((IndicatorParameter) parameter)
                            .setCurValue(Integer.parseInt(inputView.getText().toString()));
                }

                // The plus icon shows as disabled only when the text is exactly '999'.
                int plusImageRes = "999".equals(inputView.getText().toString()) ?
                        R.drawable.ic_kline_indicator_plus_disabled : R.drawable.ic_kline_indicator_plus;
                ((ImageView) plusView).setImageResource(plusImageRes);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        int i = mode;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (mode) {
            case 0:
                onChangeText(start, before, count, text);
                return;
            default:
        }
    }

    private void refreshAfterChange(Editable editable) {
    }

    private void onBeforeChange(int start, int before, int count, CharSequence text) {
    }

    private void onChangeText(int start, int before, int count, CharSequence text) {
        EditText editText = this.editText;
        DialogHelper.updateCharCount(editText, (TextView) minusView);
        // After the count and confirm state are refreshed, the plus slot is visible only when the
        // trimmed text has exactly one character: length 1 passes both checks, while 0 or 2 and
        // more hide it.
        DialogHelper.updateConfirmEnabled(editText, (TextView) parameter);
        ((TextView) plusView).setVisibility(
                (text == null ? 0 : text.toString().trim().length()) > 0 &&
                        (text == null ? 0 : text.toString().trim().length()) < 2 ? View.VISIBLE : View.GONE);
    }

    private void onChangeCount(int start, int before, int count, CharSequence text) {
    }
}
