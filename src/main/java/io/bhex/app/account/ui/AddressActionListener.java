/*
 * Acts on the option the user picks from the actions list of one withdrawal address. The address
 * and its adapter come from the AddressItemClickListener given to the constructor. Option 0 copies
 * the address to the clipboard, option 1 copies its address extension, and option 2 sends a delete
 * request for that address.
 */
package io.bhex.app.account.ui;

import app.network.NetworkClient;
import app.net.callback.CallbackWrapper;

import io.bhex.app.account.presenter.RemoveAddressCallback;
import io.bhex.app.account.presenter.OrderActionPresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.IntResultCallback;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.trade.bean.AddressListResponse;

public final class AddressActionListener implements IntResultCallback {
    public final AddressItemClickListener listener;

    public AddressActionListener(AddressItemClickListener addressItemClickListener) {
        this.listener = addressItemClickListener;
    }

    @Override
    public final void onItemSelected(int i) {
        // -1 and any index above 2 do nothing.
        if (i != -1) {
            AddressItemClickListener addressItemClickListener = this.listener;
            AddressListResponse.AddressBean addressBean = addressItemClickListener.address;
            AddressListAdapter addressListAdapter = addressItemClickListener.owner;
            if (i == 0) {
                AppUtils.copyText(addressListAdapter.activity, addressBean.getAddress(), false, 0);
            } else if (i == 1) {
                AppUtils.copyText(addressListAdapter.activity, addressBean.getAddressExt(), false, 0);
            } else if (i == 2) {
                AddressListActivity addressListActivity = addressListAdapter.activity;
                // The address is stored on the activity before the delete request is sent, and it
                // also goes to RemoveAddressCallback.
                addressListActivity.selectedAddress = addressBean;
                OrderActionPresenter orderActionPresenter = addressListActivity.presenter;
                String id = addressBean.getId();
                // The reply is handled by a RemoveAddressCallback built from the presenter and
                // this address, wrapped together with the presenter's UI.
                CallbackWrapper callback = CallbackWrapper.wrap(orderActionPresenter.getUI(), new RemoveAddressCallback(orderActionPresenter, addressBean));
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.deleteWithdrawalAddress;
                // The request carries only the address id, under the name address_id.
                builder.addParam(id, "address_id");
                PostParams params = builder.build();
                // The reply is parsed as a ResultResponse and goes to the wrapped callback.
                NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
            }
        }
    }
}
