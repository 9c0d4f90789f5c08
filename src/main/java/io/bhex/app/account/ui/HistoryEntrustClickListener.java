/*
 * Opens one of two filter dialogs for HistoryEntrustOrderFragment, both under its child fragment
 * manager. navType 0 shows the multi-choice filter over the fragment's filterItems, preselecting
 * selectedFilterItems, and reports back through a MultiCallback. Any other navType shows the
 * order-side dialog starting from filterDirection and reports back through an OrderFilterCallback.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.utils.AppUtils;
import app.network.ToastUtils;

public final class HistoryEntrustClickListener implements View.OnClickListener {
    public final int navType;
    public final HistoryEntrustOrderFragment fragment;

    public HistoryEntrustClickListener(final HistoryEntrustOrderFragment fragment, final int navType) {
        this.navType = navType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.navType) {
            case 0: {
                HistoryEntrustOrderFragment fragment = this.fragment;
                // The fragment's own filter lists are passed in, so the dialog shows and edits the
                // fragment's current selection.
                ToastUtils.showFilterDialog(fragment.getChildFragmentManager(), fragment.filterItems, fragment.selectedFilterItems, new MultiCallback(9, fragment));
                break;
            }
            default: {
                HistoryEntrustOrderFragment fragment = this.fragment;
                AppUtils.showOrderSideDialog(fragment.getContext(), fragment.getChildFragmentManager(), fragment.filterDirection, new OrderFilterCallback(8, fragment));
                break;
            }
        }
    }
}
