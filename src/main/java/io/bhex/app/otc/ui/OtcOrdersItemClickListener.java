/*
 * Opens the detail screen for a tapped order row, passing its id and whether it is a buy.
 */
package io.bhex.app.otc.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

public final class OtcOrdersItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final OtcOrdersFragment fragment;

    public OtcOrdersItemClickListener(OtcOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OtcOrderInfoResponse order = (OtcOrderInfoResponse) adapter.getData().get(position);

        // Side 0 counts as a buy; any other side value is passed as false.
        boolean isBuy = (order.getSide() == 0);

        NavigationUtils.openOrderDetail(fragment.getContext(), order.getId(), isBuy);
    }
}
