/*
 * Binds commission rows: the amount trimmed to 8 decimals and plainly formatted behind "+ ", with
 * the coin and time shown as given.
 */
package io.bhex.app.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import app.model2.OrderRecord;
import io.bhex.app.utils.AppUtils;

import java.util.List;

public class CommissionListAdapter extends BaseQuickAdapter<OrderRecord, BaseViewHolder> {

    public CommissionListAdapter(int layoutResId, List<OrderRecord> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, OrderRecord item) {
        // The prefix is "+" followed by a space and is added for every value, so "0.5" is shown as
        // "+ 0.5".
        String amount = "+ "+AppUtils.formatPlain(AppUtils.trimDecimal(8,item.getAmount()));
        helper.setText(R.id.tv_amount,amount);
        helper.setText(R.id.tv_coin,item.getCoin());
        helper.setText(R.id.tv_time,item.getTime());
    }
}
