/*
 * Handles the two rows of the leverage mode sheet: index 0 selects FOLLOW and any other index
 * selects FIXED. The choice reaches the leverage setting dialog through the sheet's callback,
 * whose sheet field points back at that dialog, and the sheet closes after either tap.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.View;

public final class LeverageModeClickListener implements View.OnClickListener {
    public final int index;
    public final LeverageModeSheetFragment sheet;

    public LeverageModeClickListener(LeverageModeSheetFragment sheet, 
                              int index) {
        this.index = index;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                LeverageModeSheetFragment sheet;
                LeverageSliderListener cb = (sheet = this.sheet).callback;
                // With no callback the mode is left unchanged, but sheet.dismissAllowingStateLoss() still runs. The
                // dialog is told only when the mode actually differs, so tapping the current row
                // again fires no change callback.
                if (cb != null) {
                    LeverageSettingDialog dialog = cb.sheet;
                    if (!"FOLLOW".equals(dialog.leverageMode)) {
                        dialog.leverageMode = "FOLLOW";
                        dialog.updateModeUi();
                    }
                }
                sheet.dismissAllowingStateLoss();
                return;
            }
            // Same steps as the first case with FIXED; the sheet passes index 1 for its fixed row.
            default: {
                LeverageModeSheetFragment sheet;
                LeverageSliderListener cb = (sheet = this.sheet).callback;
                if (cb != null) {
                    LeverageSettingDialog dialog = cb.sheet;
                    if (!"FIXED".equals(dialog.leverageMode)) {
                        dialog.leverageMode = "FIXED";
                        dialog.updateModeUi();
                    }
                }
                sheet.dismissAllowingStateLoss();
                return;
            }
        }
    }
}
