/*
 * Serializes the first user info passed in to JSON and stores it under the key the load task
 * reads, then reports true.
 */
package app.support;

import app.async.AsyncTask;
import app.cookie2.GsonHolder;
import io.bhex.sdk.account.bean.UserInfoBean;

public final class UserInfoSaveTask extends AsyncTask<UserInfoBean, Void, Boolean> {
    @Override
    public final Boolean doInBackground(UserInfoBean... params) {
        com.bumptech.glide.AppGlobals.putStringPref("USER_INFO_KEY", GsonHolder.gson.toJson(params[0]));
        return Boolean.TRUE;
    }
}
