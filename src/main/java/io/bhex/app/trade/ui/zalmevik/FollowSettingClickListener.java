/*
 * Handles taps in the leverage setting dialog; the index fixed at construction picks the action.
 * Indexes 0 and 1 pick the follow or fixed mode, 2 opens the mode picker sheet, 3 and 4 show help
 * texts, 5 and 6 step the leverage down or up, and any other index saves and closes. Each action
 * reads or writes the dialog's leverageMode and leverageValue fields and then asks the dialog to
 * redraw the matching part. The save path copies those two fields into the follow presenter's
 * settings and rebinds the settings screen before the dialog is dismissed.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;
import android.view.View;

import com.ie.exchange.R;

import app.zalmevik.FollowSettings;
import io.bhex.app.trade.presenter.ZalmeVikFollowPresenter;

import java.math.BigDecimal;

public final class FollowSettingClickListener implements View.OnClickListener {
    public final int index;

    public final LeverageSettingDialog fragment;

    public FollowSettingClickListener(LeverageSettingDialog fragment, 
                               int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Starts at the upper bound so the step branches fall back to 150 when the stepped value
        // passes it; no other branch reads it.
        int newLeverage = 150;
        LeverageSettingDialog frag = this.fragment;
        switch (this.index) {
            case 0:
                // The mode is rewritten and the UI redrawn only when it differs, so tapping the
                // active mode does no work.
                if (!"FOLLOW".equals(frag.leverageMode)) {
                    frag.leverageMode = "FOLLOW";
                    frag.updateModeUi();
                }
                return;
            case 1:
                if (!"FIXED".equals(frag.leverageMode)) {
                    frag.leverageMode = "FIXED";
                    frag.updateModeUi();
                }
                return;
            case 2:
                // With no context the sheet is not opened and nothing changes.
                if (frag.getContext() != null) {
                    // Tells the sheet which row to check: true for FOLLOW, false for FIXED or any
                    // other value including null.
                    boolean checked = "FOLLOW".equals(frag.leverageMode);
                    androidx.fragment.app.FragmentManager fm = frag.getChildFragmentManager();
                    // The listener wraps this dialog, and the sheet's row clicks read its sheet
                    // field to write leverageMode straight back here, so the choice is not
                    // returned as a value.
                    LeverageSliderListener ls = new LeverageSliderListener(frag);
                    LeverageModeSheetFragment fgmt = new LeverageModeSheetFragment();
                    Bundle args;
                    (args = new Bundle()).putBoolean("arg_follow", checked);
                    fgmt.setArguments(args);
                    fgmt.callback = ls;
                    // Shown through the child fragment manager, so it sits under this dialog,
                    // while the help dialogs below use the parent manager.
                    fgmt.show(fm, "copy_trade_leverage_mode");
                }
                return;
            case 3:
                // getParentFragmentManager throws on a fragment that is not added, so the help
                // dialog is skipped in that state.
                if (frag.isAdded()) {
                    MetricHelpDialog helpDialog = new MetricHelpDialog();
                    Bundle args = new Bundle();
                    args.putInt("arg_title", R.string.copy_trade_follow_setting_leverage_mode_label);
                    args.putInt("arg_content", R.string.copy_trade_follow_setting_leverage_info);
                    helpDialog.setArguments(args);
                    // Both help cases use the same tag and differ only in their title and content
                    // strings.
                    helpDialog.show(frag.getParentFragmentManager(), "copy_trade_leverage_help");
                }
                return;
            case 4:
                if (frag.isAdded()) {
                    MetricHelpDialog helpDialog = new MetricHelpDialog();
                    Bundle args = new Bundle();
                    args.putInt("arg_title", R.string.copy_trade_position_leverage);
                    args.putInt("arg_content", R.string.copy_trade_follow_setting_position_leverage_info);
                    helpDialog.setArguments(args);
                    helpDialog.show(frag.getParentFragmentManager(), "copy_trade_leverage_help");
                }
                return;
            case 5: {
                // one step down, kept within 1..150
                int stepped = frag.leverageValue - 1;
                // Example: leverageValue 1 gives stepped 0, which becomes 1.
                if (stepped < 1) {
                    newLeverage = 1;
                } else if (stepped <= 150) {
                    newLeverage = stepped;
                }
                frag.leverageValue = newLeverage;
                frag.updateValueUi();
                return;
            }
            case 6: {
                // one step up, kept within 1..150
                int stepped = frag.leverageValue + 1;
                // Example: leverageValue 150 gives stepped 151; neither branch matches, so
                // newLeverage keeps its starting 150.
                if (stepped < 1) {
                    newLeverage = 1;
                } else if (stepped <= 150) {
                    newLeverage = stepped;
                }
                frag.leverageValue = newLeverage;
                frag.updateValueUi();
                return;
            }
            default:
                FollowSettingChangeListener callback;
                if ((callback = frag.callback) != null) {
                    String mode = frag.leverageMode;
                    int nLeverageValue = frag.leverageValue;

                    BigDecimal defaultAmount = ZalmeVikFollowSettingActivity.DEFAULT_AMOUNT;
                    ZalmeVikFollowPresenter follow = callback.activity.presenter;
                    FollowSettings settings;
                    // Nothing is saved when the presenter has no settings or the mode is null.
                    // dismissAllowingStateLoss() still runs afterwards.
                    if ((settings = follow.settings) != null && mode != null) {
                        settings.setLeverageMode(mode);
                        // In FOLLOW mode only the mode is stored and the settings keep their
                        // previous leverage value; a value of zero or less is also not stored.
                        if ("FIXED".equals(mode) && nLeverageValue > 0) {
                            follow.settings.setLeverageValue(nLeverageValue);
                        }

                        // Rebinds the settings screen so the saved mode and leverage show at once;
                        // the cast expects the presenter's UI to be that activity.
                        if (follow.getUI() != null) {
                            ((ZalmeVikFollowSettingActivity) follow.getUI()).bindSettings(follow.settings);
                        }
                    }
                }

                // Runs whether or not a callback was set or anything was saved.
                frag.dismissAllowingStateLoss();
                return;
        }
    }
}
