/*
 * Holds one serializable, mutable indicator setting: a name, a default value, a current value that
 * starts equal to the default, a checked flag, a border color and a hide flag. All fields are
 * public, so callers may read or change them directly as well as through the accessors.
 */
package com.ralvevio.kline.indicator;

import java.io.Serializable;

public class IndicatorParameter implements Serializable {
    public int defaultValue;
    public int curValue;
    public boolean isChecked;
    public String name;
    public int borderColor;

    /**
     * Only the five-argument constructor sets this flag; the four-argument one leaves it false.
     */
    public boolean isCanHide;

    public IndicatorParameter(String name, int defaultValue, boolean isChecked, int borderColor) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.curValue = defaultValue;
        this.isChecked = isChecked;
        this.borderColor = borderColor;
    }

    public int getCurValue() {
        return curValue;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCurValue(int curValue) {
        this.curValue = curValue;
    }

    public IndicatorParameter(String name, int defaultValue, boolean isChecked, int borderColor, boolean isCanHide) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.curValue = defaultValue;
        this.isChecked = isChecked;
        this.borderColor = borderColor;
        this.isCanHide = isCanHide;
    }
}
