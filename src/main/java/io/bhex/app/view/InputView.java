package io.bhex.app.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TagTextWatcher;

import com.ie.exchange.R;

import market.CheckedChangeListener;

/**
 * Text field of the account screens: an edit box with an action area (clear button, password eye
 * toggle) and an error line under it. Input mode 2 is a masked password with the eye toggle.
 */
public class InputView extends LinearLayout {

    public EditText editText;
    public TextView errorView;
    public ImageView clearIcon;
    /** While false the clear button stays hidden as text is typed. */
    public boolean clearEnabled = true;
    public CheckBox showCheck;
    public LinearLayout actionLayout;
    public int inputMode;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        // The action area sits at the end of a RelativeLayout row (screens move it by its margins).
        RelativeLayout row = new RelativeLayout(context);
        editText = new EditText(context);
        editText.setId(R.id.input_edit);
        editText.setSingleLine(true);
        editText.setBackground(null);
        row.addView(editText, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        actionLayout = new LinearLayout(context);
        actionLayout.setId(R.id.input_action);
        actionLayout.setOrientation(HORIZONTAL);
        actionLayout.setGravity(Gravity.CENTER_VERTICAL);
        clearIcon = new ImageView(context);
        clearIcon.setId(R.id.input_clear);
        clearIcon.setVisibility(GONE);
        // The clear button empties the field.
        clearIcon.setOnClickListener(v -> editText.setText(""));
        actionLayout.addView(clearIcon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showCheck = new CheckBox(context);
        showCheck.setId(R.id.input_show);
        showCheck.setVisibility(GONE);
        showCheck.setOnCheckedChangeListener(new CheckedChangeListener(1, this));
        actionLayout.addView(showCheck, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        actionParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        actionParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(actionLayout, actionParams);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        errorView = new TextView(context);
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        errorView.setTextColor(context.getResources().getColor(R.color.xp_ds_red));
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TagTextWatcher(10, this));
    }

    /** In password mode the eye toggle and the clear button follow the text, and the cursor stays at the end. */
    public static void checkText(InputView view, String text) {
        boolean empty = TextUtils.isEmpty(text);
        view.clearIcon.setVisibility(empty ? GONE : VISIBLE);
        view.showCheck.setVisibility(empty ? GONE : VISIBLE);
        view.editText.setSelection(view.editText.getText().length());
    }

    public static void refreshInput(InputView view, CharSequence text) {
        checkText(view, text == null ? "" : text.toString());
    }

    /** 2 is a masked password with the eye toggle; any other mode is plain text. */
    public void setInputMode(int mode) {
        inputMode = mode;
        if (mode == 2) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            checkText(this, getInputStringNoTrim());
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            showCheck.setVisibility(GONE);
        }
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getInputString() {
        return editText.getText().toString().trim();
    }

    public String getInputStringNoTrim() {
        return editText.getText().toString();
    }

    public void setInputString(String text) {
        editText.setText(text);
        if (text != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    public void setInputHint(String hint) {
        editText.setHint(hint);
    }

    /** Shows the error line; empty text hides it. */
    public void setError(String error) {
        errorView.setText(error);
        errorView.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setPaddingLeft(int left) {
        editText.setPadding(left, editText.getPaddingTop(), editText.getPaddingRight(), editText.getPaddingBottom());
    }

    public void setPaddingRight(int right) {
        editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), right, editText.getPaddingBottom());
    }

    /** Focus changes of the edit box are what callers listen for. */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        editText.setOnFocusChangeListener(listener);
    }
}
