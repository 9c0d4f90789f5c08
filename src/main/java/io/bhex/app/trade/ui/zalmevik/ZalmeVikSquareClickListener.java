/*
 * Handles clicks on the copy trade square, with mode choosing the action. Mode 0 starts project
 * creation and mode 1 opens a period sheet. Modes 2 to 5 set a sort field, and any other mode
 * opens a drawdown filter sheet. Results from both sheets go back to the fragment through a
 * ProjectListListener.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;
import android.view.View;

import com.ie.exchange.R;

import session.SessionGuard;
import io.bhex.app.trade.presenter.ZalmeVikProjectListPresenter;

import java.util.Arrays;
import java.util.List;

public final class ZalmeVikSquareClickListener implements View.OnClickListener {

    public final int mode;
    public final ZalmeVikSquareFragment fragment;

    public ZalmeVikSquareClickListener(ZalmeVikSquareFragment f, int i) {
        this.mode = i;
        this.fragment = f;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ZalmeVikSquareFragment squareFragment = this.fragment;
        switch (this.mode) {
            case 0:
                // Creation runs behind SessionGuard.runWithSession. The runnable's mode 0 adds a
                // leader-apply check before the create screen opens.
                SessionGuard.runWithSession(squareFragment.getActivity(), new ZalmeVikProjectCreateRunnable(squareFragment, 0));
                return;
            case 1:
                // Nothing is shown while squareFragment.getParentFragmentManager() is null.
                if (squareFragment.getParentFragmentManager() != null) {
                    // The current period is passed to the sheet in its arg_period_days argument.
                    int periodDays = squareFragment.period;
                    ProjectListListener listener = new ProjectListListener(squareFragment);
                    PeriodSheetFragment sheet = new PeriodSheetFragment();
                    Bundle args = new Bundle();
                    args.putInt("arg_period_days", periodDays);
                    sheet.setArguments(args);
                    // The listener is attached directly on the sheet rather than through its
                    // arguments.
                    sheet.host = listener;
                    sheet.show(squareFragment.getParentFragmentManager(), "copy_trade_square_period");
                    return;
                }
                return;
            case 2:
                // Modes 2 to 5 differ only in the field name given to setSortField: ROI,
                // FOLLOWER_PNL, WIN_RATE or FOLLOWER_COUNT.
                squareFragment.setSortField("ROI");
                return;
            case 3:
                squareFragment.setSortField("FOLLOWER_PNL");
                return;
            case 4:
                squareFragment.setSortField("WIN_RATE");
                return;
            case 5:
                squareFragment.setSortField("FOLLOWER_COUNT");
                return;
            default:
                if (squareFragment.getParentFragmentManager() != null) {
                    // Five options in this order: the first has an empty value and carries the
                    // "all" label, and the others carry the value strings 1000, 3000, 5000 and
                    // 7000, each with its own label.
                    List options = Arrays.asList(new FilterOption[]{ 
                                new FilterOption("", squareFragment.getString(R.string.copy_trade_square_filter_all)), 
                                new FilterOption("1000", squareFragment.getString(R.string.copy_trade_square_filter_dd10)), 
                                new FilterOption("3000", squareFragment.getString(R.string.copy_trade_square_filter_dd30)), 
                                new FilterOption("5000", squareFragment.getString(R.string.copy_trade_square_filter_dd50)), 
                                new FilterOption("7000", squareFragment.getString(R.string.copy_trade_square_filter_dd70)) });
                    // The sheet is titled with the drawdown text and also receives the presenter's
                    // profitShareRateMax and two true flags.
                    FilterBottomSheet sheet = FilterBottomSheet.newInstance(squareFragment.getString(R.string.copy_trade_square_filter_drawdown), options,
                            squareFragment.presenter.profitShareRateMax, true, true);
                    // As with the period sheet, results are routed through a new
                    // ProjectListListener on the same fragment.
                    sheet.listener = new ProjectListListener(squareFragment);
                    sheet.show(squareFragment.getParentFragmentManager(), "copy_trade_square_filter");
                    return;
                }
                return;
        }
    }
}
