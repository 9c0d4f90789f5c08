/*
 * Applies a share poster response to the attached ZalmeVikSharePosterActivity. The share URL first
 * updates the link and the QR codes of pages already built. The name, avatar and follower figures
 * from the response then overwrite the activity's values, and three stat cards are formatted. A
 * new SharePosterPagerAdapter is built from these values and set on the pager, and the page dots
 * return to the first page. A response whose code is not "0", or that has no data, changes
 * nothing.
 */
package io.bhex.app.trade.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ie.exchange.R;

import app.adapter.SharePosterPagerAdapter;
import request.JsonParseCallback;
import io.bhex.app.trade.ui.TaskHolder;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikSharePosterActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.zalmevik.bean.ProjectSharePosterResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class SharePosterCallback extends JsonParseCallback {

    // ===================== fields =====================

    public final TradeListPresenter presenter;


    // ===================== constructor =====================

    public SharePosterCallback(TradeListPresenter presenter) {
        this.presenter = presenter;
    }


    // ===================== contract =====================

    @Override
    public final void onSuccess(Object obj) {
        ProjectSharePosterResponse sharePosterResponse = (ProjectSharePosterResponse)obj;
        if (sharePosterResponse == null || !"0".equals(sharePosterResponse.getCode()) || sharePosterResponse.getData() == null) {
            return;
        }
        TradeListPresenter presenter = this.presenter;
        if (presenter.getUI() != null) {
            String shareUrl = sharePosterResponse.getData().getShareUrl();
            ZalmeVikSharePosterActivity shareActivity = (ZalmeVikSharePosterActivity) presenter.getUI();
            // An empty URL keeps the previous shareLink, which the new adapter below still
            // receives.
            if (!TextUtils.isEmpty(shareUrl)) {
                shareActivity.shareLink = shareUrl;
                SharePosterPagerAdapter posterAdapter = shareActivity.posterAdapter;
                if (posterAdapter != null) {
                    posterAdapter.qrContent = shareUrl;
                    // 已创建的页面重新绑定二维码
                    for (int i = 0; i < posterAdapter.pageViews.length; i++) {
                        // Only pages already built are rebound; null slots are skipped.
                        View page = posterAdapter.pageViews[i];
                        if (page != null) {
                            posterAdapter.loadQrCode((ImageView) page.findViewById(R.id.ivQrCode));
                        }
                    }
                }
            }

            ZalmeVikSharePosterActivity pa = (ZalmeVikSharePosterActivity) presenter.getUI();
            ProjectSharePosterResponse.SharePosterData data = sharePosterResponse.getData();
            if (data != null) {
                // This check comes after the QR update above, so for a closing activity only the
                // poster rebuild is skipped.
                if (pa.isFinishing() || pa.isDestroyed()) return;

                // Each field is replaced only by a non-empty or positive value, so a response
                // missing one keeps what the activity already had.
                if (!TextUtils.isEmpty(data.getName())) {
                    pa.projectName = data.getName();
                }
                if (!TextUtils.isEmpty(data.getAvatarUrl())) {
                    pa.avatarUrl = data.getAvatarUrl();
                }
                if (data.getFollowerCount() > 0) {
                    pa.followers = data.getFollowerCount();
                }
                if (data.getMaxFollowers() > 0) {
                    pa.followerLimit = data.getMaxFollowers();
                }

                String followerPnl = data.getFollower30dPnlUsdt();
                if (TextUtils.isEmpty(followerPnl)) {
                    followerPnl = "--";
                } else {
                    try {
                        // The value is truncated toward zero to two places and grouped with the
                        // default locale's separators: 1234.567 becomes "+1,234.56" in an English
                        // locale, and zero has no sign. A string that does not parse is shown as
                        // received.
                        BigDecimal pnl = new BigDecimal(followerPnl).setScale(2, RoundingMode.DOWN);
                        followerPnl = (pnl.signum() > 0 ? "+" : "")
                                + new DecimalFormat("#,##0.00").format(pnl);
                    } catch (NumberFormatException ignored) {
                    }
                }
                // The drawdown figure is divided by 100 and truncated to two places, then the
                // percent sign is added: 1250 becomes 12.50 before formatting.
                String maxDrawdown = AppUtils.formatThousands(new BigDecimal(data.getMaxDrawdown30dBp())
                        .divide(new BigDecimal(100)).setScale(2, RoundingMode.DOWN).toPlainString()) + "%";

                // The first two cards use the adapter's rate and amount formatters. The third uses
                // the two strings built above and passes false where the others pass true.
                TaskHolder[] cards = new TaskHolder[]{
                        new TaskHolder(
                                pa.getString(R.string.copy_trade_share_card1_main_label),
                                SharePosterPagerAdapter.formatRate(data.getRoi7dBp()),
                                pa.getString(R.string.copy_trade_share_card1_sub_label),
                                SharePosterPagerAdapter.formatAmount(data.getRoi7dPnlUsdt()),
                                true
                        ),
                        new TaskHolder(
                                pa.getString(R.string.copy_trade_share_card2_main_label),
                                SharePosterPagerAdapter.formatRate(data.getRoi30dBp()),
                                pa.getString(R.string.copy_trade_share_card2_sub_label),
                                SharePosterPagerAdapter.formatAmount(data.getRoi30dPnlUsdt()),
                                true
                        ),
                        new TaskHolder(
                                pa.getString(R.string.copy_trade_share_card3_main_label),
                                followerPnl,
                                pa.getString(R.string.copy_trade_share_card3_sub_label),
                                maxDrawdown,
                                false
                        )
                };

                // The adapter is rebuilt rather than updated, replacing the one whose QR codes
                // were rebound above. It receives the share link as it stands after this response.
                pa.posterAdapter = new SharePosterPagerAdapter(pa,cards,pa.projectName, pa.avatarUrl,
                                pa.followers, pa.followerLimit, pa.shareLink);
                pa.posterPager.setAdapter(pa.posterAdapter);

                // The dots are reset to page 0 to match the new adapter.
                pa.updateDots(0);
            }
        }
    }
}
