/*
 * Renders one bottom-navigation tab as a label over either a Lottie animation or a static icon,
 * inflated from a layout and sized in onAttachedToWindow. Tabs whose id is one of five main ids
 * show a static icon from setChecked and resetTabState. For them, loadLottieAnimation fetches a
 * composition for the current theme, and playIntroAnimation plays it only within two seconds of
 * animationStartTime being set. Other tabs switch between a drawable and an asset animation named
 * by an XML attribute. The composition task, its two listeners and animationVersion are shared
 * state that removeAnimationListeners clears before each new load and on detach.
 */
package io.bhex.app.bottom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.ie.exchange.R;

import animation2.TabCompositionListener;
import animation2.TabErrorListener;
import animation2.TabViewCallback;

import androidx.core.content.ContextCompat;

import app.util5.CrashReportHolder;

import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.core.CApplication;

public class LottieTabView extends FrameLayout implements Checkable {

    /**
     * Read from attribute index 0; non-main tabs show it when unchecked and their asset animation
     * exists.
     */
    public final Drawable unselectedIcon;

    public final View contentView;
    public final LottieAnimationView animationView;
    public final CheckableTextView labelView;
    public final ImageView staticIconView;

    public final String tabText;
    /**
     * Backing value for isChecked; on main tabs setChecked acts only when this changes.
     */
    public boolean checkedState;

    /**
     * Asset name from attribute index 1; setChecked rewrites its _light.json or _dark.json suffix
     * to match the theme, so later asset lookups use the rewritten name.
     */
    public String lottieAnimationFile;

    public final boolean lottieEnabled;

    /**
     * Label typeface captured right after inflation; it is reapplied to main tabs so each
     * appearance update restores it.
     */
    public final Typeface typeface;

    /**
     * Asset path of the last requested composition; together with a non-null compositionTask it
     * makes a repeat loadLottieAnimation for the same path return early.
     */
    public String currentAnimationName;
    public LottieComposition composition;
    public LottieTask<LottieComposition> compositionTask;
    public TabCompositionListener compositionLoadListener;
    public TabErrorListener failureListener;
    /**
     * Incremented by each removeAnimationListeners call; every load hands its current value to
     * both listeners, so a task started before a later removal carries an older number.
     */
    public int animationVersion;
    /**
     * Uptime in milliseconds when the tab was selected with animation; 0 means none, which makes
     * playIntroAnimation return.
     */
    public long animationStartTime;

    public LottieTabView(Context context) {
        this(context, null);
    }

    public LottieTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by position in the styleable: 0 icon, 1 asset file, 2 enable flag, 3
        // label text; the array is recycled only after all four are copied out.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, io.bhex.app.R.styleable.LottieTabView);
        unselectedIcon = styledAttributes.getDrawable(0);
        tabText = styledAttributes.getString(3);
        lottieAnimationFile = styledAttributes.getString(1);
        lottieEnabled = styledAttributes.getBoolean(2, false);

        styledAttributes.recycle();
        // Inflated without a parent and added at the end, filling the view in both directions.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_tab_view, null, false);
        animationView = contentView.findViewById(R.id.tab_animation_view);
        labelView = contentView.findViewById(R.id.tab_name);
        staticIconView = contentView.findViewById(R.id.tab_static_icon);
        typeface = labelView.getTypeface();
        // An empty or missing asset attribute leaves the animation view without an animation.
        if (!TextUtils.isEmpty(lottieAnimationFile)) {
            animationView.setAnimation(lottieAnimationFile);
        }
        animationView.enableMergePathsForKitKatAndAbove(true);
        // Starts on the unselected static drawable; for ids outside the five main tabs
        // getTabIconRes returns the home unselected icon.
        animationView.setImageResource(getTabIconRes(false));
        labelView.setText(tabText);

        addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLottieTabViewCallback(TabViewCallback callback) {

    }

    /**
     * Reports whether the system animator duration scale is non-zero. Android O and later ask
     * ValueAnimator directly; older versions read the global setting and treat an absent value as
     * 1.0, so animations count as on.
     */
    public static boolean areAnimationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ValueAnimator.areAnimatorsEnabled();
        }
        float scale = Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
        return scale != 0f;
    }

    public void setTabTextSize(float size) {
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextSelectColor(int color) {

    }

    public void setTextUnSelectColor(int color) {

    }

    public final void updateTextAppearance(boolean selected) {
        // Selected tabs use the primary text colour; unselected main tabs use secondary and all
        // other tabs tertiary.
        int textColorId = selected ? R.color.xp_ds_text_primary : (isMainTab() ? R.color.xp_ds_text_secondary : R.color.xp_ds_text_tertiary);
        labelView.setTextColor(ContextCompat.getColor(getContext(), textColorId));
        if (isMainTab()) {
            labelView.setTypeface(typeface);
        }
        labelView.getPaint().setFakeBoldText(false);
        labelView.setVisibility(View.VISIBLE);
        // Raises the label above the animation view and static icon in the inflated layout, so
        // neither draws over the text.
        labelView.bringToFront();
    }

    /**
     * Rounds to the nearest pixel: with density 2.75, 32dp gives 88 + 0.5 = 88.5, truncated to 88.
     */
    public final int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void setChecked(boolean checked) {
        // Main tabs fall back to the static icon here; their selection animation is driven from
        // the tab layout through animationStartTime and playIntroAnimation.
        if (isMainTab()) {
            if (this.checkedState != checked) {
                this.checkedState = checked;
                resetTabState();
            }
        } else {
            this.checkedState = checked;
            Context context = getContext();
            String assetName = lottieAnimationFile;
            boolean hasCurrentFile = false;
            if (!TextUtils.isEmpty(assetName)) {
                // The animation is only used when the file is present in the assets root
                try {
                    // Any exception while listing leaves hasCurrentFile false, so the tab falls
                    // back to the static drawable further down.
                    String[] files = context.getAssets().list("");
                    if (files != null && files.length != 0) {
                        for (int i = 0; i < files.length; i++) {
                            if (assetName.equals(files[i])) {
                                hasCurrentFile = true;
                                break;
                            }
                        }
                    }
                } catch (Exception ignore) {
                }
                if (hasCurrentFile) {
                    if (this.checkedState) {
                        // The field itself is rewritten, so the next lookup searches for the
                        // themed name; a name with neither suffix stays unchanged.
                        if (AppUtils.isDarkMode()) {
                            lottieAnimationFile = lottieAnimationFile.replace("_light.json", "_dark.json");
                        } else {
                            lottieAnimationFile = lottieAnimationFile.replace("_dark.json", "_light.json");
                        }
                        labelView.setChecked(this.checkedState);
                        updateTextAppearance(this.checkedState);
                        // The label updates at once, while the animation starts 100 ms later on
                        // the application's main handler. The lambda reads the field when it runs,
                        // so it plays whatever name is stored then.
                        CApplication.mainHandler.postDelayed(() -> {
                            setLottieAnimation(lottieAnimationFile);
                        }, 100);
                    } else {
                        // Unchecking swaps the animation for the drawable from attribute index 0.
                        animationView.clearAnimation();
                        animationView.setImageDrawable(unselectedIcon);
                        labelView.setChecked(this.checkedState);
                        updateTextAppearance(this.checkedState);
                    }
                    return;
                }
            }
            // Reached when the asset name is empty or not found in the assets: a static drawable
            // chosen by theme and selection, with any colour filter removed.
            boolean selected = this.checkedState;
            animationView.setImageResource(getTabIconRes(selected));
            animationView.clearColorFilter();
            labelView.setChecked(this.checkedState);
            updateTextAppearance(selected);
        }
    }

    /**
     * Loads the named asset into the animation view and plays it.
     */
    public void setLottieAnimation(String animation) {
        animationView.setAnimation(animation);
        animationView.playAnimation();
    }

    @Override
    public final boolean isChecked() {
        return checkedState;
    }

    @Override
    public final void toggle() {
        setChecked(!checkedState);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Main tabs get a 32dp animation 1.5dp from the top and a 14dp label starting 33.5dp down,
        // just below it. Font padding is off and the line height is set to the same 14dp.
        if (isMainTab()) {
            FrameLayout.LayoutParams lottieParams = (FrameLayout.LayoutParams) animationView.getLayoutParams();
            lottieParams.width = dpToPx(32);
            lottieParams.height = dpToPx(32);
            lottieParams.topMargin = dpToPx(1.5f);
            animationView.setLayoutParams(lottieParams);
            FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams) labelView.getLayoutParams();
            labelParams.topMargin = dpToPx(33.5f);
            labelParams.bottomMargin = 0;
            labelParams.height = dpToPx(14);
            labelView.setLayoutParams(labelParams);
            labelView.setIncludeFontPadding(false);
            CrashReportHolder.setLineHeight(labelView, dpToPx(14));
            labelView.setTypeface(typeface);
        } else {
            // Other tabs show the animation view, size it by id with an offset from the top, and
            // place the label 49dp down.
            animationView.setVisibility(View.VISIBLE);
            int contentSize = dpToPx(getId() == R.id.main_trade_tab ? 45 : 24);
            int topOffset = (getId() == R.id.main_trade_tab ? 0 : dpToPx(21));
            ViewGroup.LayoutParams lparams = animationView.getLayoutParams();
            lparams.width = contentSize;
            lparams.height = contentSize;
            // Margins are set only when the inflated layout supplies FrameLayout parameters; the
            // size is applied either way.
            if (lparams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) lparams).topMargin = topOffset;
            }
            animationView.setLayoutParams(lparams);
            ViewGroup.LayoutParams tparams = labelView.getLayoutParams();
            if (tparams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) tparams;
                flp.topMargin = dpToPx(49);
                flp.bottomMargin = 0;
            }
            labelView.setLayoutParams(tparams);
            labelView.setIncludeFontPadding(false);
        }
        // Main tabs show the static icon first and then begin loading the themed composition,
        // which requires the view to be attached.
        if (isMainTab()) {
            resetTabState();
            loadLottieAnimation();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing the cached name and composition makes the next attach load afresh, so a theme
        // change in between is picked up.
        if (isMainTab()) {
            resetTabState();
            removeAnimationListeners();
            composition = null;
            currentAnimationName = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The views are final but are assigned only after the FrameLayout constructor returns, so
        // a callback during construction would see them null.
        if (animationView == null || staticIconView == null) {
            return;
        }
        // Hiding the window drops any running intro back to the static icon.
        if (isMainTab() && visibility != VISIBLE) {
            resetTabState();
        }
    }

    /**
     * Requires attachment. It builds, for example, xp_navigation/dark/home.json for the home tab
     * in dark mode; ids outside the four named tabs map to assets.
     */
    public final void loadLottieAnimation() {
        if (!isAttachedToWindow()) {
            return;
        }
        StringBuilder path = new StringBuilder("xp_navigation/");
        path.append(AppUtils.isDarkMode() ? "dark/" : "light/");
        int id = getId();
        String animationName;
        if (id == R.id.main_home_tab) {
            animationName = "home";
        } else if (id == R.id.main_market_tab) {
            animationName = "markets";
        } else if (id == R.id.main_trade_tab) {
            animationName = "trade";
        } else if (id == R.id.main_contract_trade_tab) {
            animationName = "contracts";
        } else {
            animationName = "assets";
        }
        path.append(animationName).append(".json");
        String finalPath = path.toString();
        // The same path with a task still held means a load is already in flight or done, so no
        // second request is made.
        if (finalPath.equals(currentAnimationName) && compositionTask != null) {
            return;
        }
        removeAnimationListeners();
        currentAnimationName = finalPath;
        composition = null;
        // Captured before the listeners are built, so they carry the version that belongs to this
        // request.
        int callVersion = animationVersion;
        Context context = getContext().getApplicationContext();
        // The cache key is the path with an asset_ prefix, for example
        // asset_xp_navigation/light/markets.json, so each themed file is cached separately.
        String key = "asset_" + finalPath;
        LottieTask<LottieComposition> task = LottieCompositionFactory.fromAsset(
                context.getApplicationContext(),
                finalPath, key);
        compositionTask = task;
        compositionLoadListener = new TabCompositionListener(this, callVersion, finalPath);
        failureListener = new TabErrorListener(this, callVersion, finalPath);
        task.addListener(compositionLoadListener);
        compositionTask.addFailureListener(failureListener);
    }

    public final void removeAnimationListeners() {
        // Bumped first, even when no task is held, so any listener holding the previous value no
        // longer matches the counter.
        animationVersion++;
        LottieTask<LottieComposition> task = compositionTask;
        if (task != null) {
            TabCompositionListener loadListener = compositionLoadListener;
            if (loadListener != null) {
                // Each removal locks on the task object, the same monitor for both listener lists.
                synchronized (task) {
                    task.removeListener(loadListener);
                }
            }
            TabErrorListener errorListener = failureListener;
            if (errorListener != null) {
                synchronized (task) {
                    task.removeFailureListener(errorListener);
                }
            }
        }
        compositionTask = null;
        compositionLoadListener = null;
        failureListener = null;
    }

    public final void playIntroAnimation() {
        // Needs a loaded composition, a recorded start time, the checked state and an on-screen
        // view. loadLottieAnimation clears composition for each new path, so a call right after a
        // fresh load returns here.
        if (composition == null || animationStartTime == 0L || !checkedState || !isShown()) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - animationStartTime;
        // Past two seconds, or with animations disabled, the tab settles on the static icon
        // instead.
        if (elapsed >= 2000L || !areAnimationsEnabled(getContext())) {
            resetTabState();
            return;
        }
        // Continue from the frame matching the time already elapsed since selection
        int frame = Math.min(119, (int) (elapsed * 0.06));
        animationView.cancelAnimation();
        // The static icon is hidden and the animation shown before seeking, so the chosen frame is
        // what appears; resumeAnimation continues from that frame rather than restarting.
        staticIconView.setVisibility(INVISIBLE);
        animationView.setVisibility(VISIBLE);
        animationView.setFrame(frame);
        LottieAnimationView view = animationView;
        view.resumeAnimation();
    }

    /**
     * Exactly five ids count as main tabs; only these take the composition, static-icon and
     * attach-time sizing paths above.
     */
    public final boolean isMainTab() {
        int id = getId();
        return id == R.id.main_home_tab
                || id == R.id.main_market_tab
                || id == R.id.main_trade_tab
                || id == R.id.main_contract_trade_tab
                || id == R.id.main_asset;
    }

    /**
     * Picks the selected or normal drawable for the current theme; an id outside the five main
     * tabs gets the home normal drawable whatever selected is.
     */
    public final int getTabIconRes(boolean selected) {
        boolean dark = AppUtils.isDarkMode();
        if (getId() == R.id.main_home_tab) {
            if (dark) return selected ? R.drawable.xp_tabbar_home_selected_dark
                    : R.drawable.xp_tabbar_home_normal_dark;
            return selected ? R.drawable.xp_tabbar_home_selected_light
                    : R.drawable.xp_tabbar_home_normal_light;
        }
        if (getId() == R.id.main_market_tab) {
            if (dark) return selected ? R.drawable.xp_tabbar_market_selected_dark
                    : R.drawable.xp_tabbar_market_normal_dark;
            return selected ? R.drawable.xp_tabbar_market_selected_light
                    : R.drawable.xp_tabbar_market_normal_light;
        }
        if (getId() == R.id.main_trade_tab) {
            if (dark) return selected ? R.drawable.xp_tabbar_trade_selected_dark
                    : R.drawable.xp_tabbar_trade_normal_dark;
            return selected ? R.drawable.xp_tabbar_trade_selected_light
                    : R.drawable.xp_tabbar_trade_normal_light;
        }
        if (getId() == R.id.main_contract_trade_tab) {
            if (dark) return selected ? R.drawable.xp_tabbar_contract_selected_dark
                    : R.drawable.xp_tabbar_contract_normal_dark;
            return selected ? R.drawable.xp_tabbar_contract_selected_light
                    : R.drawable.xp_tabbar_contract_normal_light;
        }
        if (getId() == R.id.main_asset) {
            if (dark) return selected ? R.drawable.xp_tabbar_asset_selected_dark
                    : R.drawable.xp_tabbar_asset_normal_dark;
            return selected ? R.drawable.xp_tabbar_asset_selected_light
                    : R.drawable.xp_tabbar_asset_normal_light;
        }
        return dark ? R.drawable.xp_tabbar_home_normal_dark
                : R.drawable.xp_tabbar_home_normal_light;
    }

    /**
     * Zeroing animationStartTime makes later playIntroAnimation calls return until a new selection
     * sets it again.
     */
    public final void resetTabState() {
        animationStartTime = 0L;
        animationView.cancelAnimation();
        animationView.setVisibility(INVISIBLE);
        int id = getId();
        // Chooses by id and checked state; any id other than home, markets, trade and contracts,
        // the assets tab included, gets the assets drawables.
        staticIconView.setImageResource(id == R.id.main_home_tab
                ? checkedState ? R.drawable.xp_nav_home_selected : R.drawable.xp_nav_home_unselected
                : id == R.id.main_market_tab
                ? checkedState ? R.drawable.xp_nav_markets_selected : R.drawable.xp_nav_markets_unselected
                : id == R.id.main_trade_tab
                ? checkedState ? R.drawable.xp_nav_trade_selected : R.drawable.xp_nav_trade_unselected
                : id == R.id.main_contract_trade_tab
                ? checkedState ? R.drawable.xp_nav_contracts_selected : R.drawable.xp_nav_contracts_unselected
                : checkedState ? R.drawable.xp_nav_assets_selected : R.drawable.xp_nav_assets_unselected);
        staticIconView.setVisibility(VISIBLE);
        // Keeps the label's checked state and colours in step with the icon.
        labelView.setChecked(checkedState);
        updateTextAppearance(checkedState);
    }
}
