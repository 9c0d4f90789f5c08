package app.network;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.util.ToastConfig;
import app.util.ToastTask;
import app.util.ToastWrapper;
import io.bhex.baselib.core.CApplication;
import okhttp3.internal.HostnamesKt;
import util.StringUtils;

/**
 * Toasts, bitmap saving and small list and text helpers shared by the screens.
 */
public final class ToastUtils {

    /** Short toasts stay 2 s on screen. */
    public static final int SHORT = 2000;

    private static final String TAG = "ToastUtils";

    /** Whether the system lets the app post notifications; refreshed when the app starts. */
    public static boolean notificationsEnabled = true;

    private static Handler handler;

    /** The overlay toast on screen, removed when the next one shows. */
    private static ToastConfig current;

    private static ToastWrapper currentToast;

    private ToastUtils() {
    }

    private static Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Shows on the application context, as a plain centred toast. */
    public static void show(CharSequence msg) {
        show(CApplication.instance, msg);
    }

    public static void show(Context context, CharSequence msg) {
        show(context, msg, SHORT, null, 0);
    }

    public static void show(Context context, int resId, Context owner) {
        show(context, context.getString(resId));
    }

    /**
     * An activity gets the overlay toast of ToastTask (icon at the start, offsetY in dp down from
     * the centre); any other context gets a plain toast. Empty text shows nothing.
     */
    public static void show(Context context, CharSequence text, int duration, Integer icon, int offsetY) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler().post(() -> show(context, text, duration, icon, offsetY));
            return;
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ToastConfig config = new ToastConfig();
            config.message = text;
            config.duration = duration;
            config.iconRes = icon == null ? 0 : icon;
            config.offsetY = offsetY;
            config.handler = handler();
            config.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            dismissCurrent();
            current = config;
            config.handler.post(new ToastTask(config, 0));
            config.handler.postDelayed(new ToastTask(config, 1), duration);
            return;
        }
        Context appContext = context != null ? context.getApplicationContext() : CApplication.instance;
        if (appContext == null) {
            return;
        }
        dismissCurrent();
        currentToast = new ToastWrapper(Toast.makeText(appContext, text, duration > SHORT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
        currentToast.toast.show();
    }

    private static void dismissCurrent() {
        if (current != null) {
            current.handler.post(new ToastTask(current, 1));
            current = null;
        }
        if (currentToast != null && currentToast.showing) {
            currentToast.toast.cancel();
            currentToast.showing = false;
        }
    }

    public static void showToast(CharSequence msg) {
        show(msg);
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int resId, Context owner) {
        show(context, resId, owner);
    }

    public static void showResToast(Context context, int resId, Context owner) {
        show(context, resId, owner);
    }

    public static void showShort(CharSequence msg) {
        show(msg);
    }

    public static void showShort(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showWithContext(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToastWithContext(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showMessage(CharSequence msg) {
        show(msg);
    }

    public static void showMessage(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showText(CharSequence msg) {
        show(msg);
    }

    public static void showShortToast(CharSequence msg) {
        show(msg);
    }

    public static void showGlobalToast(CharSequence msg) {
        show(msg);
    }

    public static void showErrorToast(CharSequence msg) {
        show(msg);
    }

    public static void toast(CharSequence msg) {
        show(msg);
    }

    public static void showAlert(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showAlertToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showWarning(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showHint(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showOn(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showIn(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToastIn(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showTip(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showTipToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showError(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showSuccessToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToastCenter(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showActivityToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showWithOffset(Context context, CharSequence msg, int duration, int offsetY, int icon) {
        show(context, msg, duration, icon, offsetY);
    }

    public static void showCustomToast(Context context, CharSequence msg, int duration, int offsetY, int icon) {
        show(context, msg, duration, icon, offsetY);
    }

    /** The text followed by the string resource, e.g. a countdown's seconds and their suffix. */
    public static String formatString(Context context, int resId, CharSequence arg) {
        return arg + context.getString(resId);
    }

    /** "a" + separator + "b", e.g. the mobile code and number of a login account. */
    public static String formatAccount(String first, String separator, String second) {
        return first + separator + second;
    }

    public static String joinWithSeparator(String first, String separator, String second) {
        return first + separator + second;
    }

    /** The trimmed text of the field; "" when it has none. */
    public static String getText(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString().trim();
    }

    /** Logs with android.util.Log at the priority given; the message is formatted with args. */
    public static void log(int priority, Throwable th, String message, Object... args) {
        String text = args.length > 0 ? String.format(message, args) : message;
        if (th != null) {
            text = text + "\n" + Log.getStackTraceString(th);
        }
        Log.println(priority, TAG, text);
    }

    public static void logError(Throwable th) {
        log(Log.ERROR, th, String.valueOf(th.getMessage()));
    }

    /** Lower-case ASCII host, IPv6 literals included; null when the host is not valid. */
    public static String canonicalizeHost(String host) {
        return HostnamesKt.toCanonicalHost(host);
    }

    /**
     * Header values must be visible ASCII or tab; any other character is sent URL-encoded, and
     * null is sent as "".
     */
    public static String normalizeHeaderValue(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\t' || (c >= 0x20 && c < 0x7f)) {
                out.append(c);
            } else {
                int cp = value.codePointAt(i);
                out.append(encode(new String(Character.toChars(cp))));
                i += Character.charCount(cp) - 1;
            }
        }
        return out.toString();
    }

    /** URL-encodes in UTF-8, as cookie values are sent. */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** A copy that shares no objects with the original, made through its JSON form. */
    public static Object deepCopy(Object obj) {
        if (obj == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(obj), obj.getClass());
    }

    /** Vertical or horizontal list (orientation 1 or 0). */
    public static void setupRecyclerView(RecyclerView recyclerView, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    public static void initRecyclerView(RecyclerView recyclerView, int orientation) {
        setupRecyclerView(recyclerView, orientation);
    }

    public static void setupList(RecyclerView recyclerView, int orientation) {
        setupRecyclerView(recyclerView, orientation);
    }

    public static void decorateRecyclerView(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /** The drawable resource as a bitmap (vector drawables are drawn at their own size). */
    public static Bitmap getBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap loadBitmap(Context context, int resId) {
        return getBitmap(context, resId);
    }

    /** Draws the view, laid out at width x height pixels, into a new bitmap. */
    public static Bitmap createBitmapFromView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The content on top and the share footer below it, scaled to the content's width. */
    public static Bitmap composeShareBitmap(Context context, boolean isPortrait, Bitmap content, Bitmap footer) {
        int width = content.getWidth();
        int footerHeight = footer.getWidth() == 0 ? 0 : footer.getHeight() * width / footer.getWidth();
        Bitmap out = Bitmap.createBitmap(width, content.getHeight() + footerHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(content, 0, 0, null);
        canvas.drawBitmap(footer, null, new Rect(0, content.getHeight(), width, content.getHeight() + footerHeight), null);
        return out;
    }

    /** The bitmap with its corners rounded by radius pixels. */
    public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** Keeps the share bitmap as a PNG in the cache folder; returns the file, or null on failure. */
    public static File cacheBitmap(Context context, Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "share_" + bitmap.hashCode() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static Uri saveBitmap(Context context, Bitmap bitmap) {
        return saveImageToGallery(context, "IMG_" + System.currentTimeMillis(), bitmap);
    }

    public static Uri saveBitmap(Context context, String fileName, Bitmap bitmap) {
        return saveImageToGallery(context, fileName, bitmap);
    }

    public static Uri saveImage(Context context, String fileName, Bitmap bitmap) {
        return saveImageToGallery(context, fileName, bitmap);
    }

    /** Saves a JPEG into the pictures collection; returns its content Uri, or null on failure. */
    public static Uri saveImageToGallery(Context context, String fileName, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                context.getContentResolver().delete(uri, null, null);
                return null;
            }
            return uri;
        } catch (IOException e) {
            context.getContentResolver().delete(uri, null, null);
            return null;
        }
    }

    /** Whether the signed-in user has opened a margin account. */
    public static boolean isMarginEnabled() {
        return StringUtils.isMarginOpened();
    }

    public static boolean isLoggedIn() {
        return StringUtils.isMarginOpened();
    }

    /** The order lists' pair filter; a pick reaches callback as base and quote. */
    public static void showFilterDialog(androidx.fragment.app.FragmentManager fragmentManager, java.util.List<String> items,
                                        java.util.List<String> selected, io.bhex.app.utils.TwoStringCallback callback) {
        io.bhex.app.utils.PairFilterDialog.newInstance(items, selected, callback).show(fragmentManager, "pairFilter");
    }

    /**
     * The current-orders page's pair filter (OrderActionClickListener): the same dialog as
     * showFilterDialog over every spot pair, with symbolName ("BASE/QUOTE") marked; a pick reaches
     * the listener as base and quote. Names HistoryEntrustOrderFragment.pairLabels (outside the build).
     */
    public static void showSymbolDialog(androidx.fragment.app.FragmentManager fragmentManager, String symbol, String symbolName,
                                        io.bhex.app.trade.ui.PairFilterListener listener) {
        java.util.ArrayList<String> selected = new java.util.ArrayList<>();
        if (symbolName != null && !symbolName.isEmpty()) {
            selected.add(symbolName);
        }
        showFilterDialog(fragmentManager, io.bhex.app.account.ui.HistoryEntrustOrderFragment.pairLabels(), selected,
                (base, quote) -> listener.onPairChanged(base, quote));
    }
}
