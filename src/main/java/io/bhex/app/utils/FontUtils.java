/*
 * Loads typefaces from theme attributes and applies style font attributes to text views.
 * resolveTypeface prefers a res/ font resource, falls back to a system family name, and caches the
 * result; the medium and sans-serif getters feed it their attribute and fallback. The padding
 * helpers read one text style into a TypedArray, pass it to applyTextFontAttrs, and recycle it
 * afterwards.
 */
package io.bhex.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import androidx.core.content.res.ResourcesCompat;
import app.util5.CrashReportHolder;
import util.StringUtils;
/** Resolves app-level font families from attrs (can be {@code res/font/...}) before falling back to system family names. */
public abstract class FontUtils {
    /**
     * Holds up to eight typefaces keyed by family name, or for resource fonts by the path joined
     * with the fallback family, so the same path with different fallbacks gets separate entries.
     */
    public static final LruCache<String, Typeface> fontCache = new LruCache<>(8);

    /**
     * applyTextFontAttrs reads these by position: index 0 is includeFontPadding, 1 is fontFamily
     * and 2 is lineHeight, so reordering the array breaks those reads.
     */
    public static final int[] fontPaddingAttrs = {
            android.R.attr.includeFontPadding,
            android.R.attr.fontFamily,
            android.R.attr.lineHeight
    };

    /**
     * Applies the style's font attributes to the text views of tabs that have no custom view.
     */
    public static void applyTabFontPadding(TabLayout tabLayout, int textStyleRes) {
        // Below Android O nothing is changed, and a layout without children has no tab strip to
        // walk.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || tabLayout.getChildCount() == 0) {
            return;
        }
        View first = tabLayout.getChildAt(0);
        if (!(first instanceof ViewGroup)) {
            return;
        }
        TypedArray a = tabLayout.getContext().obtainStyledAttributes(textStyleRes, fontPaddingAttrs);
        try {
            ViewGroup slidingTabStrip = (ViewGroup) first;
            // Bounded by both the tab count and the strip's children, so a mismatch between them
            // never indexes past either.
            for (int i = 0; i < tabLayout.getTabCount() && i < slidingTabStrip.getChildCount(); i++) {
                com.google.android.material.tabs.TabLayout.Tab tab = tabLayout.getTabAt(i);
                View tabView = slidingTabStrip.getChildAt(i);
                // Tabs with a custom view are left as they are; every TextView directly inside a
                // default tab view gets the attributes.
                if (tab != null && tab.getCustomView() == null && tabView instanceof ViewGroup) {
                    ViewGroup tabGroup = (ViewGroup) tabView;
                    for (int j = 0; j < tabGroup.getChildCount(); j++) {
                        View child = tabGroup.getChildAt(j);
                        if (child instanceof TextView) {
                            applyTextFontAttrs((TextView) child, a);
                        }
                    }
                }
            }
        } finally {
            a.recycle();
        }
    }

    @SuppressWarnings("unused")
    public static void applyFontPadding(TextView textView, int textStyleRes) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        TypedArray a = textView.getContext().obtainStyledAttributes(textStyleRes, fontPaddingAttrs);
        try {
            applyTextFontAttrs(textView, a);
        } finally {
            a.recycle();
        }
    }

    public static void applyTextFontAttrs(TextView tv, TypedArray a) {
        int fontRes = a.getResourceId(1, 0);
        boolean bundledNoto = fontRes == R.font.xp_noto_sans_sc
                || fontRes == R.font.xp_noto_sans_sc_medium;
        // Only the two bundled Noto fonts are adjusted; any other font, or a style with no
        // fontFamily resource (id 0), leaves the view untouched.
        if (!bundledNoto) {
            return;
        }
        // Defaults to false when the style does not set it, and is written only when it differs
        // from the view's current value.
        boolean includeFontPadding = a.getBoolean(0, false);
        if (tv.getIncludeFontPadding() != includeFontPadding) {
            tv.setIncludeFontPadding(includeFontPadding);
        }
        int lineHeight = a.getDimensionPixelSize(2, 0);
        if (lineHeight > 0 && tv.getLineHeight() != lineHeight) {
            CrashReportHolder.applyLineHeight(tv, lineHeight);
        }
    }

    public static Typeface resolveTypeface(int resId, Context ctx, String systemDefault) {
        TypedValue value = new TypedValue();
        boolean resolved = ctx.getTheme().resolveAttribute(resId, value, true);
        // An unresolved attribute, or one without a string value, falls back to systemDefault.
        String rawFamily = resolved && value.string != null ? value.string.toString() : systemDefault;
        // Only a non-zero resource id with a res/ path counts as a resource font; a plain family
        // name such as sans-serif-medium goes straight to Typeface.create.
        boolean resourceFont = value.resourceId != 0 && rawFamily.startsWith("res/");
        String key = resourceFont ? StringUtils.buildKey(rawFamily, "#", systemDefault) : rawFamily;

        Typeface cached = fontCache.get(key);
        if (cached != null) {
            return cached;
        }

        Typeface tf = null;
        if (resourceFont) {
            try {
                tf = ResourcesCompat.getFont(ctx, value.resourceId);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        // Reached when the resource could not be loaded; a resource font then falls back to
        // systemDefault, while other families use their raw name.
        if (tf == null) {
            tf = Typeface.create(resourceFont ? systemDefault : rawFamily, Typeface.NORMAL);
        }
        // Fallback results are cached too, so a resource font that failed to load is not tried
        // again while its entry stays in the cache.
        fontCache.put(key, tf);
        return tf;
    }

    /** Medium weight font; Inter for English locales. */
    public static Typeface getPreferredMediumFont(Context ctx) {
        String lang = ctx.getResources().getConfiguration().locale.getLanguage();
        // Only English locales try the bundled Inter font, which is loaded without going through
        // fontCache; a null result falls back to the theme's medium font.
        if ("en".equals(lang)) {
            Typeface inter = ResourcesCompat.getFont(ctx, R.font.inter_medium);
            if (inter != null) {
                return inter;
            }
        }
        return getMediumFont(ctx);
    }

    public static Typeface getMediumFont(Context ctx) {
        return resolveTypeface(R.attr.xpFontFamilyMedium, ctx, "sans-serif-medium");
    }

    public static Typeface getSansSerifFont(Context ctx) {
        return resolveTypeface(R.attr.xpFontFamilySansSerif, ctx, "sans-serif");
    }

    /** The app's regular text font from the theme. */
    public static Typeface getTypeface(Context ctx) {
        return getSansSerifFont(ctx);
    }
}
