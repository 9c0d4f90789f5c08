/*
 * A Handler for NetworkLineActivity that dispatches on msg.what. Code 0 reloads the lines adapter
 * from the activity's current lines, and code 1 pings the line passed in msg.obj. It is created
 * with the no-argument constructor, so messages run on the Looper of the thread that created it.
 */
package io.bhex.app.account.ui;

import android.os.Handler;
import android.os.Message;

/**
 * @Description: 选择网络线路
 */
public final class NetworkLineHandler extends Handler {

    public final NetworkLineActivity activity;

    public NetworkLineHandler(NetworkLineActivity act) {
        super();
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int i = msg.what;
        NetworkLineActivity act = activity;
        // Codes other than 0 and 1 are ignored.
        switch (i) {
            case 0: {
                act.linesAdapter.setNewLines(act.getLines());
                break;
            }
            case 1: {
                // msg.obj must be a String, or the cast throws.
                NetworkLineActivity.sendPing(act, (String) msg.obj);
                break;
            }
        }
    }
}
