/*
 * Handles clicks on a follower project card in one of two modes chosen by the action code. Action
 * 0 walks from the adapter's summary listener to its owner's toggle listener and dashboard
 * fragment, builds a settlement summary from the card's record, overlays fresher figures from the
 * presenter's matching follow entry, and shows an exit-confirm dialog. Any other action opens the
 * project detail screen with the card's id, name, avatar and status. A null summary listener,
 * toggle listener, context or record makes the click do nothing.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.zalmevik.FollowRecord;
import app.zalmevik.SettlementSummary;

import io.bhex.app.trade.adapter.ZalmeVikFollowerCardAdapter;
import io.bhex.app.trade.presenter.ZalmeVikPresenter;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikLoadMoreListener;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectDetailActivity;
import io.bhex.app.trade.ui.zalmevik.FollowExitConfirmDialog;
import io.bhex.app.trade.ui.zalmevik.FollowerDashboardFragment;
import io.bhex.app.trade.ui.zalmevik.ProjectStatusToggleListener;
import io.bhex.sdk.trade.zalmevik.bean.FollowListResponse;

import java.math.BigDecimal;

public final class FollowerClickListener implements View.OnClickListener {

    /**
     * 0 selects the exit-confirm flow, and every other value selects the detail screen.
     */
    public final int action;
    public final ZalmeVikFollowerCardAdapter adapter;
    public final FollowRecord follower;

    public FollowerClickListener(ZalmeVikFollowerCardAdapter adapter, FollowRecord follower, int i) {
        this.action = i;
        this.adapter = adapter;
        this.follower = follower;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FollowRecord follower = this.follower;
                ZalmeVikLoadMoreListener loadMoreListener2 = this.adapter.leaderSummary;
                if (loadMoreListener2 != null) {
                    ProjectStatusToggleListener toggleListener = loadMoreListener2.owner.pendingRefresh;
                    if (toggleListener != null) {
                        FollowerDashboardFragment dashboard = toggleListener.host;
                        if (follower != null) {
                            // Looks up live follow data by project id; when none is found, the
                            // dialog shows only the card's own figures.
                            FollowListResponse.FollowInfo info = dashboard.presenter.findFollow(follower.getProjectId());
                            SettlementSummary summary = new SettlementSummary();
                            summary.setProjectId(follower.getProjectId());
                            summary.setProjectName(follower.getNamePublic());
                            summary.setPositionCount(follower.getPositionCount());
                            summary.applySettlement(follower.getFollowAmount(), follower.getPnl(), follower.getProfitShareRatio());
                            // Fields from the follow entry win over the card's, and unparsable or
                            // absent numbers fall back to what the summary already holds.
                            if (info != null) {
                                if (info.getProjectName() != null) {
                                    summary.setProjectName(info.getProjectName());
                                }
                                summary.setPositionCount(info.getCurrentPositionCount());
                                BigDecimal principal = FollowerDashboardFragment.parseDecimal(info.getFollowAmountUsdt());
                                if (principal == null) {
                                    principal = summary.getPrincipal();
                                }
                                BigDecimal floatingPnl = FollowerDashboardFragment.parseDecimal(info.getEstimatedNetProfitUsdt());
                                if (floatingPnl == null) {
                                    floatingPnl = summary.getFloatingPnl();
                                }
                                // The share rate arrives in basis points and is divided by 100
                                // into a percent, e.g. 2000 becomes 20 and 25 becomes 0.25.
                                // Dividing by 100 always terminates, so this exact divide cannot
                                // throw.
                                summary.applySettlement(principal, floatingPnl, new BigDecimal(info.getProfitShareRateBp()).divide(new BigDecimal(100)));
                                BigDecimal profitShareAmount = FollowerDashboardFragment.parseDecimal(info.getEstimatedProfitShareUsdt());
                                BigDecimal settleAmount = FollowerDashboardFragment.parseDecimal(info.getEstimatedSettlementUsdt());
                                if (profitShareAmount != null) {
                                    // A positive share amount is flipped to negative so the
                                    // summary stores it as a deduction, e.g. 12.5 becomes -12.5;
                                    // zero and negatives pass unchanged.
                                    if (profitShareAmount.signum() > 0) {
                                        profitShareAmount = profitShareAmount.negate();
                                    }
                                    summary.setExpectedProfitShareAmount(profitShareAmount);
                                }
                                if (settleAmount != null) {
                                    summary.setExpectedSettleAmount(settleAmount);
                                }
                            }
                            FollowExitConfirmDialog dialog = new FollowExitConfirmDialog();
                            dialog.project = summary;
                            // The dialog gets a new toggle listener bound to the same dashboard,
                            // rather than the one reached above.
                            dialog.presenter = new ProjectStatusToggleListener(dashboard);
                            // The tag names the dialog inside the dashboard's child fragment
                            // manager.
                            dialog.show(dashboard.getChildFragmentManager(), "copy_trade_follower_exit");
                        }
                    }
                }
                break;
            default:
                FollowRecord follower2 = this.follower;
                ZalmeVikLoadMoreListener loadMoreListener3 = this.adapter.leaderDetail;
                if (loadMoreListener3 != null) {
                    Context context = loadMoreListener3.owner.getContext();
                    if (context != null && follower2 != null) {
                        Intent intent2 = new Intent();
                        intent2.setClass(context, ZalmeVikProjectDetailActivity.class);
                        intent2.putExtra("extra_copy_trade_project_id", follower2.getProjectId());
                        intent2.putExtra("extra_copy_trade_project_name", follower2.getNamePublic());
                        intent2.putExtra("extra_copy_trade_project_avatar", follower2.getLeaderAvatarUrl());
                        intent2.putExtra("extra_copy_trade_project_status", follower2.getStatus());
                        // The following flag is added only for status "active"; for other statuses
                        // the extra is absent rather than false.
                        if ("active".equals(follower2.getStatus())) {
                            intent2.putExtra("extra_copy_trade_project_viewer_following", true);
                        }
                        context.startActivity(intent2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
