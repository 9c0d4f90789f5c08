/*
 * Handles the response to one futures balance-flow page request from FuturesBalanceFlowPresenter
 * and writes the result back into that presenter's shared state. Every lifecycle method first
 * calls isValid. In paginated mode, a response whose requestId no longer matches
 * presenter.requestSeq, or that arrives after the view detached, is dropped. A successful
 * first-page load clears presenter.records. Each page appends its items and stores the last item's
 * id in fromOrderId as the cursor for the next page. onFinish clears the paginated loading flags
 * and hides the loading UI for first-page loads.
 */
package io.bhex.app.account.presenter;

import base.mvp.BaseListFragment;
import base.mvp.BaseMvpFragment;
import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.sdk.trade.bean.FuturesBalanceFlowResponse;

import java.util.List;

public final class BalanceFlowCallback extends JsonParseCallback {
    public final FuturesBalanceFlowPresenter presenter;
    public final boolean loadMore;
    /**
     * Sequence number captured when the request was issued, compared with presenter.requestSeq so
     * that a newer request makes this one stale.
     */
    public final long requestId;

    public BalanceFlowCallback(FuturesBalanceFlowPresenter presenter, long requestId, boolean loadMore) {
        this.presenter = presenter;
        this.requestId = requestId;
        this.loadMore = loadMore;
    }

    @Override public final void onStart() {
        if(!isValid())return;
        if(!loadMore) {
            ((BaseMvpFragment) presenter.getUI()).showMessage("");
        }
    }

    @Override public final void onFinish() {
        if(!isValid())return;
        if(presenter.paginated) {
            presenter.loadingMore = false;
            presenter.pendingRefresh = false;
        }
        if(!loadMore) {
            ((BaseMvpFragment) presenter.getUI()).dismissLoading();
        }
    }

    /** Whether this response still belongs to the latest request while the view is attached. */
    public final boolean isValid() {
        // Non-paginated presenters skip both checks, so their responses are always applied.
        if(presenter.paginated) {
            if(this.requestId != presenter.requestSeq
                || presenter.getUI() == null )return false;
        }
        return true;
    }

    @Override
    public final void onSuccess(Object o) {
        if(!isValid())return;
        FuturesBalanceFlowResponse response = ((FuturesBalanceFlowResponse) o);
        if(AppHelper.checkResponse(response, true)) {
            List<FuturesBalanceFlowResponse.FuturesBalanceFlowBean> items = response.getArray();
            if(!loadMore) {
                presenter.records.clear();
                if(presenter.paginated) {
                    presenter.needsReload = true;
                }
            }
            if(items != null && !items.isEmpty()) {
                presenter.records.addAll(items);
                int lastIdx = items.size() - 1;
                String lastId = items.get(lastIdx).getId();
                presenter.fromOrderId = lastId;
            }
            ((BalanceFlowView) presenter.getUI()).showBalanceFlows(presenter.records);
            // A page of 20 or more items keeps load-more enabled. For example, 20 items call
            // finishLoadMore, while 7 items or a null array mark the end of the data.
            if((items != null && items.size() >= 20)) {
                ((BaseListFragment) presenter.getUI()).finishLoadMore();
            } else {
                ((BaseListFragment) presenter.getUI()).finishLoadMoreWithNoMoreData();
            }
        } else {
            ((BaseListFragment) presenter.getUI()).finishLoadMoreWithFail();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if(!isValid())return;
        // A failed first-page load on a non-paginated presenter leaves the list footer untouched.
        if(loadMore || presenter.paginated) {
            ((BaseListFragment) presenter.getUI()).finishLoadMoreWithFail();
        }
    }
}
