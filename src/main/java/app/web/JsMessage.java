/*
 * Holder for one bridge message; all fields start out null.
 */
package app.web;

public final class JsMessage {

    public Object payload = null;
    public String callbackId = null;
    public String handlerName = null;
    public String responseId = null;
    public Object data = null;
}
