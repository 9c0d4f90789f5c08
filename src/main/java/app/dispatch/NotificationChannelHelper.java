/*
 * Static helpers that configure notification channels (ID, name, importance, vibration, lights,
 * lockscreen visibility), plus small wrappers for date formatting, UTC offsets, configuration
 * color mode and canvas clipping. None of them keeps state: each acts only on its argument or
 * returns a new object. The channel factories only construct objects, and a channel takes effect
 * only after the caller registers it with NotificationManager.
 */
package app.dispatch;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * 通知频道构建辅助
 */
public abstract class NotificationChannelHelper {

    /**
     * 启用通知震动
     */
    public static void enableVibration(NotificationChannel channel) {
        // 启用震动
        channel.enableVibration(true);
    }

    /**
     * 设置通知灯光颜色
     */
    public static void setLightColor(NotificationChannel channel) {
        // 设置红色灯光
        channel.setLightColor(Color.RED);
    }

    /**
     * 设置锁屏可见性
     */
    public static void setLockscreenVisibility(NotificationChannel channel) {
        // 锁屏显示通知（隐藏内容）
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    /**
     * 创建标准通知频道
     */
    public static NotificationChannel createDefaultChannel() {
        // 创建频道：ID=channelID，重要性=HIGH
        return new NotificationChannel("channelID", "channelName",
            NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * 创建带自定义名称的频道
     */
    public static NotificationChannel createChannel(String name) {
        // 创建频道：ID=fcm_fallback_notification_channel，重要性=DEFAULT
        return new NotificationChannel("fcm_fallback_notification_channel",
            name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * 格式化 ISO 日期
     */
    public static String formatIsoDate(LocalDateTime dateTime) {
        // ISO_LOCAL_DATE drops the time part and gives year-month-day text with hyphens.
        return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    /**
     * 转换为 UTC 偏移时间
     */
    public static OffsetDateTime toUtcOffset(Instant instant) {
        // The instant is unchanged and only viewed at offset +00:00, so the result's local fields
        // read as UTC time.
        return instant.atOffset(ZoneOffset.UTC);
    }

    /**
     * 启用灯光指示
     */
    public static void enableLights(NotificationChannel channel) {
        // 启用灯光
        channel.enableLights(true);
    }

    /**
     * 设置颜色模式
     */
    public static void setColorMode(Configuration config, int colorMode) {
        // 设置颜色模式
        config.colorMode = colorMode;
    }

    /**
     * 裁剪矩形区域
     */
    public static void clipOutRect(Canvas canvas, RectF rect) {
        // Subtracts the rectangle from the current clip, so later drawing on this canvas skips
        // that area until the canvas state is restored.
        canvas.clipOutRect(rect);
    }

    /**
     * 创建主频道（低重要性）
     */
    public static NotificationChannel createPrimaryChannel() {
        // The fixed ID "channel_1" means every call describes the same channel, and a later
        // registration with this ID refers to that existing channel.
        return new NotificationChannel("channel_1", "Primary Channel",
            NotificationManager.IMPORTANCE_LOW);
    }
}
