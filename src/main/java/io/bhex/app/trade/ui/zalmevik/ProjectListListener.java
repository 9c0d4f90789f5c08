/*
 * Handles four kinds of callback for ZalmeVikSquareFragment, each acting on the fragment's
 * presenter or host. A filter result stores a new profitShareRateMax, reloads if it changed and
 * refreshes the label. Confirmation switches a ZalmeVikContainerActivity host to tab 2. A
 * load-more request advances the presenter's page. An item click opens
 * ZalmeVikProjectDetailActivity with the project's summary as extras.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.trade.presenter.ZalmeVikProjectListPresenter;
import app.zalmevik.LeaderSummary;

/**
 * ZalmeVikSquareFragment 的回调：
 * OnResultListener / UnclosedConfirmListener / BaseQuickAdapter item click / RequestLoadMoreListener。
 */
public final class ProjectListListener implements OnResultListener, UnclosedConfirmListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    public final ZalmeVikSquareFragment fragment;

    public ProjectListListener(ZalmeVikSquareFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * OnResultListener：筛选项选定后重新加载并更新筛选标签。
     */
    @Override
    public void onResult(String result) {
        ZalmeVikProjectListPresenter p = fragment.presenter;
        // A null result is treated as an empty string, so clearing the filter compares and stores
        // that. The reload runs only when the value differs from the stored one, but the label is
        // refreshed every time.
        String value = result == null ? "" : result;
        if (!value.equals(p.profitShareRateMax)) {
            p.profitShareRateMax = value;
            p.reload();
        }
        fragment.updateFilterLabel();
    }

    /**
     * 确认后切换到容器页的 Tab 2。
     */
    @Override
    public void onConfirm() {
        // Tab switching happens only when hosted in ZalmeVikContainerActivity.
        if (fragment.getActivity() instanceof ZalmeVikContainerActivity) {
            // Any other host activity makes confirmation a no-op.
            ZalmeVikContainerActivity ctc = (ZalmeVikContainerActivity) fragment.getActivity();
            ctc.showTab(2);
        }
    }

    /**
     * 上拉加载更多。
     */
    @Override
    public void onLoadMoreRequested() {
        ZalmeVikProjectListPresenter presenter = fragment.presenter;
        // Paging is skipped while the presenter still flags its first load.
        if (presenter.firstLoad) {
            return;
        }
        // pageNo is raised before loadProjects(false), so the call sees the next page number.
        presenter.pageNo++;
        presenter.loadProjects(false);
    }

    /**
     * 点击跳转到详情页。
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item or a missing context ends the click without navigation.
        LeaderSummary item = (LeaderSummary) adapter.getItem(position);
        if (item != null) {
            if (fragment.getContext() != null) {
                Context context = fragment.getContext();
                if (context != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, ZalmeVikProjectDetailActivity.class);
                    intent.putExtra("extra_copy_trade_project_id", item.getProjectId());
                    intent.putExtra("extra_copy_trade_project_name", item.getNamePublic());
                    intent.putExtra("extra_copy_trade_project_symbol", item.getSymbolLabel());
                    intent.putExtra("extra_copy_trade_project_avatar", item.getLeaderAvatarUrl());
                    intent.putExtra("extra_copy_trade_project_followers", item.getFollowerCount());
                    // The return rate is passed as plain decimal text, without an exponent, and
                    // only when present.
                    if (item.getReturnRate() != null) {
                        intent.putExtra("extra_copy_trade_project_return_rate", item.getReturnRate().toPlainString());
                    }
                    intent.putExtra("extra_copy_trade_project_status", item.getStatus());
                    // The following flag is added only when true, so otherwise the extra is absent
                    // rather than false.
                    if (item.isFollowing()) {
                        intent.putExtra("extra_copy_trade_project_viewer_following", true);
                    }
                    context.startActivity(intent);
                }
            }
        }
    }

}
