/*
 * IntentService that starts a system DownloadManager download of an APK and then polls it once a
 * second. On the first intent it reads a DownloadInfo from the "taskInfo" extra, removes any old
 * file at its local path, enqueues the request, starts the polling subscription and prepares a
 * progress notification. While the service lives, its fields persist between intents. A later
 * intent with that state already set only disposes the polling set.
 */
package io.bhex.app.download;

import android.app.DownloadManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.ie.exchange.R;

import app.dispatch.ActionDispatcher2;
import app.dispatch.NotificationChannelHelper;
import disposal.DisposableSet;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import notify.NotificationBuilder;
import app.support.Dispatcher;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ApkDownLoadService extends IntentService {
    public static final int NOTIFICATION_ID = 0;

    public DownloadInfo downloadInfo;

    public long downloadId;
    public DownloadManager downloadManager;
    public NotificationBuilder notificationBuilder;
    public NotificationManager notificationManager;

    public boolean finished;
    public final DisposableSet disposable;

    public ApkDownLoadService() {
        super("ApkDownLoadService");
        this.disposable = new DisposableSet(0);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // A second intent arriving while the first download's state is still held stops the
        // polling rather than starting another download.
        if (downloadInfo != null && downloadManager != null) {
            if (disposable != null && !disposable.disposed) {
                disposable.dispose();
            }
        } else {
            // The sender must put a DownloadInfo with both the URL and the local path set, because
            // both are read right below.
            downloadInfo = (DownloadInfo) intent.getSerializableExtra("taskInfo");
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(downloadInfo.getDownloadUrl());
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(getString(R.string.update_prepare, getString(R.string.app_name)));
            // Wi-Fi and mobile data are allowed, roaming is not, and the system shows its own
            // notification only on completion.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
            File desFile = new File(downloadInfo.getApkLocalPath());
            // Any earlier APK at the destination is deleted before the new download is written
            // there.
            if (desFile.exists()) {
                desFile.delete();
            }
            request.setDestinationUri(Uri.fromFile(desFile));
            // The returned id identifies this download in later DownloadManager queries.
            downloadId = downloadManager.enqueue(request);
            // Ticks start on an io thread and are delivered on the main thread to the Dispatcher
            // and ActionDispatcher2 handlers, which are given this service.
            Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    // The subscription joins the service's set, so a finished download stops the polling.
                    .doOnSubscribe(disposable::add)
                    .subscribe(new Dispatcher(10, this),
                            new ActionDispatcher2(2, this));
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O, so the channel is created only
            // there, before the builder uses the id "channel_1".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = NotificationChannelHelper.createPrimaryChannel();
                NotificationChannelHelper.setLightColor(notificationChannel);
                NotificationChannelHelper.setLockscreenVisibility(notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationBuilder = new NotificationBuilder(this, "channel_1");
            notificationBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(getString(R.string.update_prepare, getString(R.string.app_name)));
            notificationBuilder.notification.icon = R.drawable.ic_ie_kline_share_logo;
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ie_kline_qr_logo));
            Notification n = notificationBuilder.notification;
            n.defaults = Notification.DEFAULT_LIGHTS;
            n.flags |= Notification.FLAG_SHOW_LIGHTS;
            notificationBuilder.priority = 1;//设置该通知优先级
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);//不清除
            notificationBuilder.contentText = NotificationBuilder.limitCharSequenceLength(String.format(getString(R.string.update_prepare), 1, "%"));
            notificationBuilder.progressMax = 100;//设进度的长度
            notificationBuilder.progress = 0;//当前进度
            // Later updates to the same notification stay silent instead of alerting again.
            notificationBuilder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                notificationBuilder.foregroundServiceBehavior = 1;//前台服务通知立即显示
            }
            notificationBuilder.build();
        }
    }
}
