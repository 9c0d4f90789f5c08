/*
 * Handles a tap on one row of the address list, in one of two modes chosen by the host activity's
 * `from` value. In "manage" mode it opens a bottom sheet with copy address, copy tag, delete and
 * cancel options. All three action options share one `AddressActionListener` bound to this row's
 * address. In any other mode the tapped address goes back to the caller as the activity result,
 * and the activity closes.
 */
package io.bhex.app.account.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ie.exchange.R;

import io.bhex.app.utils.DismissClickListener;
import io.bhex.app.utils.ThreeOptionClickListener;
import io.bhex.sdk.trade.bean.AddressListResponse;

public final class AddressItemClickListener implements View.OnClickListener {
    public final AddressListAdapter owner;

    public final AddressListResponse.AddressBean address;

    public AddressItemClickListener(AddressListAdapter owner, AddressListResponse.AddressBean address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        AddressListActivity activity = owner.activity;
        // `from` must be non-null here, because `equals` is called on it; any value other than
        // "manage" takes the pick-and-return path.
        if (activity.from.equals("manage")) {
            boolean isEosByParam = activity.isEos;
            AddressActionListener actionListener = new AddressActionListener(this);
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // The dialog is shown before its window is filled, so the custom layout set on the
            // window at the end replaces the dialog's default content.
            dialog.show();
            LinearLayout root = (LinearLayout) ((LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_address_manage, null);
            // The copy-tag option is only visible when the activity's `isEos` flag is set;
            // otherwise it is GONE and takes no space in the sheet.
            root.findViewById(R.id.tv_copy_tag).setVisibility(isEosByParam ? View.VISIBLE : View.GONE);
            // Indices 0, 1 and 2 tell the shared action listener which option was picked; the
            // dialog is passed along with each index.
            root.findViewById(R.id.tv_copy_address).setOnClickListener(new ThreeOptionClickListener(actionListener, dialog, 0));
            root.findViewById(R.id.tv_copy_tag).setOnClickListener(new ThreeOptionClickListener(actionListener, dialog, 1));
            root.findViewById(R.id.tv_delete_address).setOnClickListener(new ThreeOptionClickListener(actionListener, dialog, 2));
            root.findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(dialog, 1));
            Window dialogWindow = dialog.getWindow();
            // A fully transparent window background lets the inflated layout's own background
            // show, with no default dialog frame.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
            // full-width sheet at the bottom of the screen.
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(params);
            dialogWindow.setContentView(root);
        } else {
            Intent intent = new Intent();
            // The selected bean travels under the "address" key with RESULT_OK.
            intent.putExtra("address",this.address);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
