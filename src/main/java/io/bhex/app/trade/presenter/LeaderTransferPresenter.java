package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.zalmevik.LeaderFunds;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikLeaderTransferActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;

/**
 * MVP Presenter for the copy-trade leader transfer screen (leader account and wallet).
 * Holds the transfer info that the view shows once it is attached.
 */
public final class LeaderTransferPresenter extends BaseAppCompatActivity {

    /**
     * Stays null until the screen creates it; while null, attach shows nothing.
     */
    public LeaderFunds transfer;

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        super.onUIReady(activity, (ZalmeVikLeaderTransferView) view);

        // Info that arrived before the view attached is shown now. Later changes are pushed by
        // LeaderTransferCallback.
        if (this.transfer != null) {
            ((ZalmeVikLeaderTransferActivity) view).showTransferInfo(this.transfer);
        }
    }

    /** The attached screen; null before attach. */
    public final ActiveCheckable getView() {
        return getUI();
    }
}
