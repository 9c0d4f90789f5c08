// Stand-in for Android-PickerView (the options picker builder the app repackaged; the library is not
// served): collects the picker's look in params and builds the picker.
package pickerbuilder;

import android.content.Context;

import app.callback3.ProgressCallback;
import pickerview.OptionPicker;
import pickerview.PickerParams;

public class AlertDialogBuilder {

    public final PickerParams params = new PickerParams();
    private final Context context;
    private final ProgressCallback listener;

    /** listener gets the two chosen indices when the picker is confirmed. */
    public AlertDialogBuilder(Context context, ProgressCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionPicker build() {
        return new OptionPicker(context, params, listener);
    }
}
