/*
 * Holds three CodeCountDownTimer slots, each paired with a String value, as public fields with no
 * behaviour of their own.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

public final class InputFormPresenter extends BaseAppCompatActivity {
    public CodeCountDownTimer firstItem;
    public String firstValue;
    public CodeCountDownTimer secondItem;
    public String secondValue;
    public CodeCountDownTimer thirdItem;
    public String thirdValue;
}
