/*
 * Runs the action chosen on the margin safety panel once login has been requested. It reaches the
 * fragment through holder.target, which must be a MarginTaskRunnable. Type 0 opens the margin
 * transfer page for the quote token, 1 the borrow page, and any other type the repay activity.
 * Every branch does nothing unless the fragment's login check passes.
 */
package io.bhex.app.trade.ui;

import app.support.Listener;
import io.bhex.app.margin.ui.MarginToRepayActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import util.StringUtils;

public final class MarginRepayTask extends Listener {

    public final int type;
    public final ActionDispatcher holder;


    public MarginRepayTask(ActionDispatcher holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                if (((MarginTaskRunnable) holder.target).fragment.checkLoginState()) {
                    NavigationUtils.goTransfer(((MarginTaskRunnable) holder.target).fragment.getActivity(), ((MarginTaskRunnable) holder.target).fragment.quoteTokenId, -1, ACCOUNT_TYPE.ASSET_MARGIN.getType());
                }
                break;
            case 1:
                if (((MarginTaskRunnable) holder.target).fragment.checkLoginState()) {
                    // Borrowing targets the quote token in buy mode and the base token otherwise.
                    NavigationUtils.goBorrow(((MarginTaskRunnable) holder.target).fragment.getActivity(), ((MarginTaskRunnable) holder.target).fragment.buyMode ? ((MarginTaskRunnable) holder.target).fragment.quoteTokenId : ((MarginTaskRunnable) holder.target).fragment.baseTokenId);
                }
                break;
            default:
                if (((MarginTaskRunnable) holder.target).fragment.checkLoginState()) {
                    StringUtils.startActivity(((MarginTaskRunnable) holder.target).fragment.getActivity(), MarginToRepayActivity.class);
                }
        }
    }
}
