/*
 * Long-press handler that overwrites one of the activity's two input fields with the clipboard
 * text. The index given at construction picks the field, so one class serves both fields.
 */
package io.bhex.app.account.ui;

import android.view.View;
import android.widget.EditText;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;

public final class AddressLongClickListener implements View.OnLongClickListener {

    /**
     * 0 selects the address field; every other value, negative ones included, selects the tag
     * field.
     */
    public final int fieldIndex;
    public final AddCoinAddressActivity activity;

    public AddressLongClickListener(
            AddCoinAddressActivity activity,
            int type
    ) {
        this.activity = activity;
        fieldIndex = type;
    }

    // Pastes the clipboard text: index 0 into the address field, any other index into the tag field.
    @Override
    public final boolean onLongClick(View v) {
        switch (fieldIndex) {
            case 0:
                ((EditText) activity.dataManager.findView(R.id.address_et)).setText(AppUtils.getClipboardText(activity));
                // Returning false reports the long press as not consumed, so the view's other
                // long-press handling can still run.
                return false;

            default:
                ((EditText) activity.dataManager.findView(R.id.address_eostag_et)).setText(AppUtils.getClipboardText(activity));
                return false;
        }
    }
}
