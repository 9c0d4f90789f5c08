package market

import app.base.fragment.ActiveCheckable

/** The market list page a MarketPresenter drives: it redraws the given pairs. */
interface MarketView : ActiveCheckable {
    fun showSymbols(symbols: List<*>?)
}
