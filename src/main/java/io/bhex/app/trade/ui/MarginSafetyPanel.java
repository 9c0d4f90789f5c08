/*
 * Holds the views and data of the margin safety dialog and redraws them from the latest safety
 * reading and risk configuration. The safety response and risk config fields are filled in from
 * outside. The risk config callback calls updateSafety after it stores the first config item.
 * updateSafety first writes the safety percentage text. Once a risk config exists, it compares the
 * safety with the config's lines to pick one of three risk levels or a placeholder state, and sets
 * the dashboard value, level label and text color to match.
 */
package io.bhex.app.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import androidx.core.content.ContextCompat;
import io.bhex.app.trade.adapter.MarginCoinAdapter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.DashboardView;
import io.bhex.sdk.trade.margin.bean.MarginRiskConfigRespone;
import io.bhex.sdk.trade.margin.bean.MarginSafetyResponse;

/**
 * 安全度面板
 */
public final class MarginSafetyPanel {

    public View rootView;
    public Dialog dialog;
    public TextView titleText;
    public DashboardView dashboard;
    public TextView riskLevelText;
    public TextView safetyText;
    public TextView percentText;
    public TextView hintText;
    public TextView stopLineText;
    public MarginSafetyResponse safetyResponse;
    /**
     * Stays null until the risk config callback stores one; until then updateSafety only writes
     * the safety text.
     */
    public MarginRiskConfigRespone.RiskConfigItem riskConfig;
    public RecyclerView recyclerView;
    public MarginCoinAdapter coinAdapter;
    public String placeholder = "";
    /** The safety settings text stored under "keyS" when the panel opened. */
    public String storedConfig;

    public final FragmentActivity activity;
    public final ActionDispatcher callback;
    public final ActionDispatcher listener = new ActionDispatcher(1, this);

    public MarginSafetyPanel(FragmentActivity activity, ActionDispatcher callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 更新安全度
     */
    public final void updateSafety() {
        // Without a safety reading there is nothing to show, so all views keep their previous
        // content.
        if (safetyResponse == null)
            return;
        final double value = AppUtils.compareDecimal(safetyResponse.getSafety(), "100");
        // A positive compareDecimal result against 100 selects the fixed capped label; otherwise
        // the safety goes through divideToPercent and is formatted to two decimals.
        if (value >0d) {
            safetyText.setText(">10000%");
        } else {
            safetyText.setText(
                    activity.getString(R.string.string_safety_value, AppUtils.formatDecimal(Double.valueOf(AppUtils.divideToPercent(safetyResponse.getSafety(), "100")), 2) + "%")
            );
        }
        if (riskConfig == null)
            return;
        double span;
        // Levels are tested from safest down: above the warn line, then above the append line,
        // then above a tiny positive bound. Each level's dashboard value starts at 0, 60 or 120
        // and adds 60 times that level's span.
        if (AppUtils.compareDecimal(safetyResponse.getSafety(), riskConfig.getWarnLine()) > 0) {
            // level 1
            span = AppUtils.divide(
                    AppUtils.subtract(riskConfig.getWithdrawLine(), riskConfig.getAppendLine()),
                    AppUtils.subtract(riskConfig.getWithdrawLine(), safetyResponse.getSafety()),
                    8
            );

            // The int cast truncates toward zero, so a span of 0.5 gives 30 here; the same span
            // gives 90 in level 2 and 150 in level 3.
            dashboard.setVelocity((int) (60D * span));
            riskLevelText.setText(activity.getResources().getString(R.string.margin_no_risk));
            safetyText.setTextColor(
                    ContextCompat.getColor(activity, AppUtils.isNightMode() ? R.color.blue_night : R.color.blue));

        } else if (AppUtils.compareDecimal(safetyResponse.getSafety(), riskConfig.getAppendLine()) > 0) {
            // level 2
            span = AppUtils.divide(
                    AppUtils.subtract(riskConfig.getAppendLine(), riskConfig.getWarnLine()),
                    AppUtils.subtract(riskConfig.getAppendLine(), safetyResponse.getSafety()),
                    8
            );
            dashboard.setVelocity((int) (60d * span) + 60);
            riskLevelText.setText(activity.getResources().getString(R.string.margin_warning_risk));
            safetyText.setTextColor(ContextCompat.getColor(activity, AppUtils.isNightMode() ? R.color.margin_warning_risk_color : R.color.margin_warning_risk_color));

        } else if (AppUtils.compareDecimal(safetyResponse.getSafety(), "0.00000001") > 0) {
            // level 3
            span = AppUtils.divide(
                    AppUtils.subtract(riskConfig.getWarnLine(), riskConfig.getStopLine()),
                    AppUtils.subtract(riskConfig.getWarnLine(), safetyResponse.getSafety()),
                    8
            );
            dashboard.setVelocity((int) (60D * span) + 120);
            riskLevelText.setText(activity.getResources().getString(R.string.margin_high_risk));
            safetyText.setTextColor(ContextCompat.getColor(activity, AppUtils.isNightMode() ? R.color.margin_high_risk_color : R.color.margin_high_risk_color));

        } else {
            // A safety at or below 0.00000001 resets the dashboard and replaces both the level
            // label and the percentage text written above with placeholders, leaving the text
            // color as it was.
            dashboard.setVelocity(0);
            riskLevelText.setText(activity.getResources().getString(R.string.string_placeholder));
            safetyText.setText(activity.getString(R.string.string_placeholder));
        }

    }

}
