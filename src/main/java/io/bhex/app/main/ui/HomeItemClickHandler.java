/*
 * Runs one click action for a home tab fragment. The mode fixed at construction picks the action.
 * Every action reads the fragment's current activity at run time, not at construction.
 */
package io.bhex.app.main.ui;

import androidx.fragment.app.FragmentActivity;

import util.StringUtils;
import app.support.Listener;
import app.dispatch.TaskRunnable;
import session.SessionGuard;
import io.bhex.app.account.ui.CouponCenterActivity;
import io.bhex.app.utils.NavigationUtils;

/**
 * Mode 1 opens the coupon center, mode 0 runs a pager task guarded by SessionGuard, and any other
 * mode navigates.
 */
public final class HomeItemClickHandler extends Listener {

    public final int mode;

    public HomeItemClickHandler(HomeTabFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    public final HomeTabFragment fragment;

    @Override
    public final void run() {

        switch (this.mode) {

            case 1: {
                StringUtils.startActivity(this.fragment.getActivity(), CouponCenterActivity.class);
                return;
            }

            case 0: {

                HomeTabFragment fragment = this.fragment;
                FragmentActivity activity = fragment.getActivity();

                // The pager task, with mode 2, is wrapped in a mode-7 TaskRunnable together with
                // the activity. It runs only through SessionGuard and only while the fragment
                // still has an activity. Once detached, this mode does nothing.
                PagerRunnable runnable = new PagerRunnable(fragment,2);
                if (activity != null) {
                    SessionGuard.runWithSession(activity, new TaskRunnable(7, runnable, activity));
                }

                break;
            }

            default: {
                // Unlike mode 0, this branch and mode 1 pass getActivity() through without a null
                // check.
                NavigationUtils.navigate(this.fragment.getActivity());
                return;
            }
        }
    }
}
