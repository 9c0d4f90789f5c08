/*
 * Abstract broadcast receiver that turns connectivity broadcasts into onConnected or
 * onDisconnected calls for a subclass, based on the Wi-Fi and mobile network states. Some
 * broadcasts produce neither call.
 */
package io.bhex.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetWorkStatus$ConnectivityChangeReceiver extends BroadcastReceiver {
    private static final IntentFilter INTENT_FILTER = new IntentFilter(
            "android.net.conn.CONNECTIVITY_CHANGE");

    public abstract void onConnected();

    public abstract void onDisconnected();

    @Override
    @SuppressWarnings("deprecation")
    public final void onReceive(Context context, Intent intent) {
        // Any exception, such as a missing connectivity service, is printed and the broadcast is
        // dropped without a callback.
        try {
            if (context == null) {
                return;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean wifiConnected = ((wifiInfo != null) && (wifiInfo.isConnected()));
            boolean mobileConnected = ((mobileInfo != null) && (mobileInfo.isConnected()));
            // Neither network is connected; this branch reports a loss only when both are fully
            // down.
            if ((!wifiConnected) && (!mobileConnected)) {
                // True when the Wi-Fi info is missing or DISCONNECTED; the mobile check also
                // counts UNKNOWN as down. For example, Wi-Fi in CONNECTING makes wifiNoConnected
                // false, so that broadcast gets no callback.
                boolean wifiNoConnected = !((wifiInfo != null) && (wifiInfo.getState() != NetworkInfo.State.DISCONNECTED));
                boolean mobileNoConnected = !((mobileInfo != null) && (mobileInfo.getState() != NetworkInfo.State.DISCONNECTED) && (mobileInfo.getState() != NetworkInfo.State.UNKNOWN));
                if ((wifiNoConnected) && (mobileNoConnected)) {
                    onDisconnected();
                    return;
                }
            } else {
                // The active network lookup has its own try, so a failure there still reaches
                // onConnected.
                try {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if ((activeNetworkInfo != null) && (activeNetworkInfo.isAvailable())) {
                        activeNetworkInfo.getState();
                    }
                    if ((activeNetworkInfo != null) && (activeNetworkInfo.isAvailable())
                            && (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED)
                            && (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
                        activeNetworkInfo.getSubtype();
                    }
                } catch (Exception ignored) {
                }
                onConnected();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
