/*
 * Handles the result of one page request for futures orders and pushes it into the presenter's
 * lists and the list screen. The type picks the list: 0 fills entrustOrders from getList and
 * refreshes the LIMIT tab, 1 fills stopOrders from getArray for STOP, and any other value fills
 * stopProfitOrders for STOP_PROFIT_OR_LOSS. The append flag separates a load-more request from a
 * fresh load. A load-more adds its data to the current list, and a fresh load replaces the list.
 * onStart, then onSuccess or onError, then onFinish all read these two fields and reach the view
 * through model.getUI().
 */
package io.bhex.app.account.presenter;

import io.bhex.app.account.ui.FuturesEntrustOrderFragment;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.trade.futures.bean.EntrustOrderResponse;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

import java.util.List;

import request.JsonParseCallback;
import base.mvp.BaseListFragment;
import base.mvp.BaseMvpFragment;
import app.chars.AppHelper;
public final class EntrustOrderCallback extends JsonParseCallback {
    /**
     * Presenter whose order lists and cursor fields this callback updates, and whose view it
     * drives.
     */
    public final FuturesEntrustOrderPresenter model;
    /**
     * True for a load-more page and false for a first load or refresh. It decides whether data is
     * merged or replaced and which view calls are made.
     */
    public final boolean append;
    /**
     * Selects the order list. 0, 1 and every other value each map to their own list and entrust
     * type.
     */
    public final int type;

    public EntrustOrderCallback(FuturesEntrustOrderPresenter model, boolean z, int i) {
        this.type = i;
        this.model = model;
        this.append = z;
    }

    @Override
    public final void onStart() {
        // All three branches act the same way. A fresh load calls showMessage on the view, and a
        // load-more call does nothing here.
        switch (this.type) {
            case 0:
                if (!this.append) {
                    ((BaseMvpFragment) this.model.getUI()).showMessage("");
                    return;
                }
                return;
            case 1:
                if (!this.append) {
                    ((BaseMvpFragment) this.model.getUI()).showMessage("");
                    return;
                }
                return;
            default:
                if (!this.append) {
                    ((BaseMvpFragment) this.model.getUI()).showMessage("");
                    return;
                }
                return;
        }
    }


    @Override
    public final void onError(Throwable th) {
        // Only a load-more request reports the failure to the list footer. A failed fresh load is
        // left to onFinish, which dismisses the loading state.
        switch (this.type) {
            case 0:
                if (this.append) {
                    ((BaseListFragment) this.model.getUI()).finishLoadMoreWithFail();
                    return;
                }
                return;
            case 1:
                if (this.append) {
                    ((BaseListFragment) this.model.getUI()).finishLoadMoreWithFail();
                    return;
                }
                return;
            default:
                if (this.append) {
                    ((BaseListFragment) this.model.getUI()).finishLoadMoreWithFail();
                    return;
                }
                return;
        }
    }


    @Override
    public final void onFinish() {
        // For every type, a load-more ends the footer with finishLoadMore and a fresh load
        // dismisses the loading indicator.
        switch (this.type) {
            case 0:
                if (this.append) {
                    ((BaseListFragment) this.model.getUI()).finishLoadMore();
                    return;
                } else {
                    ((BaseMvpFragment) this.model.getUI()).dismissLoading();
                    return;
                }
            case 1:
                if (this.append) {
                    ((BaseListFragment) this.model.getUI()).finishLoadMore();
                    return;
                } else {
                    ((BaseMvpFragment) this.model.getUI()).dismissLoading();
                    return;
                }
            default:
                if (this.append) {
                    ((BaseListFragment) this.model.getUI()).finishLoadMore();
                    return;
                } else {
                    ((BaseMvpFragment) this.model.getUI()).dismissLoading();
                    return;
                }
        }
    }


    @Override
    public final void onSuccess(Object data) {
        // Every branch casts getUI() to both FuturesEntrustOrderFragment and BaseListFragment, so the
        // attached view must be both.
        switch (this.type) {
            case 0:
                EntrustOrderResponse entrustOrderResponse = (EntrustOrderResponse) data;
                // A rejected response skips all list updates and falls through to
                // finishLoadMoreWithFail below.
                if (AppHelper.checkResponse(entrustOrderResponse, true)) {
                    // The contract and trial cursors are copied to the presenter before the
                    // null-list check, so they are kept even when the page carries no list.
                    model.contractId = entrustOrderResponse.getContractFromOrderId();
                    model.trialId = entrustOrderResponse.getTrialFromOrderId();
                    List<FuturesOrderResponse> list = entrustOrderResponse.getList();
                    if (list != null) {
                        if (append) {
                            this.model.entrustOrders.addAll(list);
                        } else {
                            // The old list is emptied, then the field points at the response's
                            // list. Later load-more pages add into that list.
                            model.entrustOrders.clear();
                            model.entrustOrders = list;
                        }
                        ((FuturesEntrustOrderFragment) this.model.getUI()).refreshOrders(ORDER_ENTRUST_TYPE.LIMIT.getEntrustType(), this.model.entrustOrders);
                        // Paging stops only when both sources report no more. For example,
                        // hasMoreContract false with hasMoreTrial true still calls finishLoadMore.
                        if (!entrustOrderResponse.isHasMoreContract() && !entrustOrderResponse.isHasMoreTrial()) {
                            ((BaseListFragment) this.model.getUI()).finishLoadMoreWithNoMoreData();
                            return;
                        } else {
                            ((BaseListFragment) this.model.getUI()).finishLoadMore();
                            return;
                        }
                    } else {
                        ((BaseListFragment) this.model.getUI()).finishLoadMore();
                        return;
                    }
                }
                ((BaseListFragment) this.model.getUI()).finishLoadMoreWithFail();
                return;
            case 1:
                EntrustOrderResponse entrustOrderResponse2 = (EntrustOrderResponse) data;
                if (AppHelper.checkResponse(entrustOrderResponse2, true)) {
                    // Stop orders come from getArray, not getList, and use a fixed page size of 20
                    // instead of the has-more flags.
                    List<FuturesOrderResponse> proposedPlanResponses = entrustOrderResponse2.getArray();
                    if (proposedPlanResponses != null) {
                        if (append) {
                            this.model.stopOrders.addAll(proposedPlanResponses);
                        } else {
                            this.model.stopOrders.clear();
                            this.model.stopOrders = proposedPlanResponses;
                        }
                        ((FuturesEntrustOrderFragment) this.model.getUI()).refreshOrders(ORDER_ENTRUST_TYPE.STOP.getEntrustType(), this.model.stopOrders);
                        // Fewer than 20 results means there is nothing more to load
                        if (proposedPlanResponses.size() < 20) {
                            ((BaseListFragment) this.model.getUI()).finishLoadMoreWithNoMoreData();
                            return;
                        } else {
                            ((BaseListFragment) this.model.getUI()).finishLoadMore();
                            return;
                        }
                    } else {
                        ((BaseListFragment) this.model.getUI()).finishLoadMore();
                        return;
                    }
                }
                ((BaseListFragment) this.model.getUI()).finishLoadMoreWithFail();
                return;
            default:
                // Any type other than 0 or 1 takes this branch, which mirrors type 1 but fills
                // stopProfitOrders.
                EntrustOrderResponse entrustOrderResponse3 = (EntrustOrderResponse) data;
                if (AppHelper.checkResponse(entrustOrderResponse3, true)) {
                    List<FuturesOrderResponse> proposedPlanResponses = entrustOrderResponse3.getArray();
                    if (proposedPlanResponses != null) {
                        if (append) {
                            this.model.stopProfitOrders.addAll(proposedPlanResponses);
                        } else {
                            this.model.stopProfitOrders.clear();
                            this.model.stopProfitOrders = proposedPlanResponses;
                        }
                        ((FuturesEntrustOrderFragment) this.model.getUI()).refreshOrders(ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getEntrustType(), this.model.stopProfitOrders);
                        // The same rule of 20 applies here. The count is taken from this page
                        // only, not from the merged list.
                        if (proposedPlanResponses.size() < 20) {
                            ((BaseListFragment) this.model.getUI()).finishLoadMoreWithNoMoreData();
                            return;
                        } else {
                            ((BaseListFragment) this.model.getUI()).finishLoadMore();
                            return;
                        }
                    } else {
                        ((BaseListFragment) this.model.getUI()).finishLoadMore();
                        return;
                    }
                }
                ((BaseListFragment) this.model.getUI()).finishLoadMoreWithFail();
                return;
        }
    }
}
