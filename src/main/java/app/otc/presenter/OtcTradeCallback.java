/*
 * Handles every reply of the OTC ad list, writing into the shared OtcTradeState and the
 * OtcFragment. The config reply sets the currency and token. The ad pages build state.items and
 * advance state.page, which loadData sends with the next request. onFinish clears isLoadingMore
 * after every kind.
 */
package app.otc.presenter;


import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import app.chars.AppHelper;
import io.bhex.app.otc.ui.OtcFragment;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import io.bhex.sdk.otc.bean.OtcListResponse;
import io.bhex.sdk.otc.bean.OtcUserInfo;
import io.bhex.sdk.otc.bean.OrderPendingListResponse;
import request.JsonParseCallback;

/**
 * kind 0: the OTC config; the first token (or the one last selected) is chosen and its ads load.
 * kind 2: my pending orders, counted on the banner. kind 3: my OTC user info, for the menu's
 * entries. Otherwise: a page of ads; a short page ends load-more.
 */
public final class OtcTradeCallback extends JsonParseCallback {
    public final OtcTradeState state;
    public final int kind;
    /**
     * Only the ad-page branch reads this flag: true appends the page to state.items, false
     * replaces them.
     */
    public final boolean loadMore;

    public OtcTradeCallback(OtcTradeState state, int kind, boolean loadMore) {
        this.state = state;
        this.kind = kind;
        this.loadMore = loadMore;
    }

    @Override
    public final void onSuccess(Object o) {
        OtcFragment fragment = (OtcFragment) state.getUI();
        if (kind == 0) {
            OtcConfigResponse response = (OtcConfigResponse) o;
            if (!AppHelper.checkResponse(response, true)) {
                return;
            }
            state.config = response;
            List<OtcConfigResponse.CurrencyBean> currencyList = response.getCurrency();
            if (currencyList != null && !currencyList.isEmpty()) {
                state.currencies = new ArrayList<>(currencyList);
                // A currency that is already chosen is kept, so reloading the config does not
                // reset the filter.
                if (state.selectedCurrency == null) {
                    // The currency flagged isLocalSelect comes first; else the first one.
                    OtcConfigResponse.CurrencyBean chosen = currencyList.get(0);
                    // The loop runs to the end, so among several flagged currencies the last wins.
                    // Example: flags false, true, true select the third.
                    for (OtcConfigResponse.CurrencyBean currency : currencyList) {
                        if (currency.isLocalSelect()) {
                            chosen = currency;
                        }
                    }
                    state.selectedCurrency = chosen;
                    state.fiatCurrencyId = chosen.getCurrencyId();
                    fragment.resetFilter(chosen.getCurrencyId());
                }
            }
            List<OtcConfigResponse.TokenBean> tokenList = response.getToken();
            if (tokenList == null || tokenList.isEmpty()) {
                return;
            }
            fragment.setTokens(tokenList);
            // tokenIds is rebuilt from scratch on every config reply, in list order.
            fragment.tokenIds = new ArrayList<>();
            OtcConfigResponse.TokenBean selected = tokenList.get(0);
            for (OtcConfigResponse.TokenBean token : tokenList) {
                fragment.tokenIds.add(token.getTokenId());
                // Matching the fragment's selected token id keeps the user's token across a
                // reload. If nothing matches, the first token stays.
                if (token.getTokenId().equals(fragment.getSelectedTokenId())) {
                    selected = token;
                }
            }
            fragment.selectedToken = selected;
            fragment.updateTokenInfo(selected);
            fragment.selectToken(selected);
            return;
        }
        if (kind == 3) {
            OtcUserInfo info = (OtcUserInfo) o;
            if (AppHelper.isResponseValid(info)) {
                fragment.updateUserInfo(info);
            }
            return;
        }
        if (kind == 2) {
            OrderPendingListResponse pending = (OrderPendingListResponse) o;
            if (AppHelper.checkResponse(pending, false)) {
                // A null array counts as zero pending orders. The second argument is true only
                // when there is at least one: 2 orders give (2, true), none give (0, false).
                int count = pending.getArray() == null ? 0 : pending.getArray().size();
                fragment.updatePendingOrderTips(count, count > 0);
            }
            return;
        }
        OtcListResponse response = (OtcListResponse) o;
        BaseQuickAdapter adapter = fragment.getOrderAdapter();
        // A failed page calls loadMoreFail on the adapter and leaves state.items and state.page as
        // they were.
        if (!AppHelper.checkResponse(response, true)) {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
            return;
        }
        List<OtcListResponse.OtcItemBean> page = response.getItems();
        if (page == null) {
            page = new ArrayList<>();
        }
        // Appending also needs existing items; when there are none yet, even a load-more page
        // starts a new list.
        if (loadMore && state.items != null) {
            state.items.addAll(page);
        } else {
            state.items = new ArrayList<>(page);
        }
        // page counts the pages that passed the check, so the next loadData(true) asks for the
        // following page. loadData(false) first resets it to 1.
        state.page++;
        fragment.setOtcList(state.items);
        adapter = fragment.getOrderAdapter();
        if (adapter != null) {
            // A page shorter than pageSize ends load-more. Example: with pageSize 20, a page of 7
            // items ends it, while 20 items keeps it open.
            if (page.size() < state.pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public final void onFinish() {
        state.isLoadingMore = false;
    }

    @Override
    public final void onError(Throwable th) {
        // Only ad-page errors reach the adapter; kinds 0, 2 and 3 fail here without any visible
        // change.
        if (kind != 0 && kind != 2 && kind != 3) {
            BaseQuickAdapter adapter = ((OtcFragment) state.getUI()).getOrderAdapter();
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        }
    }
}
