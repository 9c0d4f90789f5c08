package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.app.account.ui.AddressListActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.trade.bean.AddressListResponse;
import app.network.ToastUtils;
import app.chars.AppHelper;
/**
 * Handles the reply to an address removal request for an address list screen.
 */
public final class RemoveAddressCallback extends JsonParseCallback {
    public final OrderActionPresenter presenter;
    public final AddressListResponse.AddressBean address;

    public RemoveAddressCallback(OrderActionPresenter addressListPresenter, AddressListResponse.AddressBean addressBean) {
        this.presenter = addressListPresenter;
        this.address = addressBean;
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onSuccess(Object obj) {
        // Only a response passing checkResponse shows the success message and reloads the list for
        // the removed address's token and the activity's current chainType.
        if (AppHelper.checkResponse((ResultResponse) obj, true)) {
            OrderActionPresenter presenter = this.presenter;
            ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_delete_success));
            presenter.submitOrderAction(this.address.getTokenId(), ((AddressListActivity) (AccountViewContract) presenter.getUI()).chainType);
        }
    }

    @Override
    public final void onFinish() {
    }
}
