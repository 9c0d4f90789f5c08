/*
 * Click handler for the receipt channel screen whose behaviour depends on the type given at
 * construction. Every type opens the payment channel screen once the channel response is loaded.
 * For type 0 only, when the response is not loaded yet, it sets the activity's loaded flag and, if
 * a presenter exists, posts a task that loads channels through it.
 */
package io.bhex.app.otc.ui;

import android.view.View;

import io.bhex.app.utils.NavigationUtils;
import app.otc.presenter.LoadChannelsTask;
import app.otc.presenter.ReceiptChannelPresenter;
import app.di.DensityUtils;

public final class ReceiptChannelClickListener implements View.OnClickListener {

    public final int type;

    public final ReceiptChannelActivity activity;

    public ReceiptChannelClickListener(ReceiptChannelActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                if (activity.channelResponse != null) NavigationUtils.openPaymentChannel(activity, activity.channelResponse, null);
                else {
                    // Channels not loaded yet: remember the request and load them
                    activity.loaded = true;
                    if (activity.presenter != null) DensityUtils.post(new LoadChannelsTask(activity.presenter));
                }
                break;
            default:
                if (activity.channelResponse != null) NavigationUtils.openPaymentChannel(activity, activity.channelResponse, null);
                break;
        }
    }
}
