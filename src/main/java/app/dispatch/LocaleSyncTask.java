/*
 * Runnable whose kind selects one task: kinds 0 and 1 end an FCM topic sync, and kind 2 writes
 * locally stored app locales to the system and marks them synced. Kind 3 starts a one-thread
 * executor that runs a new kind 4 task, and kind 4 or any unlisted kind starts StartupJob.
 * FcmTopicSubscriber passes kind 0 as the completion callback for a first topic subscription.
 */
package app.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.LocaleListHelper;
import androidx.appcompat.app.AppLocaleManager;
import androidx.appcompat.app.ScreenDelegate;
import androidx.appcompat.app.ScreenDelegateImpl;

import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback;
import app.locale.LocaleSet;
import app.locale.PlatformLocaleList;
import app.platform.PlatformVersion;
import app.common.AppUtils;
import app.startup.StartupHandler;
import app.startup.StartupJob;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 按 kind 执行的后台任务（多 mode 实现 Runnable）
 *
 * 0/1：结束 FCM topic 同步
 * 2：同步应用语言设置
 * 3：在单线程池中调度启动任务
 * 其他：执行启动任务
 */
public final class LocaleSyncTask implements Runnable {

    /**
     * Fixed in the constructor. Values 4 and above, and negative values, all take the startup-job
     * branch.
     */
    public final int kind;
    public final Context context;

    public LocaleSyncTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: FcmTopicSubscriber.finishSync(this.context); return;
            case 1: FcmTopicSubscriber.finishSync(this.context); return;
            case 2: syncAppLocales(this.context); return;
            case 3: scheduleStartupJob(this.context); return;
            default: runStartupJob(this.context); return;
        }
    }

    /**
     * 将应用语言设置同步到系统（API 33+），只在元数据组件未启用时执行一次
     */
    private static void syncAppLocales(Context context) {
        // Below API 33 nothing is written and only the synced flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ComponentName holderService = new ComponentName(context,
                    "androidx.appcompat.app.AppLocalesMetadataHolderService");
            // The component is enabled after the sync, so this block is skipped on later runs.
            if (context.getPackageManager().getComponentEnabledSetting(holderService) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                LocaleSet locales;
                // The labelled block leaves early through break found once a platform locale list
                // is read, and otherwise ends with an empty or requested set.
                found: {
                    if (PlatformVersion.usesFrameworkLocales()) {
                        // 从第一个仍存活的 delegate 的 Context 取系统语言服务
                        Iterator iterator = ScreenDelegate.delegates.iterator();
                        while (true) {
                            Object localeManager;
                            if (iterator.hasNext()) {
                                // Weak references already cleared by the collector give null and
                                // are skipped, as are delegates without a context.
                                ScreenDelegate delegate = (ScreenDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((ScreenDelegateImpl) delegate).context;
                                if (delegateContext == null) {
                                    continue;
                                }
                                localeManager = delegateContext.getSystemService("locale");
                            } else {
                                localeManager = null;
                            }
                            // The loop stops at the first live delegate with a context, even if
                            // its locale service is null, and in that case it uses the empty set
                            // without trying further delegates.
                            if (localeManager != null) {
                                LocaleList list = AppLocaleManager.getApplicationLocales(localeManager);
                                locales = new LocaleSet(new PlatformLocaleList(list));
                                break found;
                            }
                            break;
                        }
                        locales = LocaleSet.empty;
                    } else {
                        // Without framework locales the requested locales are used, and null is
                        // treated as empty.
                        locales = ScreenDelegate.requestedLocales;
                        if (locales == null) {
                            locales = LocaleSet.empty;
                        }
                    }
                }
                // 系统尚无应用语言时，写入本地保存的语言
                if (locales.impl.locales.isEmpty()) {
                    String stored = AppUtils.loadAppLocales(context);
                    // The locale service comes from the passed context here, not from a delegate.
                    Object localeManager = context.getSystemService("locale");
                    if (localeManager != null) {
                        AppLocaleManager.setApplicationLocales(localeManager, LocaleListHelper.forLanguageTags(stored));
                    }
                }
                // DONT_KILL_APP keeps the app process alive when the component state changes.
                context.getPackageManager().setComponentEnabledSetting(holderService, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
        }
        // Set on every path, including below API 33 and when the component was already enabled.
        ScreenDelegate.localesSynced = true;
    }

    private static void scheduleStartupJob(Context context) {
        // With a core size of 0, execute still starts one worker because the pool is empty, and
        // the unbounded queue holds extra tasks. Each call builds a new executor whose thread ends
        // once its queue is drained.
        new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue())
        .execute(new LocaleSyncTask(context, 4));
    }

    private static void runStartupJob(Context context) {
        StartupHandler handler = new StartupHandler();
        DiagnosticsCallback callback = StartupJob.defaultCallback;
        StartupJob.start(context, handler, callback, false);
    }
}
