/*
 * Handles one script call; responder is null when no callbackId came.
 */
package app.web;

public interface JsMessageHandler {

    void handle(final Object data,
                final JsResponder responder);

}
