/*
 * Handles a message posted by the captcha page through the JavaScript bridge. handleResponse picks
 * the target: 0 treats it as a CaptchaActivity, and any other value as a CaptchaDialogFragment.
 * Each branch first answers the page with a serialized ResponsePayload, then parses the message as
 * a JSON object and reads its response member as the token. The activity branch returns the token
 * as a result, while the dialog branch hands it to the fragment's callback.
 */
package app.captcha2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import app.callback5.LoadCallback;
import app.cookie2.GsonHolder;
import app.web.JsMessageHandler;
import app.web.JsResponder;

import io.bhex.app.safe.recaptcha.CaptchaActivity;

import payload.ResponsePayload;

public final class CaptchaResponseHandler implements JsMessageHandler {

    // Selects which kind of target this handler serves.
    public final int handleResponse;
    /**
     * A CaptchaActivity when handleResponse is 0, otherwise a CaptchaDialogFragment. The cast in
     * handle throws if the pairing is wrong.
     */
    public final Object target;

    public CaptchaResponseHandler(int handleResponse, Object target) {
        this.handleResponse = handleResponse;
        this.target = target;
    }

    @Override
    public final void handle(Object message, JsResponder responder) {
        Object obj = this.target;
        switch (handleResponse) {
            case 0: {
                CaptchaActivity captchaActivity = (CaptchaActivity) obj;
                int init = CaptchaActivity.INITIAL_VALUE;
                captchaActivity.getClass();
                ResponsePayload payload = new ResponsePayload(20);
                String jsonString1 = GsonHolder.gson.toJson(payload);
                // The page is answered before its message is parsed, so it gets a reply even if
                // parsing fails.
                responder.respond(jsonString1);
                String jsonString2 = message.toString();
                JsonObject requestData = GsonHolder.gson.fromJson(jsonString2, JsonObject.class);
                // In this branch the message must carry a response member; getAsString on a
                // missing member fails because get returns null.
                String response1 = requestData.get("response").getAsString();
                // The token goes back to the screen's opener, and the screen closes.
                captchaActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("captcha_response", response1));
                captchaActivity.finish();
                break;
            }
            default:
                CaptchaDialogFragment captchaDialog = (CaptchaDialogFragment) obj;
                Dialog dialog = captchaDialog.getDialog();
                // A message that arrives after the dialog has closed gets no reply and is dropped.
                if (dialog != null && dialog.isShowing()) {
                    ResponsePayload payload = new ResponsePayload(20);
                    String jsonString2 = GsonHolder.gson.toJson(payload);
                    responder.respond(jsonString2);

                    String jsonString3 = message.toString();
                    JsonObject requestData = GsonHolder.gson.fromJson(jsonString3, JsonObject.class);
                    // A missing response member is treated as a network failure. It is reported
                    // through the same once-only errorReported path as
                    // CaptchaWebViewClient.onReceivedError.
                    if (requestData.get("response") != null) {
                        String response2 = requestData.get("response").getAsString();
                        captchaDialog.callback.onSuccess(response2);
                    } else {
                        String errorMessage = captchaDialog.getActivity().getString(R.string.string_net_exception);
                        if (!captchaDialog.errorReported) {
                            captchaDialog.errorReported = true;
                            LoadCallback loadCallback = captchaDialog.callback;
                            if (loadCallback != null) {
                                loadCallback.onError2(new Exception(errorMessage));
                            }
                            captchaDialog.dismissAllowingStateLoss();
                        }
                    }
                    // The dialog closes after either outcome.
                    captchaDialog.dismiss();
                }
                break;
        }
    }
}
