// Stand-in for the Android-PickerView options picker (not served): the picker's look and its
// starting choice, set on the builder before build().
package pickerview;

import android.content.Context;
import android.graphics.Typeface;

import com.contrarywind.view.WheelView;

import app.callback3.ProgressCallback;

public class PickerParams {

    public Context context;
    /** Told the two chosen indices when the confirm button is pressed. */
    public ProgressCallback listener;

    public String confirmText = "OK";
    public String cancelText = "Cancel";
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

    /** The wheels' starting items, applied by setPicker and resetCurrentItems. */
    public int option1;
    public int option2;
    /** Whether each show starts the wheels at option1 and option2 again. */
    public boolean restoreItem;
}
