/*
 * WebSocket listener that measures latency for one network line and stores it in the activity's
 * ping times under the line name plus "_ws". On open it registers the socket under the line key,
 * stores the handshake time and sends the first ping. Each non-empty reply stores the round trip
 * and asks the activity's handler to ping again after 2 seconds, so pinging repeats until the
 * socket closes or fails. Close and failure drop the socket from the activity's map, and each
 * stored value is followed by message 0 on the line handler.
 */
package io.bhex.app.account.ui;

import android.os.Message;
import android.text.TextUtils;

import io.bhex.app.account.bean.PingResponse;
import app.cookie2.GsonHolder;
import okhttp3.Response;
import okhttp3.WebSocket;

import java.net.SocketException;

import okio.ByteString;

public final class PingWebSocketListener extends okhttp3.WebSocketListener {
    public final NetworkLineActivity activity;
    public final String lineKey;
    public final String lineName;

    public PingWebSocketListener(NetworkLineActivity activity, String lineKey, String lineName) {
        this.activity = activity;
        this.lineKey = lineKey;
        this.lineName = lineName;
    }

    // Connection opened: record the handshake latency and start pinging.
    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        activity.sockets.put(lineKey, webSocket);
        long receivedTime = response.receivedResponseAtMillis();

        long sentRequestTime = response.sentRequestAtMillis();
        // The handshake latency is the gap between request sent and response received, e.g. sent
        // at 1000 ms and received at 1085 ms stores "85".
        long sendPingHttpDuration = receivedTime - sentRequestTime;
        activity.getPingTimes().put(lineName + "_ws", String.valueOf(sendPingHttpDuration));
        activity.lineHandler.sendEmptyMessage(0);
        NetworkLineActivity.sendPing(activity, lineKey);
    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString bytes) {

    }

    @Override
    public final void onClosing(WebSocket webSocket, int code, String reason) {

    }

    // Ping reply received: record the round trip and schedule the next ping in 2 seconds.
    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        // Empty frames are ignored and schedule no next ping, which stops the ping loop for this
        // line.
        if (!TextUtils.isEmpty(text)) {
            long endTime = System.currentTimeMillis();
            PingResponse pingResponse = GsonHolder.gson.fromJson(text, PingResponse.class);
            if (pingResponse != null) {
                // The send time for this line key must already be stored by the ping this frame
                // answers.
                long startTime = activity.pingSendTimes.get(lineKey);
                long duration = endTime - startTime;
                activity.getPingTimes().put(lineName + "_ws", String.valueOf(duration));
                activity.lineHandler.sendEmptyMessage(0);
                Message message = new Message();
                message.what = 1;
                message.obj = lineKey;
                activity.lineHandler.sendMessageDelayed(message, 2000L);

            }
        }
    }

    // Socket closed: mark the line as unavailable.
    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        activity.sockets.remove(lineKey);
        activity.getPingTimes().put(lineName + "_ws", "--");
        activity.lineHandler.sendEmptyMessage(0);
    }

    // Connection failed: socket errors show "--", other errors clear the value.
    @Override
    public final void onFailure(WebSocket webSocket, Throwable exception, Response response) {

        activity.sockets.remove(lineKey);
        if (exception instanceof SocketException) {
            activity.getPingTimes().put(lineName + "_ws", "--");
        } else {
            activity.getPingTimes().put(lineName + "_ws", "");
        }
        activity.lineHandler.sendEmptyMessage(0);
    }
}
