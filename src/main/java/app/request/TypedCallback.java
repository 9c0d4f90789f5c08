/*
 * Adapts a JsonParseCallback to a CallbackWrapper, with the int type selecting which events reach
 * the delegate and how a success is cast. Type 0 serves the quote-token query and forwards only
 * onSuccess, as the token array. Types 1 and 2 forward start, finish and error, and on success
 * store the user info through CommonHelper.setLoggedInUser before passing it on.
 */
package app.request;

import app.chars.AppHelper;
import app.net.callback.CallbackWrapper;
import request.JsonParseCallback;

import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

public final class TypedCallback extends JsonParseCallback {
    public final CallbackWrapper delegate;
    public final int type; // 回调类型，决定向 delegate 转发哪些事件

    public TypedCallback(CallbackWrapper delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public void onStart() {
        switch (type) {
            case 1:
            case 2:
                delegate.onStart();
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (type) {
            case 1:
            case 2:
                delegate.onFinish();
                break;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (type) {
            case 0: // queryQuoteTokens
                QuoteTokensBean tokensBean = (QuoteTokensBean) response;
                // When checkResponse fails, the delegate's onSuccess is not called, and for type 0
                // no error is forwarded either, so the caller hears nothing.
                if (AppHelper.checkResponse(tokensBean, true)) {
                    delegate.onSuccess(tokensBean.getArray());
                }
                break;
            case 1:
                UserInfoBean infoBean = (UserInfoBean) response;
                if (AppHelper.checkResponse(infoBean, true)) {
                    com.bumptech.glide.CommonHelper.setLoggedInUser(infoBean);
                    delegate.onSuccess(infoBean);
                }
                break;
            // Any type other than 0 and 1 lands here with the same user-info handling as type 1. A
            // value such as 3 still casts to UserInfoBean, but it forwards no start, finish or
            // error, because the other methods only handle 1 and 2.
            default:
                UserInfoBean userInfoBean = (UserInfoBean) response;
                if (AppHelper.checkResponse(userInfoBean, true)) {
                    com.bumptech.glide.CommonHelper.setLoggedInUser(userInfoBean);
                    delegate.onSuccess(userInfoBean);
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        switch (type) {
            case 1:
            case 2:
                delegate.onError(e);
                break;
        }
    }
}
