/*
 * Collects static helpers for an Android app: a share dialog, writers for length-prefixed Parcel
 * fields, dp and sp conversion and text styling, an image-loader thread pool, chunked logging, a
 * ZIP end-record reader, a curve factory, themed drawable and typeface resolution, view measuring
 * and motion-easing parsing. The only field of the class is the useThemeDrawable flag, which
 * resolveDrawable clears once and reads on every later call. The Parcel writers rely on
 * beginObjectHeader and finishObjectHeader being called as a pair around each field's payload.
 * resolveMotionEasing uses hasFunctionArgs and parseControlPoint to check and parse the theme
 * string. The class is also abstract and declares the curve-evaluation methods that the types
 * returned by createCurveFit implement.
 */
package app.chars;

import android.animation.TimeInterpolator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ie.exchange.R;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;

import androidx.core.view.animation.PathInterpolatorCompat;

import app.tls.AppUtils;

import androidx.core.content.ContextCompat;

import curve.Constant;
import curve.Linear;
import curve.Monotonic;


import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;

import io.bhex.app.share.SHARE_MEDIA;
import io.bhex.app.trade.ui.DialogDismissListener;
import io.bhex.app.utils.DismissClickListener;
import io.bhex.app.utils.ShareOptionClickListener;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipException;

import androidx.core.content.res.ResourcesCompat;

import app.compat.SocketHub;

import app.di.DensityUtils;

import androidx.appcompat.view.ContextThemeWrapper;

import app.share.WechatShareHelper;

import zip.EndOfCentralDirectory;

/**
 * Holds static helpers and is also the abstract base type of the curves returned by
 * createCurveFit, so those curve types must extend it.
 */
public abstract class ViewUtils {

    /**
     * Builds a full-screen share dialog on a transparent window, inflated from
     * dialog_share_layout, and routes each share option to a ShareOptionClickListener built on the
     * same SocketHub, dialog and an option code from 0 to 3.
     */
    public static void showShareDialog(final FragmentActivity activity, String url, String title, String content) {
        String copy = activity.getResources().getString(R.string.string_copy_link);
        final SocketHub shareUtils = new SocketHub(title, content, url, activity);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key cancels the dialog, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogDismissListener(3, shareUtils));
        // The dialog is shown before its content is set, because an AlertDialog installs its own
        // layout when it is first shown and would replace content set earlier.
        dialog.show();
        RelativeLayout menu = (RelativeLayout) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_share_layout, null);
        ImageView copyLinkImageView = menu.findViewById(R.id.thidIcon);
        copyLinkImageView.setBackgroundResource(R.drawable.custom_socialize_copyurl);
        TextView copyLinkTextView = menu.findViewById(R.id.thidTitle);
        if (!TextUtils.isEmpty(copy)) {
            copyLinkTextView.setText(copy);
        }

        TextView titleText = menu.findViewById(R.id.title);
        TextView cancel = menu.findViewById(R.id.cancel);
        cancel.setOnClickListener(new DismissClickListener(dialog, 6));
        String dialogTitle = "";
        if (!TextUtils.isEmpty(dialogTitle)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(dialogTitle);
        }

        TextView btnMoreTitle = menu.findViewById(R.id.moreBtnTitle);
        if (TextUtils.isEmpty("")) {
            menu.findViewById(R.id.shareWx).setVisibility(View.GONE);
            menu.findViewById(R.id.shareWxFriends).setVisibility(View.GONE);
            btnMoreTitle.setText(activity.getResources().getString(R.string.string_share));
        } else {
            btnMoreTitle.setText(activity.getResources().getString(R.string.string_more));
        }

        menu.findViewById(R.id.shareWx).setOnClickListener(new ShareOptionClickListener(dialog, shareUtils, 0));
        menu.findViewById(R.id.shareWxFriends).setOnClickListener(new ShareOptionClickListener(dialog, shareUtils, 1));
        menu.findViewById(R.id.shareSaveImg).setOnClickListener(new ShareOptionClickListener(dialog, shareUtils, 2));
        menu.findViewById(R.id.btnMore).setOnClickListener(new ShareOptionClickListener(dialog, shareUtils, 3));

        // Window layout and content are applied last, after show(), so the full-screen size and
        // the custom menu are not overwritten.
        DensityUtils.adjustForDialog();
        // The share layout fills the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setContentView(menu);
    }

    // Writes field if bundle is not null
    public static void writeBundleField(Parcel parcel, int position, Bundle bundle) {
        if (bundle != null) {
            // A null bundle writes nothing at all, not even a header, so a reader must treat a
            // missing index as null.
            int beginPos = beginObjectHeader(parcel, position);
            parcel.writeBundle(bundle);
            finishObjectHeader(parcel, beginPos);
        }
    }

    // Writes field if binder is not null
    public static void writeBinderField(Parcel parcel, int position, IBinder iBinder) {
        if (iBinder != null) {
            int beginPos = beginObjectHeader(parcel, position);
            parcel.writeStrongBinder(iBinder);
            finishObjectHeader(parcel, beginPos);
        }
    }

    // Writes field if Parcelable is not null
    public static void writeParcelableField(Parcel parcel, int position, Parcelable parcelable,
        int flags) {
        if (parcelable != null) {
            int beginPos = beginObjectHeader(parcel, position);
            parcelable.writeToParcel(parcel, flags);
            finishObjectHeader(parcel, beginPos);
        }
    }

    // Writes field if String is not null
    public static void writeStringField(Parcel parcel, int index, String val) {
        if (val != null) {
            int beginPos = beginObjectHeader(parcel, index);
            parcel.writeString(val);
            finishObjectHeader(parcel, beginPos);
        }
    }

    // Writes field if array is not null
    public static void writeParcelableArrayField(Parcel parcel, int position, Parcelable[] array, int flags) {
        if (array != null) {
            int beginPos = beginObjectHeader(parcel, position);
            int arrayLength = array.length;
            parcel.writeInt(arrayLength);

            for (Parcelable parcelable : array) {
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    int preWritePos = parcel.dataPosition();
                    // This 1 is only a placeholder. It is overwritten with the element's byte
                    // length once writeToParcel has run. For example, an element that writes 12
                    // bytes ends up prefixed by 12.
                    parcel.writeInt(1);
                    int beginLengthPos = parcel.dataPosition();
                    parcelable.writeToParcel(parcel, flags);
                    int endLengthPos = parcel.dataPosition();
                    parcel.setDataPosition(preWritePos);
                    parcel.writeInt(endLengthPos - beginLengthPos);
                    // Returns the write cursor to the end of the element's data so that the next
                    // element is appended after it.
                    parcel.setDataPosition(endLengthPos);
                }
            }
            finishObjectHeader(parcel, beginPos);
        }
    }

    /**
     * Uses the same layout as writeParcelableArrayField but always writes with flags 0. Any list
     * element that is not a Parcelable throws ClassCastException at the cast.
     */
    public static void writeParcelableListField(Parcel parcel, int position, List list) {
        if (list != null) {
            int beginPos = beginObjectHeader(parcel, position);
            int size = list.size();
            parcel.writeInt(size);

            for (Object aList : list) {
                Parcelable parcelable = (Parcelable) aList;
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    int preLengthPos = parcel.dataPosition();
                    parcel.writeInt(1);
                    int beginLengthPos = parcel.dataPosition();
                    parcelable.writeToParcel(parcel, 0);
                    int endLengthPos = parcel.dataPosition();
                    parcel.setDataPosition(preLengthPos);
                    parcel.writeInt(endLengthPos - beginLengthPos);
                    parcel.setDataPosition(endLengthPos);
                }
            }
            finishObjectHeader(parcel, beginPos);
        }
    }

    // Begin section header
    public static int beginObjectHeader(Parcel parcel, int position) {
        // Indexes must fit in the low 16 bits. A larger index would be hidden by the 0xffff0000
        // mask.
        parcel.writeInt(position | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Finish section header
    public static void finishObjectHeader(Parcel parcel, int beginPos) {
        int endPos = parcel.dataPosition();
        parcel.setDataPosition(beginPos - 4);
        parcel.writeInt(endPos - beginPos); // length
        parcel.setDataPosition(endPos);
    }

    // Writes a field header with the index in the low and the size in the high 16 bits
    public static void writeIntPair(Parcel parcel, int index, int val) {
        // Example: index 3 and value 8 give 0x00080003. Value bits above 16 are shifted out of the
        // int, and an index above 0xFFFF would overlap the value.
        parcel.writeInt(index | (val << 16));
    }

    // Convert dp to px value
    public static final int dpToPx(View hostView, float dpValue) {
        // Multiplies by the display density and rounds. For example, 16 dp at density 2.0 gives 32
        // px.
        return AppUtils.roundFloat(dpValue * hostView.getResources().getDisplayMetrics().density);
    }

    // Convert sp to px
    public static final int spToPx(View hostView, float spValue) {
        // Uses the scaled density from the display metrics, so the result follows the user's font
        // scale as well as the screen density.
        return AppUtils.roundFloat(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, hostView.getResources().getDisplayMetrics()));
    }

    // Apply text attributes for TextView
    public static final void applyTextStyle(View hostView, TextView textView, Typeface typeface, float textSize, float lineHeight) {
        textView.setTypeface(typeface);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Font padding and extra line spacing are cleared so that keepLineHeight alone controls
        // the line height. The minimum height is lineHeight read as sp.
        textView.setIncludeFontPadding(false);
        textView.setLineSpacing(0f, 1f);
        com.bumptech.glide.CommonHelper.keepLineHeight(textView, lineHeight, 6);
        textView.setMinimumHeight(spToPx(hostView, lineHeight));
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高さ指定
        textView.setLayoutParams(params);
        // Keeps only the existing horizontal gravity bits and replaces the vertical part.
        textView.setGravity(Gravity.CENTER_VERTICAL | (textView.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)); // 縦中央揃え
    }

    // Validate zoom level values
    public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    // Creates the image loader's fixed-size thread pool
    public static ThreadPoolExecutor createImageLoaderExecutor(int threadPoolSize, int threadPriority, QueueProcessingType queueProcessingType) {
        BlockingQueue<Runnable> taskQueue = queueProcessingType == QueueProcessingType.LIFO ? new LIFOLinkedBlockingDeque<>() : new LinkedBlockingQueue<>();
        return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, taskQueue,
            new com.nostra13.universalimageloader.core.DefaultThreadFactory(threadPriority, "uil-pool-"));
    }

    // Splits a long message into chunks of 2000 characters
    public static void logLongMessage(String longStr) {
        String TAG = "ImageUtil";
        if (TextUtils.isEmpty(TAG)) TAG = "exchange.example";
        if (longStr == null || "".equals(longStr)) {
            Log.e(TAG, "msg == null");
            return;
        }
        int chunkSize = 2000;
        // With 100 chunks of 2000 characters, at most 200000 characters are logged, and the rest
        // is dropped silently.
        int maxChunks = 100; // Max number of chunks to process
        int strLength = longStr.length();
        int beginIndex = 0;
        int endIndex = chunkSize;
        for (int chunkCount = 0; chunkCount < maxChunks; chunkCount++) {
            // Example: 4500 characters log as 0 to 2000 and 2000 to 4000, and then the check for
            // 6000 finds the end and logs 4000 to 4500.
            if (strLength <= endIndex) {
                Log.i(TAG, longStr.substring(beginIndex, strLength));
                break;
            }
            Log.i(TAG, longStr.substring(beginIndex, endIndex));
            beginIndex = endIndex;
            endIndex += chunkSize;
        }
    }

    // Parses the Central Directory End Record from the provided file
    public static EndOfCentralDirectory readEndOfCentralDirectory(RandomAccessFile raf) throws IOException {
        long fileLength = raf.length() - 22;
        if (fileLength < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }

        // Example: a 100-byte file starts at offset 78 and has a stop offset of 0 after clamping,
        // so offsets 78 down to 0 are tried.
        long stopOffset = raf.length() - 22 - 65536;
        if (stopOffset < 0) {
            stopOffset = 0;
        }

        // RandomAccessFile reads ints big-endian, while ZIP fields are little-endian. The constant
        // is byte-reversed here to match, and the later reads are reversed back.
        int endSignature = Integer.reverseBytes(0x06054b50);
        do {
            raf.seek(fileLength);
            if (raf.readInt() == endSignature) {
                raf.skipBytes(2); // Skip disk number
                raf.skipBytes(2); // Skip disk holding the central directory
                raf.skipBytes(2); // Skip entries on this disk
                raf.skipBytes(2); // Skip total entries
                EndOfCentralDirectory dir = new EndOfCentralDirectory();
                // The reversed ints are masked into longs so that values above Integer.MAX_VALUE
                // stay positive as unsigned 32-bit numbers.
                dir.size = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;
                dir.offset = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;
                return dir;
            }
            fileLength--;
        } while (fileLength >= stopOffset);

        throw new ZipException("End Of Central Directory signature not found");
    }

    // CurveFit factory method
    public static ViewUtils createCurveFit(int curveType, double[] times, double[][] values) {
        if (times.length == 1) {
            curveType = 2;
        }
        switch (curveType) {
            case 0:
                return new Linear(times, values);
            case 2:
                double time = times[0];
                double[] valueData = values[0];
                Constant constant = new Constant();
                constant.time = time;
                constant.value = valueData;
                return constant;
            default:
                Monotonic monotonic = new Monotonic();
                int dimensions = values[0].length;
                // The slope buffer is sized to the number of dimensions in the first value row, so
                // every row is expected to have that length.
                monotonic.slopeTemp = new double[dimensions];
                monotonic.times = times;
                monotonic.values = values;

                if (dimensions > 2) {
                    double prevValue = 0.0;
                    for (int i = 0; i < times.length; i++) {
                        double val = values[i][0];
                        if (i > 0) {
                            Math.hypot(val - prevValue, val - prevValue);
                        }
                        prevValue = val;
                    }
                }
                return monotonic;
        }
    }

    // Parse control point for motion easing
    public static float parseControlPoint(int index, String[] params) {
        float val = Float.parseFloat(params[index]);
        if (val < 0.0F || val > 1.0F) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + val);
        }
        return val;
    }

    /**
     * Cleared once a NoClassDefFoundError occurs, after which every call skips the themed path. It
     * is volatile so that other threads see the change.
     */
    public static volatile boolean useThemeDrawable = true;

    /**
     * Tries resolveThemedDrawable first. On a missing class it stops trying it. On
     * IllegalStateException it uses ContextCompat, but only when the two contexts belong to
     * different packages, and rethrows otherwise. On NotFoundException, or when the flag is
     * cleared, it loads through ResourcesCompat.
     */
    public static Drawable resolveDrawable(Context wrappedContext, Context resourceContext, int drawableRes, Resources.Theme originalTheme) {
        try {
            if (useThemeDrawable) {
                return resolveThemedDrawable(resourceContext, drawableRes, originalTheme);
            }
        } catch (NoClassDefFoundError noClassError) {
            useThemeDrawable = false;
        } catch (IllegalStateException stateError) {
            if (!wrappedContext.getPackageName().equals(resourceContext.getPackageName())) {
                return ContextCompat.getDrawable(resourceContext, drawableRes);
            }

            throw stateError;
        } catch (Resources.NotFoundException notFound) {
            // Falls back to loading through the context's resources below
        }

        // A null theme falls back to the resource context's own theme for the ResourcesCompat
        // load.
        if (originalTheme == null) {
            originalTheme = resourceContext.getTheme();
        }

        Resources resources = resourceContext.getResources();
        return ResourcesCompat.getDrawable(resources, drawableRes, originalTheme);
    }

    /**
     * Returns the cached "cache_ip" value at once, possibly empty. If it is empty or older than
     * 3000000 ms (50 minutes), a background thread is started to run PostedTask, and the stale or
     * empty value is still returned.
     */
    public static String getCachedIpOrFetch(final String param) {
        String savedIp = com.bumptech.glide.AppGlobals.getStringPref("cache_ip", "");
        // Reads "cache_ip_time" straight from prefs, so initPrefs runs first to set that field.
        com.bumptech.glide.AppGlobals.initPrefs();
        long savedTime = com.bumptech.glide.AppGlobals.prefs.getLong("cache_ip_time", 0L);

        if (TextUtils.isEmpty(savedIp) || System.currentTimeMillis() - savedTime > 3000000L) {
            new Thread(new androidx.activity.PostedTask(21, param)).start();
        }
        return savedIp;
    }

    /**
     * Null returns false. Any view that is one of the listed list, scroll, web, pager or
     * nested-scrolling types counts as scrollable.
     */
    public static boolean isScrollableView(View view) {
        if (view != null && (view instanceof AbsListView || view instanceof ScrollView ||
                view instanceof ScrollingView || view instanceof WebView ||
                view instanceof NestedScrollingChild || view instanceof ViewPager ||
                view instanceof NestedScrollingParent)) {
            return true;
        }
        return false;
    }

    /**
     * Check if the string starts with the specified function and ends with ")".
     * If the string is "abcd(xyz)", also returns true if the function is "abcd".
     *
     * @param str  String input.
     * @param func Input function trying to find.
     * @return True if the function name is matched.
     */
    public static boolean hasFunctionArgs(String str, String func) {
        // The ")" check applies only to the end of the string. For example, "path()" matches
        // "path", and "pathx(1)" does not.
        return str.startsWith(func.concat("(")) && str.endsWith(")");
    }

    /**
     * True only when the scheme is "content" and the authority is "media". A null URI returns
     * false.
     */
    public static boolean isMediaStoreUri(final Uri uri) {
        return (uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority()));
    }

    /**
     * With a theme, the context is wrapped in that theme and given the configuration of the
     * theme's resources before loading. A null theme loads through the context unchanged.
     */
    public static Drawable resolveThemedDrawable(Context context, int resId, Resources.Theme theme) {
        Context c = context;
        if (theme != null) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, theme);
            wrapper.applyOverrideConfiguration(theme.getResources().getConfiguration());
            c = wrapper;
        }

        return DensityUtils.loadDrawable(c, resId);
    }

    /**
     * Only on API 31 and above. Integer.MAX_VALUE marks an undefined adjustment, and 0 means none,
     * so both return null, as do older API levels.
     */
    @Nullable
    public static Typeface createAdjustedTypeface(Configuration configuration, Typeface source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (configuration.fontWeightAdjustment != Integer.MAX_VALUE && configuration.fontWeightAdjustment != 0) {
                // The weight is clamped to 1 to 1000. For example, weight 400 with an adjustment
                // of 300 gives 700, and 900 with 300 gives 1000.
                final int newWeight = androidx.core.math.MathUtils.clamp(configuration.fontWeightAdjustment + source.getWeight(), 1, 1000);
                return Typeface.create(source, newWeight, source.isItalic());
            }
        }
        return null;
    }

    @Px
    public static int measureViewHeight(View view) {
        ViewGroup.LayoutParams lparams = view.getLayoutParams();
        if (lparams == null) {
            lparams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED with size 0, so a positive width is measured exactly,
        // and MATCH_PARENT or WRAP_CONTENT leave the width unconstrained.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(
            0,
            0,
            lparams.width);
        int lpHeight = lparams.height;
        int childHeightSpec;
        // Only a positive fixed height is exact. WRAP_CONTENT and MATCH_PARENT, both negative, let
        // the view take its natural height.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
        return view.getMeasuredHeight();
    }

    public static void findRootViewForInput(@NonNull EditorInfo editorInfo, @Nullable InputConnection inputConnection, @NonNull TextView textView) {
        if (inputConnection != null) {
            if (editorInfo.hintText != null) {
                return;
            }
            ViewParent rootView = textView.getParent();
            while (rootView instanceof View) {
                rootView = rootView.getParent();
            }
        }
    }

    /** Resolves the easing interpolator set in a theme motion attribute, or returns the fallback. */
    public static TimeInterpolator resolveMotionEasing(Context context, int attrResId, TimeInterpolator returnFallback) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attrResId, typedValue, true)) {
            if (typedValue.type != TypedValue.TYPE_STRING) {
                throw new IllegalArgumentException("Motion easing theme attribute must be a string");
            } else {
                String easingStr = String.valueOf(typedValue.string);
                if (hasFunctionArgs(easingStr, "cubic-bezier")) {
                    // Strips the function name, its "(" and the trailing ")". For example,
                    // "cubic-bezier(0.4,0,0.2,1)" splits into four values that each must be
                    // between 0 and 1.
                    String[] params = easingStr.substring("cubic-bezier".length() + 1, easingStr.length() - 1).split(",");
                    if (params.length != 4) {
                        throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + params.length);
                    } else {
                        return PathInterpolatorCompat.create(parseControlPoint(0, params), parseControlPoint(1, params), parseControlPoint(2, params), parseControlPoint(3, params));
                    }
                } else if (hasFunctionArgs(easingStr, "path")) {
                    // The text inside "path(...)" is read as path data by PathParser, and the
                    // result becomes the interpolator's curve.
                    return PathInterpolatorCompat.create(androidx.core.graphics.PathParser.createPathFromPathData(easingStr.substring("path".length() + 1, easingStr.length() - 1)));
                } else {
                    throw new IllegalArgumentException("Invalid motion easing type: " + easingStr);
                }
            }
        } else {
            return returnFallback;
        }
    }

    // 处理图片分享
    public static void saveBitmapForShare(SHARE_MEDIA share, Bitmap originalBitmap) {
        // Media are compared by name. WEIXIN passes mode 0 to shareImage, and every other medium
        // passes mode 1.
        if (share.getName().equals(SHARE_MEDIA.WEIXIN.getName())) {
            WechatShareHelper.INSTANCE.shareImage(originalBitmap, 0);
        } else {
            WechatShareHelper.INSTANCE.shareImage(originalBitmap, 1);
        }
    }

    /**
     * Implemented by the curve types that createCurveFit returns, each taking the curve parameter
     * x.
     */
    public abstract void getPosition(double x, double[] v);

    public abstract void getPositionFloats(double x, float[] v);

    public abstract void getSlopeVector(double x, double[] v);

    public abstract double getSlope(double x);

    public abstract double[] getTimePoints();

    public abstract double valueAt(double x);
}
