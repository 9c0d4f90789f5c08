package io.bhex.app.app;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.config.ServerConfig;
import app.skin.SkinManager;

import id.AppUtils;

import io.bhex.baselib.core.CApplication;
import io.bhex.sdk.UrlsConfig$ServerType;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.data_manager.GeneralHelper;

/**
 * The app's Application: the process-wide context; at start it opens the key-value store, builds
 * the endpoint table for the saved server type and sets up the skin manager.
 */
public class BHexApplication extends CApplication {

    public static BHexApplication getInstance() {
        return (BHexApplication) instance;
    }

    /** The application context, usable before onCreate through the attached base context. */
    public static Context getContext() {
        return instance != null ? instance : baseContext;
    }

    /** The application context in the user's chosen language. */
    public static Context getLocalizedContext() {
        Context context = getContext();
        return AppUtils.updateContextLocale(context, AppUtils.getCurrentLocale(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Read by the screens and helpers that take the application from AppGlobals.
        com.bumptech.glide.AppGlobals.application = this;
        // The key-value store comes first: the settings below and most screens read it.
        MMKV.initialize(this);
        // The shared preferences and the saved language and rate settings are ready before any
        // screen reads their editors directly.
        com.bumptech.glide.AppGlobals.initPrefs();
        GeneralHelper.getInstance(this);
        // Login prompts (AppGlobals.notifyLoginRequired, e.g. a logged-out tap on a login-gated tab) open
        // the login screen only once the app has registered its login navigator.
        com.bumptech.glide.AppGlobals.loginNavigator = new app.media.MediaUtils(0);
        app.common.AppUtils.initJsonTools();
        // The hosts follow the server type saved by the last switch (a setting), online when none
        // was saved; switchEnvironment then builds the endpoint table from them.
        String serverType = ((MMKV) SettingsManager.getInstance().storage).decodeString("server_type", ServerConfig.serverType.name());
        ServerConfig.serverType = UrlsConfig$ServerType.valueOf(serverType);
        ServerConfig.switchEnvironment();
        // Builds the skin manager and registers its activity callbacks and inflater factory.
        SkinManager.getInstance(this);
    }
}
