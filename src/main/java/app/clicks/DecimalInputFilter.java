/*
 * Limits an EditText to a plain decimal number with at most one point, turns typed commas into
 * points and refuses pasted values grouped in thousands. It takes the field over: the filters
 * already on the field are saved, and this object becomes the only filter, checking each edit
 * itself and consulting the saved ones. A refused edit leaves the text unchanged, raises a sticky
 * error flag, sets the field error and shows a toast once. While the flag is up, only a full
 * replacement or a deletion gets through. setTextSilently writes text through the saved filters
 * alone, and validate checks the final value.
 */
package app.clicks;

import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

import app.network.ToastUtils;

import com.ie.exchange.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 编辑框输入只能为数字
 * */
public final class DecimalInputFilter implements InputFilter, TextWatcher {

    public final EditText editText;
    /**
     * Filters present before construction; they are applied directly to programmatic text and used
     * as extra checks on typed text.
     */
    public final InputFilter[] originalFilters;
    /**
     * True only inside setTextSilently, where it switches filter to the saved filters alone.
     */
    public boolean settingText;
    public boolean bypassFilter;
    /**
     * Matches a whole insert such as "1,234" or "12,345", which the comma-to-point step would
     * otherwise turn into the decimal "1.234".
     */
    public static final Pattern thousandsPattern = Pattern.compile("[1-9][0-9]{0,2},[0-9]{3}");
    /**
     * Sticky. It is set by any refused edit or by an error already on the field, and cleared only
     * by replacing the whole text, emptying the field, or setTextSilently with empty text.
     */
    public boolean hasError;

    public DecimalInputFilter(EditText editText) {
        this.editText = editText;
        this.originalFilters = editText.getFilters();
        int inputType = editText.getInputType();
        // Lets the keyboard send digits, '.' and ','. The raw input type is then put back so the
        // keyboard kind stays as declared.
        DigitsKeyListener digitsKeyListener = DigitsKeyListener.getInstance("0123456789.,");
        editText.setKeyListener(digitsKeyListener);
        editText.setRawInputType(inputType);
        // Replaces every earlier filter, which is why they were saved first.
        editText.setFilters(new InputFilter[]{this});
        editText.addTextChangedListener(this);
    }

    /**
     * Accepts digits and a single '.', since a second '.' fails the range check below. An empty
     * string passes, and so does "." alone, which validate refuses separately.
     */
    public static boolean isPlainDecimal(String text) {
        boolean hasDecimalPoint = false;

        for(int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (c == '.' && !hasDecimalPoint) {
                hasDecimalPoint = true;
            } else if (c < '0' || c > '9') {
                return false;
            }
        }

        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public CharSequence rejectInput(Spanned dest, int dstart, int dend) {
        // Only the first refusal in a run of errors shows a toast; the field error is set every
        // time.
        boolean shown = this.hasError;
        this.hasError = true;
        this.showError();
        if (!shown) {
            View editText = this.editText;
            ToastUtils.show(editText.getContext(),editText.getContext().getString(R.string.inner_transfer_error_format));
        }

        // Returning the replaced range of dest keeps the old text, so the edit has no effect.
        return dest.subSequence(dstart, dend);
    }

    public void showError() {
        EditText editText = this.editText;
        String currentToken = editText.getContext().getString(R.string.inner_transfer_error_format);
        editText.setError(currentToken);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A text edit clears an EditText error, so the error is set again for as long as the flag
        // is up.
        if (this.hasError) {
            this.showError();
        }

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (this.bypassFilter) return null;
        // Programmatic text skips the checks below and runs through the saved filters in order,
        // each filter's output feeding the next.
        if (this.settingText) {
            CharSequence filtered = source.subSequence(start, end);
            InputFilter[] filterArray = this.originalFilters;
            int length = filterArray.length;

            for (int index = 0; index < length; ++index) {
                InputFilter inputFilter = filterArray[index];
                CharSequence newFiltered = inputFilter.filter(filtered, 0, filtered.length(), dest, dstart, dend);
                // A null from a filter means it accepted its input unchanged.
                if (newFiltered != null) {
                    filtered = newFiltered;
                }
            }

            return filtered;
        } else {
            boolean hadErrorBefore = this.hasError;
            EditText editText = this.editText;
            // An error placed on the field by other code also counts as an error state.
            this.hasError = hadErrorBefore || editText.getError() != null;
            int insertLength = end - start;
            int deleteLength = dend - dstart;
            int newTotalLength = dest.length() + insertLength - deleteLength;
            // Example: 250 characters with 10 inserted and 3 replaced gives 257, which is refused.
            if (newTotalLength > 256) {
                return this.rejectInput(dest, dstart, dend);
            } else {
                String insertString = source.subSequence(start, end).toString();
                Matcher matcher = thousandsPattern.matcher(insertString);
                if (matcher.matches()) {
                    return this.rejectInput(dest, dstart, dend);
                } else {
                    String normalizedInsert = insertString.replace(',', '.');
                    // Builds the text as it would read after the edit, without commas, and tests
                    // it as a whole. For example, "12" with "," typed at the end gives "12.",
                    // while "12.5" with "," gives "12.5.", which is refused.
                    String currentNumber = dest.subSequence(0, dstart).toString().replace(",", "");
                    String newNumber = currentNumber + normalizedInsert;
                    String remainingNumber = dest.subSequence(dend, dest.length()).toString().replace(",", "");
                    newNumber = newNumber + remainingNumber;
                    if (!isPlainDecimal(newNumber)) {
                        return this.rejectInput(dest, dstart, dend);
                    } else {
                        // True when the edit replaces the whole current text, and this includes
                        // typing into an empty field.
                        boolean hasPreviousNumber = dstart == 0 && dend == dest.length();
                        // In an error state, only a whole replacement or a deletion (an empty
                        // insert) gets past this point.
                        if (this.hasError && !hasPreviousNumber && !insertString.isEmpty()) {
                            return this.rejectInput(dest, dstart, dend);
                        } else {
                            // 46 is the character code of '.'; -1 means the text has no point.
                            int decimalPointIndex = newNumber.indexOf(46);

                            for (InputFilter inputFilter : this.originalFilters) {
                                // A DecimalPlacesFilter caps decimal places: 0 forbids any '.',
                                // and 2 rejects "1.234". Every other filter must pass the insert
                                // unchanged.
                                if (inputFilter instanceof DecimalPlacesFilter) {
                                    int decimalPlaces = ((DecimalPlacesFilter) inputFilter).decimalPlaces;
                                    if (decimalPointIndex >= 0 && (decimalPlaces == 0 || newNumber.length() - decimalPointIndex - 1 > decimalPlaces)) {
                                        return this.rejectInput(dest, dstart, dend);
                                    }
                                } else {
                                    CharSequence filtered = inputFilter.filter(normalizedInsert, 0, normalizedInsert.length(), dest, dstart, dend);
                                    if (filtered != null && !TextUtils.equals(filtered, normalizedInsert)) {
                                        return this.rejectInput(dest, dstart, dend);
                                    }
                                }
                            }

                            // Leaves the error state when a valid value replaced the whole text or
                            // the field is now empty.
                            if (hasPreviousNumber || newNumber.isEmpty()) {
                                this.hasError = false;
                                editText.setError(null);
                            }

                            // When commas were changed to points, the normalized insert is
                            // returned with the source's spans copied. A null return keeps the
                            // insert as typed.
                            if (!insertString.equals(normalizedInsert)) {
                                SpannableString result = new SpannableString(normalizedInsert);
                                if (source instanceof Spanned) {
                                    TextUtils.copySpansFrom((Spanned) source, start, end, Object.class, result, 0);
                                }

                                return result;
                            }

                            return null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets text without the checks. The previous flag is restored rather than cleared, so nested
     * calls keep it on. Empty text also clears the error state.
     */
    public void setTextSilently(String text) {
        boolean wasSettingText = this.settingText;
        this.settingText = true;

        try {
            if (TextUtils.isEmpty(text)) {
                this.hasError = false;
                this.editText.setError(null);
            }

            this.editText.setText(text);
        } finally {
            this.settingText = wasSettingText;
        }

    }

    /**
     * Passes only when there is no error state and no field error, and the text with commas
     * removed is a plain decimal other than a lone "." (an empty field passes). Otherwise it
     * enters the error state, sets the error and shows a toast.
     */
    public boolean validate() {
        EditText editText = this.editText;
        String number = editText.getText().toString().replace(",", "");
        boolean hasMsg = this.hasError;
        if (!hasMsg && editText.getError() == null && isPlainDecimal(number) && !".".equals(number)) {
            return true;
        } else {
            this.hasError = true;
            this.showError();
            ToastUtils.show(editText.getContext(), editText.getContext().getString(R.string.inner_transfer_error_format));
            return false;
        }
    }
}
