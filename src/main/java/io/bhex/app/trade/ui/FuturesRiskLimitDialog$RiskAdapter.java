/*
 * Binds each risk limit to a list row. The row whose id matches the helper's current riskLimit
 * gets a selected background and the ivSelect view. Every row shows the formatted limit amount
 * with the futures unit.
 */
package io.bhex.app.trade.ui;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.quote.bean.RiskLimitBean;

import java.util.ArrayList;

public class FuturesRiskLimitDialog$RiskAdapter extends GlobalBaseQuickAdapter {
    public final FuturesRiskLimitHelper dialog;

    public FuturesRiskLimitDialog$RiskAdapter(FuturesRiskLimitHelper dialog, ArrayList data) {
        super(R.layout.item_futures_risk_limit, data);
        this.dialog = dialog;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        RiskLimitBean riskLimitBean = (RiskLimitBean) item;
        // The id is compared with equals against dialog.riskLimit, so that risk limit must be
        // non-null whenever rows are bound.
        boolean selected = riskLimitBean.getRiskLimitId().equals(dialog.riskLimit.getRiskLimitId());
        // In BaseViewHolder.setGone the flag means visible, so the check icon shows only on the
        // selected row.
        helper.setGone(R.id.ivSelect, selected);
        if (selected) {
            helper.setBackgroundRes(R.id.riskItemContainer, R.drawable.bg_xp_contract_select_6);
        } else {
            helper.setBackgroundRes(R.id.riskItemContainer, R.color.transparent);
        }
        // Spacing is shown for every item except the last one
        helper.setGone(R.id.riskItemSpacing, helper.getLayoutPosition() < getData().size() - 1);
        helper.setText(R.id.tvRisk, AppUtils.formatNumber(riskLimitBean.getRiskLimitAmount()));
        helper.setText(R.id.tvRiskUnit, mContext.getString(R.string.string_futures_unit));
    }
}
