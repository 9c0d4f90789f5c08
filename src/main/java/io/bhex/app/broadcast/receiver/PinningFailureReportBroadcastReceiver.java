/*
 * Receives a broadcast and does nothing with it, because onReceive has an empty body.
 */
package io.bhex.app.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PinningFailureReportBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
