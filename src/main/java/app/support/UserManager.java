package app.support;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.cookie2.GsonHolder;
import io.bhex.baselib.core.CApplication;
import io.bhex.sdk.account.bean.CommonConfig;
import io.bhex.sdk.account.bean.UserInfoBean;

/**
 * The signed-in user: the user info (kept in the app's default preferences under USER_INFO_KEY),
 * the login state and the fingerprint settings.
 */
public final class UserManager {

    private static final String USER_INFO_KEY = "USER_INFO_KEY";
    private static final String LOGIN_KEY = "USER_LOGIN_KEY";
    private static final String AUTO_LOGIN_KEY = "USER_AUTO_LOGIN_KEY";

    /** Work to repeat once the app is active again. */
    public static boolean refreshPending;
    public static boolean reloadPending;
    public static boolean syncPending;
    public static boolean resumePending;
    public static boolean restartPending;

    private static UserManager instance;

    public UserInfoBean userInfo;

    public boolean loggedIn;

    /** Set while nobody is logged in: the next login that succeeds is a first one. */
    public boolean firstLogin;

    /** Set while logged out (the user or the server ended the session), until the user logs in again. */
    public boolean needRelogin;

    public boolean fingerPwdEnabled;

    public boolean fingerAuthEnabled;

    /** With fingerprint login on, a stored login counts only after the fingerprint check passed. */
    public boolean needsVerification;

    public boolean verified;

    /** Whether the gesture lock is asked for; the splash screen turns it off at each start. */
    public boolean gestureEnabled;

    private final SharedPreferences prefs;

    private UserManager() {
        prefs = PreferenceManager.getDefaultSharedPreferences(CApplication.instance);
        fingerPwdEnabled = prefs.getBoolean("fingerpwdkey", false);
        fingerAuthEnabled = prefs.getBoolean("fingerauth", false);
        needsVerification = fingerAuthEnabled;
        String json = prefs.getString(USER_INFO_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            userInfo = GsonHolder.gson.fromJson(json, UserInfoBean.class);
        }
        loggedIn = userInfo != null && prefs.getBoolean(LOGIN_KEY, false);
        firstLogin = !loggedIn;
        needRelogin = !loggedIn;
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public static UserManager instance() {
        return getInstance();
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public UserInfoBean getUser() {
        return userInfo;
    }

    public UserInfoBean getAccount() {
        return userInfo;
    }

    /** Keeps the user info in memory and in the preferences; null removes it. */
    public void saveUserInfo(UserInfoBean bean) {
        userInfo = bean;
        if (bean == null) {
            prefs.edit().remove(USER_INFO_KEY).apply();
        } else {
            prefs.edit().putString(USER_INFO_KEY, GsonHolder.gson.toJson(bean)).apply();
        }
    }

    public void setUserInfo(UserInfoBean bean) {
        saveUserInfo(bean);
    }

    public void saveUser(UserInfoBean bean) {
        saveUserInfo(bean);
    }

    public void update(UserInfoBean bean) {
        saveUserInfo(bean);
    }

    public String getUserId() {
        return userInfo == null || userInfo.getUserId() == null ? "" : userInfo.getUserId();
    }

    /** The user's default account id, "" before the user info is loaded. */
    public String getAccountId() {
        return infoValue("defaultAccountId");
    }

    /** The broker (organisation) the user belongs to, "" before the user info is loaded. */
    public String getOrgId() {
        return infoValue("orgId");
    }

    private String infoValue(String key) {
        if (userInfo == null) {
            return "";
        }
        JSONObject json = (JSONObject) JSON.toJSON(userInfo);
        String value = json.getString(key);
        return value == null ? "" : value;
    }

    /** The user's trade settings, parsed from the JSON text in the user info; empty when none. */
    public CommonConfig getCommonConfig() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getCommonConfig())) {
            try {
                CommonConfig config = JSON.parseObject(userInfo.getCommonConfig(), CommonConfig.class);
                if (config != null) {
                    return config;
                }
            } catch (Exception ignored) {
            }
        }
        return new CommonConfig();
    }

    public boolean isLogin() {
        return loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** Logging in passes the fingerprint check too, and ends a pending relogin. */
    public void setLoggedIn(boolean login) {
        loggedIn = login;
        prefs.edit().putBoolean(LOGIN_KEY, login).apply();
        if (login) {
            verified = true;
            firstLogin = false;
            needRelogin = false;
        } else {
            verified = false;
            firstLogin = true;
            needRelogin = true;
        }
    }

    public void setLogin(boolean login) {
        setLoggedIn(login);
    }

    public void setLoginState(boolean login) {
        setLoggedIn(login);
    }

    public void setRelogin(boolean login) {
        setLoggedIn(login);
    }

    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
    }

    public void setAutoLogin(boolean autoLogin) {
        prefs.edit().putBoolean(AUTO_LOGIN_KEY, autoLogin).apply();
    }

    /** Logged out, the user info stays (the account is still shown on the login screen). */
    public void clearLoginState() {
        setLoggedIn(false);
    }

    /** Logged out and the user info removed. */
    public void clearUserInfo() {
        setLoggedIn(false);
        saveUserInfo(null);
    }

    public void clear() {
        clearUserInfo();
    }

    /** The server ended the session: logged out, and the next login is a relogin. */
    public void clearLoginInfo() {
        clearUserInfo();
        needRelogin = true;
    }

    /**
     * True when the account's region allows only USDT to be deposited or withdrawn. The user info
     * carries no region, so it stays false until a caller sets restrictedRegion.
     */
    public boolean restrictedRegion;

    public boolean isRestrictedRegion() {
        return restrictedRegion;
    }
}
