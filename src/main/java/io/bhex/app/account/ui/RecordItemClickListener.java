/*
 * Handles taps in the record list by reading the record straight from the adapter at that position
 * and launching the detail screen with it as the "RecordItem" extra.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.sdk.trade.bean.RecordBeanResponse;

/**
 * Opens AssetWithdrawDetailActivity for the tapped record, passing the fragment's recordTabType as
 * "type".
 */
public final class RecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final AssetRecordFragment fragment;

    public RecordItemClickListener(AssetRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecordBeanResponse.RecordItem record = (RecordBeanResponse.RecordItem) adapter.getItem(position);
        // A null item, for example a position the adapter has no record for, ends the tap without
        // opening anything.
        if (record == null) {
            return;
        }
        Context context = fragment.getActivity();
        int type = fragment.recordTabType;
        Intent intent = new Intent();
        intent.setClass(context, AssetWithdrawDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("RecordItem", record);
        // Starting from the fragment's Activity context means no new-task flag is needed.
        context.startActivity(intent);
    }
}
