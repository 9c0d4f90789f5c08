/*
 * Compound price input: inflates a layout holding an edit field with minus and plus buttons, then
 * gives the field a shadow, a night-aware text appearance and a hint colour. It registers itself
 * as the click, touch and text-change listener on those views. Callers set and read the price
 * through setPrice and getPrice, which both act on the same edit field.
 */
package io.bhex.app.view;

import util.StringUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ie.exchange.R;

import app.clicks.InputCallback;
import app.clicks.ShadowDrawable;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.data_manager.GeneralHelper;

public class PriceEditView extends RelativeLayout implements View.OnClickListener,
        TextWatcher, View.OnTouchListener {
    /**
     * Looks up child views by id in the inflated layout.
     */
    public final GeneralHelper viewFinder;

    /**
     * The same view as R.id.editView, which the other methods look up again through viewFinder.
     */
    public final EditText priceEditText;

    public PriceEditView(Context context) {
        this(context, null);
    }

    public PriceEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_price_editview_layout, this, true);
        viewFinder = new GeneralHelper(this);
        // Must run after inflate, since the shadow and the child lookups below need the inflated
        // views.
        ShadowDrawable.applyDefaultShadow(viewFinder.findView(R.id.editRela));
        priceEditText = (EditText) viewFinder.findView(R.id.editView);
        final boolean isNight = AppUtils.isNightMode();
        // The text style follows the app's night mode as read once, at construction.
        priceEditText.setTextAppearance(getContext(), isNight ? R.style.Body_Dark_Bold_night : R.style.Body_Dark_Bold);
        priceEditText.setHintTextColor(AppUtils.getHintColor(getContext()));
        viewFinder.findView(R.id.btn_minus_sign).setOnClickListener(this);
        viewFinder.findView(R.id.btn_plus_sign).setOnClickListener(this);
        ((EditText) viewFinder.findView(R.id.editView)).addTextChangedListener(this);
        viewFinder.findView(R.id.btn_minus_sign).setOnTouchListener(this);
        viewFinder.findView(R.id.btn_plus_sign).setOnTouchListener(this);
    }

    public void setHintText(String msg) {
        EditText editText = (EditText) viewFinder.findView(R.id.editView);
        editText.setHint(msg);
    }

    public EditText getPriceEt() {
        EditText editText = (EditText) viewFinder.findView(R.id.editView);
        return editText;
    }

    // the listener is currently ignored
    public void setPriceViewListener(InputCallback priceViewListener) {
    }

    public void setPriceFocusableInTouchMode(boolean flag) {
        EditText editText = (EditText) viewFinder.findView(R.id.editView);
        editText.setFocusableInTouchMode(flag);
    }

    public void setPrice(String price) {
        priceEditText.setText(price);
    }

    public String getPrice() {
        // Returns whatever StringUtils.textOf gives for the edit field.
        return StringUtils.textOf((EditText) viewFinder.findView(R.id.editView));
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    /**
     * Returning true consumes every touch on both sign buttons, so their own touch handling, and
     * the click that comes from it, does not run.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int id = view.getId();
        if (id == R.id.btn_minus_sign) {
            motionEvent.getAction();
        } else if (id == R.id.btn_plus_sign) {
            motionEvent.getAction();
        }
        return true;
    }

}
