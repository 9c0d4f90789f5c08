/*
 * Bottom sheet that edits a follow stop-loss in basis points, with a text field and a seek bar.
 * The value and its min and max bounds come from arguments, defaulting to 0, 500 and 8000 when
 * arguments exist, and all three stay 0 otherwise. Text changes go to a TransferTextWatcher and
 * seek bar progress to a ClickRouter, and confirm uses ZalmeVikFollowClickListener. The two
 * suppress flags are raised while onViewCreated writes the initial value into both controls, and
 * lowered afterwards.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ie.exchange.R;

import io.bhex.app.account.ui.transfer.TransferTextWatcher;
import io.bhex.app.view.LeverSeekBar;
import bottomsheet.BaseBottomSheetDialogFragment;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Copy Trade 跟随风控弹窗（仅编辑止损）。
 */
public class RiskControlDialog extends BaseBottomSheetDialogFragment {
    public static final String ARG_STOP_LOSS_BP = "stop_loss_bp";
    public static final String ARG_STOP_LOSS_MIN_BP = "stop_loss_min_bp";
    public static final String ARG_STOP_LOSS_MAX_BP = "stop_loss_max_bp";
    public EditText stopLossInput;
    public LeverSeekBar stopLossSeekBar;
    public FollowSettingChangeListener riskCallback;
    public int stopLossBp;
    public int stopLossMinBp;
    public int stopLossMaxBp;
    public boolean suppressTextWatch;
    public boolean suppressSeekWatch;

    /**
     * bp（万分之一）转为百分比文本。
     */
    public static String formatBp(int bp) {
        // Example: 1250 bp becomes 12.50, strips to 12.5 (scale 1) and is cut back to 12.50 before
        // formatting. 8000 bp becomes 80.00, which strips to scale -1, so the integer branch
        // formats it as 80.
        BigDecimal percent = new BigDecimal(bp).movePointLeft(2);
        BigDecimal normalized;
        if (percent.signum() == 0) {
            // Zero is replaced by a plain 0 with scale 0, so it always takes the integer branch.
            normalized = new BigDecimal(BigInteger.ZERO, 0);
        } else {
            normalized = percent.stripTrailingZeros();
        }
        if (normalized.scale() <= 0) {
            return io.bhex.app.utils.AppUtils.formatAmount(normalized.toPlainString());
        }
        return io.bhex.app.utils.AppUtils.formatAmount(normalized.setScale(2, RoundingMode.DOWN).toPlainString());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_copy_trade_risk_control, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        com.bumptech.glide.CommonHelper.setLineHeight(24f, view.findViewById(R.id.tvRiskSheetTitle));
        com.bumptech.glide.CommonHelper.setLineHeight(20f, view.findViewById(R.id.tvRiskSheetDescription));
        com.bumptech.glide.CommonHelper.setLineHeight(20f, view.findViewById(R.id.btnRiskConfirm));
        if (getArguments() != null) {
            // Without arguments, all three fields keep 0, so min equals max and the ratio guard
            // below applies.
            stopLossBp = getArguments().getInt(RiskControlDialog.ARG_STOP_LOSS_BP, 0);
            stopLossMinBp = getArguments().getInt(RiskControlDialog.ARG_STOP_LOSS_MIN_BP, 500);
            stopLossMaxBp = getArguments().getInt(RiskControlDialog.ARG_STOP_LOSS_MAX_BP, 8000);
        }
        stopLossInput = view.findViewById(R.id.etRiskStopLoss);
        stopLossSeekBar = view.findViewById(R.id.seekRiskStopLoss);

        List stopLossLabels = new ArrayList(3);
        for (int i = 0; i < 3; i++) {
            // Labels mark the minimum, midpoint and maximum. Multiplying before dividing keeps the
            // midpoint exact up to integer truncation: with 500 and 8000 the stops are 500, 4250
            // and 8000 bp.
            int stop = stopLossMinBp + (stopLossMaxBp - stopLossMinBp) * i / 2;
            stopLossLabels.add(formatBp(stop) + "%");
        }
        stopLossSeekBar.setNodeLabels(stopLossLabels);

        stopLossInput.addTextChangedListener(new TransferTextWatcher(12, this));
        stopLossSeekBar.setOnProgressListener(new ClickRouter(5, this));

        view.findViewById(R.id.btnRiskConfirm).setOnClickListener(new ZalmeVikFollowClickListener(3, this));

        suppressTextWatch = true;
        suppressSeekWatch = true;
        // A stored value inside the bounds is shown as is. An out-of-range value, including the
        // default 0, is replaced by the minimum at progress 0.
        if (stopLossBp >= stopLossMinBp && stopLossBp <= stopLossMaxBp) {
            stopLossInput.setText(formatBp(stopLossBp));
            stopLossInput.setSelection(stopLossInput.getText().length());
            // Equal bounds would make this float division yield NaN or infinity, so the ratio is
            // pinned to 0. Example: 2000 with bounds 500 and 8000 gives 1500 / 7500 = 0.2.
            float stopRatio = stopLossMaxBp == stopLossMinBp
                    ? 0f
                    : (stopLossBp - stopLossMinBp) * 1f / (stopLossMaxBp - stopLossMinBp);
            stopLossSeekBar.setProgress(stopRatio);
        } else {
            stopLossBp = stopLossMinBp;
            stopLossInput.setText(formatBp(stopLossBp));
            stopLossInput.setSelection(stopLossInput.getText().length());
            stopLossSeekBar.setProgress(0f);
        }
        suppressTextWatch = false;
        suppressSeekWatch = false;
    }
}
