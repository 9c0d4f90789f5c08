/*
 * Centered dialog with a title, a message and cancel and confirm buttons. onCreateView inflates
 * the layout, onViewCreated sets line heights and hooks both buttons to
 * UnclosedDialogClickListener, and onStart sizes and centers the window once the dialog exists. A
 * caller learns of a confirm by setting listener.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ie.exchange.R;

/**
 * Two-button confirmation dialog. With a null listener, confirm only runs dismissAllowingStateLoss().
 */
public class UnclosedLeaderDialogFragment extends DialogFragment {
    /**
     * Read at click time, so it can be set at any point before confirm is tapped.
     */
    public UnclosedConfirmListener listener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_copy_trade_unclosed_leader, container, false);
        return view;
    }

    @Override
    public final void onStart() {
        // super.onStart shows the dialog, so its window exists for the sizing below.
        super.onStart();
        Dialog dialog;
        // Width is 300dp capped at screen width minus 32dp; for example, a 320 px screen at
        // density 1 gives 288 px.
        if ((dialog = this.getDialog()) != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            int marginPx = this.getResources().getDimensionPixelSize(R.dimen.dip_32);
            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            int dialogWidth = Math.min(this.getResources().getDimensionPixelSize(R.dimen.dip_300), metrics.widthPixels - marginPx);
            // Height wraps the content, and the transparent background leaves only the inflated
            // layout's own drawing visible.
            window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TextView titleView = view.findViewById(R.id.tvUnclosedTitle);
        TextView contentView = view.findViewById(R.id.tvUnclosedContent);
        TextView cancelButton = view.findViewById(R.id.btnUnclosedCancel);
        TextView confirmButton = view.findViewById(R.id.btnUnclosedConfirm);
        com.bumptech.glide.CommonHelper.setLineHeight(24.0F, titleView);
        com.bumptech.glide.CommonHelper.setLineHeight(22.0F, contentView);
        com.bumptech.glide.CommonHelper.setLineHeight(20.0F, cancelButton);
        com.bumptech.glide.CommonHelper.setLineHeight(20.0F, confirmButton);
        // Index 0 is cancel and 1 confirm, matching UnclosedDialogClickListener.
        cancelButton.setOnClickListener(new UnclosedDialogClickListener(this, 0));
        confirmButton.setOnClickListener(new UnclosedDialogClickListener(this, 1));
    }
}
