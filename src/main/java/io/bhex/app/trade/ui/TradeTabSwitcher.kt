/*
 * Runs or undoes a tab choice, with kind and target deciding what is acted on. Kinds 0 and 1
 * switch a PerpetualContractTradeV2Fragment to the hold order type and hide its side selector and
 * order tabs. Kind 2 opens a FuturesRiskLimitHelper for a buy-open or sell-open side. Other kinds
 * show the asset fragment in MainActivity. For kinds 0, 1 and 3, reset reselects the index stored
 * in openCloseTabIndex or currentTabId, which run only writes as its last step.
 */
package io.bhex.app.trade.ui

import android.view.View
import io.bhex.app.account.ui.MyAssetFragment
import io.bhex.app.main.ui.MainActivity
import io.bhex.app.trade.presenter.PerpetualContractTradePresenter
import io.bhex.sdk.enums.ORDER_SIDE
import io.bhex.sdk.enums.ORDER_TYPE
import app.support.Listener

 class TradeTabSwitcher(
    private val tabIndex: Int,
    private val kind: Int,
    private val target: Any,
) : Listener() {

    override fun reset() {
        when (kind) {
            0, 1 -> {
                val pctf = target as PerpetualContractTradeV2Fragment
                pctf.openCloseTab.setCurrentTab(pctf.openCloseTabIndex)
            }
            3 -> {
                val mainActivity = target as MainActivity
                mainActivity.selectTabSilently(mainActivity.currentTabId)
            }
        }
    }

    override fun run() {
        when (kind) {
            0, 1 -> {
                // The same hold type is stored in the fragment and sent to the presenter, so both
                // stay in step.
                val holdVal = ORDER_TYPE.ORDER_TYPE_HOLD.orderType

                // Update order type in state and presenter
                val pctf = target as PerpetualContractTradeV2Fragment
                pctf.currentOrderType = holdVal
                val p = pctf.presenter!! as PerpetualContractTradePresenter
                p.switchOrderType(holdVal)

                // 持仓模式：隐藏 buy/sell selector，不显示 order tabs
                pctf.orderSideSelector().visibility = View.GONE
                // The tab index is recorded only after these steps, so reset still finds the prior
                // tab until run finishes.
                pctf.orderTabContainer.visibility = View.GONE

                // 更新 tab 选中状态
                pctf.openCloseTabIndex = tabIndex
            }
            2 -> {
                // Tab index 3 opens on the buy side; every other index opens on the sell side.
                val wantBuy = (tabIndex == 3)
                val orderSide = if (wantBuy) ORDER_SIDE.BUY_OPEN else ORDER_SIDE.SELL_OPEN
                val pctf = target as PerpetualContractTradeV2Fragment

                val riskLimitHelper = FuturesRiskLimitHelper(
                    pctf.requireContext(), orderSide.orderSide,
                    pctf.coinPairBean,
                    PerpetualTradeActionListener(pctf),
                    PerpetualTradeDialogListener(pctf))
                riskLimitHelper.show()
            }
            else -> {
                // This expects a fragment registered under MyAssetFragment's class name; the
                // result of switchFragment is cast back and kept as the activity's asset fragment.
                val mainActivity = target as MainActivity
                mainActivity.assetFragment = mainActivity.presenter.switchFragment(
                    mainActivity.fragmentsByName[MyAssetFragment::class.java.name] as androidx.fragment.app.Fragment
                ) as MyAssetFragment
                // 更新状态栏
                mainActivity.currentTabId = tabIndex
                // The status bar is updated from the same index that was just stored as the
                // current tab.
                mainActivity.updateStatusBarForTab(tabIndex)
            }
        }
    }
}
