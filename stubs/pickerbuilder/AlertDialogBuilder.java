// Stand-in for the Android-PickerView options picker builder (not served): collects the look and the
// listener, then builds the picker dialog.
package pickerbuilder;

import android.content.Context;

import app.callback3.ProgressCallback;
import pickerview.OptionPicker;
import pickerview.PickerParams;

public class AlertDialogBuilder {

    public final PickerParams params = new PickerParams();

    public AlertDialogBuilder(Context context, ProgressCallback listener) {
        params.context = context;
        params.listener = listener;
    }

    public OptionPicker build() {
        return new OptionPicker(params);
    }
}
