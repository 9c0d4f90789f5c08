package app.support;

import app.chars.AppHelper;
import io.bhex.sdk.account.bean.UserInfoBean;
import request.JsonParseCallback;

/**
 * Keeps the user's base info fetched again from the server, once the answer is a success.
 */
public final class UserInfoRefreshCallback extends JsonParseCallback {

    @Override
    public void onSuccess(Object response) {
        UserInfoBean bean = (UserInfoBean) response;
        if (AppHelper.checkResponse(bean, false)) {
            UserManager.getInstance().saveUserInfo(bean);
        }
    }
}
