/*
 * Handles responses for two screens, picked by a mode passed in along with an owner object that
 * each branch casts to the type it needs. In mode 0 the owner is a ZalmeVikLedgerPresenter: a page
 * of ledger entries is appended to its entries, the page number is recorded, and the activity is
 * told whether more pages remain. In every other mode the owner is a FollowTradeOrderFragment, and
 * pushed futures orders for its current project and symbol are merged into its order list in
 * place. The adapter and count are refreshed only when that list changed. requestId serves as the
 * page number in mode 0 and as a staleness token otherwise.
 */
package io.bhex.app.trade.presenter

import request.JsonParseCallback
import app.chars.AppHelper
import io.bhex.app.trade.ui.zalmevik.ZalmeVikLedgerActivity
import io.bhex.app.trade.ui.zalmevik.FollowTradeOrderFragment
import io.bhex.app.utils.AppUtils
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE
import io.bhex.sdk.enums.ORDER_TYPE
import io.bhex.sdk.enums.PLAN_ORDER_ENTRUST_TYPE
import io.bhex.sdk.trade.zalmevik.bean.FollowLedgerListResponse
import io.bhex.sdk.trade.futures.bean.EntrustOrderResponse
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse

/**
 * requestId must be the page being loaded for mode 0, or the fragment's reloadCount at request
 * time for other modes, since each branch uses it that way.
 */
class ZalmeVikResponseObserver(val requestId: Int, private val mode: Int, private val owner: Any):
    JsonParseCallback() {
    /**
     * Mode 0 expects a FollowLedgerListResponse with a ZalmeVikLedgerPresenter owner; any other
     * mode expects an EntrustOrderResponse with a FollowTradeOrderFragment owner.
     */
    override fun onSuccess(o: Any) {
        when(mode) {
            0 -> {
                val zalmevikListResponse = o as FollowLedgerListResponse
                val presenter = owner as ZalmeVikLedgerPresenter
                val ledgerEntries = presenter.convertToEntries(zalmevikListResponse)
                // pageNumber advances only when the page brought entries, so an empty page leaves
                // it at the last page that had data.
                if (!ledgerEntries.isEmpty()) {
                    presenter.entries.addAll(ledgerEntries)
                    presenter.pageNumber = requestId
                }

                // The list is redrawn and the refresh finished even for an empty page, as long as
                // the presenter still has a UI.
                presenter.apply {
                    if (getUI() != null) {
                        (getUI() as ZalmeVikLedgerActivity).showLedgerList(presenter.entries)
                        (getUI() as ZalmeVikLedgerActivity).finishRefresh()
                        // A page shorter than 20 entries ends load-more: 12 entries calls
                        // loadMoreEnd, while exactly 20 leaves it open until a later page comes
                        // back shorter.
                        if (ledgerEntries.size < 20) {
                            (getUI() as ZalmeVikLedgerActivity).ledgerAdapter ?.loadMoreEnd()
                        }
                    }
                }

            }

            else ->  {
                var needRefresh = false

                val data = o as EntrustOrderResponse

                val fragment = owner as FollowTradeOrderFragment
                // Responses are dropped while the fragment is inactive or detached, since it and
                // its adapter are touched below.
                if (fragment.isActive && fragment.isAdded()) {
                    // ignore responses of an outdated request
                    if (requestId == fragment.reloadCount) {
                        if (fragment.symbolId.isNotEmpty()) {
                            if (AppHelper.checkResponse(data, true)) {
                                // A null array is treated like an empty one, so nothing changes.
                                val orderList = data.array ?: emptyList<FuturesOrderResponse>()
                                if (orderList.isNotEmpty()) {
                                    // Inside apply, orderList still names the local response list
                                    // because a local variable wins over receiver members; the
                                    // fragment's own list is reached as this.orderList, while
                                    // projectId, symbolId, orderType, adapter and updateCount
                                    // resolve to the fragment.
                                    fragment.apply {
                                        var containsCurrentProject = false
                                        if (orderList.isNotEmpty()) {
                                            val iterator = orderList.iterator()

                                            while (iterator.hasNext()) {
                                                val order = iterator.next()
                                                // This first pass only records whether any order
                                                // belongs to the current project and symbol (symbol
                                                // compared ignoring case); that flag triggers the
                                                // count reload at the end even if the list is
                                                // untouched.
                                                if (order.getZalmeVikProjectId() == projectId && !order.symbolId.isNullOrEmpty()
                                                    && order.symbolId.equals(symbolId, ignoreCase = true)
                                                ) {
                                                    containsCurrentProject = true
                                                    break
                                                }
                                            }
                                            // Walking backwards keeps new orders inserted at index
                                            // 0 in the response's order, e.g. new [A, B] ends as
                                            // [A, B, ...].
                                            for (i in orderList.indices.reversed()) {
                                                val temp = orderList[i]
                                                if (temp.getZalmeVikProjectId() == projectId) {
                                                    if (!temp.symbolId.isNullOrEmpty() && temp.symbolId.equals(symbolId, ignoreCase = true)) {
                                                        var isNeedHandle = false
                                                        // The fragment's orderType decides which orders it
                                                        // lists: general entrustment takes LIMIT orders,
                                                        // planning entrustment takes STOP orders whose
                                                        // planOrderType is STOP_COMMON, and stop profit/loss
                                                        // takes STOP orders with any other planOrderType;
                                                        // other combinations are skipped.
                                                        if (orderType == ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.orderType) {
                                                            if (temp.type == ORDER_ENTRUST_TYPE.LIMIT.entrustType) {
                                                                isNeedHandle = true
                                                            }
                                                        } else if (orderType == ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.orderType) {
                                                            if (temp.type == ORDER_ENTRUST_TYPE.STOP.entrustType && PLAN_ORDER_ENTRUST_TYPE.STOP_COMMON.entrustType == temp.planOrderType) {
                                                                isNeedHandle = true
                                                            }
                                                        } else if (orderType == ORDER_TYPE.ORDER_TYPE_STOP_PROFIT_LOSS.orderType) {
                                                            if (temp.type == ORDER_ENTRUST_TYPE.STOP.entrustType && PLAN_ORDER_ENTRUST_TYPE.STOP_COMMON.entrustType != temp.planOrderType) {
                                                                isNeedHandle = true
                                                            }
                                                        }
                                                        if (isNeedHandle) {
                                                            var index = -1
                                                            // Linear search of the fragment's list by exact,
                                                            // case-sensitive orderId, unlike the
                                                            // case-insensitive symbol checks; index stays -1
                                                            // when absent.
                                                            val iterator = this.orderList.iterator()
                                                            var i = 0
                                                            while (iterator.hasNext()) {
                                                                val order = iterator.next()
                                                                if (!order.orderId.isNullOrEmpty() && order.orderId == temp.orderId) {
                                                                    index = i
                                                                    break
                                                                }

                                                                i ++
                                                            }

                                                            // A known order is replaced in its slot if still
                                                            // active and removed if not; either way the list
                                                            // changed, so needRefresh is set.
                                                            if (index >= 0) {
                                                                needRefresh = true
                                                                this.orderList.removeAt(index)
                                                                if (FollowTradeOrderFragment.isActiveOrder(temp)) {
                                                                    this.orderList.add(index, temp)
                                                                }
                                                            } else {
                                                                // An unknown order is added at the top only when
                                                                // active, so an unknown inactive order causes no
                                                                // refresh.
                                                                if (FollowTradeOrderFragment.isActiveOrder(temp)) {
                                                                    needRefresh = true
                                                                    this.orderList.add(0, temp)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            if (needRefresh) {
                                                adapter ?.notifyDataSetChanged()
                                                // The shown count follows the list size after the
                                                // merge, not the number of orders in the response.
                                                updateCount(this.orderList.size)
                                            }

                                            if (containsCurrentProject) {
                                                fragment.loadOrderCounts(true)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the ledger mode reacts to errors, by ending the refresh; errors in other modes leave
     * the fragment's current list as it was.
     */
    override fun onError(e: Throwable) {
        when(mode) {
            0 -> {
                val presenter = owner as ZalmeVikLedgerPresenter
                if (presenter.getUI() != null) {
                    (presenter.getUI() as ZalmeVikLedgerActivity).finishRefresh()
                }
            }
        }
    }
}
