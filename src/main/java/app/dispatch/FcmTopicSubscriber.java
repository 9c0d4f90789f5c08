/*
 * Subscribes the device to one FCM topic built from the server environment and the UI locale, for
 * example "production-zh-cn". Only one sync runs at a time: a request made while one is in
 * progress only sets syncPending, and finishSync later consumes that flag to rerun once. Every
 * exit of syncTopic, including the asynchronous completion callbacks passed to ActionDispatcher,
 * has to reach finishSync. Otherwise syncInProgress stays true and every later request is only
 * marked pending.
 */
package app.dispatch;

import android.content.Context;
import android.text.TextUtils;

import app.config.ServerConfig;
import util.StringUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import io.bhex.sdk.UrlsConfig$ServerType;
import io.bhex.sdk.data_manager.GeneralHelper;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * FCM Topic 同步
 */
public abstract class FcmTopicSubscriber {

    /**
     * True from a successful claim in syncTopic until finishSync clears it.
     */
    public static final AtomicBoolean syncInProgress = new AtomicBoolean(false);
    /**
     * Several requests made during one sync collapse into this single flag and cause only one
     * rerun.
     */
    public static final AtomicBoolean syncPending = new AtomicBoolean(false);
    /**
     * A value of 0 disables the 30-second throttle check in syncTopic.
     */
    public static volatile long lastSyncTime = 0;

    /**
     * 完成同步，检查是否需要重新同步
     */
    public static void finishSync(Context context) {
        // This flag is cleared before the pending check, so the rerun's compareAndSet in syncTopic
        // can claim the sync again.
        syncInProgress.set(false);
        // compareAndSet consumes the flag atomically, so concurrent callers start at most one
        // rerun per pending mark.
        if (syncPending.compareAndSet(true, false)) {
            syncTopic(context);
        }
    }

    /**
     * 对 token 做掩码处理
     */
    public static String maskToken(String token) {
        // Null and empty tokens both map to the same placeholder.
        if (TextUtils.isEmpty(token)) return "<empty>";
        if (token.length() <= 12) return "***";
        // For example, the 20-character "ABCDEFGHIJKLMNOPQRST" becomes "ABCDEF...OPQRST". Tokens
        // of 12 or fewer characters are fully hidden, so the two 6-character ends never overlap.
        return token.substring(0, 6) + "..." + token.substring(token.length() - 6);
    }

    /**
     * 订阅 FCM Topic
     *
     */
    public static void syncTopic(Context context) {
        if (context == null) return;

        Context appContext = context.getApplicationContext();
        // If another sync holds the flag, this call only marks pending and leaves, and that sync's
        // finishSync starts the rerun.
        if (!syncInProgress.compareAndSet(false, true)) {
            syncPending.set(true);
            return;
        }

        // 距上次同步不足 30 秒时直接结束
        if (lastSyncTime > 0 && System.currentTimeMillis() - lastSyncTime < 30_000L) {
            long waitMs = Math.max(30_000L - (System.currentTimeMillis() - lastSyncTime), 0L);
            finishSync(appContext);
            return;
        }

        // 按服务器类型确定环境名
        String env = "test";
        UrlsConfig$ServerType serverType = ServerConfig.serverType;
        // A null server type keeps "test". Any type other than the two listed also gives "test".
        if (serverType != null) {
            switch (serverType) {
                case ONLINE_SERVER: env = "production"; break;
                case PREV_SERVER: env = "staging"; break;
                default: env = "test"; break;
            }
        }
        String locale = "en-us";
        String localeTag = GeneralHelper.getInstance(appContext).getLocaleUrlTag();
        if (!TextUtils.isEmpty(localeTag)) {
            String lc = localeTag.toLowerCase(Locale.US);
            // Only these four tags are kept, and any other tag, such as "ja-jp", falls back to
            // "en-us".
            switch (lc) {
                case "zh-cn":
                case "zh-hk":
                case "en-us":
                case "km-kh": locale = lc; break;
                default: locale = "en-us"; break;
            }
        }

        String topic = "";
        if (!TextUtils.isEmpty(env) && !TextUtils.isEmpty(locale)) {
            topic = StringUtils.concat(env, "-", locale);
        }
        if (TextUtils.isEmpty(topic)) {
            finishSync(appContext);
            return;
        }

        String lastTopic = com.bumptech.glide.AppGlobals.getStringPrefOrEmpty("sp_key_last_fcm_topic");
        // If the topic matches the last stored topic, nothing is subscribed and the sync simply
        // ends.
        if (TextUtils.equals(topic, lastTopic)) {
            finishSync(appContext);
            return;
        }

        // Both branches subscribe to the topic. They differ only in the
        // callback: with a previous topic it is a TaskRunnable holding lastTopic, otherwise
        // LocaleSyncTask kind 0, which only calls finishSync.
        if (!TextUtils.isEmpty(lastTopic)) {
            TaskRunnable completionCallback = new TaskRunnable(0, lastTopic, appContext);
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener(new ActionDispatcher(0, topic, completionCallback));
        } else {
            LocaleSyncTask completionCallback = new LocaleSyncTask(appContext, 0);
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener(new ActionDispatcher(0, topic, completionCallback));
        }
    }
}
