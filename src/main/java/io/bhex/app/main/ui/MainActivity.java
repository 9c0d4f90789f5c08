/*
 * Runs the app's bottom-tab shell. onCreate finds or creates five tab fragments, adds them hidden
 * to one container, keys them by class name in fragmentsByName, then selects the home tab. A tab
 * change, whether tapped or requested through selectTabSilently, reaches onTabSelected, which asks
 * the presenter to switch fragments and calls updateStatusBarForTab to fade the background and
 * status bar colours. EventBus events and intents carrying "key_home_action" change tabs in code
 * through selectTabSilently. The navigation blur is turned on in onStart and off in onStop and
 * onDestroy; the back key is handled in onKeyUp, where a press arriving while the presenter's
 * tabReady flag is set exits the process.
 */
package io.bhex.app.main.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import com.ie.exchange.R;

import market.MarketTabsFragment;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import app.clicks.SwitchAnimatorListener;

import androidx.core.view.ViewCompat;

import navigation.TabLayoutSelectListener;
import language.LanguageChangeEvent;
import zalmevik.ZalmeVikRefreshEvent;
import reporting.ErrorReporter;

import app.main.MainPresenter;
import app.main.MainActivityView;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;

import app.callback2.ResponseCallback;
import app.cookie2.GsonHolder;
import app.dispatch.FcmTopicSubscriber;
import app.dispatch.PriorityThread;
import app.network.NetworkClient;
import app.network.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.support.UserManager;

import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.account.presenter.ResponseHandler;
import io.bhex.app.account.ui.ActionRouter;
import io.bhex.app.account.ui.MyAssetFragment;
import io.bhex.app.account.ui.SettingActivity;
import io.bhex.app.app.BHexApplication;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.bottom.LottieTabLayout;
import io.bhex.app.bottom.LottieTabView;
import io.bhex.app.bottom.XpBottomTabLayout;
import io.bhex.app.trade.ui.ContractTradeFragment;
import io.bhex.app.trade.ui.DelayedTask;
import io.bhex.app.trade.ui.HomeTradeFragment;
import io.bhex.app.trade.ui.TradeTabSwitcher;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DialogHelper;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.ScanQRCodeResponse;
import io.bhex.sdk.config.bean.BasicFunctionsConfig;
import io.bhex.sdk.data_manager.CacheHolder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.data_manager.RateAndLocalManager$RateKind;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.CurrentOtcSelection;
import io.bhex.sdk.trade.bean.ContractTrialVoucherResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

public class MainActivity extends BaseActivity<MainPresenter, MainActivityView>
        implements MainActivityView, View.OnClickListener, TabLayoutSelectListener {

    /**
     * When non-null, onKeyUp passes every back key to this handler and skips the exit logic
     * entirely.
     */
    public static MainTabCallback backHandler;

    /**
     * Static reference to the activity, assigned near the end of onCreate.
     */
    public static MainActivity instance;

    /**
     * Last coin pair received by onMessageEvent(CoinPairBean); the trade-tab cases of
     * onTabSelected put it into a new Bundle.
     */
    public CoinPairBean selectedCoinPair;
    /**
     * Assigned from presenter.switchFragment when its tab is selected, so it can still be null;
     * every event handler that uses these three fields checks for null first.
     */
    public HomeTradeFragment tradeFragment;
    public ContractTradeFragment contractTradeFragment;
    public MyAssetFragment assetFragment;
    /**
     * Status bar colour animator; any running one is cancelled before a new one starts and in
     * onDestroy.
     */
    public ValueAnimator statusBarAnimator;
    /**
     * Task posted by setMainBackground to run once the 260 ms cross-fade ends; removed before the
     * next fade and in onDestroy.
     */
    public androidx.emoji2.text.ViewTask backgroundRunnable;
    /**
     * Set only on API 31 and above, so it stays null on older devices and every lifecycle use
     * checks for null.
     */
    public BlurView navigationBlurView;
    public LottieTabLayout tabLayout;
    /**
     * True only while selectTabSilently runs; onTabSelected reads it to skip the haptic and press
     * animation for tab changes made in code.
     */
    public boolean selectingTabSilently;
    /**
     * Integer.MAX_VALUE matches no tab id, so the equality check in onTabSelected lets the first
     * selection through; saved as "position" in onSaveInstanceState.
     */
    public int currentTabId = Integer.MAX_VALUE;
    /**
     * Holds the resource id last applied by setMainBackground, not a colour value;
     * Integer.MIN_VALUE means none yet, so the first call always applies.
     */
    public int currentBackgroundColor = Integer.MIN_VALUE;
    /**
     * Maps each tab fragment's class name to its instance; it is rebuilt in onCreate and read with
     * Class.getName() keys.
     */
    public final HashMap fragmentsByName = new HashMap<>();

    @Override
    public final BaseAppCompatActivity createPresenter() {
        MainPresenter mainPresenter = new MainPresenter();
        // With tabReady false, the first back press in onKeyUp only shows the exit toast and arms
        // the exit path.
        mainPresenter.tabReady = false;
        // This runnable is posted 3000 ms after the first back press and removed again on the
        // exiting press.
        mainPresenter.tradeFragment = new DelayedTask(26, mainPresenter);
        return mainPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        // The activity is its own view for the presenter.
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeLanguage(LanguageChangeEvent languageEvent) {
    }

    @Override
    public final void onContentViewSet() {
        GeneralHelper.getInstance(this).getClass();
        GeneralHelper.activity = this;
        RateAndLocalManager$RateKind.setRateLocaKind();
        // Registers this activity so onTabSelected receives tab selections from the layout.
        tabLayout.setTabLayoutSelectListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final void setupStatusBar() {
        super.setupStatusBar();
        View mainLayout = findViewById(R.id.main_layout);
        if (mainLayout != null) {
            // getIdentifier returns 0 when the system dimension does not exist, which gives a top
            // padding of 0.
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            mainLayout.setPadding(0, resId > 0 ? getResources().getDimensionPixelSize(resId) : 0, 0, 0);
        }
    }

    @Override
    public final void onInitViews() {
        tabLayout = (LottieTabLayout) findViewById(R.id.tab_lottie_layout);

        // 根据功能配置设置交易标签的显隐
        BasicFunctionsConfig config = AppUtils.getBasicFunctionsConfig();
        // The trade tab is hidden only when both the exchange and OTC flags are true; with either
        // flag false it is shown. The contract tab follows the same rule with the option and
        // futures flags.
        tabLayout.findViewById(R.id.main_trade_tab)
            .setVisibility(config.isExchange() && config.isOtc() ? View.GONE : View.VISIBLE);
        tabLayout.findViewById(R.id.main_contract_trade_tab)
            .setVisibility(config.isOption() && config.isFuture() ? View.GONE : View.VISIBLE);

        // The blur setup runs only on API 31 (S) and above; on older versions navigationBlurView
        // stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            navigationBlurView = (BlurView) findViewById(R.id.main_navigation_blur);
            BlurTarget blurTarget = (BlurTarget) findViewById(R.id.main_navigation_blur_target);
            float density = getResources().getDisplayMetrics().density;

            // An outline provider built from the screen density, together with setClipToOutline,
            // clips the blur to that outline.
            navigationBlurView.setOutlineProvider(new CardPeopleIconSpan(density));
            navigationBlurView.setClipToOutline(true);

            // Set up the blur of the bottom navigation; the radius is 6 dp in pixels, e.g. 18 at
            // density 3.0.
            navigationBlurView.setupWith(blurTarget).setBlurRadius(density * 6.0f);
            // Auto-update starts off here; onStart turns blur and auto-update on and onStop turns
            // them off.
            navigationBlurView.setBlurAutoUpdate(false);
            navigationBlurView.setVisibility(View.VISIBLE);
        }

        // The curved bar is hidden and the plain tab layout shown, so the insets listener below
        // attaches to the visible bar.
        findViewById(R.id.curved_bottom_bar).setVisibility(View.GONE);
        findViewById(R.id.main_tab_layout).setVisibility(View.VISIBLE);

        View view = findViewById(R.id.main_tab_layout);
        if (view == null) {
            return;
        }
        MultiCallback insetsListener = new MultiCallback(16, this);
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);
        // Asks for insets now, so the listener runs at once rather than waiting for the next
        // insets change.
        view.requestApplyInsets();
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    @Override
    public final void navigateToMain() {
        // Restarts the flow from SplashActivity and closes this activity; onNewIntent uses this
        // for home action 1.
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 with RESULT_OK switches straight to the asset fragment and marks the asset
        // tab through selectTabSilently, so no press animation plays.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            assetFragment = (MyAssetFragment) this.presenter
                    .switchFragment((Fragment) fragmentsByName.get(MyAssetFragment.class.getName()));
            selectTabSilently(R.id.main_asset);
            return;
        }

        // Request 19 carries a scanned QR string in the "result" extra. A missing or empty string
        // does nothing, and one without the fixed prefix only shows an invalid-code toast.
        if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String ticket = data.getStringExtra("result");
                if (!TextUtils.isEmpty(ticket)) {
                    if (!ticket.startsWith("lQc0-")) {
                        ToastUtils.showToast(getString(R.string.string_qrcode_invalid));
                        return;
                    }
                    MainPresenter mainPresenter = this.presenter;
                    mainPresenter.getClass();
                    // A valid ticket is posted to the scan-login URL under the name "ticket"; the
                    // ScanQRCodeResponse goes to this callback, which holds the presenter and the
                    // ticket.
                    ResponseCallback callback = new ResponseCallback(17, mainPresenter, ticket);
                    PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                    builder.url = app.common.AppUtils.scanLoginQrcode;
                    builder.addParam(ticket, "ticket");
                    PostParams postParams = builder.build();
                    NetworkClient.getInstance().enqueue(postParams, ScanQRCodeResponse.class, callback);
                    return;
                }
            }
        } else if (requestCode == 1003) {
            AppUtils.startDownload(this);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The reporter singleton is created lazily before super.onCreate, so it exists before any
        // base-class setup runs.
        if (ErrorReporter.instance == null) {
            ErrorReporter.instance = new ErrorReporter(15);
        }
        ErrorReporter.instance.getClass();

        float density = getResources().getDisplayMetrics().density;
        super.onCreate(savedInstanceState);

        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher();
        }

        // On API 33 and above the notification permission is requested under code 276 if it is not
        // yet granted; onRequestPermissionsResult receives the answer.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 276);
        }

        com.bumptech.glide.CommonHelper.setRefreshStrings(this);
        // Registration is undone in onDestroy. Because the CacheHolder handler is sticky, an event
        // posted before this point is delivered as soon as the activity registers.
        EventBus.getDefault().register(this);

        // 复用已有 Fragment 避免重复创建
        Fragment[] fragments = new Fragment[5];
        FragmentManager fm = getSupportFragmentManager();
        fragments[0] = findOrCreateFragment(fm, HomeTabFragment.class);
        fragments[1] = findOrCreateFragment(fm, MarketTabsFragment.class);
        fragments[2] = findOrCreateFragment(fm, HomeTradeFragment.class);
        fragments[3] = findOrCreateFragment(fm, ContractTradeFragment.class);
        fragments[4] = findOrCreateFragment(fm, MyAssetFragment.class);

        // Keys come from each fragment's runtime class, which matches the Class.getName() lookups
        // used by onTabSelected and onActivityResult.
        HashMap map = fragmentsByName;
        map.clear();
        for (int i = 0; i < 5; i++) {
            Fragment f = fragments[i];
            map.put(f.getClass().getName(), f);
        }

        FragmentTransaction trans = fm.beginTransaction();
        // 移除主容器中与新 Fragment 同类但不是同一实例的旧 Fragment
        for (Fragment f : fm.getFragments()) {
            // Identity comparison keeps the instance just reused and removes only stale duplicates
            // of the same class.
            Fragment replacement = (Fragment) map.get(f.getClass().getName());
            if (f.getId() == R.id.main_fragment && replacement != null && f != replacement) {
                trans.remove(f);
            }
        }
        // Each fragment is attached again if detached, or added under its class-name tag if not
        // yet added, then hidden; the tag is what findOrCreateFragment looks up after the activity
        // is recreated.
        for (int i = 0; i < 5; i++) {
            Fragment f = fragments[i];
            if (f.isDetached()) {
                trans.attach(f);
            } else if (!f.isAdded()) {
                trans.add(R.id.main_fragment, f, f.getClass().getName());
            }
            trans.hide(f);
        }
        // Committing synchronously puts all five fragments in the manager before the home tab is
        // shown; the state-loss variant also lets the commit run after state has been saved.
        trans.commitNowAllowingStateLoss();

        // Selecting home silently shows the first tab without haptic feedback or the press
        // animation.
        selectTabSilently(R.id.main_home_tab);

        if (getIntent() != null) {
            MainPresenter mainPresenter = this.presenter;
            Intent intent = getIntent();
            mainPresenter.getClass();
            // The intent is passed on to the presenter's activity only when it carries extras.
            if (intent.getExtras() != null) {
                ((BaseCoreActivity) mainPresenter.activity).setIntent(intent);
            }
        }

        instance = this;
        // The default config is fetched here and fetched again whenever a ZalmeVikRefreshEvent
        // arrives.
        app.tls.AppUtils.fetchDefaultZalmeVikConfig(new ResponseHandler(4));
    }


    @Override
    public final void onDestroy() {
        // Stops the blur and drops the view reference so nothing keeps updating it after
        // destruction.
        if (navigationBlurView != null) {
            navigationBlurView.setBlurAutoUpdate(false);
            navigationBlurView.setBlurEnabled(false);
            navigationBlurView = null;
        }
        if (statusBarAnimator != null) {
            statusBarAnimator.cancel();
        }
        View mainLayout = findViewById(R.id.main_layout);
        // Removes the pending background task so it cannot run against a destroyed activity.
        if (mainLayout != null && backgroundRunnable != null) {
            mainLayout.removeCallbacks(backgroundRunnable);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consumed = true;
        // A registered backHandler takes every back press, before the double-press exit logic.
        if (keyCode == KeyEvent.KEYCODE_BACK && backHandler != null) {
            backHandler.onCallback();
            return true;
        }
        MainPresenter mainPresenter = this.presenter;
        List fragments = ((BaseCoreActivity) mainPresenter.activity).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) != null && !((Fragment) fragments.get(i)).isHidden()) {
                fragments.get(i);
            }
        }
        // Keys other than back are passed to the superclass.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            consumed = false;
        } else if (mainPresenter.tabReady) {
            ((MainActivity) (MainActivityView) mainPresenter.getUI()).viewFinder.findView(R.id.tab_lottie_layout).removeCallbacks(mainPresenter.tradeFragment);
            // Second press while armed: records app_exit=1 in preferences, finishes the activity
            // and ends the process with System.exit(0).
            com.bumptech.glide.AppGlobals.initPrefs();
            com.bumptech.glide.AppGlobals.prefsEditor.putInt("app_exit", 1).apply();
            ((BaseCoreActivity) mainPresenter.activity).finish();
            System.exit(0);
        } else {
            // First press: arms the exit, shows the exit tip and posts the presenter's task 3000
            // ms later on the tab layout view.
            mainPresenter.tabReady = true;
            AppCompatActivity activity = (BaseCoreActivity) mainPresenter.activity;
            ToastUtils.showActivityToast(activity, activity.getResources().getString(R.string.string_tips_exit));
            ((MainActivity) (MainActivityView) mainPresenter.getUI()).viewFinder.findView(R.id.tab_lottie_layout).postDelayed(mainPresenter.tradeFragment, 3000L);
        }
        if (!consumed) {
            return super.onKeyUp(keyCode, event);
        }
        return consumed;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ZalmeVikRefreshEvent event) {
        app.tls.AppUtils.fetchDefaultZalmeVikConfig(new ResponseHandler(4));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // key_home_action defaults to 0; 1 restarts through the splash screen, 2 opens the
        // contract tab, and any other value is ignored.
        int action = intent.getIntExtra("key_home_action", 0);
        if (action == 1) {
            navigateToMain();
            return;
        }
        if (action != 2) {
            return;
        }
        // Both branches switch to the contract tab and its perpetual sub-tab; with a "voucher"
        // extra the voucher is applied, otherwise the voucher list is shown.
        if (intent.getSerializableExtra("voucher") != null) {
            ContractTrialVoucherResponse.VoucherItem voucherItem = (ContractTrialVoucherResponse.VoucherItem)
                intent.getSerializableExtra("voucher");
            selectTabSilently(R.id.main_contract_trade_tab);
            if (contractTradeFragment != null) {
                contractTradeFragment.pendingTabType = 0;
                // The perpetual sub-tab's position comes from its index in fragmentTabs; the pager
                // moves only when a tab layout exists and the index is below its tab count.
                int tabPos = contractTradeFragment.fragmentTabs.indexOf(contractTradeFragment.perpetualTab);
                if (contractTradeFragment.tabLayout != null && tabPos < contractTradeFragment.tabLayout.getTabCount()) {
                    contractTradeFragment.viewPager.setCurrentItem(tabPos);
                }
                contractTradeFragment.currentIndex = tabPos;
                if (contractTradeFragment.perpetualFragment != null) {
                    contractTradeFragment.perpetualFragment.applyTrialVoucher(voucherItem);
                }
            }
        } else {
            selectTabSilently(R.id.main_contract_trade_tab);
            if (contractTradeFragment != null) {
                contractTradeFragment.pendingTabType = 0;
                int tabPos = contractTradeFragment.fragmentTabs.indexOf(contractTradeFragment.perpetualTab);
                if (contractTradeFragment.tabLayout != null && tabPos < contractTradeFragment.tabLayout.getTabCount()) {
                    contractTradeFragment.viewPager.setCurrentItem(tabPos);
                }
                contractTradeFragment.currentIndex = tabPos;
                if (contractTradeFragment.perpetualFragment != null) {
                    contractTradeFragment.perpetualFragment.showTrialVouchers();
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the notification request (276) the method returns whatever the user chose; nothing
        // else runs.
        if (requestCode == 276) {
            if (grantResults.length <= 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            return;
        }
        if (requestCode != 1003) {
            return;
        }
        // Any denied entry cancels the pending update download (code 1003). An empty result array
        // passes the loop and the download starts.
        for (int i : grantResults) {
            if (i != 0) {
                ToastUtils.showErrorToast(getString(R.string.toast_deny_permission_save_failed));
                return;
            }
        }
        AppUtils.startDownload(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A result of 0 means Google Play services is usable; only then does the topic sync start,
        // together with a new PriorityThread.
        if (com.google.android.gms.common.GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
            AtomicBoolean flag = FcmTopicSubscriber.syncInProgress;
            new PriorityThread().start();
            FcmTopicSubscriber.syncTopic(getApplicationContext());
        }
        com.bumptech.glide.CommonHelper.setRefreshStrings(this);
        getString(R.string.bh_srl_header_pulling);
        // Tabs are refreshed on each resume so labels follow the strings reloaded on the line
        // above.
        tabLayout.refreshTabs();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", currentTabId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Blur work runs only while the activity is started; onStop reverses this.
        if (navigationBlurView != null) {
            navigationBlurView.setBlurEnabled(true);
            navigationBlurView.setBlurAutoUpdate(true);
        }
    }

    @Override
    public final void onStop() {
        if (navigationBlurView != null) {
            navigationBlurView.setBlurAutoUpdate(false);
            navigationBlurView.setBlurEnabled(false);
        }
        super.onStop();
    }

    public final void setMainBackground(int resId, boolean isDrawable) {
        View mainLayout = findViewById(R.id.main_layout);
        // Returning on the same resource id avoids restarting a fade to the same background.
        if (mainLayout == null || currentBackgroundColor == resId) {
            return;
        }
        Drawable newBackground;
        if (isDrawable) {
            newBackground = ContextCompat.getDrawable(this, resId);
        } else {
            newBackground = new ColorDrawable(ContextCompat.getColor(this, resId));
        }
        // A null drawable leaves currentBackgroundColor unchanged, so a later call with the same
        // id tries again.
        if (newBackground == null) {
            return;
        }
        Drawable current = mainLayout.getBackground();
        currentBackgroundColor = resId;
        // With no background yet, the new one is set directly with no fade.
        if (current == null) {
            mainLayout.setBackground(newBackground);
            return;
        }
        if (backgroundRunnable != null) {
            mainLayout.removeCallbacks(backgroundRunnable);
        }
        // If an earlier fade is still running, current is that TransitionDrawable and becomes the
        // first layer of the new fade.
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{current, newBackground});
        transition.setCrossFadeEnabled(true);
        mainLayout.setBackground(transition);
        transition.startTransition(260);
        // The task runs when the 260 ms fade ends, matching the startTransition duration, and gets
        // the layout, the transition and the new drawable.
        backgroundRunnable = new androidx.emoji2.text.ViewTask(mainLayout, transition, newBackground, 4);
        mainLayout.postDelayed(backgroundRunnable, 260L);
    }

    public final void animateStatusBarColor(int targetColor) {
        int currentColor = getWindow().getStatusBarColor();
        // Returns when the colour would not change, or when both colours are fully transparent and
        // the change would not be seen.
        if (currentColor == targetColor) {
            return;
        }
        if (Color.alpha(currentColor) == 0 && Color.alpha(targetColor) == 0) {
            return;
        }
        if (statusBarAnimator != null) {
            statusBarAnimator.cancel();
        }
        // A transparent end takes the other end's RGB with alpha 0, so only alpha animates.
        // Example: 0x00000000 to 0xFF112233 runs from 0x00112233 to 0xFF112233 rather than passing
        // through dark tints.
        int fromColor = Color.alpha(currentColor) == 0 ? targetColor & 0xFFFFFF : currentColor;
        int toColor = Color.alpha(targetColor) == 0 ? fromColor & 0xFFFFFF : targetColor;
        // ofArgb blends each channel separately over 260 ms; the update listener applies each
        // frame's colour.
        statusBarAnimator = ValueAnimator.ofArgb(fromColor, toColor);
        statusBarAnimator.setDuration(260L);
        statusBarAnimator.setInterpolator(AnimationUtils.loadInterpolator(this,
            android.R.interpolator.fast_out_slow_in));
        statusBarAnimator.addUpdateListener(new SwitchAnimatorListener(this, 2));
        statusBarAnimator.start();
    }

    @Override
    public final void onTabSelected(LottieTabView lottieTabView, int tabId) {
        // Selecting the tab that is already current does nothing.
        if (currentTabId == tabId) {
            return;
        }
        if (!selectingTabSilently) {
            if (lottieTabView != null) {
                lottieTabView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            View tabLayoutView = tabLayout;
            // XpBottomTabLayout plays its own selection animation; other layouts get a shrink to
            // 0.85 with a -5° turn over 80 ms, ended by TabBounceRunnable.
            if (tabLayoutView instanceof XpBottomTabLayout) {
                ((XpBottomTabLayout) tabLayoutView).animateSelectedTab(tabId);
            } else {
                View target = lottieTabView;
                // Without a view from the caller, the tab view is looked up by its id in the tab
                // layout.
                if (target == null && tabLayoutView != null) {
                    target = tabLayoutView.findViewById(tabId);
                }
                if (target != null) {
                    target.animate().scaleX(0.85f).scaleY(0.85f).rotation(-5.0f)
                        .setDuration(80L)
                        .withEndAction(new TabBounceRunnable(0, target))
                        .start();
                }
            }
        }
        HashMap fragments = fragmentsByName;
        switch (tabId) {
            case R.id.main_asset: {
                // The asset tab goes through the login check with a TradeTabSwitcher and returns
                // before currentTabId is updated, so selecting it again still passes the equality
                // check above.
                com.bumptech.glide.AppGlobals.requestLogin(this, new TradeTabSwitcher(tabId, 3, this));
                return;
            }
            case R.id.main_contract_trade_tab: {
                // The contract tab starts a DataManager request first, then switches fragments,
                // sets currentTabId itself and returns.
                DataManager.getInstance().runRequest(null, true);
                new Bundle().putSerializable("symbols", selectedCoinPair);
                contractTradeFragment = (ContractTradeFragment) presenter
                        .switchFragment((Fragment) fragmentsByName.get(ContractTradeFragment.class.getName()));
                currentTabId = tabId;
                updateStatusBarForTab(tabId);
                return;
            }
            case R.id.main_home_tab: {
                Objects.toString(fragments.get(HomeFragment.class.getName()));
                presenter.switchFragment((Fragment) fragments.get(HomeTabFragment.class.getName()));
                updateStatusBarForTab(tabId);
                break;
            }
            case R.id.main_market_tab: {
                MarketTabsFragment switched = (MarketTabsFragment) presenter
                        .switchFragment((Fragment) fragments.get(MarketTabsFragment.class.getName()));
                updateStatusBarForTab(tabId);
                break;
            }
            case R.id.main_trade_tab: {
                new Bundle().putSerializable("symbols", selectedCoinPair);
                tradeFragment = (HomeTradeFragment) presenter
                        .switchFragment((Fragment) fragments.get(HomeTradeFragment.class.getName()));
                updateStatusBarForTab(tabId);
                break;
            }
            default:
                // An unknown id switches no fragment but still becomes currentTabId below.
                break;
        }

        currentTabId = tabId;
    }

    /**
     * 查找已有 Fragment（按 class name 匹配），没找到则新建。
     */
    public final Fragment findOrCreateFragment(FragmentManager fm, Class cls) {
        Fragment existing = fm.findFragmentByTag(cls.getName());
        // isInstance is false for null, so a missing tag also falls through to creating a new
        // fragment. A found fragment is reused only if it lives in main_fragment and is not being
        // removed.
        if (cls.isInstance(existing)
                && existing.getId() == R.id.main_fragment
                && !existing.isRemoving()) {
            return existing;
        }
        FragmentFactory factory = fm.getFragmentFactory();
        // FragmentFactory builds the fragment from its class name, which needs a public
        // no-argument constructor.
        return factory.instantiate(getClassLoader(), cls.getName());
    }

    public final void selectTabSilently(int tabId) {
        selectingTabSilently = true;
        // The finally block clears the flag even if selection throws, so later taps still animate.
        try {
            tabLayout.setSelectedItemId(tabId);
        } finally {
            selectingTabSilently = false;
        }
    }

    public final void updateStatusBarForTab(int tabId) {
        // The trade tab gets the web-section background; every other tab, logged in or not, gets
        // the home background.
        if (tabId == R.id.main_home_tab && UserManager.getInstance().isLogin()) {
            setMainBackground(R.color.ui_app_home_bg_xp, false);
        } else if (tabId == R.id.main_trade_tab) {
            setMainBackground(R.color.ui_web_section_bg_xp, false);
        } else {
            setMainBackground(R.color.ui_app_home_bg_xp, false);
        }

        // Only the home tab with a logged-in user gets the logged-in status bar colour; every
        // other case uses the primary background colour.
        int statusColor = getColor(tabId == R.id.main_home_tab
            && UserManager.getInstance().isLogin()
            ? R.color.ui_home_logged_status_bar_xp
            : R.color.xp_ds_bg_primary);
        animateStatusBarColor(statusColor);

        int flags = getWindow().getDecorView().getSystemUiVisibility();
        // Light status bar icons are used unless dark mode is on, and on API 26 and above the same
        // rule sets the light navigation bar flag.
        if (AppUtils.isDarkMode()) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (AppUtils.isDarkMode()) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * The sticky event reaches the activity even if it was posted before registration. Each
     * delivery opens SettingActivity, and only if this activity is still active does it show a
     * one-button dialog with the cache value in parentheses.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public synchronized void onMessageEvent(CacheHolder cache) {
        String cacheData = cache.value;
        Intent intent = new Intent();
        intent.setClass(this, SettingActivity.class);
        startActivity(intent);
        if (isActive()) {
            DialogHelper.showOneButtonDialog(this, getString(R.string.string_reminder),
                    getString(R.string.string_need_clear_cache_data) + "(" + cacheData + ")",
                    getString(R.string.string_sure), false,
                    new ActionRouter(19, this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onMessageEvent(CurrentOtcSelection selection) {
        if (null == selection) {
            return;
        }
        // The selection is stored globally before switching, then the trade fragment, if it
        // exists, is moved to sub-tab 2.
        AppUtils.currentOtcSelection = selection;
        selectTabSilently(R.id.main_trade_tab);
        HomeTradeFragment tradeFragment = this.tradeFragment;
        if (tradeFragment != null) {
            tradeFragment.setCurrentTab(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CoinPairBean coinPair) {
        if (coinPair == null) {
            return;
        }
        // The pair is always stored; tabs change only when it asks for a trade-tab switch.
        selectedCoinPair = coinPair;

        if (coinPair.isNeedSwitchTradeTab()) {
            // The type checks run in order (option, futures, spot, margin) and the first match
            // wins; a pair matching none is only stored.
            if (AppUtils.isOptionCoin(coinPair.getCoinType())) {
                String json = GsonHolder.gson.toJson(coinPair);
                Locale locale = id.AppUtils.getCurrentLocale(
                    BHexApplication.getInstance());
                // Option pairs are saved as JSON under a zh or en key, depending on whether the
                // current locale's language starts with "zh", then the contract fragment opens
                // sub-tab 1.
                if (locale != null && locale.getLanguage().startsWith("zh")) {
                    com.bumptech.glide.AppGlobals.putStringPref("optionTradeCoin_zh", json);
                } else {
                    com.bumptech.glide.AppGlobals.putStringPref("optionTradeCoin_en", json);
                }
                selectTabSilently(R.id.main_contract_trade_tab);
                if (contractTradeFragment != null) {
                    contractTradeFragment.selectTab(1);
                }
            } else if (AppUtils.isFuturesCoin(coinPair.getCoinType())) {
                // Futures pairs are saved through AppUtils, then the contract fragment opens
                // sub-tab 0.
                AppUtils.saveFuturesTradeCoin(coinPair);
                selectTabSilently(R.id.main_contract_trade_tab);
                if (contractTradeFragment != null) {
                    contractTradeFragment.selectTab(0);
                }
            } else if (AppUtils.isSpotCoin(coinPair.getCoinType())) {
                // Spot pairs are saved as JSON under "bbTradeCoin", then the trade fragment opens
                // sub-tab 0; margin pairs below use "marginTradeCoin" and sub-tab 1.
                com.bumptech.glide.AppGlobals.putStringPref("bbTradeCoin", GsonHolder.gson.toJson(coinPair));
                selectTabSilently(R.id.main_trade_tab);
                if (tradeFragment != null) {
                    tradeFragment.setCurrentTab(0);
                }
            } else if (AppUtils.isMarginCoin(coinPair.getCoinType())) {
                com.bumptech.glide.AppGlobals.putStringPref("marginTradeCoin", GsonHolder.gson.toJson(coinPair));
                selectTabSilently(R.id.main_trade_tab);
                if (tradeFragment != null) {
                    tradeFragment.setCurrentTab(1);
                }
            }
        }
    }
}
