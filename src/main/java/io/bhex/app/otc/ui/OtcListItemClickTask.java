/*
 * Runs the deferred handling of an OTC list click, and only clicks on the row itself or its
 * create-order button count. It reads the clicked item from the adapter. If both the item and the
 * presenter's config are present, it starts a login check whose callback opens the detail screen;
 * otherwise it shows a data-exception toast.
 */
package io.bhex.app.otc.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.otc.bean.OtcListResponse;
import app.network.ToastUtils;
import app.otc.presenter.OtcTradeState;
import app.support.Listener;

import java.util.List;

public final class OtcListItemClickTask extends Listener {

    public final OtcListItemClickListener listener;

    public final View view;

    public final BaseQuickAdapter adapter;

    public final int position;

    public OtcListItemClickTask(OtcListItemClickListener listener, View view, BaseQuickAdapter adapter, int position) {
        this.listener = listener;
        this.view = view;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        if (view.getId() == R.id.itemView || view.getId() == R.id.btn_create_otc_order) {
            OtcFragment fragment = listener.fragment;

            List<Object> dataObjects = adapter.getData();
            // The position is the one captured when the click happened, so the adapter data must
            // still hold an item at that index when the task runs.
            OtcListResponse.OtcItemBean otcListItemFromApi = (OtcListResponse.OtcItemBean) dataObjects.get(position);

            if (otcListItemFromApi == null || fragment.presenter.config == null) {
                ToastUtils.showToastIn(fragment.getActivity(), fragment.getString(R.string.string_data_exception));
            } else {
                NavigationUtils.requireLogin(fragment.getActivity(), new OtcDetailNavigationCallback(fragment, otcListItemFromApi));
            }
        }
    }
}
