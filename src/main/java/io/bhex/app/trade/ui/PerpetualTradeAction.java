/*
 * Runs one action on a PerpetualContractTradeV2Fragment, chosen by the type fixed at construction.
 * The actions are refreshing data, updating state, opening login, opening the leverage dialog,
 * opening the fragment's link, a guarded refresh, and opening the futures orders. Each case
 * returns right after its action, so exactly one action runs per call. The fragment must be
 * attached when run is called, because several cases use its activity, context or fragment
 * manager.
 */
package io.bhex.app.trade.ui;

import android.text.TextUtils;

import app.support.Listener;
import io.bhex.app.utils.NavigationUtils;

public final class PerpetualTradeAction extends Listener {

    public final int type;
    public final PerpetualContractTradeV2Fragment fragment;

    public PerpetualTradeAction(final PerpetualContractTradeV2Fragment fragment,final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Types 0 to 2 all refresh the data, type 8 (the menu's "all orders") opens the futures
        // orders. Type 4 and any unknown type open login.
        switch (this.type) {
            default: {
                NavigationUtils.goLogin(this.fragment.getActivity());
                return;
            }
            case 0: {
                this.fragment.refreshData();
                return;
            }
            case 1: {
                this.fragment.refreshData();
                return;
            }
            case 2: {
                this.fragment.refreshData();
                return;
            }
            // Type 3 updates the fragment's state without a refresh.
            case 3: {
                this.fragment.updateState();
                return;
            }
            case 4: {
                NavigationUtils.goLogin(this.fragment.getActivity());
                return;
            }
            // Type 5 builds a leverage dialog for the fragment's current coinPairBean and sets its
            // listener to a PerpetualContractTradeListener of type 6. It adds the dialog through
            // the parent fragment manager with commitAllowingStateLoss, which commits even after
            // the state is saved, but the dialog may then be lost on restore.
            case 5: {
                final LeverageAdjustDialog leverageDialog = new LeverageAdjustDialog(this.fragment.requireContext(),this.fragment.coinPairBean,new EntrustOrderModel(this.fragment));
                leverageDialog.listener = new PerpetualContractTradeListener(this.fragment,6);
                final androidx.fragment.app.FragmentManager fragmentManager = this.fragment.getParentFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(leverageDialog,"LeverAdjustDialog");
                transaction.commitAllowingStateLoss();
                return;
            }
            case 6: {
                // A null or empty linkUrl does nothing.
                if (!TextUtils.isEmpty((CharSequence)this.fragment.linkUrl)) {
                    NavigationUtils.openUrl(this.fragment.getActivity(),this.fragment.linkUrl);
                }
                return;
            }
            case 7: {
                // Type 7 refreshes only when canRefresh returns true.
                if (this.fragment.canRefresh()) {
                    this.fragment.refreshData();
                }
                return;
            }
            case 8: {
                NavigationUtils.goContractOrders(this.fragment.getActivity());
                return;
            }
        }
    }
}
