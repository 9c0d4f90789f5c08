/*
 * Wraps the data as a reply whose responseId is the call's callbackId. The reply is queued in
 * pendingMessages while that list exists, else it is dispatched at once. Each respond call sends
 * another reply.
 */
package app.web;

/**
 * 用于App传递信息给JS
 */
public final class JsResponder {

    public final BridgeWebViewClient owner;
    public final String callbackId;

    public JsResponder(final BridgeWebViewClient owner,
                       final String callbackId) {
        this.owner = owner;
        this.callbackId = callbackId;
    }

    public final void respond(final Object objData) {
        final JsMessage msg = new JsMessage();
        msg.responseId = callbackId;
        msg.data = objData;

        final BridgeWebViewClient owner = this.owner;
        if (owner.pendingMessages != null) {
            owner.pendingMessages.add(msg);
        } else {
            owner.dispatchMessage(msg);
        }
    }
}
