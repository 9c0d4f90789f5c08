package io.bhex.app.app;

import android.content.Context;

import app.skin.SkinManager;

import id.AppUtils;

import io.bhex.baselib.core.CApplication;

/**
 * The app's Application: the process-wide context, and the skin manager set up at start.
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
        // Builds the skin manager and registers its activity callbacks and inflater factory.
        SkinManager.getInstance(this);
    }
}
