/*
 * Turns one page of the follow-list response into FollowRecord rows and feeds them to the
 * dashboard. ZalmeVikPresenter.loadFollows builds it with the request's status, page and refresh
 * flag. onSuccess or onError first clears the presenter's refresh flag for that status. onSuccess
 * then maps each FollowInfo into display fields, merges the rows by followId into the presenter's
 * accumulated active or ended list, and sets the list fragment's load-more footer. Active and
 * ended requests share one code path but touch separate presenter fields and separate fragments of
 * FollowerDashboardFragment.
 */
package io.bhex.app.trade.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.zalmevik.FollowRecord;
import io.bhex.app.app.BHexApplication;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikFollowerListFragment;
import io.bhex.app.trade.ui.zalmevik.FollowerDashboardFragment;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.zalmevik.bean.FollowListResponse;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class FollowListCallback extends JsonParseCallback {
    /**
     * Presenter whose lists, page numbers and loading flags this callback writes, and whose UI it
     * reads to reach the list fragments.
     */
    public final ZalmeVikPresenter presenter;
    /**
     * True for a first-page refresh: the target list is cleared before merging, and the loading
     * flag for the status is reset.
     */
    public final boolean refresh;
    /**
     * Selects active or ended handling, both for the per-row fields and for the target list and
     * fragment.
     */
    public final boolean active;
    /**
     * Requested page number; it is stored as the presenter's current page only when the response
     * adds new rows.
     */
    public final int page;

    public FollowListCallback(ZalmeVikPresenter presenter, boolean refresh, boolean active, int page) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.active = active;
        this.page = page;
    }

    // 一次解析、按 list.size() 阈值判定 hasMore
    @Override
    public final void onSuccess(Object o) {
        FollowListResponse resp = (FollowListResponse) o;
        boolean isActive = active, ref = refresh;
        ZalmeVikPresenter p = presenter;

        // The flag is reset before any early return, so a failed refresh does not block the next
        // one. Load-more requests never set it in loadFollows, so they leave it alone.
        if (ref) {
            if (isActive) p.activeLoading = false; else p.endedLoading = false;
        }

        // 响应失败或无 data 时，直接让加载更多进入终态
        if (resp == null || !"0".equals(resp.getCode()) || resp.getData() == null) {
            // On a failure code the accumulated lists are left unchanged; only the footer is
            // updated, and only when a UI is attached.
            if (p.getUI() != null) {
                if (isActive) {
                    ZalmeVikFollowerListFragment f = ((FollowerDashboardFragment) p.getUI()).activeListFragment;
                    if (f != null && f.adapter != null) {
                        // 告诉 adapter "没有更多"，让 footer 切到终态
                        f.adapter.loadMoreEnd();
                    }
                } else {
                    ZalmeVikFollowerListFragment f = ((FollowerDashboardFragment) p.getUI()).endedListFragment;
                    if (f != null && f.adapter != null) f.adapter.loadMoreEnd();
                }
            }
            return;
        }

        // A null list is treated as an empty page, which then yields diff 0 and ends load-more.
        List<FollowListResponse.FollowInfo> raw = resp.getData().getList();
        if (raw == null) raw = new ArrayList<>();

        // FollowInfo -> FollowRecord 展示数据
        ArrayList<FollowRecord> displayList = new ArrayList<>(raw.size());
        for (FollowListResponse.FollowInfo info : raw) {
            FollowRecord r = new FollowRecord();
            r.setProjectId(info.getProjectId());
            r.setFollowId(info.getFollowId());
            r.setVersion(info.getVersion());
            r.setNamePublic(info.getProjectName());
            r.setLeaderAvatarUrl(info.getProjectAvatar());
            int profitShareBp = info.getProfitShareRateBp();
            // Basis points divided by 100 give a percent, so 1500 bp becomes 15. Any int divided
            // by 100 has a terminating result, so this divide without a MathContext cannot throw.
            r.setProfitShareRatio(new BigDecimal(profitShareBp).divide(new BigDecimal(100)));

            BigDecimal principal = ZalmeVikPresenter.parseDecimal(info.getPrincipalUsdt());
            // A missing or unparsable principal leaves the record's field at its default.
            if (principal != null) r.setPrincipal(principal);
            // 跟单金额缺失时沿用本金
            BigDecimal followAmount = ZalmeVikPresenter.parseDecimal(info.getFollowAmountUsdt());
            // If both amounts are missing or unparsable, the follow amount is set to null.
            r.setFollowAmount(followAmount != null ? followAmount : principal);

            // 优先用估算净收益，缺失时用最终盈亏
            BigDecimal pnl = ZalmeVikPresenter.parseDecimal(info.getEstimatedNetProfitUsdt());
            if (pnl == null) {
                pnl = ZalmeVikPresenter.parseDecimal(info.getFinalPnlUsdt());
            }
            if (pnl != null) r.setPnl(pnl);

            // 累计分润
            BigDecimal expectedShare = ZalmeVikPresenter.parseDecimal(info.getProfitShareCumUsdt());
            if (expectedShare != null) r.setExpectedShareAmount(expectedShare);

            r.setPositionCount(info.getCurrentPositionCount());

            // 起止时间/退出中标记
            r.setStartedAt(info.getJoinedAt());
            // A null end time is stored as 0L.
            r.setEndedAt(info.getEndedAt() == null ? 0L : info.getEndedAt());
            r.setExitInProgress(info.isExitInProgress());

            String modeDesc;
            Context activeContext = BHexApplication.getLocalizedContext();

            // Any mode other than FIXED_RATIO, including null, is shown as a fixed USDT amount per
            // trade.
            if ("FIXED_RATIO".equals(info.getMode())) {
                String ratio = info.getRatio();
                if (TextUtils.isEmpty(ratio)) ratio = null;
                else {
                    try {
                        // Normalises the ratio text: "1.500" becomes "1.5"; "100" strips to 1E+2,
                        // but toPlainString prints "100"; any zero such as "0.00" becomes a plain
                        // "0".
                        BigDecimal ratioValue = new BigDecimal(ratio);
                        if (ratioValue.signum() == 0) {
                            ratioValue = new BigDecimal(BigInteger.ZERO, 0);
                        } else {
                            ratioValue = ratioValue.stripTrailingZeros();
                        }
                        ratio = ratioValue.toPlainString();
                    } catch (NumberFormatException ignored) {
                        // keep original
                    }
                }
                // Label, ratio and unit are joined with single spaces. An empty ratio shows as
                // "--", and an unparsable one as its raw text.
                modeDesc = activeContext.getString(R.string.copy_trade_ratio_label) + " "
                        + (ratio != null ? ratio : "--") + " "
                        + activeContext.getString(R.string.copy_trade_follow_setting_unit_x);
            } else {
                String amount = info.getFixedAmountUsdt();
                // A parsable amount is passed through AppUtils.formatScale with scale 2.
                // Unparsable text is kept as received, and empty text shows as "--".
                if (TextUtils.isEmpty(amount)) amount = null;
                else {
                    try {
                        amount = AppUtils.formatScale(2, new BigDecimal(amount).toPlainString());
                    } catch (NumberFormatException ignored) {
                        // keep original
                    }
                }
                modeDesc = activeContext.getString(R.string.copy_trade_mode_fixed_short) + " "
                        + (amount != null ? amount : "--") + " "
                        + activeContext.getString(R.string.copy_trade_unit_usdt_per_trade);
            }
            r.setModeDesc(modeDesc);

            // 进行中：止损 / 保证金模式 / 杠杆；已结束：退出原因
            if (isActive) {
                r.setStatus("active");
                int stopRatio = info.getStopLossRatioBp();
                Context localizedContextLoop = BHexApplication.getLocalizedContext();
                // Only a positive basis-point value counts as a stop loss; zero or a negative
                // value shows the unset text.
                boolean stopLossSet = stopRatio > 0;
                r.setStopLossTitle(localizedContextLoop.getString(R.string.copy_trade_follow_setting_risk_sheet_label));
                r.setStopLossSet(stopLossSet);
                if (stopLossSet) {
                    // Basis points become a percent with trimmed zeros. For example, 550 bp gives
                    // 5.50, strips to 5.5 (scale 1) and is cut down to two places as "5.50". 1000
                    // bp strips to 1E+1 (scale -1) and prints plainly as "10". Either string goes
                    // through AppUtils.formatNumber before "%" is appended.
                    BigDecimal ratio = new BigDecimal(stopRatio).movePointLeft(2);
                    if (ratio.signum() == 0) {
                        ratio = new BigDecimal(BigInteger.ZERO, 0);
                    } else {
                        ratio = ratio.stripTrailingZeros();
                    }
                    String result = AppUtils.formatNumber(ratio.scale() <= 0 ? ratio.toPlainString() : ratio.setScale(2, RoundingMode.DOWN).toPlainString());
                    r.setStopLossValue(result + "%");
                } else {
                    r.setStopLossValue(localizedContextLoop.getString(R.string.copy_trade_follow_setting_stop_loss_unset));
                }
                Context localizedContext = BHexApplication.getLocalizedContext();
                // Matched case-insensitively. CROSS or CROSSED map to the cross label, and every
                // other value, including null or empty, maps to isolated.
                String marginMode = info.getMarginMode() == null ? "" : info.getMarginMode().toUpperCase();
                r.setMarginModeLabel(("CROSS".equals(marginMode) || "CROSSED".equals(marginMode)) ? localizedContext.getString(R.string.copy_trade_margin_mode_cross) : localizedContext.getString(R.string.copy_trade_margin_mode_isolated));
                Context localizedContext2 = BHexApplication.getLocalizedContext();
                String leverageMode = info.getLeverageMode();
                // A fixed leverage label needs both mode SPECIFIED and a non-null value; for
                // example, 10 becomes "10X". Otherwise the follow label is shown with an empty
                // value.
                if ("SPECIFIED".equals(leverageMode) && info.getLeverageValue() != null) {
                    r.setLeverageTitle(localizedContext2.getString(R.string.copy_trade_follow_setting_leverage_fixed));
                    r.setLeverageValue(info.getLeverageValue() + "X");
                } else {
                    r.setLeverageTitle(localizedContext2.getString(R.string.copy_trade_leverage_mode_follow));
                    r.setLeverageValue("");
                }
            } else {
                r.setStatus("ended");
                r.setExitReason(info.getExitReason());
                // Exit reasons map to codes: STOP_LOSS 2, LEADER_CLOSED 3, OPS_FORCE 4, and any
                // other value, including null, 1.
                r.setExitReasonCode(
                        "STOP_LOSS".equals(info.getExitReason()) ? 2 :
                                ("LEADER_CLOSED".equals(info.getExitReason()) ? 3 :
                                        ("OPS_FORCE".equals(info.getExitReason()) ? 4 : 1)));
            }
            displayList.add(r);
        }

        int page = this.page;
        if (isActive) {
            ArrayList<FollowRecord> list = p.activeList;
            ArrayList<FollowListResponse.FollowInfo> followList = p.followList;
            // A refresh replaces both the accumulated rows and the raw entries; load-more keeps
            // them and appends.
            if (ref) { list.clear(); followList.clear(); }
            int before = list.size();
            ZalmeVikPresenter.mergeUnique(list, displayList);
            // diff counts only rows whose followId was not already in the list, because
            // mergeUnique skips duplicates.
            int diff = list.size() - before;
            // The raw entries are appended as received, without the followId check; findFollow
            // searches them.
            followList.addAll(raw);
            // More pages are assumed only when the page was full (20 is the pageSize loadFollows
            // sends) and it added something. So a page of 20 rows that are all duplicates ends
            // load-more.
            boolean hasMore = raw.size() >= 20 && diff != 0;
            // activePage keeps the last page that added rows; an empty or all-duplicate page
            // leaves it unchanged.
            if (diff > 0) p.activePage = page;

            if (p.getUI() != null) {
                ZalmeVikFollowerListFragment frag = ((FollowerDashboardFragment) p.getUI()).activeListFragment;
                if (frag != null) {
                    // Before the fragment has an adapter, the list is parked in pendingList; that
                    // field then refers to the presenter's own list object.
                    if (frag.adapter == null) frag.pendingList = list;
                    else frag.setFollowerList(list);
                }
                ZalmeVikFollowerListFragment f = ((FollowerDashboardFragment) p.getUI()).activeListFragment;
                if (f != null && f.adapter != null) {
                    // loadMoreComplete keeps the footer able to load further, while loadMoreEnd
                    // puts it in its no-more state.
                    if (hasMore) f.adapter.loadMoreComplete();
                    else f.adapter.loadMoreEnd();
                }
            }
        } else {
            ArrayList<FollowRecord> list = p.endedList;
            // This branch adds nothing to followList, so findFollow cannot find rows loaded here.
            if (ref) list.clear();
            int before = list.size();
            ZalmeVikPresenter.mergeUnique(list, displayList);
            int diff = list.size() - before;
            // Same full-page and new-rows rule as the active branch.
            boolean hasMore = raw.size() >= 20 && diff != 0;
            if (diff > 0) p.endedPage = page;

            if (p.getUI() != null) {
                ZalmeVikFollowerListFragment frag = ((FollowerDashboardFragment) p.getUI()).endedListFragment;
                if (frag != null) {
                    if (frag.adapter == null) frag.pendingList = list;
                    else frag.setFollowerList(list);
                }
                ZalmeVikFollowerListFragment f = ((FollowerDashboardFragment) p.getUI()).endedListFragment;
                if (f != null && f.adapter != null) {
                    if (hasMore) f.adapter.loadMoreComplete();
                    else f.adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        boolean isActive = active, ref = refresh;
        ZalmeVikPresenter p = presenter;
        // A failed refresh also clears its flag, so the next refresh for that status is accepted.
        if (ref) {
            if (isActive) p.activeLoading = false; else p.endedLoading = false;
        }
        if (p.getUI() != null) {
            if (isActive) {
                ZalmeVikFollowerListFragment f = ((FollowerDashboardFragment) p.getUI()).activeListFragment;
                // On error the footer gets loadMoreComplete rather than loadMoreEnd, unlike the
                // failure-code path, and the lists are not touched.
                if (f != null && f.adapter != null) f.adapter.loadMoreComplete();
            } else {
                ZalmeVikFollowerListFragment f = ((FollowerDashboardFragment) p.getUI()).endedListFragment;
                if (f != null && f.adapter != null) f.adapter.loadMoreComplete();
            }
        }
    }

}
