package io.bhex.app.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by every screen for the system-dialog close broadcast (the home key); the
 * broadcast needs no handling.
 */
public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
