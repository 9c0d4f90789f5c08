/*
 * Futures list fragment whose presenter is a new PagedRecordPresenter seeded from the fragment
 * arguments; the fragment itself acts as the view.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;

import java.util.ArrayList;

import io.bhex.app.account.presenter.FundingHistoryView;
import io.bhex.app.account.presenter.PagedRecordPresenter;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;

public class FundingHistoryFragment extends BaseFuturesOrderListFragment implements FundingHistoryView {

    @Override
    public final FragmentCallbacks createPresenter() {
        Bundle mArguments = getArguments();
        // Missing arguments and a missing "projectId" key both give 0.
        long projectId = mArguments != null ? mArguments.getLong("projectId", 0L) : 0L;
        PagedRecordPresenter presenter = new PagedRecordPresenter();
        presenter.records = new ArrayList<>();
        // Both cursors start empty and the record list starts new, so the first load carries no
        // paging state.
        presenter.cursorId = "";
        presenter.cursorKey = "";
        // The project id goes into cursorTime.
        presenter.cursorTime = projectId;
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }
}
