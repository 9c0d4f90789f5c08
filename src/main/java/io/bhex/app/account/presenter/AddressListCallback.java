/*
 * Handles the address list response for AddressListActivity: once the response passes
 * AppHelper.checkResponse, it sets the top bar's right action by whether any addresses came back,
 * then builds the list adapter on the first response or swaps in new data on later ones; onError
 * and onFinish do nothing.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.account.ui.AddressListActivity;
import io.bhex.app.account.ui.AddressListAdapter;
import io.bhex.sdk.trade.bean.AddressListResponse;
import util.StringUtils;

import java.util.List;

public final class AddressListCallback extends JsonParseCallback {
    public final OrderActionPresenter host;

    public AddressListCallback(OrderActionPresenter host) {
        this.host = host;
    }

    @Override
    public void onError(Throwable e) {
    }


    @Override
    public void onFinish() {

    }


    @Override
    public void onSuccess(Object data) {
        AddressListResponse response = (AddressListResponse) data;
        if (AppHelper.checkResponse(response, true)) {
            List<AddressListResponse.AddressBean> addressBean = response.getArray();
            AddressListActivity mContext = (AddressListActivity) host.getUI();

            // A null or empty list clears the right-hand text, so the add action shows only when
            // addresses exist.
            if (addressBean == null || addressBean.size() <= 0) {
                mContext.topBar.setRightText("");

            } else {
                mContext.topBar.setRightText(mContext.getString(R.string.string_add));
            }
            // Setup runs only on the first response; later ones reuse the adapter and only replace
            // its data.
            if (mContext.adapter == null) {
                mContext.adapter = new AddressListAdapter(mContext, addressBean);
                mContext.adapter.isFirstOnly(false);
                mContext.refreshLayout.setOnRefreshListener(mContext);
                mContext.refreshLayout.setEnabled(false);
                StringUtils.setupLayoutManager(mContext.recyclerView, 1);
                StringUtils.applyDecoration(mContext.recyclerView);
                mContext.recyclerView.setAdapter(mContext.adapter);
                mContext.adapter.setEmptyView(mContext.emptyView);
            } else {
                mContext.adapter.setNewData(addressBean);
            }
        }
    }


}
