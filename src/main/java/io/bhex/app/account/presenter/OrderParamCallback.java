/*
 * Handles the reply that supplies an order id for the two-step verification screen, with a loading
 * hint shown for the whole request. When the check passes, the id is stored on the presenter and
 * copied to the activity's orderId. The first step stores it in the presenter's orderId and any
 * later step in orderType. The send button is then disabled and the presenter's paramListener is
 * started. Only a NetException is reported, as a short toast of its message.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import io.bhex.app.account.ui.TwoVerificaionActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.network.exception.NetException;
import io.bhex.sdk.account.bean.OrderParamResponse;

import android.widget.Toast;

import request.JsonParseCallback;
import app.chars.AppHelper;
public final class OrderParamCallback extends JsonParseCallback {
    public final int type;
    public final OrderParamPresenter presenter;
    public final boolean isFirstStep;

    public OrderParamCallback(OrderParamPresenter presenter, boolean isFirstStep, int type) {
        this.type = type;
        this.presenter = presenter;
        this.isFirstStep = isFirstStep;
    }

    @Override
    public final void onStart() {
        ((BaseActivity) presenter.getUI()).showLoadingHint(presenter.getString(R.string.string_loading_hint_text));
    }

    @Override
    public final void onFinish() {
        ((BaseActivity) presenter.getUI()).hideLoading();
    }

    @Override
    public final void onSuccess(Object result) {
        OrderParamResponse response = (OrderParamResponse) result;
        if (AppHelper.checkResponse(response, true)) {
            if (isFirstStep) {
                presenter.orderId = response.getOrderId();
                ((TwoVerificaionActivity) presenter.getUI()).orderId = presenter.orderId;
            }
            else {
                presenter.orderType = response.getOrderId();
                ((TwoVerificaionActivity) presenter.getUI()).orderId = presenter.orderType;
            }

            ((TwoVerificaionActivity) presenter.getUI()).setSendButtonEnabled(false);
            presenter.paramListener.start();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (throwable instanceof NetException) {
            Toast.makeText((BaseActivity) presenter.getUI(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
