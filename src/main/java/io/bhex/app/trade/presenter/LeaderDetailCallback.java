/*
 * Applies a parsed JSON response to the shared detail model of a ProjectDetailPresenter, with the
 * handling picked by type. Type 0 merges a leader-detail response: each field is read from the
 * top-level detail first and falls back to its nested project object, then return, drawdown,
 * follower PnL and curves fall back to the 30-day and 7-day metrics blocks. Any other type stores
 * futures contract positions. Both branches end with renderDetail, so the presenter's detail
 * object must already exist when the response arrives.
 */
package io.bhex.app.trade.presenter;

import request.JsonParseCallback;
import app.chars.AppHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class LeaderDetailCallback
    extends JsonParseCallback {
  /**
   * 0 selects leader-detail handling; any other value casts the data to a futures position
   * response.
   */
  public final int type;
  /**
   * Owner of the detail model that both branches write into and re-render.
   */
  public final ProjectDetailPresenter presenter;
  
  public LeaderDetailCallback(ProjectDetailPresenter presenter, int type) {
    this.type = type;
    this.presenter = presenter;
  }
  
  @Override
  public final void onSuccess(Object data) {
    switch (type) {
      case 0: {
        io.bhex.sdk.trade.zalmevik.bean.ProjectDetailResponse resp = (io.bhex.sdk.trade.zalmevik.bean.ProjectDetailResponse) data;
        // Needs code "0" and a data payload; otherwise nothing is written and renderDetail is not
        // called.
        if (resp != null && "0".equals(resp.getCode()) && resp.getData() != null) {
          zalmevik.LeaderDetail detail = resp.getData();
          ProjectDetailPresenter p = presenter;
          // 优先从直属字段取,为 null 时再从 project 子对象兜底
          zalmevik.LeaderDetail.ProjectInfo project = detail.getProject();
          String nickname = detail.getName() != null
              ? detail.getName()
              : (project != null ? project.getNamePublic() : null);
          String introduction = detail.getIntro() != null
              ? detail.getIntro()
              : (project != null ? project.getIntroPublic() : null);
          String status = detail.getStatus() != null
              ? detail.getStatus()
              : (project != null ? project.getStatus() : null);
          // Numeric fields treat 0 or a negative as missing, e.g. a top-level count of 0 with a
          // project count of 12 gives 12.
          int followerCount = detail.getFollowerCount() > 0
              ? detail.getFollowerCount()
              : (project != null ? project.getFollowerCount() : 0);
          int followerLimit = detail.getMaxFollowers() > 0
              ? detail.getMaxFollowers()
              : (project != null ? project.getMaxFollowers() : 0);
          int profitShareBp = detail.getProfitShareRateBp() > 0
              ? detail.getProfitShareRateBp()
              : (project != null ? project.getProfitShareRateBp() : 0);
          // Trading days fall back to the approximate count, not to the project object.
          int tradingDays = detail.getTradingDays() > 0
              ? detail.getTradingDays()
              : detail.getTradingDaysApprox();
          // The avatar exists only on the project object, so it has no top-level source.
          String avatarUrl = project != null ? project.getAvatarPublic() : null;
          // Strings are written only when non-null, so a field absent from both sources keeps its
          // earlier value.
          if (nickname != null) {
            p.detail.setNamePublic(nickname);
          }
          if (introduction != null) {
            p.detail.setIntroduction(introduction);
          }
          if (status != null) {
            p.detail.setStatus(status);
          }
          // Unlike the limit and trading days, the follower count is always written, so 0 from
          // both sources resets it to 0.
          p.detail.setFollowerCount(followerCount);
          if (followerLimit > 0) {
            p.detail.setFollowerLimit(followerLimit);
          }
          // Written even when both sources give 0 basis points.
          p.detail.setProfitShareRatio(ProjectDetailPresenter.bpToRatio(profitShareBp));
          if (tradingDays > 0) {
            p.detail.setTradingDays(tradingDays);
          }
          if (avatarUrl != null) {
            p.detail.setLeaderAvatarUrl(avatarUrl);
          }
          // 任一来源标记为已关注即视为已关注,包括本地 following 标记
          boolean latestFollowing = detail.isFollowed()
              || detail.isViewerIsFollowing()
              || (project != null && project.isFollowed())
              || p.following;
          // Because the local following flag is part of the OR, a response can set following but
          // never clear a follow already marked on the presenter.
          p.detail.setFollowing(latestFollowing);
          // 是否已满员
          p.detail.setFull(detail.isFull());
          // 绩效字段
          p.detail.setReturnRate(ProjectDetailPresenter.bpToRatio(detail.getRoiBp()));
          // The metrics_30d fallbacks below check return rate and drawdown for null after these
          // assignments, so they only apply when this conversion leaves null.
          p.detail.setMaxDrawdown(ProjectDetailPresenter.bpToRatio(detail.getMaxDrawdownBp()));
          BigDecimal pnl = ProjectDetailPresenter.parseDecimal(detail.getFollowerPnlUsdt());
          if (pnl != null) {
            p.detail.setFollowerPnl(pnl);
          }
          // Three cases: the dash flag forces null, a positive basis-point value is converted,
          // otherwise the display string is tried; with 0 basis points and no display string the
          // earlier win rate is kept.
          if (detail.isWinRateShowDash()) {
            p.detail.setWinRate(null);
          } else if (detail.getWinRateBp() > 0) {
            p.detail.setWinRate(ProjectDetailPresenter.bpToRatio(detail.getWinRateBp()));
          } else if (detail.getWinRateForDisplay() != null) {
            BigDecimal wr = ProjectDetailPresenter.toBasisPoints(detail.getWinRateForDisplay());
            if (wr != null) {
              p.detail.setWinRate(wr);
            }
          }
          // navSparkline 同时作为 30d / 7d 曲线的数据源, 无法解析的点跳过
          List<zalmevik.LeaderDetail.NavPoint> navSparkline = detail.getNavSparkline();
          // Example: points "100.5", null and "abc" give [100.5]; if no point parses, the series
          // becomes null so the metrics fallbacks below run.
          ArrayList<Float> sparkSeries;
          if (navSparkline != null && !navSparkline.isEmpty()) {
            sparkSeries = new ArrayList<>(navSparkline.size());
            for (zalmevik.LeaderDetail.NavPoint point : navSparkline) {
              if (point != null && point.getNavUsdt() != null) {
                try {
                  sparkSeries.add(Float.valueOf(Float.parseFloat(point.getNavUsdt())));
                } catch (NumberFormatException e) {
                  // 非数字的净值直接忽略
                }
              }
            }
            if (sparkSeries.isEmpty()) {
              sparkSeries = null;
            }
          } else {
            sparkSeries = null;
          }
          if (sparkSeries != null) {
            // Both curves get the same list instance.
            p.detail.setReturnSeries30d(sparkSeries);
            p.detail.setReturnSeries7d(sparkSeries);
          }
          zalmevik.LeaderDetail.LeaderMetrics metrics30d = detail.getMetrics30d();
          zalmevik.LeaderDetail.LeaderMetrics metrics7d = detail.getMetrics7d();
          // metrics_30d 兜底 收益率 / 回撤 / 跟单盈亏 / 净值曲线
          if (metrics30d != null) {
            if (p.detail.getReturnRate() == null) {
              // 收益率依次取 TWR、区间简单收益、return_30d 中第一个非空值
              String ret = metrics30d.getTwrApprox();
              // Empty strings count as missing, so each later source is tried in turn.
              if (ret == null || ret.isEmpty()) ret = metrics30d.getSimpleReturnInRange();
              if (ret == null || ret.isEmpty()) ret = metrics30d.getReturn30d();
              // Only the last source can still be empty here; it is turned into null before
              // conversion.
              if (ret != null && ret.isEmpty()) ret = null;
              BigDecimal r = ProjectDetailPresenter.toBasisPoints(ret);
              if (r != null) {
                p.detail.setReturnRate(r);
              }
            }
            // Drawdown and PnL are filled only if the direct fields left them null.
            if (p.detail.getMaxDrawdown() == null) {
              BigDecimal md = ProjectDetailPresenter.toBasisPoints(metrics30d.getMaxDrawdown());
              if (md != null) {
                p.detail.setMaxDrawdown(md);
              }
            }
            if (p.detail.getFollowerPnl() == null) {
              BigDecimal pnl30 = ProjectDetailPresenter.parseDecimal(metrics30d.getFollowerTradingPnlInRangeUsdt());
              if (pnl30 != null) {
                p.detail.setFollowerPnl(pnl30);
              }
            }
            // Only the 30-day curve is taken from metrics_30d; without navSparkline and
            // metrics_30d the 30-day curve keeps its earlier value.
            if (sparkSeries == null) {
              // navSparkline 缺失时用 metrics_30d.navSparkline 兜底
              ArrayList<Float> fs = ProjectDetailPresenter.toFloatList(metrics30d.getNavSparkline());
              if (fs != null) {
                p.detail.setReturnSeries30d(fs);
              }
            }
          }
          // The 7-day curve is filled separately from metrics_7d, under the same
          // missing-navSparkline condition.
          if (metrics7d != null && sparkSeries == null) {
            // navSparkline 缺失时用 metrics_7d.navSparkline 兜底
            ArrayList<Float> ms7d = ProjectDetailPresenter.toFloatList(metrics7d.getNavSparkline());
            if (ms7d != null) {
              p.detail.setReturnSeries7d(ms7d);
            }
          }
          // Re-renders once after every field of the merge is written.
          p.renderDetail();
        }
        break;
      }
      default: {
        io.bhex.sdk.trade.futures.bean.FuturesPositionOrderResponse posResp = (io.bhex.sdk.trade.futures.bean.FuturesPositionOrderResponse) data;
        if (AppHelper.checkResponse(posResp, false)) {
          ProjectDetailPresenter p = presenter;
          // A null array is replaced with an empty list, so earlier positions are cleared rather
          // than kept.
          p.detail.setContractPositions(posResp.getArray() == null ? new ArrayList<>() : posResp.getArray());
          p.renderDetail();
        }
        break;
      }
    }
  }
}
