/*
 * Shows the launch image full-screen and moves on after a fixed delay or when the user taps skip.
 * onInitViews posts skipRunnable on a main-looper handler, and both paths end in skipToMain. That
 * method is guarded by the jumped flag, so the presenter's launchNextPage runs at most once per
 * instance. The immersive window style is applied again on each resume and each time focus
 * returns. Back quits the whole app, and navigateToMain restarts the process from the launcher
 * entry.
 */
package io.bhex.app.main.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ie.exchange.R;

import app.animation.parser.GradientColorParser;
import app.main.SplashPresenter;
import app.main.SplashView;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.support.UserManager;
import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;

/* 启动页Activity */

public class SplashActivity extends BaseActivity<SplashPresenter, SplashView> implements SplashView, View.OnClickListener {
    public static final int INITIAL_VALUE = 0;
    /**
     * Bound to the main looper so the delayed skip runs on the UI thread; onDestroy removes it so
     * it cannot fire after the screen is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final androidx.activity.UiTask skipRunnable = new androidx.activity.UiTask(21, this);
    /**
     * Set on the first jump so that a skip tap racing the timer cannot start the next page twice.
     */
    public boolean jumped;
    public ImageView launchBg;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        SplashPresenter splashPresenter = new SplashPresenter();
        new androidx.media.MessageDispatcher(23, splashPresenter);
        return splashPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash_layout;
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    @Override
    public final void navigateToMain() {

        // Relaunches the app through its launcher intent in a new, cleared task; if the package
        // has no launcher intent it returns without doing anything.
        final String packageName = getPackageName();
        final Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (null == intent) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // After starting the fresh task, every activity in this affinity is finished and the
        // process is killed, so the app comes back in a new process.
        finishAffinity();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.btn_skip) {
            return;
        }

        // Cancels the pending timer before jumping; skipToMain also checks jumped, so a timer that
        // already fired cannot trigger a second jump.
        handler.removeCallbacks(skipRunnable);
        skipToMain();
    }

    @Override
    public final void onContentViewSet() {
        TextView skipButton = (TextView) dataManager.findView(R.id.btn_skip);
        skipButton.setOnClickListener(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A launch through the splash marks the app as started normally (count 1). Screens
        // restored after the process was killed still find -1 and go back through the main screen.
        GradientColorParser.cachedInstance = new GradientColorParser(1);
        super.onCreate(savedInstanceState);
        UserManager userManager = UserManager.getInstance();
        userManager.setGestureEnabled(false);
        userManager = UserManager.getInstance();
        boolean splashResumeFlag = userManager.gestureEnabled;
        String gestureSequence = com.bumptech.glide.AppGlobals.getStringPrefOrEmpty("gesturepwdkey");
        if (!splashResumeFlag) {
            TextUtils.isEmpty(gestureSequence);
        }
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacks(skipRunnable);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back on the splash finishes every activity in the task and exits the process instead of
        // going back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseCoreActivity activity = (BaseCoreActivity) presenter.activity;
            if (activity != null) {
                activity.finishAffinity();
            }
            System.exit(0);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onInitViews() {
        launchBg = (ImageView) dataManager.findView(R.id.launch_bg);
        TextureView videoView = (TextureView) dataManager.findView(R.id.splash_video);
        TextView skipView = (TextView) dataManager.findView(R.id.btn_skip);
        View logoView = dataManager.findView(R.id.splash_bottom_logo);
        if (logoView != null) {
            logoView.setVisibility(View.GONE);
        }

        launchBg.setVisibility(View.VISIBLE);
        // The skip runs 2300 ms after the views are set up unless the user taps skip first.
        handler.postDelayed(skipRunnable, 2_300L);
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyWindowStyle();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            applyWindowStyle();
        }
    }

    public final void applyWindowStyle() {
        // On Android P and later the window may draw into the short-edge display cutout, so the
        // launch image covers the full screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            android.support.v4.media.session.DisplayCutoutHelper.setShortEdgesMode(attributes);
            getWindow().setAttributes(attributes);
        }

        Window window = getWindow();
        window.setStatusBarColor(0xFF0A0610);
        getWindow().setNavigationBarColor(0xFF0A0610);
        // Hides the status and navigation bars and lays the content out behind them; the sticky
        // immersive flag lets a swipe show the bars for a moment without leaving full-screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public final void skipToMain() {
        // Both the timer and the skip button call this, so the guard makes the second caller a
        // no-op.
        if (jumped) {
            return;
        }
        jumped = true;
        handler.removeCallbacks(skipRunnable);
        presenter.launchNextPage();
    }

    @Override
    public final void startActivity(Intent intent) {
        super.startActivity(intent);
        intent.getComponent();
    }
}
