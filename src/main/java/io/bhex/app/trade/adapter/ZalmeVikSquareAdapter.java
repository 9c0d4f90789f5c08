/*
 * Binds one LeaderSummary per card in a list: avatar, public name, follower count, return rate
 * over a labelled range, follower profit, win rate, a mini trend chart and a follow button whose
 * text and state come from the summary. Numbers are truncated to two decimals toward zero before
 * display, and getReturnColor applies the same truncation so a value's sign color matches its
 * text. setScaledText wraps every styled string in one span sized from 16sp, and both static
 * helpers can be used from outside the adapter.
 */
package io.bhex.app.trade.adapter;

import app.zalmevik.LeaderSummary;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import com.bumptech.glide.request.RequestOptions;

import io.bhex.app.account.ui.transfer.CenteredTextHeightSpan;
import io.bhex.app.account.ui.transfer.FontFeatureSpan;
import io.bhex.app.trade.ui.zalmevik.ProjectListListener;
import io.bhex.app.trade.view.ZalmeVikMiniTrendView;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import market.TabClickListener;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import androidx.core.content.ContextCompat;

public class ZalmeVikSquareAdapter extends GlobalBaseQuickAdapter {

    public ProjectListListener zalmeVikCallback;

    public ZalmeVikSquareAdapter(int layoutResId, List<LeaderSummary> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        LeaderSummary item = (LeaderSummary) o;
        // The context comes from the item view, so binding does not depend on any field the owner
        // must set.
        Context context = holder.itemView.getContext();

        ImageView ivAvatar = holder.getView(R.id.ivAvatar);
        String avatarUrl = item.getLeaderAvatarUrl();
        // Clearing the Glide request on the recycled image view stops a load started for an
        // earlier card from landing on this one before the default avatar is set.
        if (TextUtils.isEmpty(avatarUrl)) {
            Glide.with(context).clear(ivAvatar);
            ivAvatar.setImageResource(R.drawable.xp_copy_trade_avatar_default);
        } else {
            Glide.with(context)
                    .load(avatarUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.drawable.xp_copy_trade_avatar_default)
                    .error(R.drawable.xp_copy_trade_avatar_default)
                    .into(ivAvatar);
        }

        String projectName = item.getNamePublic();
        // A null or empty public name falls back to the symbol label, and a missing label shows as
        // empty text.
        if (projectName == null || projectName.isEmpty()) {
            projectName = item.getSymbolLabel();
        }
        holder.setText(R.id.tvProjectName, projectName == null ? "" : projectName);

        int followerCount = item.getFollowerCount();
        int followerLimit = item.getFollowerLimit();
        String followersValue;
        // A positive limit passes both the count and the limit to the format (12 and 50); zero or
        // a negative limit uses the unlimited format with the count alone.
        if (followerLimit > 0) {
            followersValue = context.getString(
                    R.string.copy_trade_square_card_followers_format,
                    followerCount,
                    followerLimit
            );
        } else {
            followersValue = context.getString(
                    R.string.copy_trade_square_card_followers_format_unlimited,
                    followerCount
            );
        }
        holder.setText(R.id.tvFollowersValue, followersValue);

        int rangeDays = item.getReturnRangeDays();
        int returnRateLabelRes;
        // Only 7, 90 and 180 days get their own label; 30 and any other value, 0 or 14 included,
        // get the 30-day label.
        switch (rangeDays) {
            case 7:
                returnRateLabelRes = R.string.copy_trade_square_card_return_rate_7d_label;
                break;
            case 90:
                returnRateLabelRes = R.string.copy_trade_square_card_return_rate_90d_label;
                break;
            case 180:
                returnRateLabelRes = R.string.copy_trade_square_card_return_rate_180d_label;
                break;
            default:
                returnRateLabelRes = R.string.copy_trade_square_card_return_rate_30d_label;
                break;
        }
        TextView tvReturnRateLabel = holder.getView(R.id.tvReturnRateLabel);
        setScaledText(tvReturnRateLabel, context.getString(returnRateLabelRes));

        TextView tvReturnRate = holder.getView(R.id.tvReturnRate);
        String returnRateText = "--";
        if (item.getReturnRate() != null) {
            // RoundingMode.DOWN truncates toward zero: 12.349 shows as "+12.34%", and -0.004
            // becomes 0.00, which has signum 0, so it shows without a sign and in the neutral
            // color.
            BigDecimal returnRate = item.getReturnRate().setScale(2, RoundingMode.DOWN);
            int signum = returnRate.signum();
            String prefix = signum > 0 ? "+" : "";
            returnRateText = prefix + AppUtils.formatDecimalString(returnRate.toPlainString()) + "%";
        }
        tvReturnRate.setText(returnRateText);
        tvReturnRate.setTextColor(getReturnColor(context, item.getReturnRate()));

        TextView tvFollowerPnl = holder.getView(R.id.tvFollowerPnl);
        String pnlText = "--";
        if (item.getFollowerPnl() != null) {
            BigDecimal pnl = item.getFollowerPnl().setScale(2, RoundingMode.DOWN);
            pnlText = (pnl.signum() > 0 ? "+" : "") + AppUtils.formatDecimalString(pnl.toPlainString()) + " USDT";
        }
        String pnlLabel = context.getString(R.string.copy_trade_square_card_follower_pnl_format, pnlText);
        SpannableString pnlSpannable = new SpannableString(pnlLabel);
        // The value is found in the localized label by lastIndexOf, so the spans land wherever the
        // translation places it; if it cannot be found, the label is shown without number styling
        // or color.
        int pnlValueStart = pnlLabel.lastIndexOf(pnlText);
        if (pnlValueStart >= 0) {
            // The follower-count view's typeface is reused so every number on the card uses the
            // same font.
            Typeface numFont = ((TextView) holder.getView(R.id.tvFollowersValue)).getTypeface();
            pnlSpannable.setSpan(
                    new FontFeatureSpan(numFont, -0.02f, "lnum,tnum"),
                    pnlValueStart,
                    pnlValueStart + pnlText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            pnlSpannable.setSpan(
                    new ForegroundColorSpan(getReturnColor(context, item.getFollowerPnl())),
                    pnlValueStart,
                    pnlValueStart + pnlText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setScaledText(tvFollowerPnl, pnlSpannable);

        TextView tvWinRate = holder.getView(R.id.tvWinRate);
        String winRateText = "--";
        // A zero win rate is treated like a missing one and shows "--".
        if (item.getWinRate() != null && item.getWinRate().signum() != 0) {
            BigDecimal winRate = item.getWinRate().setScale(2, RoundingMode.DOWN);
            winRateText = AppUtils.formatDecimalString(winRate.toPlainString()) + "%";
        }
        String winRateLabel = context.getString(R.string.copy_trade_square_card_win_rate_format, winRateText);
        SpannableString winRateSpannable = new SpannableString(winRateLabel);
        int winRateStart = winRateLabel.lastIndexOf(winRateText);
        if (winRateStart >= 0) {
            Typeface numFont = ((TextView) holder.getView(R.id.tvFollowersValue)).getTypeface();
            winRateSpannable.setSpan(
                    new FontFeatureSpan(numFont, -0.02f, "lnum,tnum"),
                    winRateStart,
                    winRateStart + winRateText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // Unlike the return and profit values, the win rate keeps the secondary text color
            // whatever its sign.
            winRateSpannable.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(
                            context,
                            R.color.xp_ds_text_secondary
                    )),
                    winRateStart,
                    winRateStart + winRateText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        setScaledText(tvWinRate, winRateSpannable);

        ZalmeVikMiniTrendView miniTrendView = holder.getView(R.id.miniTrend);
        miniTrendView.setData(item.getTrend7d(), item.getReturnRate());

        TextView tvFollow = holder.getView(R.id.btnFollow);
        // Following takes priority over full; each branch sets text, background, color, enabled
        // state and visibility, so a recycled button never keeps another card's state.
        if (item.isFollowing()) {
            setScaledText(tvFollow, context.getText(R.string.copy_trade_square_card_btn_following));
            tvFollow.setBackgroundResource(R.drawable.bg_xp_copy_trade_card_disabled);
            tvFollow.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_primary));
            tvFollow.setEnabled(false);
            tvFollow.setVisibility(View.VISIBLE);
        } else if (item.isFull() || (followerLimit > 0 && followerCount >= followerLimit)) {
            setScaledText(tvFollow, context.getText(R.string.copy_trade_square_card_btn_full));
            tvFollow.setBackgroundResource(R.drawable.bg_xp_copy_trade_card_disabled);
            tvFollow.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_primary));
            tvFollow.setEnabled(false);
            tvFollow.setVisibility(View.VISIBLE);
        } else {
            setScaledText(tvFollow, context.getText(R.string.copy_trade_square_card_btn_follow));
            tvFollow.setBackgroundResource(R.drawable.bg_xp_ds_brand_6);
            tvFollow.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_on_brand));
            tvFollow.setEnabled(true);
            tvFollow.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind so the click carries this card's item rather
        // than the one the view was last bound to.
        tvFollow.setOnClickListener(new market.TabClickListener(this, tvFollow, item, 2));
    }

    public static int getReturnColor(Context context, BigDecimal value) {
        // Truncating first means values between -0.01 and 0.01, such as 0.009, count as zero and
        // get the neutral color; null also gives neutral.
        BigDecimal roundedValue = value == null ? null : value.setScale(2, RoundingMode.DOWN);
        if (roundedValue == null || roundedValue.signum() == 0) {
            return AppUtils.getNeutralColor(context);
        }
        if (roundedValue.signum() > 0) {
            return AppUtils.getPositiveColor(context);
        }
        return AppUtils.getNegativeColor(context);
    }

    public static void setScaledText(TextView view, CharSequence text) {
        // A SpannableString passed in gets the span added to that same object; any other text is
        // copied into a new one first.
        SpannableString spannableString = text instanceof SpannableString
                ? (SpannableString) text
                : new SpannableString(text);
        // Empty text gets no span and is set as is.
        if (spannableString.length() > 0) {
            // 16sp is converted to pixels with the font scale: a scaledDensity of 3.0 gives a
            // height of 48 px.
            int scaledHeightPx = Math.round(
                    16f * view.getResources().getDisplayMetrics().scaledDensity
            );
            spannableString.setSpan(
                    new CenteredTextHeightSpan(scaledHeightPx, null, null),
                    0,
                    spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        view.setText(spannableString);
    }
}
