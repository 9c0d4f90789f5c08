package app.util5;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import app.chars.AppHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Holds the crash handler's state (installed once, the report adapter and the handler it
 * replaced) and the small view and stream helpers that go with it.
 */
public final class CrashReportHolder {

    public static boolean installed;

    public static Object reportAdapter;

    public static Thread.UncaughtExceptionHandler previousHandler;

    private static Handler mainHandler;

    private CrashReportHolder() {
    }

    /** Runs the task on the main thread after the current message. */
    public static void post(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }

    /** dp in pixels for the context's display, rounded half up. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** The distance between baselines, in pixels. */
    public static void setLineHeight(TextView view, int px) {
        TextViewCompat.setLineHeight(view, px);
    }

    public static void applyLineHeight(TextView view, int px) {
        setLineHeight(view, px);
    }

    /** The text size in pixels. */
    public static void setTextSizePx(TextView view, int px) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public static void applyTextSize(TextView view, int px) {
        setTextSizePx(view, px);
    }

    /** Rise colour for a positive change, fall colour for a negative one, secondary for none. */
    public static void setChangeColor(Context context, TextView view, float change) {
        view.setTextColor(AppHelper.getPriceColor(context, Float.compare(change, 0f)));
    }

    /** A label in its colour on a light tint of the same colour with 2 dp corners. */
    public static void setLabelStyle(TextView view, int color) {
        view.setTextColor(color);
        view.setBackground(labelBackground(view.getContext(),
                Color.argb(0x1A, Color.red(color), Color.green(color), Color.blue(color))));
    }

    /** A label in white on the colour itself with 2 dp corners. */
    public static void setLabelBackground(TextView view, int color) {
        view.setTextColor(Color.WHITE);
        view.setBackground(labelBackground(view.getContext(), color));
    }

    private static GradientDrawable labelBackground(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dpToPx(context, 2f));
        return drawable;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    /** An error no one could take: goes to the Rx error handler. */
    public static void handleThrowable(Throwable th) {
        RxJavaPlugins.onError(th);
    }

    /** Rethrows errors the VM cannot recover from; returns for any other throwable. */
    public static void throwIfFatal(Throwable th) {
        Exceptions.throwIfFatal(th);
    }

    /**
     * Sends one appeal item of an order: 101 the reason text, 102 the image at the local path,
     * which is uploaded first and then sent as its url.
     */
    public static void uploadAppeal(int msgType, request.JsonParseCallback callback, String orderId, String content) {
        if (msgType == 102) {
            api.UploadApi.uploadImage(content, new AppealImageCallback(callback, orderId));
        } else {
            api.OtcApi.sendMessage(msgType, callback, orderId, content);
        }
    }

    /** Passes an uploaded appeal image's url on as a 102 message. */
    private static final class AppealImageCallback extends request.JsonParseCallback {
        private final request.JsonParseCallback callback;
        private final String orderId;

        AppealImageCallback(request.JsonParseCallback callback, String orderId) {
            this.callback = callback;
            this.orderId = orderId;
        }

        @Override
        public void onSuccess(Object obj) {
            io.bhex.sdk.otc.bean.OtcUploadImgResponse response = (io.bhex.sdk.otc.bean.OtcUploadImgResponse) obj;
            if (AppHelper.checkResponse(response, true)) {
                api.OtcApi.sendMessage(102, callback, orderId, response.getUrl());
            }
        }
    }

    /** Loads the index config (agreement links and the like) for the callback. */
    public static void request(request.JsonParseCallback callback) {
        privacy.PrivacyApi.requestPrivacyState(callback);
    }

    /** Requests the share poster config for the callback, which keeps what it receives. */
    public static void enqueue(request.JsonParseCallback callback) {
        io.bhex.baselib.network.params.PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.shareConfig;
        app.network.NetworkClient.getInstance().enqueue(builder.build(), io.bhex.sdk.config.bean.ShareConfigBean.class, callback);
    }
}
