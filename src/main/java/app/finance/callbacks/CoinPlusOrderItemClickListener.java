/*
 * Opens the finance order detail screen for the tapped child view of a list item, passing true, an
 * empty string and the order id. A null adapter data list makes the tap a no-op.
 */
package app.finance.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.finance.ui.CoinPlusOrdersFragment;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.finance.bean.FinanceOrderListResponse;

import java.util.List;

public final class CoinPlusOrderItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final CoinPlusOrdersFragment fragment;

    public CoinPlusOrderItemClickListener(CoinPlusOrdersFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<FinanceOrderListResponse.FinanceOrder> list = adapter.getData();
        if (list != null) {
            // The position indexes the adapter's data list, so it must be within range.
            FinanceOrderListResponse.FinanceOrder item = list.get(position);
            NavigationUtils.goFinanceOrderDetail(fragment.getActivity(), true, "", item.id);
        }
    }
}
