/*
 * Provides a price input field that shows the value with thousands separators, adds and removes
 * commas as the user types, and steps the value with minus and plus icons. Each edit passes
 * through afterTextChanged, which reformats the text, notifies the listener, enables the minus
 * icon only for positive values, and updates the floating hint and field size through updateHint.
 * updatingText stops the reformatting pass from running again while it sets the text. When
 * errorHelper is set, the view saves and restores its children's state in its own bundle, and text
 * changes go through the helper's setTextSilently.
 */
package io.bhex.app.view;

import util.StringUtils;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.UiTask;

import com.ie.exchange.R;

import app.clicks.DecimalInputFilter;
import app.clicks.InputCallback;
import app.clicks.SwitchFocusListener;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.data_manager.GeneralHelper;

import java.math.BigDecimal;

import androidx.core.content.ContextCompat;

/**
 * Once listener is set, the minus and plus icons call listener.onCleared and listener.onValidated
 * instead of changing the value themselves.
 */
public class PriceEditViewV2 extends RelativeLayout implements View.OnClickListener, TextWatcher {
    public final EditText editText;
    public final ImageView minusIcon;
    public final TextView hintView;
    public final TextView unitView;
    public final LinearLayout unitLayout;
    /**
     * Every child lookup goes through this helper, so the same view can be fetched again later by
     * its id.
     */
    public final GeneralHelper viewFinder;
    /**
     * The constructor takes the last child after inflation, so this is the layout's topmost
     * background element.
     */
    public final View inputBackground;
    /**
     * The in-field hint, shown only while the field is unfocused and empty.
     */
    public CharSequence hintText;
    public InputCallback listener;
    public DecimalInputFilter errorHelper;
    /**
     * Step used by the minus and plus icons for plain values. Percent values always step by 1.
     */
    public String minUnit = "1";

    public static final int DEFAULT_STATE = 0;
    /**
     * Set only while afterTextChanged writes reformatted text back, so the re-entrant watcher call
     * skips formatting.
     */
    public boolean updatingText;
    public final UiTask repeatRunnable = new UiTask(10, this);

    public PriceEditViewV2(Context context) {
        this(context, null);
    }

    public PriceEditViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceEditViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // the getChildAt call below relies on.
        LayoutInflater.from(context).inflate(R.layout.view_price_editview_layout_v2, this, true);
        inputBackground = getChildAt(getChildCount() - 1);
        viewFinder = new GeneralHelper(this);

        minusIcon = (ImageView) viewFinder.findView(R.id.iv_minus_sign);
        hintView = (TextView) viewFinder.findView(R.id.hintView);
        editText = (EditText) viewFinder.findView(R.id.editView);
        // The hint set in the layout is kept so updateHint can put it back after clearing it.
        hintText = editText.getHint();
        unitLayout = (LinearLayout) viewFinder.findView(R.id.ll_unit);
        unitView = (TextView) viewFinder.findView(R.id.tv_unit);

        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.xp_ds_text_primary));
        editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.xp_ds_text_tertiary));
        hintView.setTextColor(ContextCompat.getColor(getContext(), R.color.xp_ds_text_tertiary));
        unitView.setTextColor(ContextCompat.getColor(getContext(), R.color.xp_ds_text_primary));

        viewFinder.findView(R.id.iv_minus_sign).setOnClickListener(this);
        viewFinder.findView(R.id.iv_plus_sign).setOnClickListener(this);
        ((EditText) viewFinder.findView(R.id.editView)).addTextChangedListener(this);

        editText.setOnFocusChangeListener(new SwitchFocusListener(0, this));
    }

    public static String removeCommas(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value.replace(",", "");
    }

    public static String formatPrice(String noCommas) {
        if (TextUtils.isEmpty(noCommas)) {
            return "";
        }

        if ("-".equals(noCommas) || ".".equals(noCommas) || "-.".equals(noCommas)) {
            return noCommas;
        }

        final boolean hadDot = noCommas.endsWith(".");
        if (noCommas.startsWith(".")) {
            noCommas = "0" + noCommas;
        }
        noCommas = AppUtils.formatWithCommas(noCommas);
        if (hadDot && !noCommas.endsWith(".")) {
            noCommas = noCommas + ".";
        }
        return noCommas;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateHint();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Drops any pending post of repeatRunnable so it does not run after the view leaves the
        // window.
        removeCallbacks(repeatRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // This path is used only when onSaveInstanceState built a Bundle, which it does only while
        // errorHelper is set.
        if (errorHelper != null && state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("parent"));
            final SparseArray<Parcelable> children = bundle.getSparseParcelableArray("children");
            final DecimalInputFilter helper = errorHelper;
            final boolean errored = bundle.getBoolean("invalid");
            final TextView source = helper.editText;
            final boolean lastBypass = helper.bypassFilter;
            // The filter is bypassed while children restore their text, so restored text is not
            // rejected or reformatted by the filter.
            helper.bypassFilter = true;
            helper.hasError = errored;
            try {
                if (children != null) {
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).restoreHierarchyState(children);
                    }
                }
            } finally {
                // The finally block returns the filter to its previous bypass state and shows or
                // clears the error, even if a child's restore throws.
                helper.bypassFilter = lastBypass;
                helper.hasError = errored;
                if (helper.hasError) {
                    helper.showError();
                } else {
                    source.setError(null);
                }
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        if (errorHelper == null) {
            super.dispatchRestoreInstanceState(container);
        } else {
            // With errorHelper set, children are restored only from this view's own bundle.
            // Otherwise, several instances of this layout, whose children have the same ids, would
            // overwrite each other's state in the shared container.
            dispatchThawSelfOnly(container);
        }
    }

    @Override
    public final void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        if (errorHelper == null) {
            super.dispatchSaveInstanceState(container);
        } else {
            // This skips saving children into the shared container by id, matching
            // dispatchRestoreInstanceState. Their state goes into the bundle instead.
            dispatchFreezeSelfOnly(container);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable parcelable = super.onSaveInstanceState();
        if (errorHelper == null) {
            return parcelable;
        }
        final Bundle bundle = new Bundle();
        bundle.putParcelable("parent", parcelable);
        final SparseArray<Parcelable> children = new SparseArray<>();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).saveHierarchyState(children);
        }
        bundle.putSparseParcelableArray("children", children);
        // The error flag is saved if either the helper's flag or a visible error on its text view
        // is set, so either one survives the restore.
        bundle.putBoolean("invalid", errorHelper.hasError || errorHelper.editText.getError() != null);
        return bundle;
    }

    /**
     * Returns the raw field text with every "%" removed. Commas are kept, so callers that parse
     * the result must strip them.
     */
    public String getPercentPrice() {
        EditText editText = (EditText) viewFinder.findView(R.id.editView);
        String volume = StringUtils.getText(editText);
        if (!TextUtils.isEmpty(volume) && volume.contains("%")) {
            volume = volume.replace("%", "");
        }
        return volume;
    }

    /**
     * Returns the trimmed text with commas removed, for example "1,234.5" becomes "1234.5". Empty
     * or null text becomes "".
     */
    public String getPrice() {
        String volume = ((EditText) viewFinder.findView(R.id.editView)).getText().toString().trim();
        return removeCommas(volume);
    }

    public void setPriceViewListener(InputCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener == null) {
            return;
        }
        String raw = s == null ? "" : s.toString();
        raw = removeCommas(raw);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener == null) {
            return;
        }
        // The listener always receives the comma-free text, so separators added for display never
        // reach it.
        String raw = s == null ? "" : s.toString();
        raw = removeCommas(raw);
        listener.onTextReady(raw);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        final boolean isComposing;
        if (errorHelper != null) {
            // A composing span shows the keyboard is still building a word. While it exists, the
            // text is left alone so the input is not broken. This check runs only when errorHelper
            // is set.
            final int start = BaseInputConnection.getComposingSpanStart(editable);
            isComposing = start >= 0;
        } else {
            isComposing = false;
        }
        if (!updatingText && !isComposing) {
            final String current = editable == null ? "" : editable.toString();
            final String formatted = formatPrice(removeCommas(current));
            // The text is rewritten only when formatting changes it. The re-entrant call from
            // setText then finds equal strings and stops.
            if (!TextUtils.equals(current, formatted)) {
                updatingText = true;
                try {
                    if (errorHelper == null) {
                        editText.setText(formatted);
                        // Without errorHelper, the cursor moves to the end after reformatting.
                        editText.setSelection(editText.getText().length());
                    } else {
                        // Keep the cursor behind the same number of non-comma characters, counted from the end
                        final int selectionStart = Math.max(0, editText.getSelectionStart());
                        final String commas = removeCommas(editable.subSequence(selectionStart, editable.length()).toString());
                        // Counts non-comma characters after the cursor. For example, "1234" with
                        // the cursor after "12" gives 2. If the formatter returns "1,234", the
                        // loop below walks back from the end past "4" and "3" and stops at index
                        // 3, right before "34".
                        int initialWork = commas.length();
                        errorHelper.setTextSilently(formatted);
                        final String afterFilter = editText.getText().toString();
                        int position = afterFilter.length();
                        while (position > 0 && initialWork > 0) {
                            position--;
                            if (afterFilter.charAt(position) != ',') {
                                initialWork--;
                            }
                        }
                        editText.setSelection(position);
                    }
                } finally {
                    updatingText = false;
                }
                // Re-read so the listener below sees the reformatted text, not the pre-format
                // editable.
                editable = editText.getText();
            }
        }

        if (listener != null) {
            listener.afterTextChanged(editable);
        }

        String volume = getPercentPrice();
        // The minus icon is greyed out and not clickable unless AppUtils.isPositive accepts the
        // current value.
        if (AppUtils.isPositive(volume)) {
            minusIcon.setImageResource(R.mipmap.icon_minus);
            minusIcon.setClickable(true);
        } else {
            minusIcon.setImageResource(R.mipmap.icon_minus_unable);
            minusIcon.setClickable(false);
        }
        updateHint();
    }

    /**
     * Sets the floating label and the in-field hint to the same text.
     */
    public void setHintText(String text) {
        hintView.setText(text);
        hintText = text;
        updateHint();
    }

    /**
     * The overload lets the floating label (textHint) differ from the in-field hint (text).
     */
    public void setHintText(String text, String textHint) {
        hintView.setText(textHint);
        hintText = text;
        updateHint();
    }

    public void setUnitText(String text) {
        unitView.setText(text);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setUnitVisible(int hint) {
        unitLayout.setVisibility(hint);
    }

    public void setOnUnitClickListener(View.OnClickListener listener) {
        unitLayout.setOnClickListener(listener);
    }

    /**
     * The floating label is shown while the field is focused or holds text. The in-field hint is
     * then cleared, the text shrinks to the 12sp size, and the field height switches to the 16dip
     * size. An unfocused, empty field gets the hint back, the 14sp text size and the 20dip height.
     */
    public final void updateHint() {
        boolean editEmpty = TextUtils.isEmpty(getPrice());
        boolean showHint = editText.hasFocus() || !editEmpty;
        if (showHint) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
        CharSequence hint = showHint ? null : hintText;
        if (!TextUtils.equals(editText.getHint(), hint)) {
            editText.setHint(hint);
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(showHint ? R.dimen.sp_12 : R.dimen.sp_14));
        int padding = showHint ? getResources().getDimensionPixelSize(R.dimen.dip_16) : getResources().getDimensionPixelSize(R.dimen.dip_20);
        // The height is changed and a layout requested only when the size actually differs, so
        // repeated calls after each keystroke do not trigger a relayout.
        if (editText.getLayoutParams().height != padding) {
            editText.getLayoutParams().height = padding;
            editText.requestLayout();
        }
    }

    /**
     * Strips commas, then formats before writing, so text set in code looks the same as typed
     * text. The watcher then finds nothing to change.
     */
    public void setPrice(String price) {
        final String formatted = formatPrice(removeCommas(price));
        if (errorHelper == null) {
            editText.setText(formatted);
        } else {
            errorHelper.setTextSilently(formatted);
        }
    }

    public void setPriceFocusableInTouchMode(boolean touch) {
        ((EditText) viewFinder.findView(R.id.editView)).setFocusableInTouchMode(touch);
    }

    @Override
    public final void onClick(View v) {
        // Parses the current value with "%" and commas removed. Empty or unparseable text counts
        // as "0".
        String pri = getPercentPrice();

        if (TextUtils.isEmpty(pri)) {
            pri = "0";
        } else {
            try {
                if (pri.contains(",")) {
                    pri = pri.replaceAll(",", "");
                }
                BigDecimal decimal = new BigDecimal(pri);
                pri = decimal.toPlainString();
            } catch (Exception e) {
                pri = "0";
            }
        }
        String unitDis = minUnit;
        // When the field holds a percent value, the step is forced to 1 and the "%" sign is
        // appended again to the result.
        if (!TextUtils.isEmpty(getPrice()) && getPrice().contains("%")) {
            unitDis = "1";
        }
        String unit = "";
        if (!TextUtils.isEmpty(getPrice()) && getPrice().contains("%")) {
            unit = "%";
        }

        int id = v.getId();
        if (id == R.id.iv_minus_sign) {
            if (listener != null) {
                listener.onCleared();
            } else {
                // For example, with minUnit "0.01" and text "1.5", this passes ("1.5", "0.01") to
                // AppUtils.subtract.
                setPrice(AppUtils.subtract(pri, unitDis) + unit);
            }
        } else if (id == R.id.iv_plus_sign) {
            if (listener != null) {
                listener.onValidated();
            } else if (AppUtils.isPositive(pri)) {
                setPrice(AppUtils.add(pri, unitDis) + unit);
            } else {
                // A value that is not positive, including empty or unparseable text, is stepped up
                // from zero. So plus on an empty field gives 0 plus the step.
                setPrice(AppUtils.add("0", unitDis) + unit);
            }
        }
    }

    public void setMinUnit(String minUnit) {
        this.minUnit = minUnit;
    }

    public void setInputBackgroundResource(int drawableRes) {
        inputBackground.setBackgroundResource(drawableRes);
    }

    public EditText getPriceEt() {
        EditText editText = (EditText) viewFinder.findView(R.id.editView);
        return editText;
    }

}
