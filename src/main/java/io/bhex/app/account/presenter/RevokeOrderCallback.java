/*
 * Reports the outcome of three order-cancel requests, picked by mode: 0 cancels one order
 * (OrderBean), 1 cancels all orders (ResultResponse), and any other value handles a PlanOrderBean.
 * Each mode shows a message on the fragment at start and dismisses loading at finish. On a passing
 * response each shows a success toast and resets a revoking flag on the presenter; mode 0 resets
 * setRevoking, while the other modes reset setRevokingAll.
 */
package io.bhex.app.account.presenter;

import base.mvp.BaseMvpFragment;
import com.ie.exchange.R;

import io.bhex.app.account.presenter.AccountContractE;
import request.JsonParseCallback;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import app.network.ToastUtils;
import app.chars.AppHelper;
//撤销
public final class RevokeOrderCallback extends JsonParseCallback {

    /**
     * Also fixes which response type onSuccess casts to; a mismatched type throws
     * ClassCastException.
     */
    public final int mode;
    public final OrderPresenter presenter;

    public RevokeOrderCallback(OrderPresenter activePresenter, int i) {
        mode = i;
        this.presenter = activePresenter;
    }

    @Override
    public void onStart() {
        // Only mode 0 passes the loading hint text; the other modes pass an empty string.
        switch (mode) {
            case 0:
                ((BaseMvpFragment) presenter.getUI()).showMessage(presenter.getString(R.string.string_loading_hint_text));
                return;
            case 1:
                ((BaseMvpFragment) presenter.getUI()).showMessage("");
                return;
            default:
                ((BaseMvpFragment) presenter.getUI()).showMessage("");
        }
    }

    @Override
    public void onFinish() {
        switch (mode) {
            case 0:
            case 1:
                ((BaseMvpFragment) presenter.getUI()).dismissLoading();
                return;
            default:
                ((BaseMvpFragment) presenter.getUI()).dismissLoading();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (mode) {
            case 0: {
                OrderBean cancelOrderBean = (OrderBean) obj;
                // When checkResponse fails, the revoking flag stays set and no success toast is
                // shown.
                if (AppHelper.checkResponse(cancelOrderBean, true)) {
                    ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_revoke_success));
                    presenter.setRevoking(false);
                }
                return;
            }
            case 1: {
                ResultResponse profitShares = (ResultResponse) obj;
                if (AppHelper.checkResponse(profitShares, true)) {
                    profitShares.isSuccess();
                    ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_submit_revoke_all_orders));
                    presenter.setRevokingAll(false);
                }
                return;
            }
            default: {
                PlanOrderBean cancelOrderBean = (PlanOrderBean) obj;
                if (AppHelper.checkResponse(cancelOrderBean, true)) {
                    ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_revoke_success));
                    presenter.setRevokingAll(false);
                }
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        // Every mode shows the same revoke-failed toast and leaves the revoking flags unchanged.
        switch (mode) {
            case 0: {
                ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_revoke_failed));
                return;
            }
            case 1: {
                ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_revoke_failed));
                return;
            }
            default: {
                ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_revoke_failed));
            }
        }
    }
}
