/*
 * Switches OtcFragment between buy (mode 0) and sell (other modes) when a tab is clicked. A click
 * on the side already active does nothing. Otherwise it flips isBuy, updates the selected state of
 * both tabs, runs selectToken again with the current token, and records the side in the shared
 * AppUtils.currentOtcSelection.
 */
package io.bhex.app.otc.ui;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.CurrentOtcSelection;

public final class OtcTradeModeClickListener implements android.view.View.OnClickListener {
    private final int mode;
    private final OtcFragment fragment;

    public OtcTradeModeClickListener(OtcFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        switch (mode) {
            case 0: {
                // Checking the current side means a repeat click on the active tab does not run
                // selectToken again.
                if (!fragment.isBuy) {
                    fragment.isBuy = true;
                    fragment.buyTab.setSelected(true);
                    fragment.sellTab.setSelected(false);
                    // isBuy is already flipped when selectToken runs, so that call sees the new
                    // side.
                    fragment.selectToken(fragment.selectedToken);
                    final boolean flag = fragment.isBuy;
                    CurrentOtcSelection currentOtcSelection = AppUtils.currentOtcSelection;
                    // The shared selection is created on first use, then the new side is written
                    // into it.
                    if (currentOtcSelection == null) {
                        AppUtils.currentOtcSelection = new CurrentOtcSelection();
                        currentOtcSelection = AppUtils.currentOtcSelection;
                    }
                    currentOtcSelection.isBuy = flag;
                }
                return;
            }
            default: {
                if (fragment.isBuy) {
                    fragment.isBuy = false;
                    fragment.buyTab.setSelected(false);
                    fragment.sellTab.setSelected(true);
                    fragment.selectToken(fragment.selectedToken);
                    final boolean flag2 = fragment.isBuy;
                    CurrentOtcSelection currentOtcSelection2 = AppUtils.currentOtcSelection;
                    if (currentOtcSelection2 == null) {
                        AppUtils.currentOtcSelection = new CurrentOtcSelection();
                        currentOtcSelection2 = AppUtils.currentOtcSelection;
                    }
                    currentOtcSelection2.isBuy = flag2;
                }
                return;
            }
        }
    }
}
