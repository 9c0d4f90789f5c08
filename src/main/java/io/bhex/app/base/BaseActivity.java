/*
 * Base for the app's MVP screens. It applies the locale from AppUtils when the base context is
 * attached, forces font scale to 1.0 on each Resources lookup and keeps one AppCompat delegate per
 * activity in a static weak map. onCreate draws the status bar, records the activity in
 * ActivityStack and registers a receiver for the close-system-dialogs broadcast, which onDestroy
 * unregisters. onResume applies the session timeout and the system bar flags, and reads the
 * notification flag that onDestroy later acts on. initViews sets the layout from getLayoutId, then
 * calls onInitViews and onContentViewSet, and showLoading and hideLoading share one counted
 * loading dialog.
 */
package io.bhex.app.base;

import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.ie.exchange.R;


import id.AppUtils;
import io.bhex.app.account.ui.AccountActivity;
import io.bhex.app.account.ui.AddressListActivity;
import io.bhex.app.app.BHexApplication;
import io.bhex.app.broadcast.receiver.HomeKeyEventBroadCastReceiver;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.utils.ActivityStack;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.mvp.BaseMVPActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.WeakHashMap;

import app.animation.parser.GradientColorParser;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.di.DensityUtils;
import app.support.UserManager;
import app.cookie2.CookieSession;

import app.drawable.LoadingDrawable;

import androidx.core.content.ContextCompat;

public abstract class BaseActivity<P extends BaseAppCompatActivity, V>
    extends BaseMVPActivity<P, V>
    implements ActiveCheckable {
    /**
     * Set in onResume from the current intent's "from.notification" extra, which is false when
     * absent; if true when the activity is destroyed, onDestroy starts MainActivity.
     */
    public boolean fromNotification;

    /**
     * A new instance is created and registered in each onCreate and unregistered in onDestroy.
     */
    public HomeKeyEventBroadCastReceiver homeKeyReceiver;


    /**
     * Built by the first showLoadingHint and reused after that; onDestroy clears the reference
     * only if the dialog is still showing.
     */
    public Dialog loadingDialog;
    public ProgressBar loadingProgressBar;

    /**
     * Counts showLoading calls not yet matched by hideLoading. For example, two shows then one
     * hide gives 2 then 1 and the dialog stays; a second hide gives 0 and dismisses it.
     */
    public int loadingCount;
    /**
     * Created once, then recoloured each time the dialog is shown so it follows night mode.
     */
    public LoadingDrawable loadingDrawable;

    /** Each activity's delegate, held weakly; entries go with their activities. */
    public static final WeakHashMap delegates = new WeakHashMap<>();




    @Override
    public final AppCompatDelegate getDelegate() {
        // A missing entry and a weak reference whose delegate has been collected both lead to
        // creating a new delegate, with this activity as context and callback, and caching it
        // again.
        Reference reference = (WeakReference) delegates.get(this);
        AppCompatDelegate delegate;
        if (reference == null) {
            delegate = null;
        } else {
            delegate = (AppCompatDelegate) reference.get();
        }
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, this);
            delegates.put(this, new WeakReference<>(delegate));
        }
        return delegate;
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // setTo copies every field of the base resources' configuration over the override, so only
        // the incoming uiMode survives; a null override is passed to super unchanged.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            // 保留原有的uiMode
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Locale locale = AppUtils.getCurrentLocale(newBase);
        locale.getLanguage();
        locale.getCountry();
        // The context returned by updateContextLocale replaces newBase, so resources resolved
        // later in this activity use that locale.
        Context config = AppUtils.updateContextLocale(newBase, locale);
        super.attachBaseContext(config);
    }


    @Override
    public final void initViews() {
        int layoutId = getLayoutId();
        // A layout id of -1 means no content view is set here and neither hook runs.
        if (layoutId != -1) {
            setContentView(layoutId);
            // Both hooks run after setContentView, so views can be looked up; onInitViews comes
            // first.
            onInitViews();
            onContentViewSet();
        }
    }

    public void onContentViewSet() {
    }

    public final void hideLoading() {
        // Calls on an inactive activity are ignored. A call before any dialog exists leaves the
        // count unchanged.
        if (!this.isActive()){
            return;
        }
        if (loadingDialog != null) {
            loadingCount--;
            if (loadingCount <= 0) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * setupStatusBar uses this colour, through getStatusBarColor2, on every page except account
     * pages.
     */
    public int getDefaultStatusBarColor() {
        return  ContextCompat.getColor( this, R.color.xp_ds_bg_primary);
    }



    @Override
    public final Resources getResources() {
        // When fontScale is not 1.0, the configuration is copied with fontScale 1.0 and written
        // back into this same Resources object. For example, a system scale of 1.3 becomes 1.0
        // before the object is returned.
        Resources resources = super.getResources();
        // 固定字体缩放比例为1
        if (resources.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration configuration = new android.content.res.Configuration(resources.getConfiguration());
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public void setupStatusBar() {
        Window window = getWindow();
        // Account pages get a transparent status bar with the layout extending under it; other
        // pages get an opaque bar. Both branches clear translucent status and add
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor needs in order to take
        // effect.
        if (isAccountPage()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getStatusBarColor2());
        }
    }


    public void onInitViews() {
    }

    public boolean isAddressListPage() {
        return this instanceof AddressListActivity;
    }

    public void navigateToMain() {
        // The launch goes through the startActivity override below, so it has no transition
        // animation.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("key_home_action", 1);
        startActivity(intent);
    }

    public int getStatusBarColor2() {
        return getDefaultStatusBarColor();
    }

    /**
     * Only sets the back icon; setTopBarBack attaches the click that finishes the screen.
     */
    public final void initTopBarBack(TopBar topBar) {
        topBar.setLeftImg(R.drawable.xp_common_icon_back);
    }



    public final void showLoading() {
        // An empty hint leaves the dialog's hint text as it was.
        showLoadingHint("");
    }

    public final void showLoadingHint(String hint) {
        if (!this.isActive()){
            return;
        }
        // The count rises on every call, even while the dialog is already showing, so each call
        // needs its own hideLoading.
        loadingCount++;
        // The colour and hint are applied only when the dialog is not already visible, so a hint
        // passed while it is showing is not shown.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(this, R.style.dialogLoading);
                loadingDialog.setContentView(R.layout.loading_waiting_layout);
                loadingProgressBar = loadingDialog.findViewById(R.id.bar_loading);
            }
            if (loadingDrawable == null) {
                loadingDrawable = new LoadingDrawable();
            }
            // The spinner uses dark80_night in night mode and dark80 otherwise.
            loadingDrawable.setColor(ContextCompat.getColor(this, io.bhex.app.utils.AppUtils.isNightMode() ? R.color.dark80_night : R.color.dark80));
            loadingProgressBar.setIndeterminateDrawable(loadingDrawable);
            if (!TextUtils.isEmpty("")) {
                loadingDialog.setTitle("");
            }
            if (!TextUtils.isEmpty(hint)) {
                TextView loadingHint = loadingDialog.findViewById(R.id.loading_hint_text);
                loadingHint.setText(hint);
            }
            loadingDialog.show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 手动触发字体缩放比例的重置
        getResources();

        // Sets up a process-wide GradientColorParser with colorCount -1 if none is cached. While
        // cachedInstance.colorCount stays -1, each BaseActivity created also starts MainActivity
        // with key_home_action 1.
        if (GradientColorParser.cachedInstance == null) {
            GradientColorParser parser = new GradientColorParser();
            parser.colorCount = -1;
            GradientColorParser.cachedInstance = parser;
        }
        if (GradientColorParser.cachedInstance.colorCount == -1){
            this.navigateToMain();
        }

        this.setupStatusBar();
        // The activity is put into activityMap, keyed by getLocalClassName(), while holding the
        // stack's lock.
        ActivityStack activityStack = ActivityStack.getInstance();
        synchronized (activityStack) {
            activityStack.activityMap.put(getLocalClassName(), this);
        }
        homeKeyReceiver = new HomeKeyEventBroadCastReceiver();
        // Both branches register the same action; from API 33 the receiver is registered as
        // exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(homeKeyReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"), Context.RECEIVER_EXPORTED);
        }else{
            registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
        // Runs after the rest of onCreate, so a new activity starts with no outstanding loading
        // calls.
        loadingCount = 0;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver from onCreate. fromNotification holds the value read in the
        // last onResume.
        unregisterReceiver(homeKeyReceiver);
        if (this.fromNotification) {
            startActivity(new Intent(BaseActivity.this, MainActivity.class));
        }
        // A dialog that exists but is not showing keeps its reference.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }





    @Override
    public void onResume() {
        super.onResume();
        // More than 3,600,000 ms (one hour) since the last recorded activity logs the user out and
        // clears web cookies; lastActiveTime is refreshed on both paths.
        if (DensityUtils.sessionCheckEnabled) {
            // For example, lastActiveTime 1,000 and now 3,602,000 give a delta of 3,601,000, which
            // is over 3,600,000, so the logout path runs.
            long delta = System.currentTimeMillis() - DensityUtils.lastActiveTime;
            if (delta > 3600 * 1000) {
                UserManager.getInstance().setLoggedIn(false);
                if (!UserManager.getInstance().isLoggedIn()) {
                    CookieSession.getInstance().clearWebCookies(BHexApplication.getInstance());
                }
                DensityUtils.lastActiveTime = System.currentTimeMillis();
                // Of all the pages, only address list pages then call checkLoginOrRedirect with
                // this activity.
                if (isAddressListPage()) {
                    com.bumptech.glide.AppGlobals.checkLoginOrRedirect(this, null);
                }
            } else{
                DensityUtils.lastActiveTime = System.currentTimeMillis();
            }
        }
        // In night mode the light flags are left off, so bar icons stay light. In day mode they
        // are set, so icons are dark on the status bar and, from API 26, on the navigation bar.
        // Both keep LAYOUT_FULLSCREEN and LAYOUT_STABLE and replace the flags set in
        // setupStatusBar.
        int visibility = io.bhex.app.utils.AppUtils.isNightMode() ? SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE :
                SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ? SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0) |
                        SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE;

        getWindow().getDecorView().setSystemUiVisibility(visibility);
        // Clears any padding on the content view so the layout starts at the window edge under the
        // transparent bars.
        getWindow().getDecorView().findViewById(android.R.id.content)
                .setPadding(0, 0, 0, 0);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActiveCheckable.configureWindow(getWindow());
        }


        // Read again on every resume from the current intent.
        if (getIntent() != null) {
            fromNotification = getIntent().getBooleanExtra("from.notification", false);
        }
    }
    public boolean isAccountPage() {
        return this instanceof AccountActivity;
    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch made through this activity, including the ones from navigateToMain and
        // onDestroy, has its transition animation turned off.
        super.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Returning -1 makes initViews skip setContentView and both hooks.
     */
    public abstract int getLayoutId();

    /** The top bar's back arrow closes this screen. */
    public void setTopBarBack(io.bhex.app.view.TopBar topBar) {
        topBar.setLeftOnClickListener(v -> finish());
    }
}
