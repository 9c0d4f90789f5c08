/*
 * Renders a leader's ended copy-trade projects, one card per LeaderProjectEntry.
 * onCreateDefViewHolder styles the card's text views once per holder, and convert binds the
 * avatar, name, close reason, realized and follower PnL, profit-share rate, total shared amount
 * and the start and end times on each bind. Both PnL fields go through setPnlText, which parses,
 * truncates, signs and colors in one place, and most missing values fall back to "--".
 */
package io.bhex.app.trade.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.CommonHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import com.bumptech.glide.request.RequestOptions;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.zalmevik.bean.LeaderOverviewResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * 带单者「已结束跟单项目」适配器
 */
public class ZalmeVikLeaderEndedAdapter extends GlobalBaseQuickAdapter<LeaderOverviewResponse.LeaderProjectEntry, BaseViewHolder> {

    public ZalmeVikLeaderEndedAdapter(int layoutResId, @Nullable List<LeaderOverviewResponse.LeaderProjectEntry> data) {
        super(layoutResId, data);
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Every listed text view gets 16 except the name at 24; a text view added to the card
        // layout gets none of this styling unless it is also added to this list.
        BaseViewHolder helper = super.onCreateDefViewHolder(parent, viewType);
        CommonHelper.keepLineHeight(24f, (TextView) helper.itemView.findViewById(R.id.tvName));
        CommonHelper.keepLineHeight(16f, (TextView) helper.itemView.findViewById(R.id.tvCloseReason));
        CommonHelper.keepLineHeight(16f, (TextView) helper.itemView.findViewById(R.id.tvLeaderHistoryLabel1));
        CommonHelper.keepLineHeight(16f, (TextView) helper.itemView.findViewById(R.id.tvLeaderHistoryLabel2));
        CommonHelper.keepLineHeight(16f, (TextView) helper.itemView.findViewById(R.id.tvLeaderHistoryLabel3));
        CommonHelper.keepLineHeight(16f, (TextView) helper.itemView.findViewById(R.id.tvLeaderHistoryLabel4));
        CommonHelper.keepLineHeight(16f, (TextView) helper.itemView.findViewById(R.id.tvLeaderHistoryLabel5));
        CommonHelper.keepLineHeight(16f, (TextView) helper.itemView.findViewById(R.id.tvLeaderHistoryLabel6));
        CommonHelper.keepLineHeight(16f, (TextView) helper.itemView.findViewById(R.id.tvRealizedPnl));
        CommonHelper.keepLineHeight(16f, (TextView) helper.itemView.findViewById(R.id.tvProfitShareRate));
        CommonHelper.keepLineHeight(16f, (TextView) helper.itemView.findViewById(R.id.tvFollowerPnl));
        CommonHelper.keepLineHeight(16f, (TextView) helper.itemView.findViewById(R.id.tvTotalShare));
        CommonHelper.keepLineHeight(16f, (TextView) helper.itemView.findViewById(R.id.tvCreatedAt));
        CommonHelper.keepLineHeight(16f, (TextView) helper.itemView.findViewById(R.id.tvClosedAt));
        return helper;
    }

    /**
     * Empty input shows "--" and unparseable input shows the raw text, both in the flat color;
     * otherwise the value is cut to two decimals toward zero, formatted by
     * AppUtils.formatNumberText, given a plus sign if positive and colored up, down or flat.
     */
    public final void setPnlText(TextView tv, String pnl) {
        if (TextUtils.isEmpty(pnl)) {
            tv.setText("--");
            tv.setTextColor(AppUtils.getFlatColor(mContext));
            return;
        }
        BigDecimal d;
        try {
            d = new BigDecimal(pnl);
        } catch (NumberFormatException ignored) {
            tv.setText(pnl);
            tv.setTextColor(AppUtils.getFlatColor(mContext));
            return;
        }
        // Sign and color are taken after truncation, so 0.009 becomes 0.00 and shows flat with no
        // plus, while -1.239 becomes -1.23 in the down color.
        d = d.setScale(2, RoundingMode.DOWN);
        String s = AppUtils.formatNumberText(d.toPlainString());
        if (d.signum() > 0 && !s.startsWith("+")) {
            s = "+" + s;
        }
        tv.setText(s);
        if (d.signum() > 0) {
            tv.setTextColor(AppUtils.getUpColor(mContext));
        } else if (d.signum() < 0) {
            tv.setTextColor(AppUtils.getDownColor(mContext));
        } else {
            tv.setTextColor(AppUtils.getFlatColor(mContext));
        }
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, LeaderOverviewResponse.LeaderProjectEntry item) {
        // 头像
        if (TextUtils.isEmpty(item.getAvatarUrl())) {
            // Clearing cancels any Glide load still pending for this recycled ImageView, so an
            // avatar requested for an earlier row cannot overwrite the default image set next.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.ivAvatar));
            helper.setImageResource(R.id.ivAvatar, R.drawable.xp_copy_trade_avatar_default);
        } else {
            // The circle crop is applied to the loaded bitmap; the default avatar shows while
            // loading and when the load fails.
            Glide.with(mContext)
                    .load(item.getAvatarUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.drawable.xp_copy_trade_avatar_default)
                    .error(R.drawable.xp_copy_trade_avatar_default)
                    .into((ImageView) helper.getView(R.id.ivAvatar));
        }

        // 名字
        helper.setText(R.id.tvName, TextUtils.isEmpty(item.getName()) ? "--" : item.getName());

        // 关闭原因：文案 + 颜色；无底色、无内边距
        TextView tvCloseReason = helper.getView(R.id.tvCloseReason);
        String closeReason = item.getCloseReason();
        int reasonRes;
        int reasonColorRes;
        // STOP_LOSS gets the stop-loss text in red; LEADER_CLOSED and OPS_FORCE share the
        // leader-closed text; any other value, null included, shows as a user stop, and both
        // non-stop-loss cases use the primary color.
        if ("STOP_LOSS".equals(closeReason)) {
            reasonRes = R.string.copy_trade_leader_close_reason_stop_loss;
            reasonColorRes = R.color.ui_red_xp;
        } else if ("LEADER_CLOSED".equals(closeReason) || "OPS_FORCE".equals(closeReason)) {
            reasonRes = R.string.copy_trade_leader_close_reason_leader_closed;
            reasonColorRes = R.color.ui_primary_xp;
        } else {
            reasonRes = R.string.copy_trade_leader_close_reason_user_stop;
            reasonColorRes = R.color.ui_primary_xp;
        }
        tvCloseReason.setText(reasonRes);
        // Background and padding are cleared on every bind so the reason shows as plain colored
        // text on any holder.
        tvCloseReason.setBackground(null);
        tvCloseReason.setPadding(0, 0, 0, 0);
        tvCloseReason.setTextColor(ContextCompat.getColor(mContext, reasonColorRes));

        // 已实现 PNL
        setPnlText(helper.getView(R.id.tvRealizedPnl), item.getRealizedPnlUsdt());

        // 跟随者 PNL：为空时回退为已实现 PNL
        String followerPnl = item.getFollowerPnlUsdt();
        // When the follower PnL is null or empty, the realized PnL is shown in its place, so both
        // lines then show the same number.
        String mergedFollowerPnl = TextUtils.isEmpty(followerPnl) ? item.getRealizedPnlUsdt() : followerPnl;
        setPnlText(helper.getView(R.id.tvFollowerPnl), mergedFollowerPnl);

        // 分润比例：bp 换算为百分比；非正值显示 "--"
        int profitShareRateBp = item.getProfitShareRateBpSnapshot();
        String shareRateText = "--";
        if (profitShareRateBp > 0) {
            // Basis points become a percentage by moving the point two places: 1234 bp gives 12.34
            // and 1000 bp gives 10.00, which is then formatted and suffixed with %; zero or
            // negative rates keep "--".
            BigDecimal pct = new BigDecimal(profitShareRateBp).movePointLeft(2).setScale(2, RoundingMode.DOWN);
            shareRateText = AppUtils.formatNumberText(pct.toPlainString()) + "%";
        }
        helper.setText(R.id.tvProfitShareRate, shareRateText);

        // 累计分润：空串显示 "--"，解析异常保留原始字符串
        String totalShareUsdt = item.getTotalProfitShareEarnedUsdt();
        String totalShareText = "--";
        if (!TextUtils.isEmpty(totalShareUsdt)) {
            try {
                // If AppUtils.formatScale throws NumberFormatException, the raw text is shown
                // rather than "--".
                totalShareText = AppUtils.formatScale(2, totalShareUsdt);
            } catch (NumberFormatException e) {
                totalShareText = totalShareUsdt;
            }
        }
        helper.setText(R.id.tvTotalShare, totalShareText);

        // 日期：创建时间与结束时间
        long createdAt = item.getCreatedAt();
        // getStoppedAt can be null; null maps to 0, which like any non-positive time shows "--".
        long stoppedAt = item.getStoppedAt() == null ? 0L : item.getStoppedAt();
        helper.setText(R.id.tvCreatedAt, createdAt > 0 ? AppUtils.formatTime(createdAt, "yyyy/MM/dd HH:mm:ss") : "--");
        helper.setText(R.id.tvClosedAt, stoppedAt > 0 ? AppUtils.formatTime(stoppedAt, "yyyy/MM/dd HH:mm:ss") : "--");
    }
}
