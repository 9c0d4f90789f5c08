/*
 * Binds RecordItem rows for a token's deposit-style or withdrawal-style records. The row layout
 * depends on whether the parent context is AssetDetailActivity. convert reads the owning
 * fragment's recordTabType to choose the amount sign, the status text and the colours. It then
 * sets the divider, the amount, the time and a cancel button whose listener captures that row's
 * record.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.bean.RecordBeanResponse;

import java.util.List;

import util.StringUtils;
/**
 * Lists the records of one token. The tab type is read from the owning fragment on every bind,
 * so changing it on the fragment changes later rows.
 */
public final class RecordListAdapter extends GlobalBaseQuickAdapter {
    public final AssetRecordFragment fragment;

    public RecordListAdapter(final AssetRecordFragment fragment, final List dataList) {
        super(R.layout.item_asset_token_record_layout, dataList);
        this.fragment = fragment;
    }

    /**
     * Lets other classes reach the adapter's protected mContext without subclassing it.
     */
    public static Context contextOf(final RecordListAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(final ViewGroup parent, final int viewType) {
        // Rows on the asset detail screen use the detail record layout. Other screens get the
        // layout passed to the constructor.
        if (parent.getContext() instanceof AssetDetailActivity) {
            return this.createBaseViewHolder(parent, R.layout.item_asset_detail_record_layout);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public final void convert(final BaseViewHolder helper, final Object item) {
        final RecordBeanResponse.RecordItem record = (RecordBeanResponse.RecordItem) item;
        // Decides colours and divider rules per bind, from the context the adapter was attached
        // with.
        final boolean isDetail = this.mContext instanceof AssetDetailActivity;
        String s = record.getQuantity();
        final AssetRecordFragment fragment = this.fragment;
        final int recordTabType = fragment.recordTabType;
        // The divider flag starts as visible, and only the position check below can turn it off.
        boolean b2 = true;
        // Tab 0 shows a plus sign and a status with confirmation counts. For example, 3 of 12
        // confirmations read as the status followed by "(3/12)".
        if (recordTabType == 0) {
            s = StringUtils.addSign("+", s);
            helper.setText(R.id.item_asset_record_type, record.getStatusDesc() + "(" + record.confirmNum + "/" + record.requiredConfirmNum + ")");
            if (isDetail) {
                helper.setTextColor(R.id.item_asset_record_type, fragment.getResources().getColor(R.color.xp_ds_text_primary));
                helper.setTextColor(R.id.item_asset_record_amount, fragment.getResources().getColor(R.color.xp_ds_green));
            }
            else {
                helper.setTextColor(R.id.item_asset_record_type, AppUtils.getNormalColor(this.mContext));
            }
        }
        else if (recordTabType == 1) {
            s = StringUtils.addSign("-", s);
            helper.setText(R.id.item_asset_record_type, record.getStatusDesc());
            if (isDetail) {
                helper.setTextColor(R.id.item_asset_record_type, fragment.getResources().getColor(R.color.xp_ds_text_primary));
                helper.setTextColor(R.id.item_asset_record_amount, fragment.getResources().getColor(R.color.xp_ds_red));
            }
            else if (record.getStatusCode().equalsIgnoreCase("WITHDRAWAL_SUCCESS_STATUS")) {
                helper.setTextColor(R.id.item_asset_record_type, AppUtils.getNormalColor(this.mContext));
            }
            else if (record.getStatusCode().equalsIgnoreCase("WITHDRAWAL_FAILURE_STATUS")) {
                helper.setTextColor(R.id.item_asset_record_type, fragment.getResources().getColor(AppUtils.isNightMode() ? R.color.ui_red_xp_night : R.color.ui_red_xp));
            }
            else {
                helper.setTextColor(R.id.item_asset_record_type, fragment.getResources().getColor(AppUtils.isNightMode() ? R.color.ui_accent_2_xp_night : R.color.ui_accent_2_xp));
            }
        }
        final int id = R.id.item_divider;
        // With 5 records, the detail screen hides the divider at adapter position 4. Other screens
        // hide it at position 5.
        if (isDetail) {
            b2 = (helper.getAdapterPosition() != this.mData.size() - 1 && b2);
        }
        else {
            b2 = (helper.getAdapterPosition() != this.mData.size() && b2);
        }
        helper.setVisible(id, b2);
        final int id2 = R.id.item_asset_record_amount;
        final StringBuilder sb = new StringBuilder();
        // The amount text is the formatted signed quantity, a space, then the record's token id.
        // For example, 1.5 on tab 0 reads "+1.5" followed by the token id.
        sb.append(AppUtils.formatQuantity(s));
        sb.append(' ');
        sb.append(record.tokenId);
        helper.setText(id2, sb.toString());
        // Record time is shown as year/month/day with 24-hour time down to seconds.
        helper.setText(R.id.item_asset_record_time, AppUtils.formatTime(record.getTime(), "yyyy/MM/dd HH:mm:ss"));
        // setGone shows the cancel button only when the record can be cancelled, and removes it
        // from the layout otherwise.
        helper.setGone(R.id.btnCancel, record.isCanBeCancelled());
        // A new listener is set on every bind so the button acts on the record now in this row,
        // not on one from a recycled row.
        helper.getView(R.id.btnCancel).setOnClickListener(new CancelWithdrawClickListener(this, record));
    }
}
