/*
 * One callback class serves four OpenOrderPresenter requests, chosen by the type passed to the
 * constructor. Type 0 loads plan orders into EntrustOrdersFragment and drives its adapter's
 * load-more state. Type 1 revokes a single order and reloads open orders. Type 2 revokes all
 * orders, shows a toast and reloads asset orders. Any other type revokes a plan order and reloads
 * asset orders. Types 1 to 3 show a message on start. Every nonzero type dismisses loading on
 * finish and shows a revoke-failed toast on error.
 */
package io.bhex.app.account.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.account.ui.EntrustOrdersFragment;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import io.bhex.sdk.trade.bean.PlanOrderResponse;

import base.mvp.BaseMvpFragment;
import request.JsonParseCallback;
import app.chars.AppHelper;
import app.network.ToastUtils;

import java.util.List;

public final class PlanOrderCallback extends JsonParseCallback {
    public final OpenOrderPresenter presenter;

    /**
     * Fixed for the life of the callback; every lifecycle method switches on it.
     */
    public final int type;

    public PlanOrderCallback(OpenOrderPresenter presenter, int i) {
        super();
        this.type = i;
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        switch (type) {
            case 0:
                break;
            case 1:
                ((BaseMvpFragment) presenter.getUI()).showMessage(presenter.getString(R.string.string_loading_hint_text));
                break;
            case 2:
                ((BaseMvpFragment) presenter.getUI()).showMessage("");
                break;
            case 3:
                ((BaseMvpFragment) presenter.getUI()).showMessage("");
                break;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (type) {
            case 0:
                PlanOrderResponse response = ((PlanOrderResponse) o);
                if (AppHelper.checkResponse(response, true)) {
                    List<PlanOrderBean> orderBeans = response.getArray();
                    if (orderBeans != null) {
                        // The old list is emptied before the reference is replaced with the
                        // response list, so any other holder of the old list sees it empty.
                        presenter.positions.clear();
                        presenter.positions = orderBeans;
                        ((EntrustOrdersFragment) presenter.getUI()).setPlanOrders(presenter.positions);
                        // Fewer than 20 orders means this is the last page. For example, 12 orders
                        // end load-more, while exactly 20 complete this page and allow another
                        // load.
                        if (orderBeans.size() < 20) {
                            BaseQuickAdapter adapter = ((EntrustOrdersFragment) presenter.getUI()).planOrdersAdapter;
                            if (adapter != null) {
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            BaseQuickAdapter adapter = ((EntrustOrdersFragment) presenter.getUI()).planOrdersAdapter;
                            if (adapter != null) {
                                adapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // A null list keeps the previous orders and only completes the load-more
                        // state.
                        BaseQuickAdapter adapter = ((EntrustOrdersFragment) presenter.getUI()).planOrdersAdapter;
                        if (adapter != null) {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // A failed response check marks load-more as failed. The adapter is checked
                    // for null because the fragment may not have created it yet.
                    BaseQuickAdapter adapter = ((EntrustOrdersFragment) presenter.getUI()).planOrdersAdapter;
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                }
                break;
            case 1:
                OrderBean orderBean = ((OrderBean) o);
                if (AppHelper.checkResponse(orderBean, true)) {
                    ((EntrustOrdersFragment) presenter.getUI()).showRevokeSuccessToast();
                    // A single revoke refreshes through loadOpenOrders. Revoke-all and plan revoke
                    // refresh through loadAssetOrders instead.
                    presenter.loadOpenOrders(false);
                }
                break;
            case 2:
                ResultResponse resultResponse = ((ResultResponse) o);
                if (AppHelper.checkResponse(resultResponse, true)) {
                    resultResponse.isSuccess();
                    String message = presenter.getString(R.string.string_submit_revoke_all_orders);
                    ToastUtils.showToast((BaseCoreActivity) presenter.activity, message);
                    presenter.loadAssetOrders(false);
                }
                break;
            default:
                // Every type above 2 lands here and expects a PlanOrderBean response.
                PlanOrderBean orderBean0 = ((PlanOrderBean) o);
                if (AppHelper.checkResponse(orderBean0, true)) {
                    ((EntrustOrdersFragment) presenter.getUI()).showRevokeSuccessToast();
                    presenter.loadAssetOrders(false);
                }
                break;
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (type) {
            case 0:
                // Errors on the plan order list are silent and leave the adapter's load-more state
                // as it was.
                break;
            case 1:
                String message = presenter.getString(R.string.string_revoke_failed);
                ToastUtils.showToast((BaseCoreActivity) presenter.activity, message);
                break;
            case 2:
                String string0 = presenter.getString(R.string.string_revoke_failed);
                ToastUtils.showToast((BaseCoreActivity) presenter.activity, string0);
                break;
            default:
                String string1 = presenter.getString(R.string.string_revoke_failed);
                ToastUtils.showToast((BaseCoreActivity) presenter.activity, string1);
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (type) {
            case 0:
                break;
            case 1:
                ((BaseMvpFragment) presenter.getUI()).dismissLoading();
                break;
            case 2:
                ((BaseMvpFragment) presenter.getUI()).dismissLoading();
                break;
            // Dismisses loading for every type above 2, including values whose onStart showed
            // nothing.
            default:
                ((BaseMvpFragment) presenter.getUI()).dismissLoading();
                break;
        }
    }

    private void logError(Throwable throwable) {
    }

    private void release() {
    }
}
