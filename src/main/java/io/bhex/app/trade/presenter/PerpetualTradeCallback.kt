/*
 * Handles the results of the perpetual-contract trade requests and writes them into the
 * presenter's shared state and the trade fragment, with the integer kind fixed at construction
 * telling which request a callback belongs to. Order creation, cancellation and
 * take-profit/stop-loss calls (kinds 3 to 8) bracket the request with a loading indicator, report
 * success or failure by toast and then ask the presenter to refresh orders. The other kinds load
 * or merge positions, the limit, stop and other order lists, order counts, order configs with risk
 * limits, funding rates, tradable amounts and coupon state. Most success branches first pass the
 * response through AppHelper checks.
 */
package io.bhex.app.trade.presenter

import android.view.View
import request.JsonParseCallback
import com.ie.exchange.R
import app.chars.AppHelper
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment
import io.bhex.app.trade.ui.PerpetualTradeClickListener
import io.bhex.app.utils.DialogHelper
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.response.ResultResponse
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE
import io.bhex.sdk.quote.bean.RiskLimitBean
import io.bhex.sdk.trade.bean.FuturesCreateOrderConfig
import io.bhex.sdk.trade.bean.FuturesCreateOrderConfigResponse
import io.bhex.sdk.trade.bean.FuturesFundingRatesResponse
import io.bhex.sdk.trade.bean.VoucherCheckResponse
import io.bhex.sdk.trade.futures.bean.EntrustOrderResponse
import io.bhex.sdk.trade.futures.bean.FutureStopProfitLossInfo
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrderResponse
import io.bhex.sdk.trade.futures.bean.OrderNumResponse
import io.bhex.sdk.trade.futures.bean.TradableBean
import bean.FundingRateInfo
import app.network.ToastUtils

/**
 * 合约回调处理类
 */
class PerpetualTradeCallback(val presenter: PerpetualContractTradePresenter, val kind: Int) : JsonParseCallback() {

    /**
     * Only kinds 3 to 8 show a loading message, here with empty text. onFinish dismisses loading
     * for the same kinds, so the two lists must stay in step or an indicator is left open or never
     * shown.
     */
    override fun onStart() {
        when (kind) {
            3 -> presenter.getUI()!!.showMessage("")
            4 -> presenter.getUI()!!.showMessage("")
            5 -> presenter.getUI()!!.showMessage("")
            6 -> presenter.getUI()!!.showMessage("")
            7 -> presenter.getUI()!!.showMessage("")
            8 -> presenter.getUI()!!.showMessage("")
        }
    }

    override fun onFinish() {
        when (kind) {
            3 -> presenter.getUI()!!.dismissLoading()
            4 -> presenter.getUI()!!.dismissLoading()
            5 -> presenter.getUI()!!.dismissLoading()
            6 -> presenter.getUI()!!.dismissLoading()
            7 -> presenter.getUI()!!.dismissLoading()
            8 -> presenter.getUI()!!.dismissLoading()
        }
    }

    /**
     * data is cast to the type each kind expects, so a callback built with the wrong kind for its
     * request ends in a ClassCastException rather than being ignored.
     */
    override fun onSuccess(data: Any?) {
        when (kind) {
            // Kind 0 replaces the whole position list, but only when the response passes the check
            // and its array is non-null; a null array keeps the old positions on screen.
            0 -> {
                val futuresPositionOrderResponse = data as FuturesPositionOrderResponse?
                if (AppHelper.checkResponse(futuresPositionOrderResponse, true)) {
                    val futuresPositionOrders = futuresPositionOrderResponse!!.array
                    if (futuresPositionOrders != null) {
                        // The old list object is emptied before the reference is swapped, so any
                        // holder of that object sees it become empty.
                        presenter.positions.clear()
                        presenter.positions = futuresPositionOrders
                        presenter.getUI()!!.showPositions(presenter.positions)
                    }
                }
            }
            // Kind 1 merges a batch of changed orders into the three cached lists instead of
            // replacing them, and it does so only when the batch is non-empty.
            1 -> {      // EntrustOrderResponse
                val futuresOrderResponse = data as EntrustOrderResponse?
                if (AppHelper.checkResponse(futuresOrderResponse, true)) {
                    val array = futuresOrderResponse!!.array as MutableList<FuturesOrderResponse>?
                    if (array != null && array.size > 0) {
                        var refreshLimitData: Boolean
                        var refreshConditionData: Boolean
                        var refreshProfitData: Boolean
                        refreshLimitData = false
                        refreshConditionData = false
                        refreshProfitData = false
                        // The batch is walked from last to first and new orders go to index 0, so
                        // batch order is kept at the head. For a batch [A, B] of unknown orders, B
                        // is inserted first and then A before it, giving [A, B, ...].
                        for (i in array.size - 1 downTo 0) {
                            val futuresOrderResponse = array[i]
                            //若返回的类型为限价单
                            if (futuresOrderResponse!!.type == ORDER_ENTRUST_TYPE.LIMIT.entrustType) {
                                refreshLimitData = true
                                // 若已存在委托中的限价单中，则进行更新操作操作
                                var isExist = false
                                // Orders match by orderId, ignoring case. A matched order is
                                // removed and, if still live, put back at the same index j so its
                                // place in the list does not move. The loop must break at once
                                // because the list was just changed.
                                for (j in presenter.limitOrders.indices) {
                                    if (futuresOrderResponse.orderId.equals(presenter.limitOrders[j].orderId, ignoreCase = true)) {
                                        isExist = true
                                        presenter.limitOrders.removeAt(j)
                                        // An order counts as live when its symbol is the
                                        // fragment's current symbol and its status is non-null and
                                        // not CANCELED, FILLED or REJECTED. For example, an update
                                        // to FILLED for the order at index 2 removes it and shifts
                                        // later orders up. An order not already cached is added at
                                        // the head only if it passes the same test, so finished
                                        // orders and orders for other symbols are dropped.
                                        if (presenter.getUI()!!.currentSymbolId == futuresOrderResponse.symbolId && null != futuresOrderResponse.status && !futuresOrderResponse.status.equals("CANCELED", ignoreCase = true) && !futuresOrderResponse.status.equals("FILLED", ignoreCase = true) && !futuresOrderResponse.status.equals("REJECTED", ignoreCase = true)) {
                                            //若该限价单的交易对在当前所需展示交易对中
                                            presenter.limitOrders.add(j, futuresOrderResponse)
                                        }
                                        break
                                    }
                                }
                                //若当前不存在
                                if (presenter.getUI()!!.currentSymbolId == futuresOrderResponse.symbolId && !isExist && null != futuresOrderResponse.status && !futuresOrderResponse.status.equals("CANCELED", ignoreCase = true) && !futuresOrderResponse.status.equals("FILLED", ignoreCase = true) && !futuresOrderResponse.status.equals("REJECTED", ignoreCase = true)) {
                                    //若该限价单的交易对在当前所需展示交易对中
                                    presenter.limitOrders.add(0, futuresOrderResponse)
                                }
                            } else if (futuresOrderResponse.type == ORDER_ENTRUST_TYPE.STOP.entrustType) { // 若返回的类型为条件单
                                // Stop-type orders follow the same match, reinsert and
                                // insert-at-head rules against stopOrders.
                                refreshConditionData = true
                                var isExist = false
                                for (j in presenter.stopOrders.indices) {
                                    if (futuresOrderResponse.orderId.equals(presenter.stopOrders[j].orderId, ignoreCase = true)) {
                                        isExist = true
                                        presenter.stopOrders.removeAt(j)
                                        if (presenter.getUI()!!.currentSymbolId == futuresOrderResponse.symbolId && null != futuresOrderResponse.status && !futuresOrderResponse.status.equals("CANCELED", ignoreCase = true) && !futuresOrderResponse.status.equals("FILLED", ignoreCase = true) && !futuresOrderResponse.status.equals("REJECTED", ignoreCase = true)) {
                                            //若该条件单的交易对在当前所需展示交易对中
                                            presenter.stopOrders.add(j, futuresOrderResponse)
                                        }
                                        break
                                    }
                                }
                                if (presenter.getUI()!!.currentSymbolId == futuresOrderResponse.symbolId && !isExist && null != futuresOrderResponse.status && !futuresOrderResponse.status.equals("CANCELED", ignoreCase = true) && !futuresOrderResponse.status.equals("FILLED", ignoreCase = true) && !futuresOrderResponse.status.equals("REJECTED", ignoreCase = true)) {
                                    //若该条件单的交易对在当前所需展示交易对中
                                    presenter.stopOrders.add(0, futuresOrderResponse)
                                }
                            } else {
                                // Any type other than limit or stop goes to otherOrders under the
                                // same rules.
                                refreshProfitData = true
                                var isExist = false
                                for (j in presenter.otherOrders.indices) {
                                    if (futuresOrderResponse.orderId.equals(presenter.otherOrders[j].orderId, ignoreCase = true)) {
                                        isExist = true
                                        presenter.otherOrders.removeAt(j)
                                        if (presenter.getUI()!!.currentSymbolId == futuresOrderResponse.symbolId && null != futuresOrderResponse.status && !futuresOrderResponse.status.equals("CANCELED", ignoreCase = true) && !futuresOrderResponse.status.equals("FILLED", ignoreCase = true) && !futuresOrderResponse.status.equals("REJECTED", ignoreCase = true)) {
                                            presenter.otherOrders.add(j, futuresOrderResponse)
                                        }
                                        break
                                    }
                                }
                                if (presenter.getUI()!!.currentSymbolId == futuresOrderResponse.symbolId && !isExist && null != futuresOrderResponse.status && !futuresOrderResponse.status.equals("CANCELED", ignoreCase = true) && !futuresOrderResponse.status.equals("FILLED", ignoreCase = true) && !futuresOrderResponse.status.equals("REJECTED", ignoreCase = true)) {
                                    presenter.otherOrders.add(0, futuresOrderResponse)
                                }
                            }
                        }
                        //若该限价单在当前所需展示交易对中 刷新限价单数据
                        if (presenter.limitOrders != null && refreshLimitData) {
                            // Each list is redrawn only if at least one order of its type appeared
                            // in this batch. An update touching only stop orders therefore leaves
                            // the limit list view as it was.
                            presenter.getUI()!!.showLimitOrders(presenter.limitOrders)
                        }

                        //刷新条件单
                        if (presenter.stopOrders != null && refreshConditionData) {
                            presenter.getUI()!!.showStopOrders(presenter.stopOrders)
                        }

                        if (presenter.otherOrders != null && refreshProfitData) {
                            presenter.getUI()!!.showOtherOrders(presenter.otherOrders)
                        }
                    }
                }
            }
            // Kind 2 builds a fresh position list, keeping only non-null entries, and assigns it
            // rather than clearing the old one as kind 0 does.
            2 -> { //更新最新仓位
                val webQueryPositionResponse = data as FuturesPositionOrderResponse?
                try {
                    // An exception inside this block, for example from a null array reached
                    // through indices, is caught and ignored, which leaves the previous positions
                    // and view in place.
                    if (AppHelper.checkResponse(webQueryPositionResponse, true)) {
                        val tempPositions: MutableList<FuturesPositionOrder> = ArrayList()
                        for (i in webQueryPositionResponse!!.array.indices) {
                            val position = webQueryPositionResponse.array[i]
                            //若该仓位存在 再进行存储 避免空数据影响
                            if (position != null) {
                                tempPositions.add(position)
                            }
                        }
                        presenter.positions = tempPositions
                        //刷新数据
                        presenter.getUI()!!.showPositions(presenter.positions)
                    }
                } catch (e: Exception) {
                }
            }
            // Kinds 3, 4 and 5 treat the result the same way. A code equal to the string "120038"
            // goes to onOrderErrorCode before checkResponse, so no toast or refresh happens for
            // it. Any other code must pass checkResponse before the success toast, onOrderCreated
            // and the refresh run.
            3 -> {
                val futuresOrderResponse = data as FuturesOrderResponse
                val isReverseMode = "120038" == futuresOrderResponse.code
                if (isReverseMode) {
                    presenter.getUI()!!.onOrderErrorCode()
                } else {
                    if (AppHelper.checkResponse(futuresOrderResponse, true)) {
                        ToastUtils.showWithContext(presenter.activity as BaseCoreActivity?, presenter.getString(R.string.string_create_order_success))
                        presenter.getUI()!!.onOrderCreated()
                        presenter.refreshOrders()
                    }
                }
            }
            4 -> {
                val futuresOrderResponse = data as FuturesOrderResponse
                val isReverseMode = "120038" == futuresOrderResponse.code
                if (isReverseMode) {
                    presenter.getUI()!!.onOrderErrorCode()
                } else {
                    if (AppHelper.checkResponse(futuresOrderResponse, true)) {
                        ToastUtils.showWithContext(presenter.activity as BaseCoreActivity?, presenter.getString(R.string.string_create_order_success))
                        presenter.getUI()!!.onOrderCreated()
                        presenter.refreshOrders()
                    }
                }
            }
            5 -> {
                val futuresOrderResponse = data as FuturesOrderResponse
                val isLegalRequest = "120038" == futuresOrderResponse.code
                if (isLegalRequest) {
                    presenter.getUI()!!.onOrderErrorCode()
                } else {
                    if (AppHelper.checkResponse(futuresOrderResponse, true)) {
                        ToastUtils.showWithContext(presenter.activity as BaseCoreActivity?, presenter.getString(R.string.string_create_order_success))
                        presenter.getUI()!!.onOrderCreated()
                        presenter.refreshOrders()
                    }
                }
            }
            // Kind 6 is order cancellation: a checked response shows the revoke toast and
            // refreshes orders, and a failed check does neither.
            6 -> { //取消委托
                val cancelEntrustResponse = data as ResultResponse?
                if (AppHelper.checkResponse(cancelEntrustResponse, true)) {
                    ToastUtils.showWithContext(presenter.activity as BaseCoreActivity?, presenter.getString(R.string.string_revoke_success))
                    presenter.refreshOrders() //重新刷新委托
                }
            }
            // Kind 7 cancels a take-profit/stop-loss and, on a checked response, behaves like kind
            // 6.
            7 -> { //取消止盈止损
                val futureStopProfitLossInfo = data as FutureStopProfitLossInfo?
                if (AppHelper.checkResponse(futureStopProfitLossInfo, true)) {
                    ToastUtils.showWithContext(presenter.activity as BaseCoreActivity?, presenter.getString(R.string.string_revoke_success))
                    presenter.refreshOrders() //重新刷新委托
                }
            }
            8 -> { //设置止盈止损
                val futureStopProfitLossInfo = data as FutureStopProfitLossInfo?
                if (AppHelper.checkResponse(futureStopProfitLossInfo, true)) {
                    // This toast uses ToastUtils.show without the activity, unlike the other order
                    // results.
                    ToastUtils.show(presenter.getString(R.string.string_set_success))
                    presenter.refreshOrders() //重新刷新委托
                }
            }
            // Kind 9 fills the fragment's order-count fields; nothing is written once the fragment
            // is no longer alive.
            9 -> {    //查询当前未成交委托单数量
                val orderNumResponse = data as OrderNumResponse?
                if (AppHelper.isSuccessResponse(orderNumResponse)) {
                    val fragment = presenter.getUI()!! as PerpetualContractTradeV2Fragment
                    if (fragment.isAlive()) {
                        val perpOrderNumber = orderNumResponse!!.normalOrderCount  //合约普通委托数量
                        val bonusOrderNumber = orderNumResponse.trialOrderCount      //赠金委托数量
                        // Open orders add the normal and trial counts, so 3 normal plus 2 trial
                        // gives openOrderCount 5. Plan and take-profit/stop-loss counts are copied
                        // as they are.
                        fragment.openOrderCount = perpOrderNumber + bonusOrderNumber
                        fragment.planOrderCount = orderNumResponse.planOrderCount  //合约计划委托数量
                        fragment.stopProfitLossCount = orderNumResponse.stopProfitLossCount  //合约止盈止损数量
                        //设置三个类型的委托单数量显示
                        fragment.updateOrderCounts()
                    }
                }
            }
            // Kind 10 caches the order config for each symbol, along with the risk limits inside
            // it.
            10 -> {    //查询下单配置（封装后的风险额度配置）
                val futuresCreateOrderConfigResponse = data as FuturesCreateOrderConfigResponse?
                if (AppHelper.isSuccessResponse(futuresCreateOrderConfigResponse)) {
                    val array: MutableList<FuturesCreateOrderConfig?>? = futuresCreateOrderConfigResponse!!.array as MutableList<FuturesCreateOrderConfig?>?
                    if (array != null && array.size > 0) {
                        // Only the first config in the array is used; a null first entry stores
                        // nothing.
                        val config = array[0]
                        if (config != null) {
                            presenter.orderConfigs[config.getSymbolId()] = config
                            val riskLimit: MutableList<RiskLimitBean>? = config.getRiskLimit()
                            if (riskLimit != null) {
                                for (bean in riskLimit) {
                                    // Risk limits are keyed by the symbol id string followed by
                                    // the side value, so one symbol holds one entry per side and a
                                    // repeated side overwrites the earlier bean.
                                    // onRiskLimitsLoaded is called only when the config has a
                                    // risk-limit list.
                                    presenter.riskLimits[config.getSymbolId() + bean.getSide()] = bean
                                }
                                (presenter.getUI()!! as PerpetualContractTradeV2Fragment).onRiskLimitsLoaded()
                            }
                        }
                    }
                }
            }
            // Kind 11 stores funding rates in the fragment's map by token id. Null entries are
            // skipped, a repeated token id keeps the last entry, and no view refresh is triggered
            // here.
            11 -> {    //合约资金费率
                val normalFundingRateResponse = data as FuturesFundingRatesResponse?
                if (AppHelper.checkResponse(normalFundingRateResponse, true)) {
                    val fragment = presenter.getUI()!! as PerpetualContractTradeV2Fragment
                    val array: MutableList<FundingRateInfo?>? = normalFundingRateResponse!!.array
                    if (array != null && array.size > 0) {
                        for (fundingRateInfo in array) {
                            fundingRateInfo?.apply {
                                fragment.fundingRates.put(getTokenId(), this)
                            }
                        }
                    }
                }
            }
            // Kind 12 skips any response check and updates the tradable amount only when the UI
            // exists, is active and the item is non-null.
            12 -> {    //查询最大交易量
                val item = data as TradableBean?
                if (presenter.getUI() != null && presenter.getUI()!!.isActive && item != null) {
                    val fragment = presenter.getUI()!! as PerpetualContractTradeV2Fragment
                    fragment.updateTradable(item)
                }
            }
            // Kind 13 shows the coupon entry when any of the activatable, receivable or usable
            // flags is true and hides it otherwise; INVISIBLE keeps the view's layout space.
            13 -> {         // 检测赠金
                val voucherCheckResponse = data as VoucherCheckResponse?
                if (AppHelper.checkResponse(voucherCheckResponse, true)) {
                    val fragment = presenter!!.getUI()!! as PerpetualContractTradeV2Fragment
                    if (fragment.isAlive()) {
                        if (voucherCheckResponse?.hasActivatable == true || voucherCheckResponse?.hasReceivable == true || voucherCheckResponse?.hasUsable == true) {
                            //有赠金
                            fragment.viewCoupon.visibility = View.VISIBLE
                            //首次展示赠金的弹框
                            if (!fragment.couponDialogShown) {
                                // The flag is set before the dialog is shown, so the bonus dialog
                                // appears at most once for this fragment instance even if the
                                // check returns true again.
                                fragment.couponDialogShown = true
                                DialogHelper.showContractBonusDialog(fragment.hostActivity(), PerpetualTradeClickListener(fragment, 0))
                            }
                        } else {
                            //无赠金
                            fragment.viewCoupon.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            // Kind 14 replaces limitOrders wholesale from the response's list field, with no
            // merging. A null list still replaces the cached reference but leaves the view
            // unchanged.
            14 -> {     //查询限价单
                val limitOrderResponse = data as EntrustOrderResponse?
                if (AppHelper.checkResponse(limitOrderResponse, true)) {
                    presenter.limitOrders = limitOrderResponse!!.list
                    if (presenter.limitOrders != null) {
                        presenter.getUI()!!.showLimitOrders(presenter.limitOrders)
                    }
                }
            }
            15 -> {           //查询条件单
                val conditionOrderResponse = data as EntrustOrderResponse?
                if (AppHelper.checkResponse(conditionOrderResponse, true)) {
                    // Kind 15 does the same for stopOrders, reading the array field.
                    presenter.stopOrders = conditionOrderResponse!!.array
                    if (presenter.stopOrders != null) {
                        presenter.getUI()!!.showStopOrders(presenter.stopOrders)
                    }
                }
            }
            else -> {
                // Every kind not listed above, including any value above 15, is read as an
                // other-orders query and replaces otherOrders.
                val profitResponse = data as EntrustOrderResponse?
                if (AppHelper.checkResponse(profitResponse, true)) {
                    presenter.otherOrders = profitResponse!!.array
                    if (presenter.otherOrders != null) {
                        presenter.getUI()!!.showOtherOrders(presenter.otherOrders)
                    }
                }
            }
        }
    }

    /**
     * Failures produce feedback only for kinds 3 to 6 and 8. Kinds 0 and 7 are listed with empty
     * branches, and all remaining kinds fall through with no reaction. Kind 8 again uses the toast
     * without the activity.
     */
    override fun onError(e: Throwable?) {
        when (kind) {
            0 -> {}
            3 -> ToastUtils.showWithContext(presenter.activity as BaseCoreActivity?, presenter.getString(R.string.string_create_order_failed))
            4 -> ToastUtils.showWithContext(presenter.activity as BaseCoreActivity?, presenter.getString(R.string.string_create_order_failed))
            5 -> ToastUtils.showWithContext(presenter.activity as BaseCoreActivity?, presenter.getString(R.string.string_create_order_failed))
            6 -> ToastUtils.showWithContext(presenter.activity as BaseCoreActivity?, presenter.getString(R.string.string_revoke_failed))
            8 -> ToastUtils.show(presenter.getString(R.string.string_set_failed))
            7 -> {}
        }
    }

    private fun skipFinish() {
    }

    private fun ignoreSetError(e: Throwable) {
    }

    private fun skipPositions() {}
    private fun skipOrderUpdates() {}
    private fun skipPositionUpdates() {}
    private fun ignorePositionsError(e: Throwable) {}
    private fun ignoreRevokeError(e: Throwable) {
    }

    private fun ignoreSubmitOrderError(e: Throwable) {
    }

    private fun ignoreCreateOrderFailure(e: Throwable) {}
    private fun ignoreCreateOrderException(e: Throwable) {}
    private fun ignoreCreateOrderError(e: Throwable) {
    }
}
