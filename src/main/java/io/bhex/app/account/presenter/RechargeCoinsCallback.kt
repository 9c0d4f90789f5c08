/*
 * Handles the token list response for one RechargeCoinListPresenter request, identified by the
 * sequence it was created with. A response is used only if that sequence still equals the
 * presenter's requestSequence and the view is alive. It then cancels the pending timeout, keeps
 * depositable tokens and prunes the saved coin history against them. Finally it stores the sorted
 * result in the presenter's coins before calling render. An error for the current request cancels
 * the timeout and shows the error.
 */
package io.bhex.app.account.presenter

import request.JsonParseCallback
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.sdk.quote.bean.QuoteTokensBean
import app.support.UserManager
import app.chars.AppHelper
import java.util.Locale

class RechargeCoinsCallback(val sequence: Int, val presenter: RechargeCoinListPresenter) : JsonParseCallback(){
    override fun onSuccess(o: Any?) {
        val p = presenter
        val d = o as QuoteTokensBean?
        // Responses of older requests are ignored
        when(sequence){
            p.requestSequence -> {
                val view = p.getUI() as RechargeCoinView?
                if (view != null && (view as BaseCoreActivity).isAlive()) {
                    p.timeoutTask?.let{ task ->
                        p.handler.removeCallbacks(task)
                    }
                    val items = d?.array
                    if (AppHelper.isSuccessResponse(d) && items != null) {
                        val allowTokens = ArrayList<QuoteTokensBean.TokenItem>()
                        items.forEach { item ->
                            if (item.isAllowDeposit) {
                                allowTokens.add(item)
                            }
                        }
                        // Both tokenName and tokenId go into the key set, uppercased with
                        // Locale.ROOT, so a history entry matches either one regardless of case or
                        // device locale.
                        val keys = ArrayList<String>()
                        allowTokens.forEach { item ->
                            keys.addAll(arrayOf(item.tokenName, item.tokenId))
                        }
                        val pair = ArrayList<String>(keys.size)
                        keys.forEach { key ->
                            pair.add(key.uppercase(Locale.ROOT))
                        }
                        val keySet = pair.toSet()
                        val history = RechargeCoinListPresenter.getCoinHistory()
                        // Keep only history entries that are still depositable
                        val coins = ArrayList<String>()
                        // With history "btc,XYZ" and only BTC depositable, this keeps ["btc"], in
                        // its original order and casing.
                        history.forEach { coin ->
                            val key = coin.uppercase(Locale.ROOT)
                            if (keySet.contains(key)) {
                                coins.add(coin)
                            }
                        }
                        // List equality compares element by element, so the preference is
                        // rewritten only when an entry was dropped.
                        if (coins != history) {
                            com.bumptech.glide.AppGlobals.putStringPref(RechargeCoinListPresenter.COIN_HISTORY, coins.joinToString(","))
                        }
                        // Set before render, which returns early while loaded is false.
                        p.loaded = true
                        val coinsAwarded = ArrayList<QuoteTokensBean.TokenItem>()
                        // In a restricted region only USDT, compared ignoring case, is kept;
                        // elsewhere every depositable token is kept.
                        allowTokens.forEach { token ->
                            if (!UserManager.instance().isRestrictedRegion() || "USDT".equals(token.tokenName, ignoreCase = true)) {
                                coinsAwarded.add(token)
                            }
                        }
                        p.coins = coinsAwarded.sortedWith(androidx.viewpager.widget.SortComparator(6))
                        p.render()
                    }else{
                        // A failed response or a missing array leaves loaded false, as loadCoins
                        // set it, so render shows nothing.
                        p.withView { it.showLoadFailed() }
                    }
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        presenter.run {
            when(sequence){
                requestSequence -> {
                    timeoutTask?.let {
                        handler.removeCallbacks(it)
                    }
                    withView{
                        it.showLoadError(e)
                    }
                }
            }
        }
    }
}
