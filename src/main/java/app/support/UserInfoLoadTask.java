/*
 * Reads the fingerprint flags and the saved user-info JSON from preferences on the background
 * thread and writes them into the owning UserManager. It returns the owner's user info. When no
 * JSON is stored, that user info is returned unchanged and may be null.
 */
package app.support;

import android.text.TextUtils;

import app.async.AsyncTask;
import app.cookie2.GsonHolder;
import io.bhex.sdk.account.bean.UserInfoBean;

public final class UserInfoLoadTask extends AsyncTask<Void, Void, UserInfoBean> {
    public final UserManager owner;

    public UserInfoLoadTask(UserManager owner) {
        this.owner = owner;
    }

    @Override
    public final UserInfoBean doInBackground(Void... voids) {
        owner.fingerPwdEnabled = com.bumptech.glide.AppGlobals.getBooleanPref("fingerpwdkey", false);
        owner.fingerAuthEnabled = com.bumptech.glide.AppGlobals.getBooleanPref("fingerauth", false);
        final String userinfo = com.bumptech.glide.AppGlobals.getStringPrefOrEmpty("USER_INFO_KEY");
        // An empty stored string skips parsing instead of replacing the owner's value.
        if (!TextUtils.isEmpty(userinfo)) {
            owner.userInfo = GsonHolder.gson.fromJson(userinfo, UserInfoBean.class);
        }
        return owner.userInfo;
    }
}
