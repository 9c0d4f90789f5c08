/*
 * When a delivery record row is clicked, opens the option delivery detail screen for that row's
 * record.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.trade.bean.OptionDeliveryRecordResponse;

public final class OptionDeliveryRecordClickListener implements View.OnClickListener {
    public final OptionHistoryDeliverRecordFragment.OptionDeliveryRecordAdapter adapter;
    public final OptionDeliveryRecordResponse.OptionDeliveryRecordBean bean;

    public OptionDeliveryRecordClickListener(OptionHistoryDeliverRecordFragment.OptionDeliveryRecordAdapter optionDeliveryRecordAdapter, OptionDeliveryRecordResponse.OptionDeliveryRecordBean optionDeliveryRecordBean) {
        this.adapter = optionDeliveryRecordAdapter;
        this.bean = optionDeliveryRecordBean;
    }

    @Override
    public final void onClick(View view) {
        OptionHistoryDeliverRecordFragment.OptionDeliveryRecordAdapter optionDeliveryRecordAdapter = this.adapter;
        // The context is read through the adapter's static contextOf helper. The record bean is
        // the third argument, with null passed in the middle.
        NavigationUtils.goOptionDeliveryDetail(OptionHistoryDeliverRecordFragment.OptionDeliveryRecordAdapter.contextOf(optionDeliveryRecordAdapter), null, this.bean);
    }
}
