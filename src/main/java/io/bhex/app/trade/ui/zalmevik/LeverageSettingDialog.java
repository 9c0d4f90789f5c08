/*
 * Bottom-sheet dialog for choosing a leverage mode, follow or fixed, and a fixed leverage from 1
 * to 150 through a text field, a slider and minus/plus buttons. onViewCreated reads the starting
 * mode and value from arguments, looks up every view, labels the slider and attaches listeners. It
 * then calls updateModeUi and updateValueUi, which need those views assigned first. updateValueUi
 * writes leverageValue to both the text field and the slider while the two suppress flags are
 * raised, so programmatic updates can be told apart from user edits.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.account.ui.transfer.CenteredTextHeightSpan;
import io.bhex.app.account.ui.transfer.TransferTextWatcher;
import io.bhex.app.view.LeverSeekBar;

import java.util.ArrayList;

import bottomsheet.BaseBottomSheetDialogFragment;
public class LeverageSettingDialog extends BaseBottomSheetDialogFragment {

    private static final int MIN_LEVERAGE = 1;
    private static final int MAX_LEVERAGE = 150;
    private static final String LABEL_FOLLOW = "FOLLOW";

    /**
     * Any string other than "FOLLOW" is treated as fixed mode by updateModeUi.
     */
    public String leverageMode = LABEL_FOLLOW;
    public int leverageValue = 10;
    public boolean suppressWatcher;
    public boolean suppressSeek;
    public FollowSettingChangeListener callback;
    public TextView tabFollow;
    public TextView tabFixed;
    public View modeDropdown;
    public TextView modeValue;
    public View fixedGroup;
    public EditText leverageInput;
    public CenteredTextHeightSpan unitSpan;
    public LeverSeekBar leverageSeekBar;

    /**
     * INCLUSIVE_INCLUSIVE over the whole text keeps characters typed at either end inside the
     * span; it must be reapplied after setText, which replaces the text and its spans.
     */
    public final void applyUnitSpan() {
        Editable editable = this.leverageInput.getText();
        editable.setSpan(this.unitSpan, 0, editable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_copy_trade_leverage, viewGroup, false);
    }

    public final void updateModeUi() {
        boolean follow = LABEL_FOLLOW.equals(leverageMode);
        this.tabFollow.setSelected(follow);
        this.tabFixed.setSelected(!follow);
        this.modeValue.setText(follow ? R.string.copy_trade_follow_setting_leverage_follow : R.string.copy_trade_follow_setting_leverage_fixed);
        com.bumptech.glide.CommonHelper.setLineHeight(20.0F, this.modeValue);
        // The fixed-value controls are hidden entirely in follow mode.
        this.fixedGroup.setVisibility(follow ? View.GONE : View.VISIBLE);
    }

    public final void updateValueUi() {
        // Both flags go up before setText because setText notifies text watchers synchronously.
        this.suppressWatcher = true;
        this.suppressSeek = true;
        this.leverageInput.setText(String.valueOf(this.leverageValue));
        applyUnitSpan();
        // Moves the cursor to the end so further typing appends to the number.
        this.leverageInput.setSelection(this.leverageInput.getText().length());
        // Clamps to 1..150 and maps onto 0..1; for example 10 gives (10 - 1) / 149 ≈ 0.060 and 150
        // gives 1.
        this.leverageSeekBar.setProgress(((this.leverageValue < MIN_LEVERAGE ? MIN_LEVERAGE : this.leverageValue > MAX_LEVERAGE ? MAX_LEVERAGE : this.leverageValue) - MIN_LEVERAGE) * 1.0f / (MAX_LEVERAGE - MIN_LEVERAGE));
        // The flags drop only after both widgets are set, so the whole update is covered.
        this.suppressWatcher = false;
        this.suppressSeek = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        com.bumptech.glide.CommonHelper.setLineHeight(24.0F, (TextView)view.findViewById(R.id.tvLeverageTitle));
        int[] textViewIds = {R.id.tvMarginModeLabel, R.id.tvMarginModeValue, R.id.tvLeverageModeLabel, R.id.tvPositionLeverageLabel, R.id.btnLeverageConfirm};
        for (int textViewId : textViewIds) {
            com.bumptech.glide.CommonHelper.setLineHeight(20.0F, (TextView)view.findViewById(textViewId));
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("leverage_mode");
            if (string != null) {
                this.leverageMode = string;
            }
            // A missing key yields the default 10; zero or negative values also become 10, and
            // anything above 150 becomes 150, e.g. 200 gives 150.
            int i = arguments.getInt("leverage_value", 10);
            if (i <= 0) {
                i = 10;
            }
            if (i < MIN_LEVERAGE) {
                i = MIN_LEVERAGE;
            } else if (i > MAX_LEVERAGE) {
                i = MAX_LEVERAGE;
            }
            this.leverageValue = i;
        }
        this.tabFollow = (TextView)view.findViewById(R.id.tabLeverageFollow);
        this.tabFixed = (TextView)view.findViewById(R.id.tabLeverageFixed);
        this.modeDropdown = view.findViewById(R.id.dropdownLeverageMode);
        this.modeValue = (TextView)view.findViewById(R.id.tvLeverageModeValue);
        this.fixedGroup = view.findViewById(R.id.groupLeverageFixed);
        this.leverageInput = (EditText)view.findViewById(R.id.etLeverage);
        this.leverageInput.setLineSpacing(0.0f, 1.0f);
        // This converts 18sp to pixels for the unit span.
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18.0F, getResources().getDisplayMetrics()));
        this.unitSpan = new CenteredTextHeightSpan(px, null, null);
        TextView unitLabel = (TextView)view.findViewById(R.id.tvLeverageUnit);
        com.bumptech.glide.CommonHelper.setLineHeight(18.0F, unitLabel);
        this.leverageSeekBar = (LeverSeekBar)view.findViewById(R.id.seekLeverage);
        int sliderRange = MAX_LEVERAGE - MIN_LEVERAGE;
        ArrayList<String> leverageNodeLabels = new ArrayList<>(6);
        // Six evenly spaced labels use integer division: 149 * k / 5 + 1 gives 1X, 30X, 60X, 90X,
        // 120X and 150X.
        for (int nodeIndex = 0; nodeIndex < 6; nodeIndex++) {
            int labelValue = (nodeIndex * sliderRange / 5) + MIN_LEVERAGE;
            leverageNodeLabels.add(labelValue + "X");
        }
        this.leverageSeekBar.setNodeLabels(leverageNodeLabels);
        // Every control gets the same listener class, each built with this dialog and its own
        // integer code from 0 to 7.
        this.tabFollow.setOnClickListener(new FollowSettingClickListener(this, 0));
        this.tabFixed.setOnClickListener(new FollowSettingClickListener(this, 1));
        this.modeDropdown.setOnClickListener(new FollowSettingClickListener(this, 2));
        View modeInfoIcon = view.findViewById(R.id.ivLeverageModeInfo);
        // The info icons are optional in the layout, so a missing one just gets no listener.
        if (modeInfoIcon != null) {
            modeInfoIcon.setOnClickListener(new FollowSettingClickListener(this, 3));
        }
        View positionInfoIcon = view.findViewById(R.id.ivPositionLeverageInfo);
        if (positionInfoIcon != null) {
            positionInfoIcon.setOnClickListener(new FollowSettingClickListener(this, 4));
        }
        this.leverageInput.addTextChangedListener(new TransferTextWatcher(11, this));
        this.leverageSeekBar.setOnProgressListener(new LeverageSliderListener(this));
        view.findViewById(R.id.btnLeverageMinus).setOnClickListener(new FollowSettingClickListener(this, 5));
        view.findViewById(R.id.btnLeveragePlus).setOnClickListener(new FollowSettingClickListener(this, 6));
        view.findViewById(R.id.btnLeverageConfirm).setOnClickListener(new FollowSettingClickListener(this, 7));
        // Mode first, then value, both run after all views are found; calling either earlier would
        // dereference null views.
        updateModeUi();
        updateValueUi();
    }
}
