/*
 * Bottom sheet for picking the leverage mode. onCreate reads the current mode from the arg_follow
 * argument, falling back to follow when the bundle or the key is missing. onViewCreated then marks
 * the matching row and wires both rows to LeverageModeClickListener, which passes the choice back
 * through callback.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bottomsheet.BaseBottomSheetDialogFragment;
import com.ie.exchange.R;
import androidx.core.content.ContextCompat;

public class LeverageModeSheetFragment extends BaseBottomSheetDialogFragment {
    /**
     * true starts with the FOLLOW row checked, false with the FIXED row; replaced from the
     * arguments in onCreate.
     */
    public boolean follow = true;

    /**
     * May stay null. Taps then change no mode, though dismissAllowingStateLoss() still runs.
     */
    public LeverageSliderListener callback;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set in onCreate, before the dialog is built, so the theme applies to it.
        this.setStyle(STYLE_NORMAL, R.style.BottomSheetDialog_NoFlash);
        Bundle args;
        if ((args = this.getArguments()) != null) {
            this.follow = args.getBoolean("arg_follow", true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_copy_trade_leverage_mode, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TextView followView = view.findViewById(R.id.tvModeFollow);
        TextView fixedView = view.findViewById(R.id.tvModeFixed);
        TextView titleView = view.findViewById(R.id.tvLeverageModeTitle);
        com.bumptech.glide.CommonHelper.setLineHeight(24.0F, titleView);
        com.bumptech.glide.CommonHelper.setLineHeight(20.0F, followView);
        com.bumptech.glide.CommonHelper.setLineHeight(20.0F, fixedView);
        // Exactly one row is marked: the chosen row gets the selected state and a check icon at
        // its right end, the other has both cleared.
        boolean selected = this.follow;
        followView.setSelected(selected);
        followView.setCompoundDrawablesWithIntrinsicBounds(null, null, selected ? ContextCompat.getDrawable(followView.getContext(), R.drawable.xp_copy_trade_leverage_check) : null, null);
        selected = !this.follow;
        fixedView.setSelected(selected);
        fixedView.setCompoundDrawablesWithIntrinsicBounds(null, null, selected ? ContextCompat.getDrawable(fixedView.getContext(), R.drawable.xp_copy_trade_leverage_check) : null, null);
        // Index 0 is the follow row and 1 the fixed row, matching the cases in
        // LeverageModeClickListener.
        followView.setOnClickListener(new LeverageModeClickListener(this, 0));
        fixedView.setOnClickListener(new LeverageModeClickListener(this, 1));
    }
}
