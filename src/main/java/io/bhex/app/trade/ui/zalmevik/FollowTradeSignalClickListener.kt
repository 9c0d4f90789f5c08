/*
 * Turns clicks into actions on a FollowTradeSignalsFragment, choosing the action by the integer id
 * given at construction rather than by the clicked view. onClick sends the id through one when.
 * Most branches call straight into fragment methods or set fragment fields. Others open a dialog
 * or picker whose result comes back through a listener or callback built around the same fragment.
 * The two private helpers build the option lists for the order-type sheet and the time-in-force
 * dialog, marking the entry that matches the fragment's current setting.
 */
package io.bhex.app.trade.ui.zalmevik

import app.alertview.AlertView
import android.view.View
import com.bumptech.glide.AppGlobals
import com.ie.exchange.R
import app.dispatch.ActionDispatcher
import id.AppUtils
import io.bhex.app.trade.ui.ContractDigitsPicker
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment.FilterMode
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment.PriceMode
import io.bhex.app.utils.ZalmeVikUtils
import io.bhex.app.utils.DialogHelper
import io.bhex.app.utils.NavigationUtils
import io.bhex.sdk.enums.ORDER_TYPE
import market.ContractCoinPairDialog
import bean.SelectableItem

class FollowTradeSignalClickListener(private val fragment: FollowTradeSignalsFragment, private val mActionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mActionId) {
            0 -> showOrderPriceType()
            1 -> {
                val digitsList = fragment.mPriceDigits
                // An empty digits list opens no picker, so the click does nothing.
                if (digitsList.isNotEmpty()) {
                    // Applies the picked precision to the order book
                    ContractDigitsPicker.showDigitsPicker(fragment.childFragmentManager, digitsList, fragment.mNumberDigits, null) { digit ->
                        fragment.mNumberDigits = digit
                        fragment.updateOrderBookUI()
                    }
                }
            }
            2 -> {
                // Each click moves the filter one step around a three-state cycle: ALL goes to
                // BID_ONLY, then to ASK_ONLY, and after the third click back to ALL.
                fragment.filterMode = when (fragment.filterMode) {
                    FilterMode.ALL -> FilterMode.BID_ONLY
                    FilterMode.BID_ONLY -> FilterMode.ASK_ONLY
                    FilterMode.ASK_ONLY -> FilterMode.ALL
                }
                fragment.updateHideOtherView()
                fragment.updateOrderBookUI()
                // Besides the immediate redraw, the order-list refresh task is queued on the
                // container to run 100 ms later.
                fragment.binding().orderBookContainer.postDelayed(fragment.mOrderListRefreshTask, 100)
            }
            3 -> {
                // The selector reports back through a dismiss listener bound to this fragment;
                // both flags are set before show is called.
                val dialog = ContractCoinPairDialog(fragment.coinPair, FollowTradeSignalsDismissListener(fragment))
                dialog.showEmptyView = false
                dialog.shouldClearCache = false
                dialog.show(fragment.childFragmentManager, "FollowTradeSignalsSymbolSelector")
            }
            4 -> {
                // When AppGlobals.isLoggedIn() is false, the login screen opens instead of the leader check.
                if (!AppGlobals.isLoggedIn()) {
                    NavigationUtils.goLogin(fragment.requireContext(), null)
                } else {
                    ZalmeVikUtils.checkLeaderApply(fragment.requireContext(), fragment.coinPair, FollowTradeSignalsResultCallback(fragment, 4))
                }
            }
            // Ids 5 and 17 make the same login request and differ only in the number handed to the
            // login callback, 0 or 1.
            5 -> AppGlobals.requestLogin(fragment.requireContext(), FollowTradeSignalsLoginCallback(fragment, 0))
            6 -> fragment.showOrderTab(false)
            7 -> {
                // With no coin pair selected the click is ignored; otherwise the pair is captured
                // for the task handed to the login request.
                fragment.coinPair?.let {
                    AppGlobals.requestLogin(fragment.requireContext(), ZalmeVikActionTask(fragment, it, 0))
                }
            }
            // Ids 8 and 9 pick the sell or buy view; a click on the side already shown changes
            // nothing and skips the tab redraw.
            8 -> if (!fragment.mIsShowSell) {
                fragment.mIsShowSell = true
                fragment.updateTaber(true)
            }
            9 -> if (fragment.mIsShowSell) {
                fragment.mIsShowSell = false
                fragment.updateTaber(true)
            }
            10 -> {
                val pair = fragment.coinPair
                if (pair != null) {
                    val exchangeId: String? = pair.exchangeId
                    val symbolId: String? = pair.symbolId
                    // Navigation needs both ids, so a pair with a null or empty exchangeId or
                    // symbolId is ignored.
                    if (!exchangeId.isNullOrEmpty() && !symbolId.isNullOrEmpty()) {
                        NavigationUtils.goFuturesTrade(fragment.requireContext(), pair)
                    }
                }
            }
            // Ids 11/12 and 15/16 are paired switches that pass true/false, or side 0/1, to the
            // same fragment method.
            11 -> fragment.switchOpenMode(true)
            12 -> fragment.switchOpenMode(false)
            13 -> showTIFDialog()
            14 -> fragment.showOrderTab(true)
            15 -> fragment.updateSide(0, false)
            16 -> fragment.updateSide(1, false)
            17 -> AppGlobals.requestLogin(fragment.requireContext(), FollowTradeSignalsLoginCallback(fragment, 1))
            // Ids 18, 19 and 21 pass the orderType code of the matching ORDER_TYPE constant to
            // setPriceMode.
            18 -> fragment.setPriceMode(ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.orderType)
            19 -> fragment.setPriceMode(ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.orderType)
            20 -> {
                val pair = fragment.coinPair
                if (pair != null) {
                    // The returned dialog is stored in the fragment's mRiskDialog field; nothing
                    // opens when no coin pair is set.
                    fragment.mRiskDialog = DialogHelper.showRiskSettingDialog(fragment.requireActivity(), ActionDispatcher(9, fragment, pair))
                }
            }
            21 -> fragment.setPriceMode(ORDER_TYPE.ORDER_TYPE_STOP_PROFIT_LOSS.orderType)
            else -> {
                AppUtils.requestZalmeVikApply(fragment.activity, fragment.parentFragmentManager, FollowTradeSignalsResultCallback(fragment, 5), true)
            }
        }
    }

    /**
     * Shows the three order types as an action sheet with the label of the current PriceMode
     * passed as the checked entry; the user's choice is handled by PriceModeSelectListener, not
     * here.
     */
    private fun showOrderPriceType() {
        val stringArray = arrayOf(
            fragment.getString(R.string.string_limited_price_order),
            fragment.getString(R.string.string_market_price_order),
            fragment.getString(R.string.string_planning_entrument)
        )
        val list: ArrayList<String> = arrayListOf<String>(*stringArray)
        // Because this when is used as an expression it must cover every PriceMode value, and the
        // label it picks must equal one of the list strings above for the sheet to mark it.
        val mode = when (fragment.priceMode) {
            PriceMode.LIMIT -> fragment.getString(R.string.string_limited_price_order)
            PriceMode.MARKET -> fragment.getString(R.string.string_market_price_order)
            PriceMode.PLAN -> fragment.getString(R.string.string_planning_entrument)
        }
        val checkedContent = arrayListOf<String>(mode)
        AlertView.showActionSheet(fragment.requireContext(), checkedContent, list, fragment.getString(R.string.string_select_order_type), fragment.getString(R.string.string_cancel), PriceModeSelectListener(fragment))
    }

    /**
     * Builds one item per time-in-force option, each with a title, an explanation and a checked
     * flag that is true only when timeInForce equals that option's code. For example, a
     * timeInForce of IOC checks just the third item, and an unknown code checks none. The pick is
     * returned through a result callback created with 3.
     */
    private fun showTIFDialog() {
        val stringArray = arrayOf<SelectableItem>(
            SelectableItem(fragment.getString(R.string.string_gtc), fragment.getString(R.string.string_gtc_explain), fragment.timeInForce == "GTC"),
            SelectableItem(fragment.getString(R.string.string_only_maker), fragment.getString(R.string.string_maker_explain), fragment.timeInForce == "MAKER"),
            SelectableItem(fragment.getString(R.string.string_ioc), fragment.getString(R.string.string_ioc_explain), fragment.timeInForce == "IOC"),
            SelectableItem(fragment.getString(R.string.string_fok), fragment.getString(R.string.string_fok_explain), fragment.timeInForce == "FOK")
        )

        val list: ArrayList<SelectableItem> = arrayListOf<SelectableItem>(*stringArray)
        DialogHelper.showSelectDialog(fragment.requireContext(), fragment.getString(R.string.string_order_timing), list, FollowTradeSignalsResultCallback(fragment, 3))
    }
}
