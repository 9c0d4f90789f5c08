/*
 * Text watcher with two jobs, chosen by the constructor used. Mode 0 keeps a fixed suffix at the
 * end of the field: it strips stray copies, appends one, calls apply on the size span helper and
 * puts the cursor before the suffix, detaching itself while it rewrites the text. Mode 1 passes
 * the position's available amount and the current field text to bindCanCloseQuantity along with
 * the given view. target and extra hold different objects in each mode and are cast back in
 * afterTextChanged.
 */
package app.clicks;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import io.bhex.app.trade.ui.FuturesCloseOrderHelper;
import io.bhex.app.utils.AppUtils;

/*
 * 编辑框带后缀输入处理; mode 1 时刷新可平数量
 * */
public final class SuffixWatcher implements TextWatcher {

    public final int mode;
    /**
     * Mode 0 holds the size span helper here; mode 1 holds the close order helper.
     */
    public final Object target;
    /**
     * Mode 0 holds the suffix string here; mode 1 holds the view to bind.
     */
    public final Object extra;
    public final EditText editText;

    public SuffixWatcher(String suffix, EditText editText, TextSizeSpan sizeSpan) {
        this.mode = 0;
        this.extra = suffix;
        this.editText = editText;
        this.target = sizeSpan;
    }

    public SuffixWatcher(FuturesCloseOrderHelper helper, View tvCanClose, EditText editText) {
        this.mode = 1;
        this.target = helper;
        this.extra = tvCanClose;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                if (s != null) {
                    String suffix = (String) this.extra;
                    EditText et = this.editText;
                    // Detached so the setText calls below do not re-enter this watcher; it is
                    // attached again at the end.
                    et.removeTextChangedListener(this);
                    int textLength = suffix.length();
                    // When only the suffix is left, as after deleting every digit, the field is
                    // emptied, and the span and cursor steps are skipped.
                    if (s.toString().trim().equals(suffix)) {
                        et.setText("");
                    } else {
                        String str = s.toString();
                        int totalLength = str.length();
                        // Example with suffix "%": "12%3" does not end in "%", so it becomes
                        // "123%". Text already ending in the suffix is left as it is.
                        if (totalLength - textLength > 0) {
                            String editEnd = str.substring(totalLength - textLength, totalLength);
                            if (!editEnd.equals(suffix)) {
                                str = str.toString().replace(suffix, "");
                                str = str + suffix;
                                et.setText(str);
                            }
                        } else {
                            // Text no longer than the suffix, such as a first typed "5", becomes
                            // "5%".
                            str = str.toString().replace(suffix, "");
                            str = str + suffix;
                            et.setText(str);
                        }
                        ((TextSizeSpan)target).apply();
                        // Places the cursor just before the suffix so typing continues in the
                        // number; "123%" puts it at 3.
                        int selection = str.length() - textLength;
                        Selection.setSelection(et.getText(), Math.max(selection, 0));
                    }
                    et.addTextChangedListener(this);
                }
                break;
            case 1:
                // Recomputed after every edit from the helper's current position, so the shown
                // amount tracks the typed text.
                FuturesCloseOrderHelper helper = (FuturesCloseOrderHelper) this.target;
                String canCloseQuantity = helper.position.getAvailable();
                String text = AppUtils.getText(editText);
                FuturesCloseOrderHelper.bindCanCloseQuantity(helper, (View) this.extra, canCloseQuantity, text);
                break;
        }
    }

    private void handleChangeStart(int start, int count, int after, CharSequence s) {
    }

    private void handleChangeProgress(int start, int before, int count, CharSequence s) {
    }

    private void handleChangeEnd(int start, int before, int count, CharSequence s) {
    }

    private void handleChangeReset(int start, int before, int count, CharSequence s) {
    }
}
