/*
 * Shows futures positions as a read-only list by reusing FuturesPositionAdapter's binding
 * unchanged and then removing the share control from each row.
 */
package io.bhex.app.trade.adapter;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

import java.util.ArrayList;

public class ZalmeVikReadOnlyPositionAdapter extends FuturesPositionAdapter {

    public ZalmeVikReadOnlyPositionAdapter(FragmentActivity activity, ArrayList<FuturesPositionOrder> data) {
        super(activity, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, FuturesPositionOrder item) {
        // The parent binds the full row first, so the hide call after it cannot be undone by that
        // binding.
        super.convert(holder, item);
        // read-only list: hide the share button
        holder.setGone(R.id.order_share, false);
    }
}
