package io.bhex.app.account.ui;

import io.bhex.app.account.presenter.PositionOrderPresenter;
import io.bhex.app.trade.ui.CompleteCallback;

/**
 * Completion callback that a list fragment hands to its adapter; kind selects what the fragment
 * does when the adapter reports an action done.
 */
public final class FragmentActionListener implements CompleteCallback {

    public final int kind;
    public final Object fragment;

    public FragmentActionListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            case 7:
                // A position changed: the position list loads again from its first page.
                ((PositionOrderPresenter) ((ProjectListFragment) fragment).presenter).loadData(false);
                break;
        }
    }
}
