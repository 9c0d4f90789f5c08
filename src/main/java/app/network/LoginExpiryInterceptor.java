/*
 * Watches API responses for the server's not-logged-in code and turns the first one in any
 * one-second window into a local logout. On logout it clears login info and cookies, posts a
 * LogoutEvent on the default EventBus, and sends a message with what 19, carrying the server's
 * text, to the handler behind dispatcher. Requests pass through unchanged, and every response is
 * returned as received.
 */
package app.network;

import android.os.Message;
import android.text.TextUtils;

import app.captcha2.StreamAdapter;
import app.cookie2.CookieSession;
import okhttp3.Request;
import app.http.ApiInterceptor;
import org.greenrobot.eventbus.EventBus;
import app.support.LogoutEvent;
import app.support.UserManager;

import com.alibaba.fastjson.JSON;

import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.sdk.account.bean.enums.ERROR_CODE;

import ipc.binder.TaskHandler;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public final class LoginExpiryInterceptor implements ApiInterceptor {

    public ActionDispatcher dispatcher;

    public long lastLoginPromptTime;

    @Override
    public final Request interceptRequest(Request httpRequest) {
        return httpRequest;
    }

    @Override
    public final Response interceptResponse(Response response) throws IOException {
        BaseResponse baseResponse;
        // Only 2xx, 400 and 500 responses are inspected; a null response or any other status goes
        // straight to the return.
        if (response != null && ((response.code() >= 200 && response.code() < 300) || response.code() == 400 || response.code() == 500)) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // Buffers the whole body, then parses a clone of the buffer so the body stays
                // unread for the caller.
                responseBody.source().request(Long.MAX_VALUE);
                try {
                    Buffer buffer = responseBody.source().getBuffer();
                    if (responseBody.contentType() != null) {
                        // Uses the charset from the content type, falling back to UTF-8 when it
                        // names none.
                        baseResponse = JSON.parseObject(buffer.clone().readString(responseBody.contentType().charset(Charset.forName("UTF-8"))), BaseResponse.class);
                    } else {
                        baseResponse = JSON.parseObject(buffer.clone().readString(Charset.forName("UTF-8")), BaseResponse.class);
                    }
                } catch (Exception e) {
                    // A body that fails to parse as a BaseResponse is ignored.
                    e.printStackTrace();
                    baseResponse = null;
                }
                if (baseResponse != null) {
                    String code = baseResponse.getCode();
                    if (!TextUtils.isEmpty(code) && code.equals(ERROR_CODE.NO_LOGIN.getCode())) {
                        synchronized (this) {
                        // The lock and the 1000 ms gap collapse bursts: responses arriving at 0,
                        // 300 and 1200 ms trigger a logout at 0 and 1200 only.
                        if (System.currentTimeMillis() - this.lastLoginPromptTime > 1000) {
                            UserManager.getInstance().clearLoginInfo();
                            CookieSession.getInstance().clear2(com.bumptech.glide.AppGlobals.application);
                            EventBus.getDefault().post(new LogoutEvent());
                            // dispatcher must be set before a not-logged-in response arrives, and
                            // its target and source must be the StreamAdapter and TaskHandler cast
                            // here.
                            ActionDispatcher actionDispatcher = this.dispatcher;
                            String msg = baseResponse.getMsg();
                            Message message = new Message();
                            message.what = 19;
                            message.obj = msg;
                            ((TaskHandler) ((StreamAdapter) actionDispatcher.target).source).sendMessage(message);
                            this.lastLoginPromptTime = System.currentTimeMillis();
                        }
                        }
                    }
                }
            }
        }
        return response;
    }
}
