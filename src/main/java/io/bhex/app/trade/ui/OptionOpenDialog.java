/*
 * Dialog with title, check box, OK and cancel views. Its show skips a finishing Activity, and its
 * dismiss swallows exceptions.
 */
package io.bhex.app.trade.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ie.exchange.R;

public final class OptionOpenDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    public TextView cancelView;
    public TextView okView;
    public CheckBox optionOpenCheckBox;
    public TextView titleView;

    public OptionOpenDialog(Context context, int i) {
        super(context, i);
    }

    /**
     * Looks the views up in the dialog's content, so it must run after setContentView; before that
     * each field would be null.
     */
    public void initViews() {
        cancelView = findViewById(R.id.update_id_cancel);
        okView = findViewById(R.id.update_id_ok);
        optionOpenCheckBox = findViewById(R.id.option_open_checkbox);
        titleView = findViewById(R.id.dialog_title);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void show() {
        // With an Activity context, a finishing Activity means the dialog is silently not shown.
        // Any other context shows inside a try whose exceptions are ignored.
        if (getContext() instanceof Activity) {
            if (!((Activity) getContext()).isFinishing()) {
                super.show();
            }

        } else {
            try {
                super.show();
            }catch (Exception ignored){}

        }
    }
}
