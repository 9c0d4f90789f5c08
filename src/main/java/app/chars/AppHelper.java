/*
 * Static helpers: exact decimal arithmetic and display formatting on numeric strings, POST
 * requests queued through NetworkClient with a caller's callback, reply success checks,
 * runtime-permission requests and result dispatch, Glide image-header probing, two lazily built
 * SocketHub instances and a dependency-cycle check over Component lists. Most arithmetic helpers
 * parse with BigDecimal and fall back to 0 or an empty string on bad input, and formatAmount
 * chains subtractDecimal, divideDecimal, getScalePrecision and formatDouble. Permission requests
 * pass from requestPermissions to requestPermissionsWithHelper, which asks the helper or, when all
 * are already granted, calls dispatchPermissionResult itself. The two static hub fields are the
 * only shared state.
 */
package app.chars;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.firebase.components.DependencyCycleException;
import com.ie.exchange.R;

import touch.TouchEvent;

import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.sdk.data_manager.AssetCache;
import io.bhex.sdk.invite.bean.InviteResponse;
import io.bhex.sdk.security.bean.OrderIdParamResponse;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import app.config.ServerConfig;
import app.support.Listener;
import app.support.UserManager;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.baselib.core.CApplication;
import io.bhex.sdk.account.LoginResultCarrier;
import app.compat.SocketHub;

import app.network.NetworkClient;
import app.network.ToastUtils;
import request.JsonParseCallback;
import components.BindingKey;
import com.google.firebase.components.Component;
import components.ComponentNode;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Qualified;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import permissionhelper.ActivityPermissionHelper;
import permissionhelper.AppCompatPermissionHelper;
import permissionhelper.PermissionHelper;
import permission.PermissionListener;
import permissions.PermissionResultMethod;
import util.StringUtils;
public abstract class AppHelper {

    /**
     * Built on the first getFirstCache call and returned on later ones; because the field is
     * public, assigning null makes the next call build a fresh hub.
     */
    public static SocketHub firstCache = null;
    public static SocketHub secondCache = null;

    /**
     * Rounds half up to p decimals and prints without an exponent. Going through String.valueOf
     * keeps the double's shortest decimal form, so 1.005 with p 2 gives "1.01" where new
     * BigDecimal(1.005) would give "1.00". NaN or an infinite v throws NumberFormatException,
     * which is not caught here.
     */
    public static String formatDouble(double v, int p) {
        BigDecimal bg = new BigDecimal(String.valueOf(v));
        bg = bg.setScale(p,BigDecimal.ROUND_HALF_UP);
        return bg.toPlainString();
    }

    /**
     * Truncates toward zero to figure decimals: "-1.239" with 2 gives "-1.23" and "2" with 3 gives
     * "2.000". Null, empty and unparsable input all give an empty string, the last after printing
     * the stack trace.
     */
    public static String formatScaled(int figure, String aDouble) {
        try {
            if (aDouble == null) {
                aDouble = "";
            }
            if (aDouble.equals("")) {
                return "";
            } else {
                return new BigDecimal(aDouble).setScale(figure, BigDecimal.ROUND_DOWN).toPlainString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Posts the type under the "type" key to the email or SMS verify-code address chosen by
     * isEmail; the reply is parsed as OrderIdParamResponse and handed to callback.
     */
    public static void requestOrderIdByType(boolean isEmail, String type, JsonParseCallback callback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = isEmail ? app.common.AppUtils.sendEmailVerifyCode : app.common.AppUtils.sendSmsVerifyCode;
        builder.addParam(type, "type");
        PostParams postParams = builder.build();

        NetworkClient.getInstance().enqueue(postParams, OrderIdParamResponse.class, callback);
    }

    /**
     * Sets the view's tooltip; empty text removes it.
     */
    public static void setTooltip(View v, CharSequence tooltipText) {
        TooltipCompat.setTooltipText(v, tooltipText);
    }

    public static void shareContent(FragmentActivity context, Uri uri) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        if (uri != null) {
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra("sms_body","");

        } else {
            sharingIntent.setType("text/plain");
        }
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "");
        context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.string_share)));

    }


    /**
     * Subtracts exactly in BigDecimal and only then converts, so "0.3" minus "0.1" gives 0.2
     * rather than the 0.19999999999999998 of double subtraction. Null, empty or unparsable input
     * returns 0, which callers cannot tell apart from a true zero difference; getScalePrecision
     * and formatAmount compare this result against 0.
     */
    public static double subtractDecimal(String str1, String str2) {
        double res = 0;
        try {
            BigDecimal a = new BigDecimal(str1);
            BigDecimal b = new BigDecimal(str2);
            BigDecimal result = a.subtract(b);
            res = result.doubleValue();
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * Same exact-then-convert approach and same 0 fallback as subtractDecimal, for a sum.
     */
    public static double addDecimal(String str1, String str2) {
        double res = 0;
        try {
            BigDecimal a = new BigDecimal(str1);
            BigDecimal b = new BigDecimal(str2);
            BigDecimal result = a.add(b);
            res = result.doubleValue();
        } catch (Exception e) {
        }
        return res;
    }


    /**
     * Counts decimal places up to the first '1' in the tick text. Empty or null text, text without
     * a '1', and any tick of 1 or more all give 0.
     */
    public static int getTickPrecision(String tick) {
        if (TextUtils.isEmpty(tick)) {
            return 0;
        }
        if (tick.contains("1")) {
            if (AppHelper.subtractDecimal(tick, "0") >= 1) {
                return 0;
            }
            // Distance from the point to the '1': for "0.001" the point is at index 1 and the '1'
            // at 4, so num is -3 and the method returns 3; "0.1" returns 1. A tick with no point,
            // such as "-1", gives a positive num.
            int num = tick.contains(".") ? tick.indexOf(".") - tick.indexOf("1") : tick.length() - tick.indexOf("1");
            String gen = String.valueOf(1);
            // A positive num, where the '1' sits before any point in a tick below 1, only runs
            // this loop; the method still ends at the final return 0.
            if (num > 0) {
                while (num > 0) {
                    gen = StringUtils.concat(gen, "0");
                    num--;
                }
            } else if (num < 0) {
                return Math.abs(num);
            }
        }
        return 0;
    }

    /**
     * Bounds value to min..max with min checked first, so if min exceeds max the result depends on
     * value: clamp(5, 10, 3) gives 10 but clamp(12, 10, 3) gives 3.
     */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /**
     * Removes every '+' and then trims, so " +44" gives "44". Null, blank, or a code that reduces
     * to "86" (for example "+ 86") yields "852".
     */
    public static String normalizeCountryCode(String raw) {
        String value = raw == null ? "" : raw.replaceAll("\\+", "").trim();
        return !value.isEmpty() && !"86".equals(value) ? value : "852";
    }



    /**
     * Leaves the list order unchanged. Throws IllegalArgumentException when two value components
     * provide the same key, and DependencyCycleException when the dependency graph has a cycle.
     */
    public static void sortByDependencies(ArrayList componentList) {
        // Phase one files each component, wrapped in a fresh ComponentNode, under every key it
        // provides; a component providing two keys has its single node in two buckets.
        int size = componentList.size();
        HashMap map = new HashMap<>(size);

        for (Object item : componentList) {
            Component component = (Component) item;
            ComponentNode componentNode = new ComponentNode(component);

            for (Qualified key : (Set<Qualified>) component.getProvidedInterfaces()) {
                // only value components may not share a key with another provider
                boolean isSingle = component.isValue();
                // Value and set components go into separate buckets, so a value provider never
                // clashes with a multi-provider of the same key.
                BindingKey bindingKey = new BindingKey(key, !isSingle);
                if (!map.containsKey(bindingKey)) {
                    map.put(bindingKey, new HashSet<>());
                }

                Set providers = (Set) map.get(bindingKey);
                // The check runs only when the newcomer is a value provider, so of two value
                // providers of one key, the later one in list order throws.
                if (!providers.isEmpty() && isSingle) {
                    String message = "Multiple components provide " + key + ".";
                    throw new IllegalArgumentException(message);
                }

                providers.add(componentNode);
            }
        }

        // Phase two adds an edge from each node to every provider of each key it directly injects,
        // recording the reverse link in the provider's predecessors.
        for (Set nodes : (Collection<Set>) map.values()) {
            for (ComponentNode nn : (Set<ComponentNode>) nodes) {
                for (Dependency dp : nn.component.getDependencies()) {
                    // Only directly injected dependencies add edges. A key that no component
                    // provides is skipped here, not reported.
                    if (dp.isDirectInjection()) {
                        boolean isSet = dp.isSet();
                        Qualified dpKey = dp.getInterface();
                        // A set dependency looks in the multi-provider bucket, any other in the
                        // single-provider bucket.
                        Set nextNodes = (Set) map.get(new BindingKey(dpKey, isSet));
                        if (nextNodes == null) {
                            continue;
                        }

                        for (ComponentNode ne : (Set<ComponentNode>) nextNodes) {
                            nn.successors.add(ne);
                            ne.predecessors.add(nn);
                        }
                    }
                }
            }
        }

        // Gathers each node once, even one filed under several keys, since the same node instance
        // cannot sit twice in a set.
        HashSet allNodes = new HashSet<>();
        for (Set nodes : (Collection<Set>) map.values()) {
            allNodes.addAll(nodes);
        }

        HashSet roots = new HashSet<>();
        for (ComponentNode node : (HashSet<ComponentNode>) allNodes) {
            if (node.predecessors.isEmpty()) {
                roots.add(node);
            }
        }

        // Remove nodes without predecessors one by one; whatever is left forms a cycle
        int processed = 0;
        // Kahn-style peeling: removing a node frees its dependencies. If A injects B, A starts as
        // the only root, its removal empties B's predecessors, B becomes a root, and processed
        // ends at 2; if A and B inject each other, no root exists and processed stays 0.
        while (!roots.isEmpty()) {
            ComponentNode node = (ComponentNode) roots.iterator().next();
            roots.remove(node);
            processed++;
            for (ComponentNode next : (HashSet<ComponentNode>) node.successors) {
                next.predecessors.remove(node);
                if (next.predecessors.isEmpty()) {
                    roots.add(next);
                }
            }
        }

        // Success means every list entry was peeled; the count is compared with the list size, not
        // with the number of nodes.
        if (processed == componentList.size()) {
            return;
        }

        ArrayList<Component<?>> cyclic = new ArrayList<>();
        for (ComponentNode node : (HashSet<ComponentNode>) allNodes) {
            // Reports nodes left with both incoming and outgoing edges. With A and B injecting
            // each other and B also injecting C, C keeps B as predecessor but has no successors,
            // so only A and B are listed.
            if (!node.predecessors.isEmpty() && !node.successors.isEmpty()) {
                cyclic.add(node.component);
            }
        }

        throw new DependencyCycleException(cyclic);
    }

    /**
     * Returns digit2 divided by digit1, rounded half up to 10 places before converting: ("4",
     * "10") gives 2.5 and ("3", "1") gives 0.3333333333. Empty input, unparsable text or a zero
     * divisor (its ArithmeticException is swallowed) give 0.
     */
    public static double divideDecimal(String digit1, String digit2) {
        double f = (double)0;
        try {
            if (TextUtils.isEmpty(digit1) || TextUtils.isEmpty(digit2)) {
                return f;
            }
            if (TextUtils.isEmpty(digit1) || TextUtils.isEmpty(digit2)) {
                return f;
            }
            BigDecimal bigDecimal = new BigDecimal(digit1);
            BigDecimal large = new BigDecimal(digit2);
            f = large.divide(bigDecimal, 10, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception exception) {
        }
        return f;
    }

    /**
     * Gives fewer decimals to larger values: 10000 and up gets 0, each lower power of ten down to
     * 0.1 gets one more, up to 5; values from 0.01 to below 0.1 get 6 and smaller ones
     * defaultScale.
     */
    public static int getScalePrecision(String name, int defaultScale, String unit) {
        int scale;
        // Null or unparsable name makes subtractDecimal return 0, which passes this first test, so
        // such input lands on scale 0 before the cap below.
        if (subtractDecimal(name, "10000") >= 0) {
            scale = 0;
        } else if (subtractDecimal(name, "1000") >= 0) {
            scale = 1;
        } else if (subtractDecimal(name, "100") >= 0) {
            scale = 2;
        } else if (subtractDecimal(name, "10") >= 0) {
            scale = 3;
        } else if (subtractDecimal(name, "1") >= 0) {
            scale = 4;
        } else if (subtractDecimal(name, "0.1") >= 0) {
            scale = 5;
        } else {
            scale = defaultScale;
            if (subtractDecimal(name, "0.01") >= 0) {
                scale = 6;
            }
        }

        // With no unit the scale is capped at defaultScale: name "0.05" with defaultScale 4 gets 6
        // above but returns 4 here, while the same call with unit "B" returns 6.
        if (TextUtils.isEmpty(unit)) {
            if (scale > defaultScale) {
                return defaultScale;
            }
        }

        return scale;

    }

    /**
     * Gives each parser, in list order, the same stream start and returns the first orientation
     * other than -1; a null stream or no match returns -1. A parser's IOException propagates, but
     * the stream is still reset first.
     */
    public static int getExifOrientation(ArrayList parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        } else {
            // Mark and reset are needed to replay the header, so a stream without mark support is
            // wrapped in Glide's buffered stream backed by byteArrayPool.
            if (!is.markSupported()) {
                is = new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(is, byteArrayPool);
            }
            // A 5 MiB read limit; a parser reading past it before reset could invalidate the mark.
            is.mark(5242880);
            int size = parsers.size();

            for(int i = 0; i < size; ++i) {

                ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);

                int result;
                try {
                    result = parser.getOrientation(is, byteArrayPool);
                } finally {
                    is.reset();
                }

                if (result != -1) {
                    return result;
                }
            }

            return -1;
        }

    }


    /**
     * Builds the hub on the first call from AppUtils.quoteWsUrl with false, then returns that same
     * instance.
     */
    public static SocketHub getFirstCache() {
        if (firstCache == null) {
            firstCache = new SocketHub(app.common.AppUtils.quoteWsUrl, false);
        }
        return firstCache;
    }

    /**
     * AssetCache.getInstance() is called only when the user hub is first created, right after it
     * is built.
     */
    public static SocketHub getSecondCache() {
        if (secondCache == null) {
            secondCache = new SocketHub(app.common.AppUtils.userWsUrl, true);
            AssetCache.getInstance();
        }
        return secondCache;
    }


    /**
     * Same mark, per-parser reset and first-match rule as getExifOrientation, but asks for the
     * image type and uses UNKNOWN for a null stream or no match.
     */
    public static ImageHeaderParser.ImageType getImageType(ArrayList parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if (!is.markSupported()) {
                is = new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(is, byteArrayPool);
            }

            is.mark(5242880);
            int size = parsers.size();

            for(int i = 0; i < size; ++i) {
                ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);

                ImageHeaderParser.ImageType imageType;
                try {
                    imageType = parser.getType(is);
                } finally {
                    is.reset();
                }

                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Buffer variant without marking: the first parser reads from the buffer's current position,
     * later ones from 0, and once any parser has run the buffer is left at position 0.
     */
    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(ArrayList parsers,ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            int size = parsers.size();

            for (int i = 0; i < size; ++i) {
                ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);
                ImageHeaderParser.ImageType type;
                try {
                    type = parser.getType(byteBuffer);
                } finally {
                    // rewind so the next parser reads from the start
                    ((Buffer) byteBuffer).position(0);
                }

                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    /**
     * Shortens large amounts with a suffix: above one billion it divides by 1e9 and adds "B",
     * above one million by 1e6 with "M", above 100000 by 1000 with "K"; anything else is printed
     * in full. Empty or null shares give "0". Thresholds are strict, so exactly 1000000 takes the
     * "K" branch and prints "1000.0K".
     */
    public static String formatAmount(int scale, String shares) {
        if (TextUtils.isEmpty(shares)) {
            return "0";
        }
        // Example: "2500000000" gives 2.5, which getScalePrecision with unit "B" maps to 4
        // decimals, so the result is "2.5000B".
        if (AppHelper.subtractDecimal(shares, "1000000000") > 0) {
            double t = AppHelper.divideDecimal("1000000000", shares);
            return AppHelper.formatDouble(t, AppHelper.getScalePrecision(t + "", scale, "B")) + "B";
        } else if (AppHelper.subtractDecimal(shares, "1000000") > 0) {
            double t = AppHelper.divideDecimal("1000000", shares);
            return AppHelper.formatDouble(t, AppHelper.getScalePrecision(t + "", scale, "M")) + "M";
        } else if (AppHelper.subtractDecimal(shares, "100000") > 0) {
            // Divides by 1000, so "250000" gives 250.0 with 2 decimals, "250.00K"; values from
            // 1000 to 100000 never reach here.
            double t = AppHelper.divideDecimal("1000", shares);
            return AppHelper.formatDouble(t, AppHelper.getScalePrecision(t + "", scale, "K")) + "K";
        } else {
            // Plain branch: "523.456" with scale 2 gets precision 2 and prints "523.46";
            // unparsable text fails all three comparisons (each returns 0), reaches BigDecimal
            // here and comes back as an empty string.
            int sc = AppHelper.getScalePrecision(shares + "", scale, "");
            try {
                if (shares == null) {
                    shares = "";
                }
                if (shares.equals("")) {
                    return "";
                } else {
                    return new BigDecimal(shares).setScale(sc, BigDecimal.ROUND_HALF_UP).toPlainString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }



    /**
     * True only when every listed permission is granted, so an empty list returns true; a null
     * context throws IllegalArgumentException.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        } else {
            for (String perm : perms) {
                if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Posts to the invitation share template address with no added parameters and hands the parsed
     * InviteResponse to callback.
     */
    public static void requestInvite(JsonParseCallback callback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.invitationShareTemplate;
        PostParams postParams = builder.build();
        NetworkClient.getInstance().enqueue(postParams, InviteResponse.class, callback);
    }

    /**
     * Success needs a non-null reply whose code is empty, "200" or "0" (any letter case) and whose
     * message is empty; a "200" code with any message text counts as failure.
     */
    public static boolean isSuccessResponse(BaseResponse response) {
        return response !=null && ( Boolean.valueOf(TextUtils.isEmpty(response.getCode())) || response.getCode().equalsIgnoreCase("200") || response.getCode().equalsIgnoreCase("0")) && Boolean.valueOf(TextUtils.isEmpty(response.getMsg()));
    }


    /** A reply that is a response passes checkResponse (with its error shown); any other reply only has to be there. */
    public static boolean isResponseValid(Object response) {
        if (response instanceof BaseResponse) {
            return checkResponse((BaseResponse) response, true);
        }
        return response != null;
    }

    /**
     * Applies the same success test as isSuccessResponse; on failure with showError it toasts the
     * message or, when that is empty, a generic retry text ending in the code, e.g. " [500]". A
     * null reply returns false without a toast.
     */
    public static boolean checkResponse(BaseResponse response, boolean showError) {
        if (response != null) {
            if (((TextUtils.isEmpty(response.getCode()) || response.getCode().equalsIgnoreCase("200") || response.getCode().equalsIgnoreCase("0"))) && TextUtils.isEmpty(response.getMsg())) {
                return true;
            } else {
                if (showError) {
                    final String msg = response.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                    } else {
                        ToastUtils.show("Please try again later" + " [" + response.getCode() + "]");
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Exact product converted to double, so "0.1" times "3" gives 0.3 rather than
     * 0.30000000000000004; empty, null or unparsable input gives 0.
     */
    public static double multiplyDecimal(String str1, String str2) {
        double res = 0;
        try {
            if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
                return res;
            }
            BigDecimal a = new BigDecimal(str1);
            BigDecimal b = new BigDecimal(str2);
            BigDecimal result = a.multiply(b);
            res = result.doubleValue();
        } catch (Exception e) {
        }
        return res;
    }


    /**
     * Splits results into granted and denied lists by index, then for each receiver calls
     * whichever PermissionListener callbacks apply and, when everything was granted, runs its
     * PermissionResultMethod methods whose value equals requestCode.
     */
    public static void dispatchPermissionResult(int requestCode, String[] permissions,
                                                 int[] grantResults, Object... receivers) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied  = new ArrayList<>();

        // grantResults is read at each index of permissions, so it must be at least as long. Empty
        // arrays leave both lists empty and nothing is reported.
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm);
            } else {
                denied.add(perm);
            }
        }

        for (Object object : receivers) {
            // Report granted permissions, if any.
            if (!granted.isEmpty()) {
                if (object instanceof PermissionListener) {
                    ((PermissionListener) object).onPermissionsGranted(requestCode, granted);
                }
            }

            // Report denied permissions, if any.
            if (!denied.isEmpty()) {
                if (object instanceof PermissionListener) {
                    ((PermissionListener) object).onPermissionsDenied(denied);
                }
            }

            // If 100% successful, call annotated methods
            if (!granted.isEmpty() && denied.isEmpty()) {
                // Runs only on a full grant: one denial among many skips every annotated method.
                Class<?> clazz = object.getClass();
                boolean isEasyPermissions = false;

                // A class whose simple name ends in "_" and that implements the AndroidAnnotations
                // HasViews interface has its search start at its superclass; if that library is
                // absent the check is skipped.
                if (object.getClass().getSimpleName().endsWith("_")) {
                    try {
                        Class<?> testClazz = Class.forName("org.androidannotations.api.view.HasViews");
                        isEasyPermissions = testClazz.isInstance(object);
                    } catch (ClassNotFoundException e) {
                        // Library is not used, so we don't care about result
                    }
                }

                if (isEasyPermissions) {
                    clazz = clazz.getSuperclass();
                }

                // Traverse the class hierarchy to find all annotated methods
                while (clazz != null) {
                    // getDeclaredMethods includes private methods of each class up the hierarchy,
                    // which is why accessibility is forced before the call.
                    for (Method method : clazz.getDeclaredMethods()) {
                        // Check for annotated methods with matching request code.
                        PermissionResultMethod ann = method.getAnnotation(PermissionResultMethod.class);
                        if (ann != null && ann.value() == requestCode) {
                            // Method must take no parameters so that we can invoke it
                            Class<?>[] parameterTypes = method.getParameterTypes();
                            // This throw is not caught, so annotated methods found earlier have
                            // already run and the remaining receivers are not processed.
                            if (parameterTypes.length > 0) {
                                throw new RuntimeException(
                                        "Cannot execute method " + method.getName() +
                                                " because it is non-void method and/or has input parameters.");
                            }

                            try {
                                if (!method.isAccessible()) {
                                    method.setAccessible(true);
                                }

                                // Access and invocation failures are logged, not rethrown, so one
                                // failing method does not stop the walk.
                                method.invoke(object);
                            } catch (IllegalAccessException e) {
                                Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e);
                            } catch (InvocationTargetException e) {
                                Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e);
                            }
                        }
                    }
                    clazz = clazz.getSuperclass();
                }
            }
        }
    }



    /**
     * Finds the longest delay plus duration among the animators, then inserts at index 0 a
     * ValueAnimator from 0 to 0 with that duration before playing all together. Example: (delay
     * 100, duration 300) and (delay 0, duration 250) give a 400 ms filler. The passed list is
     * modified and keeps the filler.
     */
    public static void playAnimatorsTogether(AnimatorSet set, ArrayList arrayList) {
        int count = arrayList.size();
        long duration = 0;
        for (int i = 0; i < count; i++) {
            Animator anim = (Animator) arrayList.get(i);
            long delay = anim.getStartDelay();
            duration = Math.max(duration, anim.getDuration() + delay);
        }
        ValueAnimator anim = ValueAnimator.ofInt(new int[]{0, 0});
        anim.setDuration(duration);
        arrayList.add(0, anim);
        set.playTogether(arrayList);
    }


    /**
     * Sends type, email and captcha_response, then lets StringUtils.addParamsAndBuild add the
     * challenge and captcha_id pairs and build; the reply is parsed as OrderIdParamResponse.
     */
    public static void requestEmailVerification(String type, String email, String response,JsonParseCallback callback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.commonSendEmailVerifyCode;
        builder.addParam(type, "type");
        builder.addParam(email, "email");
        builder.addParam( response,"captcha_response");
        PostParams postParams = StringUtils.addParamsAndBuild(builder, "challenge", "", "captcha_id", "RECAPTCHA_SITE_KEY_PLACEHOLDER");
        NetworkClient.getInstance().enqueue(postParams, OrderIdParamResponse.class, callback);
    }

    /**
     * Same flow as requestEmailVerification, with national_code and mobile in place of email.
     */
    public static void requestMobileVerification(String type, String mobile, String response, String nationCode,JsonParseCallback callback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.commonSendSmsVerifyCode;
        builder.addParam(type, "type");
        builder.addParam(nationCode, "national_code");
        builder.addParam(mobile, "mobile");
        builder.addParam(response,"captcha_response");
        PostParams postParams = StringUtils.addParamsAndBuild(builder, "challenge", "", "captcha_id", "RECAPTCHA_SITE_KEY_PLACEHOLDER");
        NetworkClient.getInstance().enqueue(postParams, OrderIdParamResponse.class, callback);
    }


    /**
     * An AppCompatActivity gets the AppCompat helper and any other Activity the plain one; both
     * then go through requestPermissionsWithHelper.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        PermissionHelper helper;
        if (activity instanceof AppCompatActivity) {
            helper = new AppCompatPermissionHelper(0, (AppCompatActivity)activity);
        } else {
            helper = new ActivityPermissionHelper(0, activity);
        }

        requestPermissionsWithHelper(helper, rationale, requestCode, perms);

    }

    public static void requestPermissionsWithHelper(PermissionHelper helper, String rationale, int requestCode, String... perms) {
        // When all are granted, every result is filled with PERMISSION_GRANTED and dispatched to
        // helper.host at once, so its annotated methods run without a system dialog. An empty
        // perms array also takes this path and reports nothing.
        if (hasPermissions(helper.getContext(), perms)) {
            // Already have permission, do the method call
            int[] grantResults = new int[perms.length];
            for (int i = 0; i < perms.length; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            dispatchPermissionResult(requestCode, perms, grantResults, helper.host);
        } else {
            boolean shouldShowRationale;
            shouldShowRationale = false;
            // Stops at the first permission needing a rationale; one such permission is enough to
            // show the rationale for the whole set.
            for (String perm : perms) {
                shouldShowRationale = helper.shouldShowRationale(perm);
                if (shouldShowRationale) {
                    break;
                }
            }

            if (shouldShowRationale) {
                helper.showRationale(rationale, requestCode, perms);
            } else {
                helper.requestPermissions(requestCode, perms);
            }

        }
    }

    /**
     * Zero maps to R.color.xp_ds_text_secondary, negative values to AppUtils.getFallColor and
     * positive ones to AppUtils.getRiseColor.
     */
    public static int getPriceColor(Context context,int value) {
        int priceColor = value==0?ContextCompat.getColor(context, R.color.xp_ds_text_secondary): (value < 0? AppUtils.getFallColor(context): AppUtils.getRiseColor(context));

        return priceColor;
    }

    public static boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    /** Runs the action at once for a logged-in user; otherwise opens login, which runs it after. */
    public static void requestLogin(Context context, Listener listener) {
        if (UserManager.getInstance().isLoggedIn()) {
            if (listener != null) {
                listener.run();
            }
            return;
        }
        NavigationUtils.openLogin(context, new LoginResultCarrier(listener));
    }

    /** Stored in the app's default preferences. */
    public static void putBooleanPref(String key, boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // reporting no result.
        PreferenceManager.getDefaultSharedPreferences(CApplication.instance).edit().putBoolean(key, value).apply();
    }

    /** The path on the app host, e.g. "rest/mapi/v1/..." after "https://app.../". */
    public static String joinWithBase(String path) {
        // Plain concatenation with no separator added, so the slash between host and path has to
        // come from one side.
        return ServerConfig.appUrl + path;
    }

    /** The text at the given size in sp. */
    public static void setTextAndSize(TextView textView, CharSequence text, float size) {
        textView.setText(text);
        textView.setTextSize(size);
    }

    /**
     * The only instance member; every other member is static, so the helpers need no instance,
     * while a subclass must implement this touch handler.
     */
    public abstract void handleTouch(TouchEvent event, float x, float y);

    /**
     * The favourites reply came back; its caller stores the list and refreshes the pair
     * observers, and nothing else in the app waits on this reply.
     */
    public static void onFavoritesReceived() {
    }
}
