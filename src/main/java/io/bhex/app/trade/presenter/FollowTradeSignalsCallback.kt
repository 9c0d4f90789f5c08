/*
 * Turns the callbacks of one network request into view updates for the follow-trade signals
 * screen, with the integer kind choosing which request is being handled. Kind 0 is order creation:
 * start and finish post messages, a failure shows a toast, and a success posts one of two
 * messages. Kind 1 handles funding rates, and every other kind is read as an order-config result.
 * Each outcome becomes a FollowTradeSignalsMessage passed to presenter.runOnView, so the presenter
 * decides how it reaches the view.
 */
package io.bhex.app.trade.presenter

import request.JsonParseCallback
import com.ie.exchange.R
import app.chars.AppHelper
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.sdk.trade.bean.FuturesCreateOrderConfigResponse
import io.bhex.sdk.trade.bean.FuturesFundingRatesResponse
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse
import app.network.ToastUtils

/**
 * One instance serves a single request, and kind must match the response type that request
 * returns, because onSuccess casts data without checking its type.
 */
class FollowTradeSignalsCallback(val presenter: FollowTradeSignalsPresenter, val kind: Int): JsonParseCallback() {

    override fun onStart() {
        when (kind) {
            //createOrderOnBefore
            0 -> {
                val message = FollowTradeSignalsMessage.createOrderOnBefore()
                presenter.runOnView(message)
            }
        }
    }

    override fun onError(e: Throwable?) {
        when (kind) {
            //createOrderOnFailed
            0 -> {
                ToastUtils.showWithContext(presenter.activity!! as BaseCoreActivity?, presenter.activity!!.getString(R.string.string_create_order_failed))
            }
            1 -> {
                e?.message
            }
        }
    }

    override fun onFinish() {
        when (kind) {
            //createOrderOnFinish
            0 -> {
                val message = FollowTradeSignalsMessage.createOrderOnFinish()
                presenter.runOnView(message)
            }
        }
    }

    override fun onSuccess(data: Any?) {
        when (kind) {
            //createOrderOnSuccess
            0 -> {
                val response = data as FuturesOrderResponse
                // A response whose code is the string "120038" is routed to its own message before
                // any success check, so checkResponse and the success toast are skipped for it.
                val isReverseMode: Boolean = "120038" == response.code
                if (isReverseMode) {
                    val message = FollowTradeSignalsMessage.createOrderOnSuccess1()
                    presenter.runOnView(message)
                } else {
                    if (AppHelper.checkResponse(response, true)) {
                        ToastUtils.showWithContext(presenter.activity!! as BaseCoreActivity?, presenter.activity!!.getString(R.string.string_create_order_success))
                        val message = FollowTradeSignalsMessage.createOrderOnSuccess2()
                        presenter.runOnView(message)
                    }
                }
            }
            1 -> {
                val normalFundingRateResponse = data as FuturesFundingRatesResponse
                if (AppHelper.checkResponse(normalFundingRateResponse, true)) {
                    val message = FollowTradeSignalsMessage.settleStatusOnSuccess(normalFundingRateResponse)
                    presenter.runOnView(message)
                }
            }
            //requestOrderConfigOnSuccess
            else -> {
                val futuresCreateOrderConfigResponse = data as FuturesCreateOrderConfigResponse
                if (AppHelper.isSuccessResponse(futuresCreateOrderConfigResponse)) {
                    // Only the first config of the array is posted; a null or empty array posts
                    // nothing.
                    futuresCreateOrderConfigResponse.array?.run {
                        firstOrNull()?.apply {
                            val message = FollowTradeSignalsMessage.requestOrderConfigOnSuccess(this)
                            presenter.runOnView(message)
                        }
                    }
                }
            }
        }
    }
}
