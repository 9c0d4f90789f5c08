package io.bhex.app.trade.presenter

import io.bhex.sdk.trade.bean.FuturesCreateOrderConfig
import io.bhex.sdk.trade.bean.FuturesFundingRatesResponse

/**
 * The view updates the lead-trading page's request replies (FollowTradeSignalsCallback) post
 * through FollowTradeSignalsPresenter.runOnView.
 */
internal object FollowTradeSignalsMessage {

    /** The order request started: loading is shown. */
    fun createOrderOnBefore(): (FollowTradeSignalsView) -> Unit = CreateOrderOnBefore

    /** The order request ended: loading is dismissed. */
    fun createOrderOnFinish(): (FollowTradeSignalsView) -> Unit = CreateOrderOnFinish

    /** The order was refused until the knowledge quiz is answered (code 120038): the quiz opens. */
    fun createOrderOnSuccess1(): (FollowTradeSignalsView) -> Unit = CreateOrderOnSuccessQuiz

    /** The order was placed: the form resets and the account and orders reload. */
    fun createOrderOnSuccess2(): (FollowTradeSignalsView) -> Unit = CreateOrderOnSuccessRefresh

    /** Funding rates arrived: the settlement rows are redrawn. */
    fun settleStatusOnSuccess(response: FuturesFundingRatesResponse): (FollowTradeSignalsView) -> Unit =
        SettleStatusOnSuccess(response)

    /** The order config of a pair arrived (the reply's list is untyped). */
    fun requestOrderConfigOnSuccess(config: Any): (FollowTradeSignalsView) -> Unit =
        RequestOrderConfigOnSuccess(config as FuturesCreateOrderConfig)
}
