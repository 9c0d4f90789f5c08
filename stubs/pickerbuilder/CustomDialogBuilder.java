// Stand-in for the Android-PickerView options picker builder (not served), as the perpetual page
// spells its settings; build() gives the same picker dialog as AlertDialogBuilder.
package pickerbuilder;

import android.content.Context;
import android.graphics.Typeface;

import com.contrarywind.view.WheelView;

import app.callback3.ProgressCallback;
import pickerview.OptionPicker;
import pickerview.PickerParams;

public class CustomDialogBuilder {

    public static class Params {
        public String textContentConfirm = "OK";
        public String textContentCancel = "Cancel";
        public int textSizeSubmitCancel = 17;
        public int textColorTitle = 0xff000000;
        public int textColorConfirm = 0xff057dff;
        public int textColorCancel = 0xff057dff;
        public int bgColorTitle = 0xfff5f5f5;
        public int bgColorWheel = 0xffffffff;
        public int dividerColor = 0xffd5d5d5;
        public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
        public int textSizeContent = 18;
        public int textColorCenter = 0xff2a2a2a;
        public int textColorOut = 0xffa8a8a8;
        public float lineSpacingMultiplier = 1.6f;
        public Typeface font;
        public int option1;
        public int option2;
        public boolean restoreItem;
    }

    public final Params params = new Params();
    private final Context context;
    private final ProgressCallback listener;

    public CustomDialogBuilder(Context context, ProgressCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionPicker build() {
        AlertDialogBuilder builder = new AlertDialogBuilder(context, listener);
        PickerParams p = builder.params;
        p.confirmText = params.textContentConfirm;
        p.cancelText = params.textContentCancel;
        p.buttonTextSize = params.textSizeSubmitCancel;
        p.titleColor = params.textColorTitle;
        p.confirmColor = params.textColorConfirm;
        p.cancelColor = params.textColorCancel;
        p.titleBackgroundColor = params.bgColorTitle;
        p.backgroundColor = params.bgColorWheel;
        p.dividerColor = params.dividerColor;
        p.dividerType = params.dividerType;
        p.contentTextSize = params.textSizeContent;
        p.centerTextColor = params.textColorCenter;
        p.outerTextColor = params.textColorOut;
        p.lineSpacing = params.lineSpacingMultiplier;
        p.typeface = params.font;
        p.option1 = params.option1;
        p.option2 = params.option2;
        p.restoreItem = params.restoreItem;
        return builder.build();
    }
}
