/*
 * When a risk-limit row is tapped, passes that row's bean to FuturesRiskLimitHelper.showRiskLimit
 * and then refreshes the list.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.sdk.quote.bean.RiskLimitBean;

public final class RiskLimitItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final FuturesRiskLimitHelper presenter;

    public RiskLimitItemClickListener(FuturesRiskLimitHelper helper) {
        this.presenter = helper;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RiskLimitBean bean = (RiskLimitBean) adapter.getData().get(position);
        FuturesRiskLimitHelper p = presenter;
        p.showRiskLimit(bean);
        // Rebinds every row, not just the tapped one, so any row whose display depends on the
        // current risk limit is redrawn.
        adapter.notifyDataSetChanged();
    }
}
