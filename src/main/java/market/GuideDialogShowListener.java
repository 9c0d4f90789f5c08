/*
 * Reacts to a dialog being shown in one of two ways, chosen by mode. Mode 0 restyles a contract
 * coin pair bottom sheet. It swaps the window dim for a mask colour on the status bar and the
 * outside area, and sizes the sheet to a fixed share of the root height. It also attaches a
 * SheetStateCallback that dismisses the dialog when it is dragged far enough. Any other mode
 * forwards the event to the risk limit helper's observer when one is set.
 */
package market;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import android.view.WindowManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ie.exchange.R;

import app.di.DensityUtils;
import androidx.core.graphics.ColorUtils;
import androidx.core.content.ContextCompat;
import io.bhex.app.trade.ui.DialogListener;
import io.bhex.app.trade.ui.FuturesRiskLimitHelper;
import io.bhex.app.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
public final class GuideDialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final Object owner;

    public GuideDialogShowListener(final int mode, final Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onShow(final DialogInterface dialogInterface) {
        switch (this.mode) {
            default: {
                final DialogListener observer = ((FuturesRiskLimitHelper)this.owner).observer;
                if (observer != null) {
                    observer.onShow(dialogInterface);
                }
                return;
            }
            case 0: {
                final ContractCoinPairDialog contractCoinPairDialog = (ContractCoinPairDialog)this.owner;
                final BottomSheetDialog baseDialog = (BottomSheetDialog)contractCoinPairDialog.getDialog();
                final int maskColor = ContextCompat.getColor(contractCoinPairDialog.requireContext(), R.color.xp_contract_guide_mask);
                if (baseDialog.getWindow() != null) {
                    // Dimming is turned off so the mask colour painted below is the only shade.
                    // The status bar gets that mask composited over the primary background so the
                    // two match.
                    baseDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    baseDialog.getWindow().setStatusBarColor(ColorUtils.compositeColors(maskColor, ContextCompat.getColor(contractCoinPairDialog.requireContext(), R.color.xp_ds_bg_primary)));
                }
                final View viewById = baseDialog.findViewById(R.id.touch_outside);
                if (viewById != null) {
                    viewById.setBackgroundColor(maskColor);
                }
                final View viewById2 = baseDialog.findViewById(R.id.design_bottom_sheet);
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(viewById2);
                int height;
                // Before layout the root height can still be 0 or less, so the screen height is
                // used instead.
                if ((height = viewById2.getRootView().getHeight()) <= 0) {
                    height = DensityUtils.getScreenHeight();
                }
                float ratio;
                if (AppUtils.isNightMode()) {
                    ratio = 0.92957747f;
                }
                else {
                    ratio = 0.8450704f;
                }
                // Night mode uses the larger ratio. For a 2000 px root, day gives round(1690.14) =
                // 1690 and night gives round(1859.15) = 1859.
                final int round = Math.round(height * ratio);
                // Peek height equals the sheet height, so the sheet opens at its full size rather
                // than collapsed.
                behavior.setPeekHeight(round);
                behavior.setHideable(true);
                behavior.addBottomSheetCallback(new SheetStateCallback(this, baseDialog, behavior));
                // The sheet container and the dialog's root view get the same height before the
                // relayout request, so the content fills the container exactly.
                viewById2.getLayoutParams().height = round;
                final ViewGroup.LayoutParams layoutParams = contractCoinPairDialog.rootView.getLayoutParams();
                layoutParams.height = round;
                contractCoinPairDialog.rootView.setLayoutParams(layoutParams);
                viewById2.requestLayout();
                return;
            }
        }
    }
}
