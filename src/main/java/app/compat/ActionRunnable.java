/*
 * Runs one of several posted UI and startup actions, picked by an integer type code, on a single
 * target object given at construction. run() casts the target to the class its case expects, so
 * each code must be paired with a matching target or run() throws ClassCastException. Codes 0 to 8
 * each have their own case, and any other code treats the target as a tab view. The runnable holds
 * no mutable state of its own; the shared state it touches is in static fields of other classes.
 */
package app.compat;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SlotHolder;
import androidx.core.widget.NestedScrollView;
import androidx.emoji2.text.MainLoopGuard;
import androidx.recyclerview.widget.PostedArgTask;

import app.captcha2.CaptchaDialogFragment;
import app.captcha2.CaptchaResponseHandler;
import app.captcha2.StreamAdapter;
import app.dispatch.FirebaseCallbackAdapter;
import app.kline.glue.OrderBookFragment;
import app.network.ToastUtils;
import app.util5.CrashHandler;
import app.util5.CrashReportHolder;

import com.bumptech.glide.AppGlobals;
import com.ie.exchange.R;

import io.bhex.app.account.presenter.ResponseHandler;
import io.bhex.app.bottom.LottieTabView;
import io.bhex.app.kline.ui.BaseKlineActivity;
import io.bhex.app.main.bean.DeepLinkRouter;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.push.PushActionTranslateActivity;
import io.bhex.app.push.PushTranslateActivity;
import io.bhex.app.safe.recaptcha.CaptchaActivity;
import io.bhex.app.view.NoScrollViewPager;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.mvp.BaseCoreActivity;

import reporting.ErrorReporter;

import androidx.core.app.NotificationManagerCompat;

import corecompat.ActivityLifecycleCallback;
import corecompat.CleanupRunnable;
import corecompat.RecreateHelper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

public final class ActionRunnable implements Runnable {
    /**
     * Object the chosen action works on; its runtime class must match the cast in the case that
     * type selects.
     */
    public final Object target;
    /**
     * Action selector read by run(); 0 to 8 pick specific cases, and any other value, negative
     * ones included, falls to the tab animation default.
     */
    public final int type;

    public ActionRunnable(int t, Object target) {
        this.type = t;
        this.target = target;
    }

    /**
     * Fixes type at 3 for the order book redraw; the float argument is not stored.
     */
    public ActionRunnable(OrderBookFragment target, float ignored) {
        this.type = 3;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.type) {
            case 0: {
                // Completes the wrapper's task with a null result, so anything waiting on
                // resultHolder's task resumes.
                IntentWrapper pendingIntentWrap = (IntentWrapper) obj;
                pendingIntentWrap.intent.getAction();
                pendingIntentWrap.resultHolder.setResult(null);
                return;
            }
            case 1: {
                PushActionTranslateActivity pushActionTranslateActivity = (PushActionTranslateActivity) obj;
                // A non-empty type other than "1" (any case) means in-app page routing; an empty
                // type or "1" falls to the URL branch, and if the URL is also empty nothing
                // happens.
                if (!TextUtils.isEmpty(pushActionTranslateActivity.type) && !pushActionTranslateActivity.type.equalsIgnoreCase("1")) {
                    // Prefers the live main activity as the launch context and falls back to this
                    // push activity when there is none.
                    BaseCoreActivity pushActionTranslateActivity2 = MainActivity.instance;
                    if (pushActionTranslateActivity2 == null) {
                        pushActionTranslateActivity2 = pushActionTranslateActivity;
                    }
                    DeepLinkRouter.navigateToPage(pushActionTranslateActivity.page, pushActionTranslateActivity2, pushActionTranslateActivity.params);
                } else if (!TextUtils.isEmpty(pushActionTranslateActivity.url)) {
                    BaseCoreActivity pushActionTranslateActivity3 = MainActivity.instance;
                    if (pushActionTranslateActivity3 == null) {
                        pushActionTranslateActivity3 = pushActionTranslateActivity;
                    }
                    WebActivity.launch(pushActionTranslateActivity3, "", pushActionTranslateActivity.url);
                }
                return;
            }
            case 2: {
                PushTranslateActivity pushTranslateActivity = (PushTranslateActivity) obj;
                // Same routing as case 1, applied to the other push activity class.
                if (!TextUtils.isEmpty(pushTranslateActivity.type) && !pushTranslateActivity.type.equalsIgnoreCase("1")) {
                    BaseCoreActivity pushTranslateActivity2 = MainActivity.instance;
                    if (pushTranslateActivity2 == null) {
                        pushTranslateActivity2 = pushTranslateActivity;
                    }
                    DeepLinkRouter.navigateToPage(pushTranslateActivity.page, pushTranslateActivity2, pushTranslateActivity.params);
                } else if (!TextUtils.isEmpty(pushTranslateActivity.url)) {
                    BaseCoreActivity pushTranslateActivity3 = MainActivity.instance;
                    if (pushTranslateActivity3 == null) {
                        pushTranslateActivity3 = pushTranslateActivity;
                    }
                    WebActivity.launch(pushTranslateActivity3, "", pushTranslateActivity.url);
                }
                return;
            }
            case 3: {
                OrderBookFragment bookFrag = (OrderBookFragment) obj;
                List buySellList = bookFrag.buySellList;
                bookFrag.renderRows();
                return;
            }
            case 4: {
                SlotHolder phoneActivityPresenter = (SlotHolder) obj;
                int viewWidth = ((RelativeLayout) phoneActivityPresenter.g).getWidth();
                int viewHeight = ((RelativeLayout) phoneActivityPresenter.g).getHeight();
                // Width or height is zero before the first layout pass, so resizing waits until
                // the container has been measured.
                if (viewWidth > 0 && viewHeight > 0) {
                    BaseKlineActivity baseKlineActivity = (BaseKlineActivity) phoneActivityPresenter.b;
                    // Example: if dpToPx maps 1 dp to 2 px, a 1000 x 600 px container gives w1 =
                    // 1000 - 98 = 902, w2 = 1000 - 204 = 796 and h = 600 - 190 = 410; Math.max
                    // keeps each value at zero or above when the container is smaller than the
                    // inset.
                    int w1 = Math.max(0, viewWidth - CrashReportHolder.dpToPx(baseKlineActivity, 49.0f));
                    int w2 = Math.max(0, viewWidth - CrashReportHolder.dpToPx(baseKlineActivity, 102.0f));
                    int h = Math.max(0, viewHeight - CrashReportHolder.dpToPx(baseKlineActivity, 95.0f));
                    RelativeLayout.LayoutParams rightTitleParams = new RelativeLayout.LayoutParams(w1, h);
                    // The scroll view sits under the landscape tab row.
                    rightTitleParams.addRule(RelativeLayout.BELOW, R.id.layout_land_tab_kind);
                    rightTitleParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    rightTitleParams.topMargin = CrashReportHolder.dpToPx(baseKlineActivity, 4.0f);
                    rightTitleParams.setMarginStart(CrashReportHolder.dpToPx(baseKlineActivity, 16.0f));
                    ((NestedScrollView) phoneActivityPresenter.e).setLayoutParams(rightTitleParams);
                    RelativeLayout.LayoutParams rlLandKlineParams = new RelativeLayout.LayoutParams(w2, h);
                    ((NoScrollViewPager) phoneActivityPresenter.f).setLayoutParams(rlLandKlineParams);
                }
                return;
            }
            case 5: {
                int countdownSeconds = CaptchaActivity.INITIAL_VALUE;
                WebActivity webActivity = (CaptchaActivity) obj;
                // Registers a handler named recaptcha on the page's web view client; the same
                // handler class is built with 0 here and with 1 for the dialog in case 6.
                webActivity.webFragment.webViewClient.registerHandler("recaptcha", new CaptchaResponseHandler(0, webActivity));
                return;
            }
            case 6: {
                CaptchaDialogFragment captchaDialogFragment = (CaptchaDialogFragment) obj;
                captchaDialogFragment.webViewClient.registerHandler("recaptcha", new CaptchaResponseHandler(1, captchaDialogFragment));
                return;
            }
            case 7: {
                Activity activity = (Activity) obj;
                // A finishing activity is left alone, so a closing screen is not brought back.
                if (!activity.isFinishing()) {
                    int i = Build.VERSION.SDK_INT;
                    // From API 28 the platform recreate is used directly; lower levels first try a
                    // relaunch through reflection.
                    if (i >= 28) {
                        Class activityClass = RecreateHelper.activityClass;
                        activity.recreate();
                    } else {
                        Class activityClass = RecreateHelper.activityClass;
                        boolean recreateMethods = i == 26 || i == 27;
                        Method method = RecreateHelper.relaunchMethod;
                        // The reflective path needs the relaunch method on API 26 and 27, and at
                        // least one of the two relaunch fields on every level below 28; without
                        // them the code goes straight to the plain recreate.
                        if ((!recreateMethods || method != null)
                                && (RecreateHelper.relaunchFieldPrimary != null || RecreateHelper.relaunchFieldFallback != null)) {
                            try {
                                // Token and activity thread are read by reflection; if either is
                                // null, control leaves the try and the activity is recreated
                                // normally.
                                Object token = RecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object thisActivityThread = RecreateHelper.activityThreadField.get(activity);
                                    if (thisActivityThread != null) {
                                        Application application = activity.getApplication();
                                        ActivityLifecycleCallback lifecycleCallback = new ActivityLifecycleCallback(activity);
                                        // The lifecycle callback is registered before the
                                        // relaunch, and a task carrying the token is posted to the
                                        // main handler right after.
                                        application.registerActivityLifecycleCallbacks(lifecycleCallback);
                                        Handler handler = RecreateHelper.mainHandler;
                                        handler.post(new PostedArgTask(lifecycleCallback, token, 29, false));
                                        boolean resizeMethods = i == 26 || i == 27;
                                        try {
                                            if (resizeMethods) {
                                                // On API 26 and 27 the activity thread's relaunch
                                                // method is invoked with the token and fixed
                                                // arguments, whose count and order must match the
                                                // method RecreateHelper looked up, or invoke throws.
                                                method.invoke(thisActivityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // Posted in finally, so the cleanup for the
                                            // application and callback is queued whether or not
                                            // the relaunch throws.
                                            handler.post(new CleanupRunnable(0, application, lifecycleCallback));
                                        }
                                        // Returning here skips the fallback recreate, which would
                                        // otherwise restart the activity a second time.
                                        return;
                                    }
                                }
                            } catch (Throwable th) {
                                // any reflection failure falls back to a plain recreate below
                            }
                        }
                        // Fallback for missing reflection targets, a null token or thread, or any
                        // thrown error.
                        activity.recreate();
                    }
                }
                return;
            }
            case 8: {
                StreamAdapter streamAdapter = (StreamAdapter) obj;
                Objects.requireNonNull(streamAdapter);
                FirebaseCallbackAdapter callbackAdapter = new FirebaseCallbackAdapter(22);
                // The class lock and installed flag make the crash handler setup run at most once
                // per process, even if this action runs again or on several threads.
                synchronized (CrashReportHolder.class) {
                    if (!CrashReportHolder.installed) {
                        CrashReportHolder.installed = true;
                        CrashReportHolder.reportAdapter = callbackAdapter;
                        new Handler(Looper.getMainLooper()).post(new MainLoopGuard(4));
                        // The old default handler is saved before the new one replaces it, so it
                        // stays reachable after the swap.
                        CrashReportHolder.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
                    }
                }

                String packageName = CApplication.instance.getPackageName();
                // For these four package names notifications are treated as disabled without
                // asking the system; any other package reads the real setting.
                if (packageName.equals("com.example.tradeapp") || packageName.equals("com.example.tradeapp.debug") || packageName.equals("com.example.markets") || packageName.equals("com.example.markets.debug")) {
                    ToastUtils.notificationsEnabled = false;
                } else {
                    CApplication application2 = CApplication.instance;
                    ToastUtils.notificationsEnabled = NotificationManagerCompat.from(application2).areNotificationsEnabled();
                }
                AppGlobals.errorReporter = new ErrorReporter(21);
                CrashReportHolder.enqueue(new ResponseHandler(13));
                return;
            }
            default: {
                LottieTabView lottieTabView = (LottieTabView) obj;
                // Animation and checked state are applied when the Lottie flag is off or the user
                // is logged in; a logged-out user with the flag on sees no change.
                if (!lottieTabView.lottieEnabled || AppGlobals.isLoggedIn()) {
                    lottieTabView.animationView.setAnimation(lottieTabView.lottieAnimationFile);
                    lottieTabView.animationView.playAnimation();
                    lottieTabView.labelView.setChecked(lottieTabView.checkedState);
                    lottieTabView.updateTextAppearance(lottieTabView.checkedState);
                }
                return;
            }
        }
    }
}
