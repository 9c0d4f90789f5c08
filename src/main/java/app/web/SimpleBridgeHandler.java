/*
 * Answers simple bridge queries through the responder without touching any screen, the action code
 * choosing a fixed text reply or a status object.
 */
package app.web;

import app.page.PageData;
import io.bhex.app.app.BHexApplication;
import io.bhex.sdk.data_manager.GeneralHelper;

public final class SimpleBridgeHandler implements JsMessageHandler {
    public final int action;

    public SimpleBridgeHandler(int action) {
        this.action = action;
    }

    @Override
    public final void handle(Object data, JsResponder responder) {
        switch (action) {
            case 0:
                if (responder != null) {
                    // Code 0 and every code other than 1 send the same fixed string; a null
                    // responder means nothing is sent.
                    responder.respond("Response for message from ObjC!");
                    return;
                }
                return;
            case 1:
                // Code 1 replies with a PageData holding code OK and the app's locale URL tag. The
                // object is built even when there is no responder to receive it.
                PageData pageData = new PageData();
                pageData.code = "OK";
                pageData.language = GeneralHelper.getInstance(BHexApplication.getInstance()).getLocaleUrlTag();
                if (responder != null) {
                    responder.respond(pageData);
                }
                return;
            default:
                if (responder != null) {
                    responder.respond("Response for message from ObjC!");
                    return;
                }
                return;
        }
    }
}
