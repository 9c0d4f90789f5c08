/*
 * Binds asset flow records: the signed amount with its token, the flow type and the creation time.
 * Inside AssetDetailActivity it inflates a different row layout, colours the amount green or red
 * by sign, and hides the divider under the last item.
 */
package io.bhex.app.account.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.account.ui.AssetDetailActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.bean.AssetRecordResponse;

import java.util.List;

public class AssetRecordAdapter extends GlobalBaseQuickAdapter<AssetRecordResponse.FlowRecord, BaseViewHolder> {

    public AssetRecordAdapter(  List<AssetRecordResponse.FlowRecord> records) {
        super(R.layout.item_asset_token_record_layout, records);
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The hosting Activity picks the layout; any other context falls back to the layout given
        // in the constructor.
        if (parent.getContext() instanceof AssetDetailActivity){
            return createBaseViewHolder(parent, R.layout.item_asset_detail_record_layout);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public final void convert(BaseViewHolder helper, AssetRecordResponse.FlowRecord item) {
        // The change is trimmed to 8 decimals, and getChangeColor receives that trimmed text
        // before any "+" is added.
        String amount = AppUtils.trimDecimal(8, item.getChange());
        boolean isPositive = true;
        int color = AppUtils.getChangeColor(mContext,amount);
        // An empty amount is left unchanged and counts as positive. An amount without "-" gets
        // "+", so "1.5" becomes "+1.5". An amount containing "-" is negative.
        if (TextUtils.isEmpty(amount)){

        }else if (!amount.contains("-")){
            amount = "+" + amount;
        }else {
            isPositive = false;
        }

        if (mContext instanceof AssetDetailActivity){
            // Hides the divider when the adapter position equals the last data index, so the final
            // row has none.
            helper.setVisible(R.id.item_divider, helper.getAdapterPosition() != mData.size() -1);
            color = mContext.getResources().getColor(isPositive ? R.color.xp_ds_green : R.color.xp_ds_red);
        }else {
            helper.setVisible(R.id.item_divider, helper.getAdapterPosition() != mData.size());
        }
        helper.setText(R.id.item_asset_record_amount, AppUtils.formatDisplay(amount) + " " +item.getTokenName());
        helper.setTextColor(R.id.item_asset_record_amount, color);
        helper.setText(R.id.item_asset_record_type, item.getFlowType());
        // created must be numeric text: Long.valueOf throws NumberFormatException on null or
        // non-numeric input, and it is not caught here.
        helper.setText(R.id.item_asset_record_time,AppUtils.formatTime(Long.valueOf(item.getCreated()), "yyyy/MM/dd HH:mm:ss"));

    }
}
