package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikFollowerTransferActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import app.zalmevik.SpotFunds;

/**
 * MVP Presenter for the copy-trade follower transfer screen.
 * Holds the transfer info that the view shows once it is attached.
 */
public final class ZalmeVikFollowerTransferPresenter extends BaseAppCompatActivity {

    /**
     * Stays null until loaded; while null, attach shows nothing.
     */
    public SpotFunds transfer;

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        ZalmeVikFollowerTransferView listener = (ZalmeVikFollowerTransferView) view;
        super.onUIReady(activity, listener);

        // Info that arrived before the view attached is shown now. Later changes are pushed by
        // TransferAvailableCallback.
        if (this.transfer != null) {
            ((ZalmeVikFollowerTransferActivity)listener).showTransferInfo(this.transfer);
        }
    }
}
