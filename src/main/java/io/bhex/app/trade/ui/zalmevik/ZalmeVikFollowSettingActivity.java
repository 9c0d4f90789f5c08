/*
 * Drives the screen where a user sets up following a lead trader: choosing fixed-amount or
 * fixed-ratio mode, entering the amount or ratio with a matching SeekBar, and reviewing the
 * leverage and stop-loss summaries before submitting. onInitViews wires the views and listeners,
 * builds default FollowSettings in the presenter from the intent extras, renders them, and starts
 * async fetches whose callbacks receive the presenter. bindSettings redraws the whole screen from
 * one FollowSettings, and updateMode calls it again when the mode changes. Two pairs of boolean
 * flags mark programmatic text and progress changes. The activity registers on EventBus in
 * onInitViews and unregisters in onDestroy; a FollowChangedEvent or onResume refetches the follow
 * account.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;
import com.ie.exchange.R;
import androidx.core.content.ContextCompat;
import app.zalmevik.FollowSettings;
import app.model.flags.ZalmeVikSubmitEvent;
import app.model.flags.FollowChangedEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.clicks.DecimalPlacesFilter;
import io.bhex.app.account.ui.transfer.CenteredTextHeightSpan;
import io.bhex.app.account.ui.transfer.FontFeatureSpan;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.presenter.ZalmeVikFollowConfigCallback;
import io.bhex.app.trade.presenter.ZalmeVikFollowPresenter;
import io.bhex.app.trade.presenter.FollowAccountCallback;
import io.bhex.app.trade.presenter.FollowSettingView;
import io.bhex.app.trade.presenter.ProjectDetailCallback;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

public class ZalmeVikFollowSettingActivity extends BaseActivity<ZalmeVikFollowPresenter, FollowSettingView>
        implements FollowSettingView {
    public boolean isSubmitting;
    public String pendingMessage;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView summaryText;
    public TextView tabFixedAmount;
    public TextView tabFixedRatio;
    public View groupFixedAmount;
    public View groupFixedRatio;
    public EditText amountInput;
    public EditText ratioInput;
    public TextView ratioMaxHint;
    public TextView amountWarning;
    public TextView balanceText;
    public View transferButton;
    public SeekBar amountSeekBar;
    public SeekBar ratioSeekBar;
    public View leverageRow;
    public TextView leverageSummary;
    public View riskRow;
    public TextView riskSubtitle;
    public TextView stopLossStatus;
    public TextView submitButton;

    // 程序化设置 SeekBar 进度时为 true
    public boolean isAmountSyncing;
    public boolean isRatioSyncing;

    // 程序化设置 EditText 文本时为 true
    public boolean isAmountUpdating;
    public boolean isRatioUpdating;

    /**
     * Bounds of the linear ratio SeekBar mapping in updateRatioSeekBar: MIN_RATIO maps to progress
     * 0 and MAX_RATIO to progress 100, so the 9.9-wide range spreads over 100 steps.
     */
    public static final BigDecimal MIN_RATIO = new BigDecimal("0.1");
    public static final BigDecimal MAX_RATIO = new BigDecimal("10");

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new ZalmeVikFollowPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_copy_trade_follow_setting;
    }

    @Override
    public final void onInitViews() {
        // Each click listener gets this activity and an index that differs per control (0 here, up
        // to 6 for submit); the work for each index is chosen inside the listener class.
        viewFinder
                .findView(R.id.ivBack)
                .setOnClickListener(new ZalmeVikFollowSettingClickListener(this, 0));
        avatarImage = (ImageView) viewFinder.findView(R.id.ivAvatar);
        nameText = (TextView) viewFinder.findView(R.id.tvName);
        summaryText = (TextView) viewFinder.findView(R.id.tvSummary);
        tabFixedAmount = (TextView) viewFinder.findView(R.id.tabFixedAmount);
        tabFixedRatio = (TextView) viewFinder.findView(R.id.tabFixedRatio);
        groupFixedAmount = viewFinder.findView(R.id.groupFixedAmount);
        groupFixedRatio = viewFinder.findView(R.id.groupFixedRatio);
        amountInput = (EditText) viewFinder.findView(R.id.etAmount);
        ratioInput = (EditText) viewFinder.findView(R.id.etRatio);
        ratioMaxHint = (TextView) viewFinder.findView(R.id.tvRatioMaxHint);
        // 金额最多 2 位小数，比例最多 1 位小数
        DecimalPlacesFilter amountFilter = new DecimalPlacesFilter(false);
        amountFilter.decimalPlaces = 2;
        amountInput.setFilters(new InputFilter[]{amountFilter});
        DecimalPlacesFilter ratioFilter = new DecimalPlacesFilter(false);
        ratioFilter.decimalPlaces = 1;
        ratioInput.setFilters(new InputFilter[]{ratioFilter});
        amountWarning = (TextView) viewFinder.findView(R.id.tvAmountWarning);
        balanceText = (TextView) viewFinder.findView(R.id.tvBalance);
        transferButton = viewFinder.findView(R.id.btnTransfer);
        tabFixedAmount.setOnClickListener(new ZalmeVikFollowSettingClickListener(this, 1));
        tabFixedRatio.setOnClickListener(new ZalmeVikFollowSettingClickListener(this, 2));

        // Watchers and SeekBar listeners share one index scheme: 0 for the amount controls, 1 for
        // the ratio controls.
        amountInput.addTextChangedListener(new FollowSettingTextWatcher(this, 0));
        ratioInput.addTextChangedListener(new FollowSettingTextWatcher(this, 1));

        amountSeekBar = (SeekBar) viewFinder.findView(R.id.seekAmount);
        ratioSeekBar = (SeekBar) viewFinder.findView(R.id.seekRatio);
        amountSeekBar.setOnSeekBarChangeListener(new FollowSettingSeekBarListener(this, 0));
        ratioSeekBar.setOnSeekBarChangeListener(new FollowSettingSeekBarListener(this, 1));

        transferButton.setOnClickListener(new ZalmeVikFollowSettingClickListener(this, 3));

        leverageRow = viewFinder.findView(R.id.rowLeverage);
        leverageSummary = (TextView) viewFinder.findView(R.id.tvLeverageSummary);
        leverageRow.setOnClickListener(new ZalmeVikFollowSettingClickListener(this, 4));

        riskRow = viewFinder.findView(R.id.rowRiskControl);
        riskSubtitle = (TextView) viewFinder.findView(R.id.tvRiskSubtitle);
        stopLossStatus = (TextView) viewFinder.findView(R.id.tvStopLossStatus);
        riskRow.setOnClickListener(new ZalmeVikFollowSettingClickListener(this, 5));

        submitButton = (TextView) viewFinder.findView(R.id.btnSubmitFollow);
        submitButton.setOnClickListener(new ZalmeVikFollowSettingClickListener(this, 6));

        amountSeekBar.setThumbOffset(0);
        ratioSeekBar.setThumbOffset(0);
        amountWarning.setLineSpacing(0.0f, 1.0f);

        com.bumptech.glide.CommonHelper.setLineHeight(26.0f, (TextView) viewFinder.findView(R.id.tvSettingTitle));
        int[] sp20Ids = {R.id.tabFixedAmount, R.id.tabFixedRatio,
                R.id.tvSettingAmountLabel, R.id.tvSettingRatioLabel,
                R.id.tvSettingAmountDescription, R.id.tvSettingRatioDescription,
                R.id.tvSettingRiskTitle, R.id.tvSettingLeverageTitle,
                R.id.tvSettingMarketNote, R.id.btnSubmitFollow};
        for (int id : sp20Ids) {
            com.bumptech.glide.CommonHelper.setLineHeight(20.0f, (TextView) viewFinder.findView(id));
        }
        com.bumptech.glide.CommonHelper.setLineHeight(16.0f, (TextView) viewFinder.findView(R.id.tvSettingBalanceLabel));
        // hint 使用金额标签的字体
        amountInput.setHint(applyHintStyle(amountInput.getHint()));
        // The ratio hint also takes the amount label's typeface. bindSettings later replaces only
        // the amount hint, and only when both pool limits are positive.
        ratioInput.setHint(applyHintStyle(ratioInput.getHint()));

        // A missing extra gives projectId 0 and null strings. Projectid 0 skips the project-detail
        // fetch below.
        long projectId = getIntent().getLongExtra("extra_copy_trade_setting_project_id", 0L);
        String leaderName = getIntent().getStringExtra("extra_copy_trade_setting_name");
        String leaderAvatarUrl = getIntent().getStringExtra("extra_copy_trade_setting_avatar");
        presenter.projectId = projectId;
        presenter.leaderName = leaderName;
        presenter.leaderAvatarUrl = leaderAvatarUrl;

        // 默认跟单设置
        FollowSettings defaults = new FollowSettings();
        // These defaults render at once, before any network result: fixed-amount mode, leverage
        // mode "FOLLOW", and stop loss 0, which updateRiskSubtitle shows as unset. The bp bounds
        // 1000 and 9000 become 10 and 90 under the same bp-to-percent rule.
        defaults.setProjectId(presenter.projectId);
        String name = presenter.leaderName;
        // A null or empty extra leaves the name at the FollowSettings default instead of
        // overwriting it.
        if (name != null && !name.isEmpty()) {
            defaults.setNamePublic(presenter.leaderName);
        }
        defaults.setLeaderAvatarUrl(presenter.leaderAvatarUrl);
        defaults.setMode("FIXED_AMOUNT");
        defaults.setLeverageMode("FOLLOW");
        defaults.setLeverageValue(10);
        defaults.setStopLossBp(0);
        defaults.setStopLossMinBp(1000);
        defaults.setStopLossMaxBp(9000);
        presenter.settings = defaults;
        // Rendering goes through the presenter's UI and is skipped when none is attached.
        if (presenter.getUI() != null) {
            ((ZalmeVikFollowSettingActivity) presenter.getUI()).bindSettings(presenter.settings);
        }
        // The fetches start only after presenter.settings and projectId are set. Each callback
        // receives the presenter, not the activity, and its result arrives asynchronously.
        app.tls.AppUtils.fetchDefaultZalmeVikConfig(new ZalmeVikFollowConfigCallback(presenter));
        app.tls.AppUtils.fetchFollowAccount(new FollowAccountCallback(presenter));
        long detailProjectId = presenter.projectId;
        if (detailProjectId > 0L) {
            app.tls.AppUtils.fetchProjectDetail(detailProjectId, new ProjectDetailCallback(presenter));
        }
        // EventBus throws if the same subscriber registers twice, so the registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistering before super.onDestroy stops later events from reaching a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. It only starts a new account fetch; the result flows back
     * through FollowAccountCallback and the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowerAccountChanged(FollowChangedEvent event) {
        if (presenter != null) {
            app.tls.AppUtils.fetchFollowAccount(new FollowAccountCallback(presenter));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refetches the follow account on every resume, so a balance that changed while the screen
        // was hidden is reloaded.
        if (presenter != null) {
            app.tls.AppUtils.fetchFollowAccount(new FollowAccountCallback(presenter));
        }
    }

    /**
     * Redraws every part of the screen from the given settings, so it is safe to call repeatedly.
     * It returns early for null settings or a finishing or destroyed activity, because Glide.with
     * throws for a destroyed activity.
     */
    public final void bindSettings(FollowSettings settings) {
        if (settings == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(settings.getLeaderAvatarUrl())) {
            Glide.with(this)
                    .load(settings.getLeaderAvatarUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.drawable.xp_copy_trade_avatar_default)
                    .error(R.drawable.xp_copy_trade_avatar_default)
                    .into(avatarImage);
        } else {
            avatarImage.setImageResource(R.drawable.xp_copy_trade_avatar_default);
        }
        nameText.setText(TextUtils.isEmpty(settings.getNamePublic()) ? "--" : settings.getNamePublic());
        // \uFFFC 是 people 图标的占位符，用于定位 ImageSpan 的位置
        int followerLimit = settings.getFollowerLimit() > 0 ? settings.getFollowerLimit() : 500;
        BigDecimal shareRatio = settings.getProfitShareRatio();
        // The share ratio is truncated, not rounded, to two places: 0.156 shows as "0.15". Null
        // shows as "0".
        String shareRatioText = shareRatio != null
                ? shareRatio.setScale(2, RoundingMode.DOWN).toPlainString()
                : "0";
        String summary = getString(R.string.copy_trade_follow_setting_summary,
                shareRatioText,
                settings.getFollowerCount(),
                followerLimit);
        // If the formatted string has no placeholder character, the summary is set as plain text
        // with none of the spans below.
        int placeholderIdx = summary.indexOf('\uFFFC');
        if (placeholderIdx >= 0) {
            SpannableString spannable = new SpannableString(summary);
            // 数字段高亮主色 + tnum 等宽
            int primary = AppUtils.getPrimaryColor(this);
            // Each run that starts with a digit and continues with digits, '.', '%' or '/' becomes
            // one span, so a run like "12/500" is coloured as a single piece.
            Matcher m = Pattern.compile("\\d[\\d.%/]*").matcher(summary);
            while (m.find()) {
                spannable.setSpan(new ForegroundColorSpan(primary), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The numeric spans borrow balanceText's typeface, so balanceText must already be
                // found, which onInitViews does.
                spannable.setSpan(new FontFeatureSpan(balanceText.getTypeface(), -0.02f, "tnum,lnum"),
                        m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // people 图标，14dp
            Drawable peopleIcon = ContextCompat.getDrawable(this, R.drawable.xp_copy_trade_card_people);
            if (peopleIcon != null) {
                // The icon is 14dp converted to pixels: at density 3.0 it is a 42×42 px square
                // covering just the placeholder character.
                int peopleSize = Math.round(14f * getResources().getDisplayMetrics().density);
                peopleIcon.setBounds(0, 0, peopleSize, peopleSize);
                spannable.setSpan(
                        new CenteredImageSpan(peopleIcon, ImageSpan.ALIGN_BASELINE),
                        placeholderIdx, placeholderIdx + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 主 baseline 居中对齐
            int summarySp = Math.round(16f * getResources().getDisplayMetrics().scaledDensity);
            // 16sp converted to pixels, for example 48 at scaledDensity 3.0, is applied over the
            // whole string after the other spans.
            spannable.setSpan(new CenteredTextHeightSpan(summarySp, null, null),
                    0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            summaryText.setText(spannable);
        } else {
            summaryText.setText(summary);
        }

        // Any mode other than "FIXED_AMOUNT", including null, selects the ratio tab and shows only
        // the ratio group.
        boolean amountMode = "FIXED_AMOUNT".equals(settings.getMode());
        tabFixedAmount.setSelected(amountMode);
        tabFixedRatio.setSelected(!amountMode);
        groupFixedAmount.setVisibility(amountMode ? View.VISIBLE : View.GONE);
        groupFixedRatio.setVisibility(amountMode ? View.GONE : View.VISIBLE);

        // 金额输入框的 hint 显示 min~max 范围
        BigDecimal poolMin = settings.getMinFixedAmount();
        BigDecimal poolMax = settings.getMaxFixedAmount();
        // The range hint needs both limits to be positive. For example, min 10.00 and max 5000.0
        // give "10~5000"; otherwise the earlier hint stays.
        if (poolMin != null && poolMin.signum() > 0 && poolMax != null && poolMax.signum() > 0) {
            String minStr = (poolMin.signum() == 0
                    ? new BigDecimal(BigInteger.ZERO, 0) : poolMin.stripTrailingZeros()).toPlainString();
            String maxStr = (poolMax.signum() == 0
                    ? new BigDecimal(BigInteger.ZERO, 0) : poolMax.stripTrailingZeros()).toPlainString();
            amountInput.setHint(applyHintStyle(minStr + "~" + maxStr));
        }

        // 程序化填充 amountInput，仅在文本不同时更新
        isAmountUpdating = true;
        // A null amount gives an empty field. 100.00 strips to 1E+2, and toPlainString prints
        // "100" without an exponent. Zero is replaced with a scale-0 zero so it prints "0".
        BigDecimal serverAmount = settings.getFixedAmount();
        String amountStr = serverAmount == null ? "" : (serverAmount.signum() == 0
                ? new BigDecimal(BigInteger.ZERO, 0) : serverAmount.stripTrailingZeros()).toPlainString();
        // setText resets the caret and fires text watchers, so it runs only when the text differs.
        // When it does run, the caret is moved to the end.
        if (!TextUtils.equals(amountInput.getText().toString(), amountStr)) {
            amountInput.setText(amountStr);
            amountInput.setSelection(amountInput.getText().length());
        }
        // The flag is cleared before updateAmountSeekBar, which raises its own SeekBar flag around
        // setProgress.
        isAmountUpdating = false;
        updateAmountSeekBar(serverAmount);

        isRatioUpdating = true;
        BigDecimal serverRatio = settings.getFixedRatio();
        String ratioStr = "";
        if (serverRatio != null) {
            BigDecimal stripped = serverRatio.signum() == 0
                    ? new BigDecimal(BigInteger.ZERO, 0) : serverRatio.stripTrailingZeros();
            // A whole-number ratio gets one decimal to match the one-place input filter. 2 shows
            // "2.0", 1.50 shows "1.5", and 20 strips to 2E+1 (scale -1) and shows "20.0".
            ratioStr = (stripped.scale() < 1 ? stripped.setScale(1) : stripped).toPlainString();
        }
        if (!TextUtils.equals(ratioInput.getText().toString(), ratioStr)) {
            ratioInput.setText(ratioStr);
            ratioInput.setSelection(ratioInput.getText().length());
        }
        isRatioUpdating = false;
        updateRatioSeekBar(serverRatio);

        BigDecimal availableBalance = settings.getAvailableBalance();
        if (availableBalance == null) {
            balanceText.setText("--");
        } else {
            // Grouped and truncated to two places: 1234.567 shows as "1,234.56".
            DecimalFormat balanceFormat = new DecimalFormat("#,##0.00");
            balanceFormat.setRoundingMode(RoundingMode.DOWN);
            balanceText.setText(getString(
                    R.string.copy_trade_follow_setting_balance_value,
                    balanceFormat.format(availableBalance)));
        }

        // The warning is checked against the stored fixedAmount, which is the same value just
        // written into amountInput.
        updateAmountWarning(settings.getFixedAmount());

        // In "FIXED" mode, a leverage of 20 builds the tag "20X". The last occurrence of the tag
        // in the formatted text is coloured; if the tag is absent, the text is shown plain.
        if ("FIXED".equals(settings.getLeverageMode())) {
            int leverage = settings.getLeverageValue();
            String fixedText = getString(R.string.copy_trade_follow_setting_leverage_summary_fixed, leverage);
            String leverageTag = leverage + "X";
            int tagIdx = fixedText.lastIndexOf(leverageTag);
            if (tagIdx >= 0) {
                SpannableString spannable = new SpannableString(fixedText);
                spannable.setSpan(new ForegroundColorSpan(0xFFA576FF), tagIdx, tagIdx + leverageTag.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                leverageSummary.setText(spannable);
            } else {
                leverageSummary.setText(fixedText);
            }
        } else {
            // Any other leverage mode, including the default "FOLLOW" or null, shows the
            // margin-mode text and the follow text joined by two spaces.
            String marginText = getString(R.string.copy_trade_follow_setting_margin_mode_isolated);
            String followText = getString(R.string.copy_trade_follow_setting_leverage_follow);
            String leverageText = marginText + "  " + followText;
            leverageSummary.setText(leverageText);
        }
        updateRiskSubtitle(settings);
    }

    /** 给预警文案里 " USDT" 前的金额数字（如 "20.00 USDT"）套 tnum 等宽字体，并整体套用 CenteredTextHeightSpan */
    public final SpannableString buildWarningText(String full) {
        // Given "... 20.00 USDT", the walk below finds the start of "20.00" and the span runs to
        // the end of " USDT". Text without " USDT" gets only the height span.
        SpannableString s = new SpannableString(full);
        // 找 " USDT" 之前最后一段数字 + "."，作为本动态数字段
        int unitIdx = full.lastIndexOf(" USDT");
        if (unitIdx >= 0) {
            int start = unitIdx;
            // The walk steps back over digits and '.', stopping at index 0 or at any other
            // character. A string starting with the number therefore spans from 0.
            while (start > 0 && (Character.isDigit(full.charAt(start - 1)) || full.charAt(start - 1) == '.')) {
                start--;
            }
            // unitIdx + 5 is one past the 'T' of " USDT", so the span covers the number, the space
            // and the unit.
            s.setSpan(new FontFeatureSpan(balanceText.getTypeface(), -0.02f, "tnum,lnum"),
                    start, unitIdx + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int warningSp = Math.round(16f * getResources().getDisplayMetrics().scaledDensity);
        s.setSpan(new CenteredTextHeightSpan(warningSp, null, null),
                0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** 给 hint 整段套用金额标签的字体 */
    public final SpannableString applyHintStyle(CharSequence hint) {
        // A null hint returns null, which setHint accepts.
        if (hint == null) return null;
        SpannableString spannable = new SpannableString(hint);
        // The label view is looked up on every call and its current typeface is used for the whole
        // hint.
        TextView labelView = (TextView) viewFinder.findView(R.id.tvSettingAmountLabel);
        spannable.setSpan(new FontFeatureSpan(labelView.getTypeface(), 0.0f, ""),
                0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** 金额低于最小跟单金额或高于最大跟单金额时显示预警红字 */
    public final void updateAmountWarning(BigDecimal amount) {
        // Without settings the warning view keeps whatever state it had.
        FollowSettings settings = presenter.settings;
        if (settings == null) return;
        BigDecimal poolMin = settings.getMinFixedAmount();
        BigDecimal poolMax = settings.getMaxFixedAmount();
        // The minimum check needs a positive amount, so null, empty or zero input never shows the
        // minimum warning. The maximum check needs only a non-null amount and limit.
        boolean belowMin = poolMin != null && amount != null
                && amount.signum() > 0 && amount.compareTo(poolMin) < 0;
        boolean aboveMax = poolMax != null && amount != null
                && amount.compareTo(poolMax) > 0;

        // The minimum warning is checked first. If min exceeds max and the amount lies between
        // them, only the minimum warning shows.
        if (belowMin) {
            amountWarning.setVisibility(View.VISIBLE);
            String minText = (poolMin.signum() == 0
                    ? new BigDecimal(BigInteger.ZERO, 0) : poolMin.stripTrailingZeros())
                    .toPlainString();
            amountWarning.setText(buildWarningText(getString(
                    R.string.copy_trade_follow_setting_min_amount_warning, minText)));
        } else if (aboveMax) {
            amountWarning.setVisibility(View.VISIBLE);
            String maxText = (poolMax.signum() == 0
                    ? new BigDecimal(BigInteger.ZERO, 0) : poolMax.stripTrailingZeros())
                    .toPlainString();
            amountWarning.setText(buildWarningText(getString(
                    R.string.copy_trade_follow_setting_max_amount_warning_format, maxText)));
        } else {
            amountWarning.setVisibility(View.GONE);
        }
    }

    public final void updateRiskSubtitle(FollowSettings settings) {
        // Settings must be non-null; bindSettings only calls this after its own null check. Any
        // stopLossBp of zero or less counts as unset.
        int stopLossBp = settings.getStopLossBp();
        boolean isStopLoss = stopLossBp > 0;
        String label = getString(R.string.copy_trade_follow_setting_risk_entry_subtitle_label);
        if (isStopLoss) {
            // bp 转百分比：1000bp → 10
            BigDecimal pct = new BigDecimal(stopLossBp).movePointLeft(2);
            // 1000 bp becomes 10.00, strips to 1E+1 (scale ≤ 0) and prints "10". 1250 becomes 12.5
            // and prints "12.50". 5 becomes 0.05 and prints "0.05".
            BigDecimal stripped = pct.signum() == 0
                    ? new BigDecimal(BigInteger.ZERO, 0) : pct.stripTrailingZeros();
            String pctString;
            if (stripped.scale() <= 0) {
                pctString = AppUtils.formatNumber(stripped.toPlainString());
            } else {
                pctString = AppUtils.formatNumber(stripped.setScale(2, RoundingMode.DOWN).toPlainString());
            }
            String value = pctString + "%";
            String text = label + " " + value;
            SpannableString spannable = new SpannableString(text);
            int color = AppUtils.isNightMode() ? R.color.ui_red_xp_night : R.color.ui_red_xp;
            // Only the trailing percentage is coloured, because the span starts at the text length
            // minus the value's length. The red shade follows night mode.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, color)),
                    text.length() - value.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            riskSubtitle.setText(spannable);
            riskSubtitle.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));
            stopLossStatus.setText(getString(R.string.copy_trade_follow_setting_stop_loss_status_set, pctString));
        } else {
            String text = label + " "
                    + getString(R.string.copy_trade_follow_setting_risk_subtitle_unset);
            riskSubtitle.setText(text);
            // The subtitle colour is reset in both branches, so a view reused after a colour
            // change still ends in the secondary text colour.
            riskSubtitle.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));
            stopLossStatus.setText(R.string.copy_trade_follow_setting_risk_unset_hint);
        }
    }

    public final void onSubmitSuccess() {
        // Shows the toast, posts both events, opens the next screen and then finishes. This
        // activity is still subscribed to FollowChangedEvent until onDestroy runs.
        AppUtils.showToast(this, getString(R.string.copy_trade_follow_setting_submit_success), false, 0);
        FollowSettings settings = presenter.settings;
        if (settings != null) {
            settings.getProjectId();
        }
        EventBus.getDefault().post(new ZalmeVikSubmitEvent());
        EventBus.getDefault().post(new FollowChangedEvent());
        NavigationUtils.goZalmeVik(this, 1);
        finish();
    }

    public final void updateMode(String mode) {
        // mode must be non-null, since it is the receiver of equals. Choosing the current mode
        // does nothing. Otherwise only the mode is written to settings, and the full rebind
        // rewrites both inputs from the stored amount and ratio.
        ZalmeVikFollowPresenter followPresenter = presenter;
        FollowSettings settings = followPresenter.settings;
        if (settings != null && !mode.equals(settings.getMode())) {
            followPresenter.settings.setMode(mode);
            if (followPresenter.getUI() != null) {
                ((ZalmeVikFollowSettingActivity) followPresenter.getUI()).bindSettings(followPresenter.settings);
            }
        }
    }

    /**
     * Maps the amount to 0–100 on a log scale. With min 10, max 1000 and amount 100, the result is
     * log(10)/log(100) = 0.5, so progress is 50.
     */
    public final void updateAmountSeekBar(BigDecimal amount) {
        if (amountSeekBar == null) return;
        FollowSettings settings = presenter.settings;
        if (settings == null) return;
        // 上限取最大跟单金额，无效时退回可用余额
        BigDecimal maxAmount = settings.getMaxFixedAmount();
        BigDecimal balance = settings.getAvailableBalance();
        // A missing or non-positive maximum falls back to the available balance. If that is also
        // missing or non-positive, progress stays 0.
        BigDecimal high = maxAmount != null && maxAmount.signum() > 0 ? maxAmount : balance;
        if (high == null || high.signum() <= 0) high = null;
        BigDecimal minServer = settings.getMinFixedAmount();
        int progress = 0;
        if (amount != null && high != null && high.signum() > 0) {
            // Without a positive minimum, the low end is 0.01. An amount at or below the low end,
            // or a top not above it, gives 0; amounts above the top clamp to 100.
            double low = minServer != null && minServer.signum() > 0 ? minServer.doubleValue() : 0.01;
            double hi = high.doubleValue();
            double val = amount.doubleValue();
            if (hi > low && val > low) {
                // 对数刻度：progress = log(val/low) / log(hi/low)
                double logRange = Math.log(hi / low);
                double logVal = Math.log(val / low);
                double frac = Math.max(0, Math.min(1, logVal / logRange));
                progress = (int) Math.round(frac * 100);
            } else {
                progress = 0;
            }
        }
        // The sync flag is true only during setProgress, so a listener reading it can treat this
        // change as programmatic.
        isAmountSyncing = true;
        amountSeekBar.setProgress(progress);
        isAmountSyncing = false;
    }

    public final void updateRatioSeekBar(BigDecimal ratio) {
        if (ratioSeekBar == null) return;
        int progress = 0;
        // Linear mapping with half-up rounding: 1.0 gives 90/9.9 = 9.09, so 9; 10 gives 100; 12
        // gives 120, clamped to 100; anything below 0.1 or null gives 0.
        if (ratio != null && ratio.compareTo(MIN_RATIO) >= 0) {
            BigDecimal range = MAX_RATIO.subtract(MIN_RATIO);
            BigDecimal val = ratio.subtract(MIN_RATIO)
                    .multiply(BigDecimal.valueOf(100))
                    .divide(range, 0, RoundingMode.HALF_UP);
            progress = Math.max(0, Math.min(100, val.intValue()));
        }
        isRatioSyncing = true;
        ratioSeekBar.setProgress(progress);
        isRatioSyncing = false;
    }

    /** Sent with every create request of this screen, so a repeated tap is not a second follow. */
    public String idempotentKey;

    public static final java.math.BigDecimal DEFAULT_AMOUNT = java.math.BigDecimal.ZERO;

    /** Nothing to send without settings: the submit button is released for another try. */
    public final void submitFollow() {
        isSubmitting = false;
        submitButton.setEnabled(true);
    }
}
