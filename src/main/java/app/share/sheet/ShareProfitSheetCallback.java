/*
 * Bottom-sheet callback for ContractShareProfitActivity. onSlide stores the latest offset in the
 * activity's scale field, and onStateChanged uses that stored value to decide whether to close the
 * screen or snap the sheet open.
 */
package app.share.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback;
import io.bhex.app.share.ui.ContractShareProfitActivity;

public final class ShareProfitSheetCallback extends BottomSheetCallback {

	public final ContractShareProfitActivity activity;

	public final BottomSheetBehavior sheetBehavior;

	public ShareProfitSheetCallback(ContractShareProfitActivity activity,
			BottomSheetBehavior sheetBehavior) {
		this.activity = activity;
		this.sheetBehavior = sheetBehavior;
	}

	@Override
	public final void onSlide(View bottomSheet, float slideOffset) {
		// BottomSheetBehavior reports 0 at collapsed, 1 at expanded and negative values below
		// collapsed. For example, a sheet let go at 0.45 finishes the activity, and one let go at
		// 0.7 is expanded again.
		activity.scale = slideOffset;
	}

	@Override
	public final void onStateChanged(View bottomSheet, int newState) {
		ContractShareProfitActivity target = this.activity;
		// Every state other than STATE_DRAGGING either finishes the activity or expands the sheet.
		if (newState != BottomSheetBehavior.STATE_DRAGGING) {
			// released below 60% of the slide closes the screen, otherwise expand again
			if (target.scale < 0.6D) {
				target.finish();
				return;
			}
			// Setting EXPANDED fires further state changes, but scale stays at or above 0.6 as the
			// sheet rises toward 1.0, so they land here again rather than finishing.
			sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
			return;
		}

		if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
			target.finish();
		}
	}
}
