// Stand-in for Android-PickerView (the options picker the app repackaged; the library is not served):
// the look of the picker and the indices its two wheels open on.
package pickerview;

import android.graphics.Typeface;

import com.contrarywind.view.WheelView;

public class PickerParams {
    public String confirmText = "";
    public String cancelText = "";
    public int buttonTextSize = 17;
    public int titleColor = 0xff000000;
    public int confirmColor = 0xff057dff;
    public int cancelColor = 0xff057dff;
    public int titleBackgroundColor = 0xfff5f5f5;
    public int backgroundColor = 0xffffffff;
    public int dividerColor = 0xffd5d5d5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int contentTextSize = 18;
    public int centerTextColor = 0xff2a2a2a;
    public int outerTextColor = 0xffa8a8a8;
    public float lineSpacing = 1.6f;
    public Typeface typeface;
    /** Index the first wheel opens on. */
    public int option1;
    /** Index the second wheel opens on. */
    public int option2;
    /** When set, setPicker keeps option1/option2 instead of going back to the first items. */
    public boolean restoreItem;
}
