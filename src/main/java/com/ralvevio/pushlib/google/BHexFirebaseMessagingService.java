/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification and keeps the
 * device's push token registered. onMessageReceived reads title, body, icon, color, click action
 * and tag from the notification payload and fills any empty field from the data map. It posts a
 * notification only when a title or body remains. Tapping it opens either the app's launch
 * activity or PushTranslateActivity, carrying the message extras. onNewToken stores a non-empty
 * token in AppUtils, uploads it, and then asks FcmTopicSubscriber to sync topics.
 */
package com.ralvevio.pushlib.google;

import app.dispatch.FcmTopicSubscriber;
import app.dispatch.NotificationChannelHelper;
import id.AppUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class BHexFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        remoteMessage.getData().size();
        BaseBundle bundle = remoteMessage.toIntent().getExtras();
        if (bundle.getString("google.message_id") == null) {
            bundle.getString("message_id");
        }
        remoteMessage.getFrom();
        remoteMessage.getNotification();
        RemoteMessage.Notification accountInfoModel = remoteMessage.getNotification();
        Intent intent = new Intent();
        // Every extra of the message is copied in, so the activity opened on tap receives the full
        // payload whichever target is chosen below.
        intent.putExtras(remoteMessage.toIntent());

        // Notification channels exist only from Android 8.0 (API 26); the channel is set up on
        // each message before anything is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel defaultChannel = NotificationChannelHelper.createDefaultChannel();
            NotificationChannelHelper.enableLights(defaultChannel);
            NotificationChannelHelper.enableVibration(defaultChannel);

            // channel振动规则
            defaultChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                // 创建通知channel
                manager.createNotificationChannel(defaultChannel);
            }

        }


        String title=null;
        String body=null;
        String icon = null;
        String color = null;
        String click_action = null;
        String tag = null;
        // A data-only message has no notification payload, so every field then comes from the data
        // map below.
        if (accountInfoModel != null) {
            title = accountInfoModel.getTitle();
            body = accountInfoModel.getBody();
            icon = accountInfoModel.getIcon();
            color = accountInfoModel.getColor();
            click_action = accountInfoModel.getClickAction();
            tag = accountInfoModel.getTag();
        }

        // Payload values win and the data map fills only null or empty fields, e.g. payload title
        // "A" with data title "B" shows "A".
        if(TextUtils.isEmpty(title)){
            title = remoteMessage.getData().get("title");
        }
        if(TextUtils.isEmpty(body)){
            body = remoteMessage.getData().get("body");
        }

        if(TextUtils.isEmpty(icon)){
            icon = remoteMessage.getData().get("icon");
        }

        if(TextUtils.isEmpty(color)){
            color = remoteMessage.getData().get("color");
        }

        if(TextUtils.isEmpty(click_action)){
            click_action = remoteMessage.getData().get("click_action");
        }

        if(TextUtils.isEmpty(tag)){
            tag = remoteMessage.getData().get("tag");
        }

        // When both title and body are empty, no notification is posted.
        if(!TextUtils.isEmpty(title) || !TextUtils.isEmpty(body)){

            if(TextUtils.isEmpty(tag)){
                // The tag and notifyId together identify the posted notification, so a message
                // without a tag still gets a non-null one.
                tag = "fcm";
            }

            if (TextUtils.isEmpty(click_action)) {
                //若为指定intent，则打开app
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                // With no launchable activity in this package there is nowhere to send the tap, so
                // the message is dropped without a notification.
                if (launchIntent == null) {
                    return;
                }
                launchIntent.putExtras(intent);
                intent = launchIntent;

            } else {
                // setClass makes the intent explicit, so the click action only travels as the
                // intent's action for PushTranslateActivity to read; it does not pick the target.
                intent.setAction(click_action);
                intent.addCategory("android.intent.category.DEFAULT");
                // The push's page, type and url are routed by PushTranslateActivity (DeepLinkRouter).
                intent.setClass(this, io.bhex.app.push.PushTranslateActivity.class);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // XORs wall-clock and uptime milliseconds and keeps the low 31 bits, giving 0 to
            // 2147483647. This serves as both request code and notification id, so separate
            // messages usually neither replace each other's notification nor overwrite each
            // other's pending intent under FLAG_UPDATE_CURRENT.
            int notifyId = (int)((System.currentTimeMillis() ^ android.os.SystemClock.elapsedRealtime()) & 0x7FFFFFFF);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Uri sound = null;
            if(accountInfoModel != null){
                if(accountInfoModel.getSound()!=null){
                    sound = Uri.parse(accountInfoModel.getSound());
                }
            }


            sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            //使用系统默认铃声


            int largeIcon = 0;
            // getIdentifier returns 0 when no resource matches, so an unknown icon name falls back
            // to the app's push_icon mipmap; a named icon is searched among drawables only.
            if (TextUtils.isEmpty(icon)) {
                //图标资源
                largeIcon = getResources().getIdentifier("push_icon", "mipmap", getBaseContext().getPackageName());
            }else{
                largeIcon = getResources().getIdentifier(icon, "drawable", getBaseContext().getPackageName());
                if(largeIcon==0){
                    //图标资源
                    largeIcon = getResources().getIdentifier("push_icon", "mipmap", getBaseContext().getPackageName());
                }
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channelID");
            builder.setContentTitle(title);
            builder.setContentText(body);

            builder.setSmallIcon(largeIcon);
            builder.setSound(sound);


            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            builder.setOnlyAlertOnce(true);


            // Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException
            // otherwise; with no color the app's push_icon_color resource is used.
            if(!TextUtils.isEmpty(color)) {
                try {
                    builder.setColor(Color.parseColor(color));
                } catch (IllegalArgumentException e) {
                    // An unreadable color leaves the notification's default color.
                }
            }else{
                builder.setColor(getResources().getColor( getResources().getIdentifier("push_icon_color", "color", getBaseContext().getPackageName()) ));
            }


            // BigTextStyle lets a long body expand instead of being cut to one line.
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(body);
            builder.setStyle(style);


            NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
            Notification notification = builder.build();
            managerCompat.notify(tag, notifyId, notification);

        }

    }

    @Override
    public final void onNewToken(String token) {
        if (!TextUtils.isEmpty(token) && token.length() > 12) {
            token.substring(0, 6);
            token.substring(token.length() - 6);
        }
        AtomicBoolean atomicBoolean = FcmTopicSubscriber.syncInProgress;
        // Only a non-empty token is stored and uploaded; the topic sync at the end runs either
        // way.
        if (!TextUtils.isEmpty(token)) {
            FcmTopicSubscriber.maskToken(token);
            AppUtils.pushType = "fcm";
            AppUtils.pushToken = token;
            AppUtils.uploadPushToken();
        }

        FcmTopicSubscriber.syncTopic(getApplicationContext());
    }
}
