/*
 * Prepares the currency-rate picker when its activity view attaches. It loads every RateKind
 * constant and reads the current primary rate from GeneralHelper. The first time, it builds a
 * RatesListAdapter, sets up the activity's RecyclerView and attaches the adapter. On later calls
 * it only swaps the adapter's data.
 */
package io.bhex.app.account.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.account.ui.RateSelectActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.data_manager.RateAndLocalManager$RateKind;
import io.bhex.sdk.data_manager.RateAndLocalManager$LocalKind;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.ToastUtils;
import java.util.Arrays;
import java.util.List;

public final class RateSelectPresenter extends BaseAppCompatActivity {
    public RateAndLocalManager$RateKind[] rateKinds;

    public RateAndLocalManager$RateKind selectedRate;

    @Override
    public final void onUIReady(BaseCoreActivity context, ActiveCheckable rootView) {
        super.onUIReady(context, rootView);
        rateKinds = RateAndLocalManager$RateKind.values();
        // The primary value from GeneralHelper is cast to RateKind, so it must hold a RateKind or
        // this throws.
        selectedRate = (RateAndLocalManager$RateKind) GeneralHelper.getInstance((BaseCoreActivity) this.activity).primary;

        RateSelectActivity activity = (RateSelectActivity) getUI();
        if (rateKinds == null) {
            return;
        }
        List list = Arrays.asList(rateKinds);
        BaseQuickAdapter adapter = activity.adapter;
        // Create the list adapter on first load, otherwise only refresh its data
        if (adapter == null) {
            // The new adapter gets a back-reference to the activity and is stored on it. The
            // adapter field being non-null is what makes later calls take the setNewData path
            // instead.
            RateSelectActivity.RatesListAdapter ratesListAdapter = new RateSelectActivity.RatesListAdapter(R.layout.item_rate_list_layout,
                    list);
            ratesListAdapter.activity = activity;
            activity.adapter = ratesListAdapter;
            ratesListAdapter.isFirstOnly(false);
            // The RecyclerView is initialised with the value 1 and only then given the adapter.
            ToastUtils.initRecyclerView(activity.recyclerView, 1);
            activity.recyclerView.setAdapter(activity.adapter);
            return;
        }
        adapter.setNewData(list);
    }
}
