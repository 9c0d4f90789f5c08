/*
 * Click listener for AnnounceActivity: mode 0 closes the activity, and any other mode asks the
 * presenter to request a page with false.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.account.presenter.AnnouncePresenter;

public final class AnnounceClickListener implements View.OnClickListener {
    public final int mode;
    public final AnnounceActivity activity;

    public AnnounceClickListener(AnnounceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AnnounceActivity activity = this.activity;
        // Modes 1 and above behave the same; only 0 is special.
        switch (mode) {
            case 0: {
                int i = AnnounceActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            }
            case 1: {
                int i = AnnounceActivity.DEFAULT_VALUE;
                activity.presenter.requestPage(false);
                return;
            }
            default: {
                int i = AnnounceActivity.DEFAULT_VALUE;
                activity.presenter.requestPage(false);
                return;
            }
        }
    }
}
