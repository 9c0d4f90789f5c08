/*
 * Opens the detail page of an option holding when its row is clicked, using the holdings adapter's
 * context, the holding bean and null as the last argument.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;

public final class OptionHoldOrderDetailClickListener implements View.OnClickListener {
    public final MyAssetFragment.OptionHoldOrdersAdapter adapter;
    public final OptionHoldOrderResponse.OptionHoldOrderBean holdOrder;

    public OptionHoldOrderDetailClickListener(MyAssetFragment.OptionHoldOrdersAdapter adapter, OptionHoldOrderResponse.OptionHoldOrderBean holdOrder) {
        this.adapter = adapter;
        this.holdOrder = holdOrder;
    }

    @Override
    public final void onClick(View view) {
        NavigationUtils.openOptionHoldOrder(MyAssetFragment.OptionHoldOrdersAdapter.getAdapterContext(adapter), holdOrder, null);
    }
}
