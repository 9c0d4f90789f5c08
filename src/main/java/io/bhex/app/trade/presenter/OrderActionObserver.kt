/*
 * Handles the callbacks of option-trade requests made through an OptionTradePresenter, and the
 * integer mode fixed at construction picks the behaviour. Mode 0 handles a single-order revoke, 1
 * loads the open-order list, 2 loads held positions, 3 merges pushed order updates into the
 * presenter's open-order list, and 4 handles order creation. Any other mode is treated as a
 * revoke-all result. Results are stored in presenter fields (openOrders, positions) and drawn
 * through the presenter's UI, which the casts assume is an OptionTradeFragment; several success
 * paths end with loadOpenOrders, so the list is fetched again from the server.
 */
package io.bhex.app.trade.presenter

import request.JsonParseCallback
import com.ie.exchange.R
import app.chars.AppHelper
import io.bhex.app.trade.ui.BaseTradeFragment
import io.bhex.app.trade.ui.OptionTradeFragment
import io.bhex.app.trade.ui.QuizBottomSheetFragment
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.response.ResultResponse
import io.bhex.sdk.trade.bean.OpenOrderResponse
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse
import io.bhex.sdk.trade.bean.OrderBean
import base.mvp.BaseMvpFragment
import app.network.ToastUtils

/**
 * Each instance serves one request, and onStart, onSuccess, onFinish and onError all branch on the
 * same mode, so each mode must be paired with the response type its branch casts to.
 */
class OrderActionObserver(private val presenter: OptionTradePresenter, private val mode: Int):
    JsonParseCallback() {

    override fun onStart() {
        // Only modes 0, 4 and 5 show a message when the request starts, and onFinish dismisses
        // loading for exactly these modes, so the two lists must change together.
        when(mode) {
            0, 4, 5 -> {
                (presenter.getUI() as BaseMvpFragment<*, *>).showMessage("")
            }
        }
    }

    override fun onFinish() {
        when(mode) {
            0 -> {
                (presenter.getUI() as BaseMvpFragment<*, *>).dismissLoading()
            }
            4 -> {
                (presenter.getUI() as BaseMvpFragment<*, *>).dismissLoading()
            }
            5 -> {
                (presenter.getUI() as BaseMvpFragment<*, *>).dismissLoading()
            }
        }
    }

    /**
     * Every branch except the special code in mode 4 checks the response with
     * AppHelper.checkResponse first; a failed check leaves presenter state and the UI unchanged,
     * while a response of the wrong type for the mode throws ClassCastException at the cast.
     */
    override fun onSuccess(o: Any) {
        when(mode) {
            0 -> {
                val response = o as OrderBean
                if (AppHelper.checkResponse(response, true)) {
                    ToastUtils.show(presenter.activity as BaseCoreActivity?, presenter.getString(R.string.string_revoke_success))
                    // After a successful revoke the list is reloaded from the server instead of
                    // the order being removed locally.
                    presenter.loadOpenOrders()
                }
            }

            1 -> {
                val response = o as OpenOrderResponse
                if (AppHelper.checkResponse(response, true)) {
                    // The raw list is kept on the presenter so mode 3 can patch it later; a null
                    // array is stored as well, but then nothing is shown.
                    presenter.openOrders = response.array
                    if (presenter.openOrders != null) {
                        (presenter.getUI() as OptionTradeFragment).showList(presenter.openOrders)
                    }
                }
            }

            2 -> {
                val response = o as OptionHoldOrderResponse
                if (AppHelper.checkResponse(response, true)) {
                    // Stored even when null; the fragment is updated only for a non-null list.
                    presenter.positions = response.array
                    if (presenter.positions != null) {
                        (presenter.getUI() as OptionTradeFragment).updateHoldOrders(presenter.positions)
                    }
                }
            }

            3 -> {
                val response = o as OpenOrderResponse
                if (AppHelper.checkResponse(response, true)) {
                    val orders = response.array
                    if (orders != null && orders.size > 0) {
                        val currentOpenOrders = presenter.openOrders
                        if (currentOpenOrders != null) {
                            var needUpdateList = false
                            // Incoming orders are walked from last to first so several new orders
                            // pushed to the front keep their incoming order: for [A, B], B goes to
                            // index 0 first and then A, giving [A, B, ...].
                            for (position in orders.indices.reversed()) {
                                val order = orders[position]
                                var containOrder = false
                                // Order ids are compared ignoring case, and the removal inside
                                // this loop is followed at once by a break, so iteration never
                                // continues over the changed list.
                                for ((index, item) in currentOpenOrders.withIndex()) {
                                    if (order.orderId.equals(item.orderId, ignoreCase = true)) {
                                        currentOpenOrders.removeAt(index)
                                        if ((presenter.getUI() as BaseTradeFragment<*, *>).symbolId == order.symbolId) {
                                            // A matched order returns to its old slot only if it
                                            // belongs to the symbol on screen and its status is
                                            // neither CANCELED nor FILLED; otherwise it just drops
                                            // out, e.g. an update saying FILLED removes the order
                                            // from the list.
                                            if (order.status != null && !order.status.equals("CANCELED", ignoreCase = true) && !order.status.equals("FILLED", ignoreCase = true)) {
                                                currentOpenOrders.add(index, order)
                                            }
                                        }

                                        containOrder = true
                                        break
                                    }
                                }

                                // Unknown orders are added only for the displayed symbol and only
                                // while still live; a null status counts as not live.
                                if ((presenter.getUI() as BaseTradeFragment<*, *>).symbolId == order.symbolId && !containOrder) {
                                    if (order.status != null && !order.status.equals("CANCELED", ignoreCase = true) && !order.status.equals("FILLED", ignoreCase = true)) {
                                        currentOpenOrders.add(0, order)
                                    }
                                }
                                // Set for every incoming order, even one that changed nothing, so
                                // any non-empty update redraws the list.
                                needUpdateList = true
                            }
                            if (currentOpenOrders != null && needUpdateList) {
                                (presenter.getUI() as OptionTradeFragment).showList(currentOpenOrders)
                            }
                        }
                    }
                }
            }

            4 -> {
                val response = o as OrderBean
                // This branch compares the raw code before any checkResponse call, so that call is
                // skipped entirely when the code matches.
                val serviceSurvey = "120038" == response.code
                if (serviceSurvey) {
                    // this code asks for the quiz sheet instead of placing the order
                    val activity = (presenter.getUI() as OptionTradeFragment).getActivity()
                    if (activity != null) {
                        val fm = activity.getSupportFragmentManager()
                        // Looking up the tag first stops repeated responses from stacking several
                        // quiz sheets.
                        if (fm.findFragmentByTag("QuizBottomSheet") == null) {
                            QuizBottomSheetFragment().show(fm, "QuizBottomSheet")
                        }
                    }

                } else if (AppHelper.checkResponse(response, true)) {
                    ToastUtils.show(presenter.activity as BaseCoreActivity?, presenter.getString(R.string.string_create_order_success))
                    (presenter.getUI() as OptionTradeFragment).clearInput()
                    presenter.loadOpenOrders()
                }
            }

            else -> {
                // Mode 5 and any unlisted mode arrive here and must carry a ResultResponse.
                val response = o as ResultResponse
                if (AppHelper.checkResponse(response, true)) {
                    response.isSuccess
                    ToastUtils.show(presenter.activity as BaseCoreActivity?, presenter.getString(R.string.string_submit_revoke_all_orders))
                    presenter.loadOpenOrders()
                }
            }
        }

    }

    /**
     * Only modes 0, 4 and 5 report a failure to the user; errors in the list-loading modes 1 to 3
     * pass silently.
     */
    override fun onError(e: Throwable) {
        when(mode) {
            0 -> {
                ToastUtils.show(presenter.activity as BaseCoreActivity?, presenter.getString(R.string.string_revoke_failed))
            }

            4 -> {
                ToastUtils.show(presenter.activity as BaseCoreActivity?, presenter.getString(R.string.string_create_order_failed))
            }

            5 -> {
                ToastUtils.show(presenter.activity as BaseCoreActivity?, presenter.getString(R.string.string_revoke_failed))
            }
        }
    }

    private fun logError(e: Throwable) {
    }

    private fun logFailure(e: Throwable) {
    }

    private fun cleanup() {
    }

    private fun reset() {
    }
}
