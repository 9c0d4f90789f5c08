/*
 * Sizes and opens the withdraw network bottom sheet when its dialog is shown. It finds the sheet
 * container, clears its background and sets its height to a fixed fraction of the window height.
 * It then forces the expanded state, skipping the collapsed state while still letting the sheet be
 * hidden.
 */
package io.bhex.app.account.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;

public final class WithdrawNetworkSheetShowListener implements DialogInterface.OnShowListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final WithdrawCoinV2Activity activity;

    public WithdrawNetworkSheetShowListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, WithdrawCoinV2Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = this.dialog;
        BaseActivity activity = this.activity;
        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        // If the container is not found, the dialog is left as shown.
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(0);
            Window window = dialog.getWindow();
            View decorView = window != null ? window.getDecorView() : null;
            int height = decorView != null ? decorView.getHeight() : 0;
            // Fall back to the screen height while the window has no measured height
            if (height <= 0) {
                height = activity.getResources().getDisplayMetrics().heightPixels;
            }
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // Example: a 2000px window gives a 1746px sheet, with the float product truncated to
            // int.
            layoutParams.height = (int) (height * 0.87323946F);
            bottomSheet.setLayoutParams(layoutParams);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // Expanding immediately and skipping collapse means the sheet opens at its full set
            // height, and dragging down hides it instead of stopping halfway.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
            behavior.setHideable(true);
        }
    }
}
