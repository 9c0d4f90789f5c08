/*
 * Shows a value next to its unit in two text views inflated from view_unit_textview_layout. init
 * reads colors and sizes from attributes, with colors defaulting to the app theme color and sizes
 * to sp_14 and sp_10. The setters then change text, color and unit visibility.
 */
package io.bhex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;

public class UnitTextView extends LinearLayout {

    public TextView valueView,unitView;

    public final void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,io.bhex.app.R.styleable.UnitTextView);
        int valueColor = typedArray.getColor(2,AppUtils.getThemeColor(getContext()));
        int unitColor = typedArray.getInt(0,AppUtils.getThemeColor(getContext()));
        // getDimension returns pixels, so the sizes are applied below with COMPLEX_UNIT_PX to
        // avoid scaling them a second time.
        float sizeValue = typedArray.getDimension(3,getResources().getDimension(R.dimen.sp_14));
        float sizeUnit = typedArray.getDimension(1,getResources().getDimension(R.dimen.sp_10));
        typedArray.recycle();

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_unit_textview_layout,this,true);

        valueView = rootView.findViewById(R.id.value);
        valueView.setTextColor(valueColor);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,sizeValue);

        unitView = rootView.findViewById(R.id.valueUnit);
        unitView.setTextColor(unitColor);
        unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX,sizeUnit);
    }

    //提供一些通用的方法
    public void setValueText(String value) {
        // Neither formats the value nor changes the unit's visibility.
        valueView.setText(value);
    }

    public void setUnitText(String unit) {
        unitView.setText(unit);
    }

    public void setValueUnitTextColor(int color) {
        valueView.setTextColor(color);
        unitView.setTextColor(color);
    }

    public void setValueTextNoUnit(String value) {
        valueView.setText(value);
        // Hides the unit; setValueUnitText shows it again.
        setUnitVisible(View.GONE);
    }

    public void setValueUnitText(String value,String unit) {
        // The value goes through AppUtils.formatValue first, unlike in setValueText and
        // setValueTextNoUnit.
        value = AppUtils.formatValue(value);
        valueView.setText(value);
        unitView.setText(unit);
        setUnitVisible(View.VISIBLE);
    }

    public void setUnitVisible(int visiblity) {
        unitView.setVisibility(visiblity);
    }

    public UnitTextView(Context context) {
        super(context);
        // With null attributes, every color and size takes its default.
        init(context, null);
    }

    public UnitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UnitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
