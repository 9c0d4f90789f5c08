/*
 * Holds the views and data of a margin risk display and renders the safety ratio into them.
 * updateRiskView first shows the safety as a percentage. Once a risk config is present, it picks a
 * band by comparing the safety with the config's warn line, append line and a tiny positive floor,
 * then sets the dashboard needle, the risk label and the text color for that band. The views must
 * be set before the call; it does nothing while safetyResponse is null.
 */
package io.bhex.app.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ie.exchange.R;

import androidx.core.content.ContextCompat;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.DashboardView;
import io.bhex.sdk.trade.margin.bean.MarginRiskConfigRespone;
import io.bhex.sdk.trade.margin.bean.MarginSafetyResponse;

public final class MarginRiskView {
    public DashboardView dashboard;
    public TextView safetyText;
    public TextView riskLevelText;
    public TextView safetyValueText;
    public TextView statusText;
    public TextView titleText;
    public Dialog dialog;
    public View view;

    public final FragmentActivity activity;
    public final ActivityCallback listener;
    public MarginSafetyResponse safetyResponse;
    public MarginRiskConfigRespone.RiskConfig riskConfig;
    public String lastSafety = "";
    /** The repeating safety query while the dialog is open (see RiskDialogTask). */
    public Runnable timerTask;
    public final TaggedTradeCallback handler = new TaggedTradeCallback(2, this);

    public MarginRiskView(final FragmentActivity activity, final ActivityCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public final void updateRiskView() {
        if (safetyResponse != null) {
            // Safety is a ratio shown times 100: above 100 it reads ">10000%". Otherwise, for
            // example, "1.5" shows as 150.00% inside the string_safety_value text.
            final double difference = AppUtils.subtract(safetyResponse.getSafety(), "100");
            final FragmentActivity activity = this.activity;
            if (difference > 0.0) {
                safetyText.setText(">10000%");
            } else {
                final TextView safetyText = this.safetyText;
                final StringBuilder sb = new StringBuilder();
                sb.append(AppUtils.formatDouble(AppUtils.multiply(safetyResponse.getSafety(), "100"), 2));
                sb.append("%");
                safetyText.setText(activity.getString(R.string.string_safety_value, new Object[] { sb.toString() }));
            }
            // Without a risk config only the percentage is shown; the needle, label and color stay
            // as they were.
            if (riskConfig == null) {
                return;
            }
            // Bands are tested in order, warn line first, and each sets the needle to an offset of
            // 0, 60 or 120 plus ratio × 60. For example, a withdraw line of 3, an append line of
            // 1.5 and a safety of 2 give a ratio of 1.5 / 1 = 1.5 and a velocity of 90.
            if (AppUtils.subtract(safetyResponse.getSafety(), riskConfig.getWarnLine()) > 0.0) {
                final double ratio = AppUtils.divide(AppUtils.subtract(riskConfig.getWithdrawLine(), riskConfig.getAppendLine()), AppUtils.subtract(riskConfig.getWithdrawLine(), safetyResponse.getSafety()), 8);
                dashboard.setVelocity((int)(ratio * 60.0));
                riskLevelText.setText(activity.getResources().getString(R.string.margin_no_risk));
                safetyText.setTextColor(ContextCompat.getColor(activity, AppUtils.isNightMode() ? R.color.blue_night : R.color.blue));
            }
            else if (AppUtils.subtract(safetyResponse.getSafety(), riskConfig.getAppendLine()) > 0.0) {
                final double ratio2 = AppUtils.divide(AppUtils.subtract(riskConfig.getAppendLine(), riskConfig.getWarnLine()), AppUtils.subtract(riskConfig.getAppendLine(), safetyResponse.getSafety()), 8);
                dashboard.setVelocity(60 + (int)(ratio2 * 60.0));
                riskLevelText.setText(activity.getResources().getString(R.string.margin_warning_risk));
                final TextView safetyText2 = safetyText;
                AppUtils.isNightMode();
                safetyText2.setTextColor(ContextCompat.getColor(activity, R.color.margin_warning_risk_color));
            }
            else if (AppUtils.subtract(safetyResponse.getSafety(), "0.00000001") > 0.0) {
                final double ratio3 = AppUtils.divide(AppUtils.subtract(riskConfig.getWarnLine(), riskConfig.getStopLine()), AppUtils.subtract(riskConfig.getWarnLine(), safetyResponse.getSafety()), 8);
                dashboard.setVelocity(120 + (int)(ratio3 * 60.0));
                riskLevelText.setText(activity.getResources().getString(R.string.margin_high_risk));
                final TextView safetyText3 = safetyText;
                AppUtils.isNightMode();
                safetyText3.setTextColor(ContextCompat.getColor(activity, R.color.margin_high_risk_color));
            }
            else {
                // Zero or negative safety puts the needle at 0 and shows placeholders, which also
                // replace the percentage written above.
                dashboard.setVelocity(0);
                riskLevelText.setText(activity.getResources().getString(R.string.string_placeholder));
                safetyText.setText(activity.getString(R.string.string_placeholder));
            }
        }
    }
}
