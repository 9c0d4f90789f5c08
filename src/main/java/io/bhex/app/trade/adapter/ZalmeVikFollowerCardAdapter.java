/*
 * Binds FollowRecord entries to cards whose layout is fixed by isActive: active cards show
 * stop-loss, margin and leverage labels, an exit button and running amounts, while ended cards
 * show final profit, the period and an exit-reason pill. Text styling happens once per holder in
 * onCreateDefViewHolder, where each TextView gets a spannable factory and a shared, lazily loaded
 * font, so text set later in convert passes through that factory. Clicks go to
 * FollowerClickListener with code 0 from the exit button and 1 from the card.
 */
package io.bhex.app.trade.adapter;

import util.StringUtils;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import com.bumptech.glide.request.RequestOptions;

import io.bhex.app.account.ui.transfer.CenteredTextHeightSpan;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikLoadMoreListener;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.zalmevik.FollowRecord;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import androidx.core.content.res.ResourcesCompat;

import app.adapter.BoldNumberSpanFactory;
import app.adapter.FollowerClickListener;

public class ZalmeVikFollowerCardAdapter extends GlobalBaseQuickAdapter {
    public ZalmeVikLoadMoreListener leaderDetail;
    public ZalmeVikLoadMoreListener leaderSummary;
    public final boolean isActive;
    public Typeface interFont;

    public ZalmeVikFollowerCardAdapter(boolean isActive) {
        super(R.layout.item_copy_trade_follower_card, null);
        this.isActive = isActive;
    }

    public static final Pattern validTokenPattern = Pattern.compile("[A-Za-z0-9%./+\\-]+");

    /**
     * Truncates toward zero to two decimals rather than rounding, e.g. 12.349 becomes 12.34 and
     * -0.009 becomes 0.00; the plus test runs after truncation, so values that truncate to zero
     * get no sign. Null gives '--'.
     */
    public static String formatPnl(BigDecimal pnl) {
        if (pnl == null) {
            return "--";
        }
        BigDecimal scaled = pnl.setScale(2, RoundingMode.DOWN);
        String formatted = AppUtils.formatAmount(scaled.toPlainString());
        // 正数前补 “+”
        if (scaled.signum() > 0 && !formatted.startsWith("+")) {
            formatted = "+" + formatted;
        }
        return formatted;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        FollowRecord record = (FollowRecord) o;
        // A non-empty URL is loaded with a circle crop, showing the default avatar while loading
        // and on failure.
        if (!TextUtils.isEmpty(record.getLeaderAvatarUrl())) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                    .load(record.getLeaderAvatarUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.drawable.xp_copy_trade_avatar_default))
                    .error(R.drawable.xp_copy_trade_avatar_default))
                    .into((ImageView) holder.getView(R.id.ivAvatar));
        } else {
            // Clearing cancels any request still pending for this recycled ImageView, so an
            // earlier row's avatar cannot replace the default set next.
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.ivAvatar));
            holder.setImageResource(R.id.ivAvatar, R.drawable.xp_copy_trade_avatar_default);
        }
        holder.setText(R.id.tvName, TextUtils.isEmpty(record.getNamePublic()) ? "--" : record.getNamePublic());

        // setGone shows the summary only on active cards and removes it from the layout on ended
        // ones.
        holder.setGone(R.id.tvSummary, isActive);
        if (isActive) {
            String desc = record.getModeDesc();
            CharSequence summary = "";
            if (!TextUtils.isEmpty(desc)) {
                SpannableString spannable = new SpannableString(desc);
                int brandColor = ContextCompat.getColor(mContext, R.color.xp_ds_bg_brand);
                // Everything from the first digit to the end is colored in the brand color, e.g.
                // 'Fixed 100 USDT' colors '100 USDT'; text without digits stays uncolored.
                Matcher digitMatcher = Pattern.compile("\\d").matcher(desc);
                if (digitMatcher.find()) {
                    spannable.setSpan(new ForegroundColorSpan(brandColor), digitMatcher.start(), desc.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                summary = spannable;
            }
            holder.setText(R.id.tvSummary, summary);
        }

        View btnExit = holder.getView(R.id.btnExit);
        TextView tvStatusPill = holder.getView(R.id.tvStatusPill);
        View groupActiveData = holder.getView(R.id.groupActiveData);
        View groupEndedData = holder.getView(R.id.groupEndedData);
        View groupActiveLabels = holder.getView(R.id.groupActiveLabels);
        if (isActive) {
            btnExit.setVisibility(View.VISIBLE);
            tvStatusPill.setVisibility(View.GONE);
            groupActiveData.setVisibility(View.VISIBLE);
            groupEndedData.setVisibility(View.GONE);
            groupActiveLabels.setVisibility(View.VISIBLE);

            String slTitle = record.getStopLossTitle();
            String slValue = record.getStopLossValue();
            // The stop-loss value is red only when a stop loss is set, otherwise it uses the
            // tertiary text color.
            int valueColor = record.isStopLossSet()
                    ? ContextCompat.getColor(mContext, R.color.ui_red_xp)
                    : ContextCompat.getColor(mContext, R.color.xp_ds_text_tertiary);
            holder.setText(R.id.tvLabelStopLoss, buildLabelSpan(slTitle, valueColor, slValue));

            // A null value takes buildLabelSpan's title-only path, so the color argument 0 is
            // never used.
            holder.setText(R.id.tvLabelMarginMode, buildLabelSpan(record.getMarginModeLabel(), 0, null));

            String lvTitle = record.getLeverageTitle();
            String lvValue = record.getLeverageValue();
            int lvColor = ContextCompat.getColor(mContext, R.color.xp_ds_bg_brand);
            holder.setText(R.id.tvLabelLeverageMode, buildLabelSpan(lvTitle, lvColor, lvValue));

            TextView exitBtn = (TextView) btnExit;
            // Each state sets text, enabled flag, alpha and listener together, so a button
            // recycled from the other state keeps none of its old settings.
            if (record.isExitInProgress()) {
                exitBtn.setText(R.string.copy_trade_follower_exit_in_progress);
                btnExit.setEnabled(false);
                btnExit.setAlpha(0.5f);
                btnExit.setOnClickListener(null);
            } else {
                exitBtn.setText(R.string.copy_trade_follower_dashboard_exit);
                btnExit.setEnabled(true);
                btnExit.setAlpha(1f);
                btnExit.setOnClickListener(new FollowerClickListener(this, record, 0));
            }

            BigDecimal pnl = record.getPnl();
            holder.setText(R.id.tvNetProfit, formatPnl(pnl));
            // The color comes from the same truncated value as the text, so e.g. -0.004 is shown
            // as 0.00 and colored from '0.00', not from the negative value; null is colored as
            // zero.
            BigDecimal scaledPnl = pnl != null ? pnl.setScale(2, RoundingMode.DOWN) : BigDecimal.ZERO;
            holder.setTextColor(R.id.tvNetProfit, AppUtils.getPnlColor(mContext, scaledPnl.toPlainString()));

            BigDecimal followAmount = record.getFollowAmount();
            // Follow and share amounts get the same two-decimal truncation as PnL, with '--' when
            // null.
            holder.setText(R.id.tvCopyAmount,
                    followAmount != null ? AppUtils.formatAmount(followAmount.setScale(2, RoundingMode.DOWN).toPlainString()) : "--");
            holder.setTextColor(R.id.tvCopyAmount, ContextCompat.getColor(mContext, R.color.xp_ds_text_primary));

            BigDecimal shareAmount = record.getExpectedShareAmount();
            holder.setText(R.id.tvShareAmount,
                    shareAmount != null ? AppUtils.formatAmount(shareAmount.setScale(2, RoundingMode.DOWN).toPlainString()) : "--");

            holder.setVisible(R.id.tvPositions, false);
        } else {
            btnExit.setVisibility(View.GONE);
            tvStatusPill.setVisibility(View.VISIBLE);
            groupActiveData.setVisibility(View.GONE);
            groupEndedData.setVisibility(View.VISIBLE);
            groupActiveLabels.setVisibility(View.GONE);

            BigDecimal pnl = record.getPnl();
            holder.setText(R.id.tvFinalPnl, formatPnl(pnl));
            BigDecimal scaledPnl = pnl != null ? pnl.setScale(2, RoundingMode.DOWN) : BigDecimal.ZERO;
            int pnlColor = AppUtils.getPnlColor(mContext, scaledPnl.toPlainString());
            holder.setTextColor(R.id.tvFinalPnl, pnlColor);

            // Timestamps of zero or less count as unset and show '--' instead of a date.
            String startDate = record.getStartedAt() > 0 ? AppUtils.formatDate(record.getStartedAt(), "yyyy.MM.dd") : "--";
            String endDate = record.getEndedAt() > 0 ? AppUtils.formatDate(record.getEndedAt(), "yyyy.MM.dd") : "--";
            holder.setText(R.id.tvPeriod,
                    mContext.getString(R.string.copy_trade_follower_card_period_range, startDate, endDate));

            // Ended pill 显示退出原因
            int reasonRes;
            int reasonColor = R.color.xp_ds_bg_brand;
            // Codes 2 and 4 use red, 3 and any other code the brand color; every code outside 2 to
            // 4 falls back to the voluntary-exit text.
            switch (record.getExitReasonCode()) {
                case 2:
                    reasonRes = R.string.copy_trade_follower_exit_reason_stop_loss;
                    reasonColor = R.color.ui_red_xp;
                    break;
                case 3:
                    reasonRes = R.string.copy_trade_follower_exit_reason_trader_closed;
                    break;
                case 4:
                    reasonRes = R.string.copy_trade_follower_exit_reason_ops_halted;
                    reasonColor = R.color.ui_red_xp;
                    break;
                default:
                    reasonRes = R.string.copy_trade_follower_exit_reason_voluntary;
                    break;
            }
            tvStatusPill.setText(reasonRes);
            tvStatusPill.setBackgroundResource(R.drawable.bg_xp_ds_quaternary3_6);
            tvStatusPill.setTextColor(ContextCompat.getColor(mContext, reasonColor));
        }

        // Set in both modes; code 1 tells a card tap apart from the exit button's code 0.
        holder.itemView.setOnClickListener(new FollowerClickListener(this, record, 1));
    }

    /**
     * Builds 'title value' with one span per part, e.g. title 'SL' and value '5%' give 'SL 5%'
     * with the label color on 0–2 and valueColor on 3–5, leaving the space uncolored. An empty
     * value returns the title alone; a null title becomes empty.
     */
    public final SpannableString buildLabelSpan(String title, int valueColor, String value) {
        if (title == null) title = "";
        int labelColor = ContextCompat.getColor(mContext, R.color.xp_ds_text_primary);
        if (TextUtils.isEmpty(value)) {
            SpannableString ss = new SpannableString(title);
            ss.setSpan(new ForegroundColorSpan(labelColor), 0, title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }
        String full = StringUtils.concat(title, " ", value);
        SpannableString ss = new SpannableString(full);
        // title: primary
        ss.setSpan(new ForegroundColorSpan(labelColor), 0, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // value: 单色
        ss.setSpan(new ForegroundColorSpan(valueColor), title.length() + 1, full.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Styling runs here rather than in convert, so each holder's view tree is walked once when
        // created instead of on every bind.
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        if (interFont == null) {
            // The font comes from the first parent's context and is shared by every holder created
            // afterwards.
            interFont = ResourcesCompat.getFont(parent.getContext(), R.font.inter_regular);
        }
        applyTextStyle(holder.itemView);
        return holder;
    }

    public final void applyTextStyle(View view) {
        // Recurses through ViewGroups and styles every TextView except tvPositions, which keeps
        // its layout styling.
        if (view instanceof TextView && view.getId() != R.id.tvPositions) {
            TextView textView = (TextView) view;
            int id = view.getId();
            // Sizes in sp: 24 for the name, 14 for the three label views, 16 for every other
            // TextView, including the exit button, which convert treats as a TextView.
            int textSp = (id == R.id.tvName) ? 24 :
                    ((id == R.id.tvLabelStopLoss || id == R.id.tvLabelMarginMode || id == R.id.tvLabelLeverageMode) ? 14 : 16);
            // Converts sp to pixels, e.g. 16 sp at a scaledDensity of 3.0 gives 48 px, which the
            // span receives as halfLineHeight.
            int halfLineHeight = Math.round(textSp * textView.getResources().getDisplayMetrics().scaledDensity);
            boolean forceBold = id == R.id.tvSummary || id == R.id.tvLabelStopLoss || id == R.id.tvLabelLeverageMode;
            CenteredTextHeightSpan span = new CenteredTextHeightSpan(halfLineHeight, null, null);
            textView.setLineSpacing(0f, 1f);
            textView.setSpannableFactory(new BoldNumberSpanFactory(span, forceBold, interFont));
            // Re-setting the current text as SPANNABLE makes that the view's buffer type, so later
            // setText calls also build their text through the factory installed above.
            textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
        } else if (view instanceof ViewGroup) {
            ViewGroup nested = (ViewGroup) view;
            for (int i = 0; i < nested.getChildCount(); i++) {
                applyTextStyle(nested.getChildAt(i));
            }
        }
    }
}
