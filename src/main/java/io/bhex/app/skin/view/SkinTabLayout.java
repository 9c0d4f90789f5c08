/*
 * Makes a TabLayout recolor its indicator and tab text on skin changes: the constructor captures
 * color resource ids from the styled attributes, and applySkin resolves them through
 * SkinCompatResources, once at the end of construction and again on later skin switches. A zero id
 * in any field leaves that color as TabLayout set it.
 */
package io.bhex.app.skin.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import app.util.ResourceIdChecker;

import skin.support.content.res.SkinCompatResources;

import skin.support.widget.SkinCompatSupportable;

public class SkinTabLayout extends TabLayout implements SkinCompatSupportable {
    public int indicatorColorResId = 0;
    public int textColorResId = 0;
    public int selectedTextColorResId = 0;

    public SkinTabLayout(Context context) {
        this(context, null);
    }

    public SkinTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The numeric indices are positions in the TabLayout styleable and must match its declared
        // order; an attribute that is not set yields 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, io.bhex.app.R.styleable.TabLayout, defStyleAttr, 0);
        //back up skin color
        indicatorColorResId = ta.getResourceId(8, 0);
        // Text color first comes from the tab text appearance, falling back to
        // TextAppearance_Design_Tab, and is replaced below by index 24 when the layout sets that
        // attribute.
        TypedArray typedArray = context.obtainStyledAttributes(ta.getResourceId(23, R.style.TextAppearance_Design_Tab), io.bhex.app.R.styleable.SkinTextAppearance);
        try {
            textColorResId = typedArray.getResourceId(3, 0);
        } finally {
            typedArray.recycle();
        }
        if (ta.hasValue(24)) {
            textColorResId = ta.getResourceId(24, 0);
        }
        if (ta.hasValue(22)) {
            selectedTextColorResId = ta.getResourceId(22, 0);
        }

        ta.recycle();

        applySkin();
    }

    @Override
    public final void applySkin() {
        indicatorColorResId = ResourceIdChecker.checkResourceId(indicatorColorResId);
        if (indicatorColorResId != 0) {
            setSelectedTabIndicatorColor(SkinCompatResources.getColor(getContext(), indicatorColorResId));
        }

        textColorResId = ResourceIdChecker.checkResourceId(textColorResId);
        if (textColorResId != 0) {
            ColorStateList colorStateList = SkinCompatResources.getColorStateList(getContext(), textColorResId);
            setTabTextColors(colorStateList);
        }

        selectedTextColorResId = ResourceIdChecker.checkResourceId(selectedTextColorResId);
        // Applied after the full state list so it is not overwritten by it; the unselected color
        // is taken from the default color of the list currently set.
        if (selectedTextColorResId != 0) {
            int selectedColor = SkinCompatResources.getColor(getContext(), selectedTextColorResId);
            if (getTabTextColors() != null) {
                setTabTextColors(getTabTextColors().getDefaultColor(), selectedColor);
            }
        }
    }
}
