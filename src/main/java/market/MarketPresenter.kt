package market

import app.base.fragment.FragmentCallbacks
import io.bhex.sdk.quote.bean.CoinPairBean

/**
 * Presenter of a market list page: the pairs it shows, in order, and the same pairs by symbol id,
 * so a ticker push finds the pair it updates.
 */
open class MarketPresenter : FragmentCallbacks() {
    @JvmField
    val symbolMap = HashMap<String, CoinPairBean>()

    @JvmField
    var symbols: List<CoinPairBean> = ArrayList()
}
