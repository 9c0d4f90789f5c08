/*
 * Binds each risk-balance entry to a row. The row shows the amount with its token and an
 * approximate BTC value, the reason, and the creation time.
 */
package io.bhex.app.account.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.bean.FeeBeanResponse;

import java.util.List;

public class RiskyAssetsDetailAdapter extends GlobalBaseQuickAdapter<FeeBeanResponse.RiskBalanceBean, BaseViewHolder> {
    public RiskyAssetsDetailAdapter(int layoutResId,List dataList) {
        super(layoutResId, dataList);
    }

    @Override
    public final void convert(BaseViewHolder helper, FeeBeanResponse.RiskBalanceBean item) {
        // The suffix after the BTC amount is read from DataManager under "keyB" on every bind.
        String btcStr = DataManager.getInstance().getString("keyB");
        helper.setText(R.id.amount,AppUtils.formatNumber(item.getAmount())+" "+item.getTokenName() + " ≈ " +
        AppUtils.formatNumber(item.getBtcAmount())+btcStr);
        helper.setText(R.id.desc,item.getReason());
        // createdAt must be numeric text: Long.valueOf throws NumberFormatException otherwise. The
        // pattern puts the time of day before the date.
        helper.setText(R.id.time,AppUtils.formatTimeWithPattern(Long.valueOf(item.getCreatedAt()),"HH:mm:ss yyyy/MM/dd"));
    }
}
