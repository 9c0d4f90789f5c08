/*
 * Handles the buttons on the project-creation result screen. Type 1 opens the copy-trade container
 * with 2 before closing. Every other type just closes the screen.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.View;

import io.bhex.app.utils.NavigationUtils;

public final class ProjectCreateResultClickListener implements View.OnClickListener {
    public final int actionType;
    public final ZalmeVikProjectCreateResultActivity activity;

    public ProjectCreateResultClickListener(ZalmeVikProjectCreateResultActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                activity.finish();
                break;
            case 1:
                NavigationUtils.startZalmeVikContainer(activity, 2);
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
