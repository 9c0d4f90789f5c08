/*
 * Bottom sheet that asks the user to confirm leaving a followed project, showing a summary of that
 * project. Before the view is created, the caller must set project and presenter, because
 * onViewCreated and the confirm listener read them directly. Every amount is truncated toward zero
 * to two decimals before formatting. A missing value shows as "--" or is treated as zero. The
 * cancel button is wired to ExitConfirmClickListener with action 0 and the confirm button with
 * action 1; the exiting flag is shared with that listener.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ie.exchange.R;

import androidx.core.content.ContextCompat;
import app.zalmevik.SettlementSummary;
import bottomsheet.BaseBottomSheetDialogFragment;
import io.bhex.app.utils.AppUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FollowExitConfirmDialog extends BaseBottomSheetDialogFragment {
    /**
     * Set by the confirm listener on the first confirm tap, after which further confirms are
     * ignored.
     */
    public boolean exiting;
    /**
     * Read once in onViewCreated and again on confirm. If it is null, the value views keep their
     * layout text and confirming sends no request.
     */
    public SettlementSummary project;
    /**
     * If this is null, confirming only dismisses the dialog.
     */
    public ProjectStatusToggleListener presenter;

    /**
     * Truncates to two decimals with RoundingMode.DOWN, formats the result with
     * AppUtils.formatNumber, and adds "+" only to positive values that lack one. For example,
     * 12.349 becomes 12.34 and gets a "+", while -3.678 becomes -3.67 and gets no "+".
     */
    public static String formatSignedAmount(BigDecimal bigDecimal) {
        if (bigDecimal == null) {
            return "--";
        }
        BigDecimal bigDecimalSetScale = bigDecimal.setScale(2, RoundingMode.DOWN);
        String strE = AppUtils.formatNumber(bigDecimalSetScale.toPlainString());
        // The sign is tested on the truncated value, so 0.004 becomes 0.00, has signum 0, and gets
        // no "+".
        return (bigDecimalSetScale.signum() <= 0 || strE.startsWith("+")) ? strE : "+" + strE;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_copy_trade_follower_exit_confirm, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BigDecimal bigDecimalSetScale;
        // The sheet can also be closed by back or an outside tap, which behaves the same as cancel
        // and sends no request.
        setCancelable(true);
        // Without a project, only the value texts are skipped; line heights and button listeners
        // are still set further down.
        if (this.project != null) {
            TextView textView = (TextView) view.findViewById(R.id.tvProject);
            TextView textView2 = (TextView) view.findViewById(R.id.tvPositions);
            TextView textView3 = (TextView) view.findViewById(R.id.tvPrincipal);
            TextView textView4 = (TextView) view.findViewById(R.id.tvPnl);
            TextView textView5 = (TextView) view.findViewById(R.id.tvProfitShareLabel);
            TextView textView6 = (TextView) view.findViewById(R.id.tvProfitShare);
            TextView textView7 = (TextView) view.findViewById(R.id.tvSettle);
            textView.setText(TextUtils.isEmpty(this.project.getProjectName()) ? "--" : this.project.getProjectName());
            textView2.setText(getString(R.string.copy_trade_follower_exit_value_positions, Integer.valueOf(this.project.getPositionCount())));
            BigDecimal principal = this.project.getPrincipal();
            String strE = "--";
            textView3.setText(principal == null ? "--" : AppUtils.formatNumber(principal.setScale(2, RoundingMode.DOWN).toPlainString()));
            BigDecimal floatingPnl = this.project.getFloatingPnl();
            textView4.setText(formatSignedAmount(floatingPnl));
            // The colour comes from the same truncated value as the text, and a null value is
            // passed as "0".
            textView4.setTextColor(AppUtils.getChangeColor(getContext(), floatingPnl == null ? "0" : floatingPnl.setScale(2, RoundingMode.DOWN).toPlainString()));
            BigDecimal expectedProfitSharePct = this.project.getExpectedProfitSharePct();
            // The label text embeds the expected share percentage, truncated to two decimals, or
            // "0" when the percentage is missing.
            textView5.setText(getString(R.string.copy_trade_follower_exit_field_profit_share, expectedProfitSharePct != null ? expectedProfitSharePct.setScale(2, RoundingMode.DOWN).toPlainString() : "0"));
            textView6.setText(formatSignedAmount(this.project.getExpectedProfitShareAmount()));
            BigDecimal expectedProfitShareAmount = this.project.getExpectedProfitShareAmount();
            if (expectedProfitShareAmount == null) {
                bigDecimalSetScale = BigDecimal.ZERO;
            } else {
                bigDecimalSetScale = expectedProfitShareAmount.setScale(2, RoundingMode.DOWN);
            }
            // The amount is neutral when it truncates to zero and red for any other value,
            // negative ones included.
            textView6.setTextColor(bigDecimalSetScale.signum() == 0 ? AppUtils.getNeutralColor(getContext()) : ContextCompat.getColor(getContext(), R.color.ui_red_xp));
            BigDecimal expectedSettleAmount = this.project.getExpectedSettleAmount();
            // strE starts as "--" and stays that way when the settle amount is missing.
            if (expectedSettleAmount != null) {
                strE = AppUtils.formatNumber(expectedSettleAmount.setScale(2, RoundingMode.DOWN).toPlainString());
            }
            textView7.setText(strE);
        }
        // The line heights here apply whether or not a project was set.
        com.bumptech.glide.CommonHelper.setLineHeight(24.0f, (TextView) view.findViewById(R.id.tvCopyExitTitle));
        com.bumptech.glide.CommonHelper.setLineHeight(22.0f, (TextView) view.findViewById(R.id.tvCopyExitDescription));
        com.bumptech.glide.CommonHelper.setLineHeight(16.0f, (TextView) view.findViewById(R.id.tvCopyExitWarning));
        // tvProfitShareLabel and tvProject get the 20 line height together with the labels and
        // both buttons, while the value fields get 18.
        for (int i : new int[]{R.id.tvCopyExitProjectLabel, R.id.tvCopyExitPositionsLabel, R.id.tvCopyExitPrincipalLabel, R.id.tvCopyExitPnlLabel, R.id.tvProfitShareLabel, R.id.tvCopyExitSettleLabel, R.id.tvProject, R.id.btnCancel, R.id.btnConfirm}) {
            com.bumptech.glide.CommonHelper.setLineHeight(20.0f, (TextView) view.findViewById(i));
        }
        for (int i2 : new int[]{R.id.tvPositions, R.id.tvPrincipal, R.id.tvPnl, R.id.tvProfitShare, R.id.tvSettle}) {
            com.bumptech.glide.CommonHelper.setLineHeight(18.0f, (TextView) view.findViewById(i2));
        }
        view.findViewById(R.id.btnCancel).setOnClickListener(new ExitConfirmClickListener(this, 0));
        view.findViewById(R.id.btnConfirm).setOnClickListener(new ExitConfirmClickListener(this, 1));
    }
}
