package io.bhex.app.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TagTextWatcher;

import com.ie.exchange.R;

import app.di.DensityUtils;

/**
 * Calculator input: an edit box with a clear button and a unit label. While the box is empty the
 * placeholder and unit show; once it has text the clear button shows instead of the unit.
 */
public class InputUnitView extends LinearLayout {

    public EditText hintView;
    public ImageView clearView;
    public TextView unitView;
    public String placeholder = "";

    public InputUnitView(Context context) {
        this(context, null);
    }

    public InputUnitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The box's frame, as the price fields have; the edit inside it is bare.
        setBackgroundResource(R.drawable.bg_inner_reason_card);
        placeholder = context.getString(R.string.string_input_please);
        hintView = new EditText(context);
        hintView.setId(R.id.input_edit);
        hintView.setSingleLine(true);
        hintView.setBackground(null);
        hintView.setHint(placeholder);
        // The unit stands as far from the frame's right edge as the hint from its left.
        setPadding(0, 0, hintView.getPaddingLeft(), 0);
        addView(hintView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearView = new ImageView(context);
        clearView.setImageResource(R.drawable.xp_common_icon_clear);
        // The icon is padded to a 48dp square, the box's height, so it can be tapped.
        int clearPadding = DensityUtils.dip2px(16.0F);
        clearView.setPadding(clearPadding, clearPadding, clearPadding, clearPadding);
        clearView.setVisibility(GONE);
        // The clear button empties the box.
        clearView.setOnClickListener(v -> hintView.setText(""));
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        unitView = new TextView(context);
        addView(unitView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        hintView.addTextChangedListener(new TagTextWatcher(9, this));
    }

    public Editable getText() {
        return hintView.getText();
    }

    public void setText(String text) {
        hintView.setText(text);
    }

    public void setInputUnit(String unit) {
        unitView.setText(unit);
    }
}
