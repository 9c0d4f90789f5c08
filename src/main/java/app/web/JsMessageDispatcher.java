/*
 * Turns a JSON array text into JsMessage objects and routes each one: replies go to the responder
 * waiting in owner.pendingResponders, and calls go to a handler from owner.handlers or to the
 * default one.
 */
package app.web;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于处理两种消息
 * 1、App传递信息给JS，JS处理后再返回来的数据
 * 2、JS传递信息给App，App处理后再返回给JS的数据
 */
public final class JsMessageDispatcher {

    public final BridgeWebViewClient owner;

    public JsMessageDispatcher(final BridgeWebViewClient owner) {
        this.owner = owner;
    }

    public final void dispatch(final String messageJSON) {
        // Null or empty input is ignored without parsing.
        if (messageJSON == null || messageJSON.length() == 0)
            return;
        final BridgeWebViewClient owner = this.owner;
        try {
            // A JSONException from the array or any element stops the loop; messages before the
            // bad one have already been routed.
            final JSONArray messages = new JSONArray(messageJSON);
            for (int i = 0; i < messages.length(); i++) {
                final JSONObject data = messages.getJSONObject(i);
                if (BridgeWebViewClient.debugEnabled) {
                    final String JSONStr = String.valueOf(data);
                    if (JSONStr.length() > 500)
                        JSONStr.substring(0, 500);
                }
                final JsMessage message = BridgeWebViewClient.parseMessage(data);
                if (message.responseId != null) {
                    // 如果存在responseId,说明Js处理后的结果数据回传给了App
                    final JsResponder responder = owner.pendingResponders.remove(message.responseId);
                    if (responder != null) {
                        responder.respond(message.data);
                    }
                } else {
                    // 其它,说明是JS传递给App端的数据
                    final String callbackId = message.callbackId;
                    final JsResponder responder = callbackId != null
                            ? new JsResponder(owner, callbackId)
                            : null;
                    // A handlerName with no registered handler yields null and the message is
                    // dropped; the default handler only serves messages without a name.
                    final JsMessageHandler handler = message.handlerName != null
                            ? owner.handlers.get(message.handlerName)
                            : owner.defaultHandler;
                    if (handler != null) {
                        handler.handle(message.payload, responder);
                    }
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

}
