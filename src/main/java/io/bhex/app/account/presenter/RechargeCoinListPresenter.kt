/*
 * Loads the token list for deposits, filters it by keyword and pushes it to a RechargeCoinView.
 * loadCoins gives each request a fresh sequence number and a 15-second CoinLoadTask.
 * RechargeCoinsCallback compares that number with requestSequence, fills coins, sets loaded and
 * calls render. render draws nothing until loaded is true, so it has effect only after a
 * successful response to the latest request. Every view call goes through withView, which skips
 * the call when the UI is missing or not alive.
 */
package io.bhex.app.account.presenter

import android.os.Handler
import android.os.Looper
import app.common.AppUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.params.GetParams
import io.bhex.sdk.quote.bean.QuoteTokensBean
import app.base.fragment.ActiveCheckable
import app.base.fragment.BaseAppCompatActivity
import app.network.NetworkClient

class RechargeCoinListPresenter : BaseAppCompatActivity<ActiveCheckable>(){
    companion object{
        const val COIN_HISTORY = "SP_RECHARGE_COIN_HISTORY"
        /**
         * Splits the comma-joined history and drops empty pieces, so an unset value "" gives an
         * empty list and "BTC,,ETH" gives [BTC, ETH].
         */
        fun getCoinHistory(): ArrayList<String> {
            return ArrayList(com.bumptech.glide.AppGlobals.getStringPref(COIN_HISTORY, "")!!.split(",").map { s ->
                if(s.isNotEmpty()) {
                    s
                } else {
                    null
                }
            }.filterNotNull())
        }
    }

    val handler: Handler = Handler(Looper.getMainLooper())
    var timeoutTask: CoinLoadTask? = null
    var requestSequence = 0
    var loaded = false
    var coins: List<QuoteTokensBean.TokenItem> = emptyList()
    var keyword: String = ""

    override fun onUIReady(activity: BaseCoreActivity, view: ActiveCheckable) {
        super.onUIReady(activity, view as RechargeCoinView)
        loadCoins()
    }

    fun loadCoins() {
        // A callback holding an older sequence no longer equals requestSequence, so its result is
        // ignored.
        requestSequence++
        val sequence = requestSequence
        loaded = false
        // Cancels the previous request's timeout so it cannot fire for a superseded load.
        timeoutTask?.let{
            handler.removeCallbacks(it)
        }
        withView{
            it.showCoinsLoading()
        }
        // Times out the request after 15 seconds
        val task = CoinLoadTask(sequence, this)
        handler.postDelayed(task, 1000 * 15L)
        timeoutTask = task
        val callback = RechargeCoinsCallback(sequence, this)
        NetworkClient.getInstance().enqueue(GetParams(com.bumptech.glide.CommonHelper.newGetParams().apply{
            url = AppUtils.tokens
        }), QuoteTokensBean::class.java, callback)
    }

    fun render() {
        if (!loaded) {
            return
        }
        // Matching ignores case and checks tokenName, then tokenFullName, with null names treated
        // as empty; the keyword "bt" keeps a token named "BTC".
        val filtered = keyword.isNotEmpty()
        var source = coins
        if(filtered) {
            val filterList = ArrayList<QuoteTokensBean.TokenItem>()
            source.forEach{ item ->
                var name = item.tokenName
                if(name == null) {
                    name = ""
                }
                if(!name.contains(keyword, true)){
                    var full = item.tokenFullName
                    if(full == null){
                        full = ""
                    }
                    if(!full.contains(keyword, true)){
                        return@forEach
                    }
                }
                filterList.add(item)
            }
            source = filterList
        }
        // Hot coins appear only when there is no keyword, in the fixed order USDT, BTC, ETH; any
        // of them missing from coins is skipped.
        val hotCoins = if(filtered) {
            emptyList()
        } else {
            val coinList = ArrayList<QuoteTokensBean.TokenItem>()
            listOf("USDT", "BTC", "ETH").forEach{ coin ->
                coins.firstOrNull { coin == it.tokenName }?.let{ item ->
                    coinList.add(item)
                }
            }
            coinList
        }
        withView{
            it.showCoins(source, hotCoins, filtered, keyword)
        }
    }

    /**
     * Runs the action only when the UI is a live activity; otherwise the call is dropped.
     */
    fun withView(action: (RechargeCoinView) -> Unit) {
        (getUI() as RechargeCoinView?)?.let {
            if((it as BaseCoreActivity).isAlive()){
                it
            }else{
                null
            }
        }?.let{
            action.invoke(it)
        }
    }
}
