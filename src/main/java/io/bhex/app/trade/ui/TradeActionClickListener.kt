/*
 * Dispatches clicks by kind and casts target to the type that kind expects, so a mismatched kind
 * and target throws ClassCastException. Kind 1 closes a stop profit/loss dialog, and any other
 * value besides 0 or 1 closes an AlertDialog. Kind 0 dismisses the voucher dialog first and
 * validates the order. Only when validation passes does it build a request and send it through
 * FuturesApi with a PerpetualTradeCallback tagged 5.
 */
package io.bhex.app.trade.ui

import android.app.AlertDialog
import android.text.TextUtils
import android.view.View
import app.api.FuturesApi
import io.bhex.app.enums.PRICE_TYPE
import io.bhex.app.trade.presenter.PerpetualContractTradePresenter
import io.bhex.app.trade.presenter.PerpetualTradeCallback
import io.bhex.app.utils.AppUtils
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE
import io.bhex.sdk.enums.ORDER_SIDE
import io.bhex.sdk.trade.bean.ContractTrialVoucherResponse
import app.network.ToastUtils
import trade.OrderRequest

class TradeActionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val helper = target as TrialVoucherHelper
                helper.dialog.dismiss()
                // The helper's tokenFormatter is destructured into two parts: the first is cast to
                // the voucher item and the second to the trading fragment.
                helper.tokenFormatter.let { (raw, data) ->
                    val voucher = raw as ContractTrialVoucherResponse.VoucherItem
                    val fragment = data as PerpetualContractTradeV2Fragment
                    // The helper's isEnabled flag picks the direction: true opens long (BUY_OPEN)
                    // and false opens short (SELL_OPEN).
                    val isLong = helper.isEnabled
                    // Joins the voucher id with the current millisecond time; for example, voucher
                    // 42 at time 1000 gives TRIAL_OPEN_42_1000.
                    val clientOrderId = "TRIAL_OPEN_${voucher.voucherId}_${System.currentTimeMillis()}"
                    val side = if (isLong) ORDER_SIDE.BUY_OPEN.orderSide else ORDER_SIDE.SELL_OPEN.orderSide
                    val quantity = fragment.voucherHelper?.volume
                    val validationError = AppUtils.validateOrder(fragment.symbolId, fragment.priceText, quantity)
                    // Any validation message is shown as a toast and no order is placed, although
                    // the dialog has already been dismissed.
                    if (!TextUtils.isEmpty(validationError)) {
                        ToastUtils.show(fragment.getActivity(), validationError)
                        return
                    }
                    val presenter = fragment.presenter as PerpetualContractTradePresenter
                    // Market-priced open order paid for by the trial voucher
                    val request = OrderRequest()
                    request.exchangeId = fragment.exchangeId
                    request.clientOrderId = clientOrderId
                    request.symbolId = fragment.symbolId
                    request.side = side
                    request.type = ORDER_ENTRUST_TYPE.LIMIT.entrustType
                    request.price = fragment.priceText
                    request.priceType = PRICE_TYPE.MARKET_PRICE.priceType
                    request.quantity = quantity
                    // Leverage comes from the voucher, not from the fragment's own setting.
                    request.leverage = voucher.leverageValue
                    request.timeInForce = fragment.timeInForce
                    FuturesApi.placeOrder(request, PerpetualTradeCallback(presenter, 5))
                }
            }
            1 -> {
                val dialog = target as StopProfitLossDefinitionDialog
                dialog.dismiss()
            }
            else -> {
                val dialog = target as AlertDialog
                dialog.dismiss()
            }
        }
    }
}
