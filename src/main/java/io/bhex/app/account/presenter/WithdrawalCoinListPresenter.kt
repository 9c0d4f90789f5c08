/*
 * Lists coins for withdrawal, searches them and keeps a short history of chosen coins. loadCoins
 * shows cachedCoins when it is set; otherwise it requests the list through ResultCallback(1,
 * this), wrapped by CallbackWrapper. search filters coinItems. The history is one comma-joined
 * string under COIN_HISTORY, newest first, with at most HISTORY_MAX_SIZE coins and no duplicates
 * when case is ignored. View calls go through ifAttached, which drops them when the UI is missing
 * or not alive.
 */
package io.bhex.app.account.presenter

import android.text.TextUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.params.GetParams
import io.bhex.sdk.trade.bean.WithdrawalCoinsResponse
import app.base.fragment.ActiveCheckable
import app.base.fragment.BaseAppCompatActivity
import app.network.NetworkClient
import app.net.callback.CallbackWrapper
import java.util.Locale

class WithdrawalCoinListPresenter : BaseAppCompatActivity<ActiveCheckable>() {

    companion object {
        const val HISTORY_MAX_SIZE = 5
        const val COIN_HISTORY = "SP_WITHDRAWAL_COIN_HISTORY"
        /**
         * A null or empty preference gives an empty list; otherwise empty pieces between commas
         * are dropped.
         */
        fun loadHistory(): List<String> {
            val str = com.bumptech.glide.AppGlobals.getStringPref(COIN_HISTORY, "")
            return if(TextUtils.isEmpty(str)) {
                emptyList()
            } else {
                str!!.split(",").mapNotNull {
                    if(!TextUtils.isEmpty(it)) {
                        it
                    } else {
                        null
                    }
                }
            }
        }
        /**
         * Each history entry becomes a CoinItem with only coin set.
         */
        fun buildHistoryItems(presenter: WithdrawalCoinListPresenter): ArrayList<WithdrawalCoinsResponse.CoinItem> {
            val items = loadHistory().map {
                val item = WithdrawalCoinsResponse.CoinItem()
                item.coin = it
                item
            }
            return ArrayList(items)
        }
    }

    var coinItems:  MutableList<WithdrawalCoinsResponse.CoinItem>? = null
    var cachedCoins: MutableList<WithdrawalCoinsResponse.CoinItem>? = null
    var displayCoins: MutableList<WithdrawalCoinsResponse.CoinItem>? = null

    fun ifAttached(action: (WithdrawalCoinListView) -> Unit) {
        (getUI() as WithdrawalCoinListView?)?.let { v ->
            if (!(v as BaseCoreActivity).isAlive())
                null
            else
                v
        }?.let {
            action.invoke(it)
        }
    }

    override fun onUIReady(activity: BaseCoreActivity, view: ActiveCheckable) {
        super.onUIReady(activity, view as WithdrawalCoinListView)
        loadCoins()
    }

    fun loadCoins() {
        // The elvis branch runs only when cachedCoins is null, because the let block yields Unit,
        // never null. When a cache exists, coinItems and displayCoins become the same list
        // instance.
        cachedCoins?.let {
            coinItems = it
            displayCoins = it
            ifAttached { view -> view.showCoins(displayCoins) }
        } ?: CallbackWrapper.wrap(getUI(), ResultCallback(1, this)).let {
            NetworkClient.getInstance().enqueue(GetParams(com.bumptech.glide.CommonHelper.newGetParams().apply {
                url = app.common.AppUtils.withdrawalCoins
            }) ,WithdrawalCoinsResponse::class.java, it)
        }
    }

    fun search(keyword: String?) {
        // An empty or null keyword shows displayCoins unfiltered.
        if(TextUtils.isEmpty(keyword)){
            ifAttached { it.showCoins(displayCoins) }
            return
        }
        // The query is trimmed and uppercased with the default locale. A blank keyword such as "
        // " becomes "", which then skips every item, so an empty result is shown.
        val query : String = keyword?.let { key ->
            key.trim().uppercase(Locale.getDefault())
        } ?: ""
        val items = ArrayList<WithdrawalCoinsResponse.CoinItem>()
        coinItems?.let { coins ->
            coins.forEach lit@ { item ->
                if (item == null || TextUtils.isEmpty(query)) {
                    return@lit
                }
                var matched = false
                val coin = item.coin
                val coinName = item.coinName
                // A coin matches when its coin or its coinName contains the query, ignoring case;
                // for example, "eth" matches the coinName "Ethereum".
                if (!TextUtils.isEmpty(coin) && coin.uppercase(Locale.getDefault()).contains(query)
                ) {
                    matched = true
                }
                if (!matched) {
                    if (TextUtils.isEmpty(coinName) || !coinName.uppercase(Locale.getDefault())
                            .contains(query)
                    ) {
                        return@lit
                    }
                }
                items.add(item)
            }
        }

        ifAttached { it.showSearchResult(items) }
    }

    fun saveHistory(coinName: String?) {
        val coin = if(null == coinName) { "" } else { coinName.trim() }
        if(TextUtils.isEmpty(coin)){
            return
        }
        val resultList = ArrayList(loadHistory())
        // Drops older entries of the same coin before it is put first
        for(i in resultList.lastIndex downTo 0) {
            if (coin.equals(resultList[i], true)) {
                resultList.removeAt(i)
            }
        }
        resultList.add(0, coin)
        // With history [BTC, eth, USDT], saving "ETH" gives [ETH, BTC, USDT]; a sixth distinct
        // coin pushes out the oldest.
        while(resultList.size > HISTORY_MAX_SIZE) {
            resultList.removeAt(resultList.lastIndex)
        }
        com.bumptech.glide.AppGlobals.putStringPref(COIN_HISTORY, resultList.joinToString(","))
    }

    fun clearHistory() {
        // The view is notified only after the preference is removed.
        com.bumptech.glide.AppGlobals.removePref(COIN_HISTORY)
        ifAttached { it.onHistoryCleared() }
    }

    fun refreshHistory() {
        ifAttached { it.showHistory(buildHistoryItems(this)) }
    }
}
