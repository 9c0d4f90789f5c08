/*
 * Opens the staking order detail screen for the order bound to a list row when that row is
 * clicked, using the adapter only to obtain a Context.
 */
package finance;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.bhex.app.finance.adapter.StakingOrderListAdapter;
import io.bhex.app.finance.ui.StakingOrderDetailActivity;
import io.bhex.sdk.finance.bean.StakingOrderListResponse;

/**
 * 跳转到订单详情页
 */

public final class StakingOrderClickListener implements View.OnClickListener {
    public final StakingOrderListAdapter adapter;
    public final StakingOrderListResponse.ArrayBean order;

    public StakingOrderClickListener(StakingOrderListAdapter adapter, StakingOrderListResponse.ArrayBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Context context = StakingOrderListAdapter.getContext(adapter);
        Intent it = new Intent();
        // The whole order bean goes into the Intent under the key "order", so its type must be one
        // that putExtra accepts, such as Serializable or Parcelable.
        it.putExtra("order", order);
        it.setClass(context, StakingOrderDetailActivity.class);
        context.startActivity(it);

    }
}
