/*
 * Bottom sheet callback that dismisses its dialog once the sheet is dragged far enough. Mode 0
 * comes from GuideDialogShowListener and reaches the contract coin pair dialog through that
 * listener's owner. Mode 1 comes from a coupon dialog fragment. State changes are received but
 * change nothing.
 */
package market;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.bhex.app.account.ui.CouponDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback;

public final class SheetStateCallback extends BottomSheetCallback
{
    public final BottomSheetBehavior behavior;
    public final int mode;
    /**
     * Set on the first dismissal so the slide events that keep arriving afterwards do not dismiss
     * the dialog again.
     */
    public boolean settled;
    public final Object owner;

    public SheetStateCallback(final GuideDialogShowListener owner, final BottomSheetDialog baseDialog, final BottomSheetBehavior behavior) {
        super();
        this.mode = 0;
        this.owner = owner;
        this.behavior = behavior;
    }

    public SheetStateCallback(final CouponDialogFragment owner, final BottomSheetBehavior behavior) {
        super();
        this.mode = 1;
        this.owner = owner;
        this.behavior = behavior;
    }

    private void dispatchSlide(final int state, final View view) {
    }

    private void dispatchStateChanged(final int state, final View view) {
    }

    @Override
    public void onSlide(final View view, final float slideOffset) {

        switch (this.mode) {
            default: {
                // The library reports slide offsets from -1 (hidden) through 0 (collapsed) to 1
                // (expanded). Taking the absolute value catches a drag of 0.4 in either direction:
                // -0.45 dismisses, while -0.3 does not. A sheet that is already hidden is left
                // alone.
                if (Math.abs(slideOffset) >= 0.4f) {
                    if (this.settled || this.behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                        break;
                    }
                    this.settled = true;
                    ((CouponDialogFragment)this.owner).dismiss();
                    break;
                }
                break;
            }
            case 0: {
                // Same rule as the coupon branch, with the dialog reached through the show
                // listener's owner.
                if (Math.abs(slideOffset) >= 0.4f) {
                    final ContractCoinPairDialog contractCoinPairDialog = (ContractCoinPairDialog)((GuideDialogShowListener)this.owner).owner;
                    if (this.settled || this.behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                        break;
                    }
                    this.settled = true;
                    contractCoinPairDialog.dismiss();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void onStateChanged(final View view, final int state) {
        final int mode = this.mode;
    }
}
