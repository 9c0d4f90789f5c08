/*
 * Watches a bottom sheet and closes its owner once the sheet reaches the hidden state. Every other
 * state change and all sliding are ignored.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.utils.AppUtils;

import bottomsheet.BaseBottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback;

/**
 * Bottom sheet callback shared by three owners. Type 0 expects a MobileCodeListActivity target, 1
 * a BottomSheetDialog, and any other value a BaseBottomSheetDialogFragment. A target of the wrong class
 * fails the cast.
 */
public final class MobileCodeDialogListener extends BottomSheetCallback {
    public final int type;
    public final Object target;

    public MobileCodeDialogListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Sliding has no effect in any mode.
     */
    @Override
    public final void onSlide(View view, float f) {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStateChanged(View view, int i) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                // 5: the sheet has been hidden
                if (i == 5) {
                    MobileCodeListActivity mobileCodeListActivity = (MobileCodeListActivity) obj;
                    // The keyboard is hidden before the activity finishes, so it does not stay
                    // open over the next screen.
                    AppUtils.hideKeyboard(mobileCodeListActivity);
                    mobileCodeListActivity.finish();
                    return;
                }
                return;
            case 1:
                if (i == 5) {
                    ((BottomSheetDialog) obj).cancel();
                    return;
                }
                return;
            default:
                if (i == 5) {
                    ((BaseBottomSheetDialogFragment) obj).dismissSheet();
                    return;
                }
                return;
        }
    }
}
