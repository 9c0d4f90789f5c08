package io.bhex.app.account.presenter;

import io.bhex.sdk.trade.bean.WithdrawalCoinsResponse;

import java.util.List;

import app.base.fragment.ActiveCheckable;

/**
 * View of the withdraw coin list: the full list, search results and the search history.
 */
public interface WithdrawalCoinListView extends ActiveCheckable {
    void showCoins(List<WithdrawalCoinsResponse.CoinItem> coins);

    void showSearchResult(List<WithdrawalCoinsResponse.CoinItem> coins);

    void showHistory(List<WithdrawalCoinsResponse.CoinItem> coins);

    void onHistoryCleared();
}
