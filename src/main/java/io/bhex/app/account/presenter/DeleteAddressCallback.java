/*
 * Handles the reply to deleting an address. After a valid response it shows a delete-success toast
 * and calls submitOrderAction with the address's token id and the chainType of the
 * AddressListActivity. Finish and error do nothing.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.app.account.ui.AddressListActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.trade.bean.AddressListResponse;
import app.network.ToastUtils;
import app.chars.AppHelper;
public final class DeleteAddressCallback extends JsonParseCallback {
    public final OrderActionPresenter presenter;
    public final AddressListResponse.AddressBean address;

    public DeleteAddressCallback(OrderActionPresenter presenter, AddressListResponse.AddressBean address) {
        this.presenter = presenter;
        this.address = address;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(Object obj) {
        if (AppHelper.checkResponse((ResultResponse) obj, true)) {
            OrderActionPresenter presenter = this.presenter;
            ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_delete_success));
            // The token id comes from the address held since construction, not from the response,
            // and the cast requires the UI to be an AddressListActivity.
            presenter.submitOrderAction(address.getTokenId(), ((AddressListActivity) (AccountViewContract) presenter.getUI()).chainType);
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
