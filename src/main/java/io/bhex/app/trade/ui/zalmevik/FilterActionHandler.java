/*
 * Bottom-sheet dialog telling the user that identity verification is required, with a cancel
 * button and a go button. Both buttons share one listener class, and an integer mode tells the two
 * actions apart.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ie.exchange.R;

import bottomsheet.BaseBottomSheetDialogFragment;
public class FilterActionHandler extends BaseBottomSheetDialogFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_copy_trade_kyc_required, container, false);
    }

    @Override
    public final void onInitViews(View view) {
        // Mode 0 is wired to the cancel button and mode 1 to the go button.
        view.findViewById(R.id.btnKycRequiredCancel).setOnClickListener(new FilterDialogClickListener(this, 0));
        view.findViewById(R.id.btnKycRequiredGo).setOnClickListener(new FilterDialogClickListener(this, 1));
    }
}
