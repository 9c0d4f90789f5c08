/*
 * Routes clicks from many screens through one listener: the integer kind picks a branch in
 * onClick, and that branch casts target and payload to the types it needs. The caller that builds
 * the handler must therefore pair each kind with matching objects, or the click fails with a
 * ClassCastException. The handler keeps no state between clicks. Each branch only reads or changes
 * the adapters, activities, dialogs and beans it was given, then shows a toast, saves a
 * preference, starts a screen or calls a callback.
 */
package app.ui.clicks

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.media.RequestTask
import androidx.recyclerview.widget.RecyclerView

import com.ralvevio.kline.indicator.IndicatorParameter
import com.bumptech.glide.CommonHelper
import com.bumptech.glide.AppGlobals
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R

import io.bhex.app.account.ui.MultiCallbackHandler
import io.bhex.app.account.presenter.MultiCallback
import io.bhex.app.account.ui.PlanOrderDetailActivity
import io.bhex.app.account.ui.SignUpActivity
import io.bhex.app.kline.ui.KlineActivity
import io.bhex.app.market.adapter.SearchCoinAdapter
import io.bhex.app.market.adapter.SearchHistoryAdapter
import io.bhex.app.market.bean.ExpandButtonBean
import io.bhex.app.market.ui.SearchActivity
import io.bhex.app.otc.adapter.OtcUploadImgAdapter
import io.bhex.app.otc.bean.PaymentConfigBean
import io.bhex.app.otc.ui.OtcAddReceiptChannelActivity
import io.bhex.app.otc.ui.OtcUploadProofActivity
import io.bhex.app.otc.ui.PaymentDetailFormActivity
import io.bhex.app.trade.adapter.HistoryPlanOrdersAdapter
import io.bhex.app.trade.ui.ActionDispatcher
import io.bhex.app.trade.ui.FuturesCloseOrderHelper
import io.bhex.app.utils.NavigationUtils
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.TextButtonCallback
import io.bhex.sdk.enums.ORDER_SIDE
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean
import io.bhex.sdk.quote.bean.CoinPairBean
import io.bhex.sdk.trade.bean.PlanOrderBean
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse

import io.bhex.app.trade.ui.ConfirmCallback
import app.futures.entrust.FuturesHistoryEntrustProvider
import market.ListItemAdapter
import app.network.ToastUtils
import trade.TradeRecord

import java.math.BigDecimal

/**
 * 按kind区分场景的点击监听，target与payload为该场景所需的对象。
 */
class ClickHandler : View.OnClickListener {

    /**
     * Picks the onClick branch; 0 to 16 have their own cases, and any other value falls through to
     * the filled-order case at the end.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped like payload; its meaning depends entirely on kind, so it is cast afresh in every
     * branch.
     */
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Same fields with the arguments in a different order; the Boolean is never read by this
     * class.
     */
    constructor(payload: Any?, target: Any?, kind: Int, unused: Boolean) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    override fun onClick(v: View) {
        when (kind) {
            // Removes an uploaded image from the grid; the "+" tile that adds images is never
            // removed by a tap.
            0 -> {
                val helper: BaseViewHolder = payload as BaseViewHolder
                val position = helper.adapterPosition
                val adapter: OtcUploadImgAdapter = target as OtcUploadImgAdapter
                // A holder that is no longer bound reports NO_POSITION, and the click is then
                // ignored.
                if (position != RecyclerView.NO_POSITION) {
                    val item = adapter.getItem(position)
                    if (item != null && "+" != item) {
                        adapter.data.removeAt(position)
                        adapter.notifyItemRemoved(position)
                        //当没有 + 号时, 显示+号
                        if (!adapter.data.contains("+")) {
                            // The list keeps one "+" tile: removing an image restores it at the
                            // end when an earlier limit had dropped it.
                            adapter.data.add("+")
                            adapter.notifyItemInserted(adapter.data.size - 1)
                        }
                        // Copies the adapter data back into the upload screen's imageList so that
                        // list matches the grid after the removal.
                        adapter.callback?.run {
                            //更新上传成功的图片
                            val to = this.target as OtcUploadProofActivity
                            to.imageList.clear()
                            to.imageList.addAll(to.adapter.data)
                        }
                    }
                }
            }
            // Taps on an email suggestion; target is the suggested string and is written into the
            // account field.
            1 -> {
                val callback = payload as MultiCallback?
                if (callback != null) {
                    val activity = callback.target as SignUpActivity
                    activity.accountInput.setInputString(target as String?)
                    activity.hideEmailSuggestions()
                }
            }
            // Opens trade detail for the tapped record, with the context taken from the list
            // adapter.
            2 -> {
                val context: Context? = ListItemAdapter.getContext(target as ListItemAdapter)
                AppUtils.showTradeDetail(context, (payload as TradeRecord).tradeId, false, 0)
            }
            // Both branches open the payment form with the config and currency; edit mode also
            // passes the receipt being changed.
            3 -> {
                val activity = target as OtcAddReceiptChannelActivity
                val isModify = activity.isModify
                val bean = payload as PaymentConfigBean?
                if (!isModify) {
                    val currency: String = activity.currencyCode
                    val intent = Intent(activity, PaymentDetailFormActivity::class.java)
                    intent.putExtra("payment_config", bean)
                    intent.putExtra("currency", currency)
                    intent.putExtra("is_update", false)
                    activity.startActivity(intent)
                } else {
                    val currency: String = activity.currencyCode
                    // Edit mode requires a receipt on the activity; a null receipt throws here
                    // before the form opens.
                    val updateBean: OtcPaymentChannelBean = activity.receipt!!
                    val intent = Intent(activity, PaymentDetailFormActivity::class.java)
                    intent.putExtra("payment_config", bean)
                    intent.putExtra("currency", currency)
                    intent.putExtra("is_update", true)
                    intent.putExtra("update_bean", updateBean)
                    activity.startActivity(intent)
                }
            }
            // Checks the typed close amount in order (empty, not positive, below the minimum,
            // resolved quantity not positive); each failure shows a toast and stops.
            4 -> {
                val inputView = payload as TextView?
                val helper = target as FuturesCloseOrderHelper
                val amount = FuturesCloseOrderHelper.getFormattedText(helper, inputView)
                if (TextUtils.isEmpty(amount)) {
                    val context = helper.context
                    ToastUtils.show(context, context.getString(R.string.string_prompt_input_amount))
                } else if (amount.toDouble() <= 0.0) {
                    val context = helper.context
                    ToastUtils.show(context, context.getString(R.string.string_prompt_input_amount))
                } else {
                    // The reference price serves both to format the minimum quantity and as the
                    // price in the order request.
                    val unit = helper.getReferencePrice()
                    val coinPair: CoinPairBean? = helper.coinPair
                    if (coinPair != null) {
                        val minTradeQuantity = coinPair.minTradeQuantity
                        // The pair's minimum trade quantity is converted into the same unit as the
                        // typed amount before the comparison.
                        val minQuantity = AppUtils.formatQuantity(helper.coinPair, minTradeQuantity, unit)
                        if (!TextUtils.isEmpty(minQuantity) && AppUtils.subtract(amount, minQuantity) < 0.0) {
                            ToastUtils.show(
                                helper.context,
                                helper.context.getString(R.string.string_min_trade_quantity, minQuantity) + AppUtils.getQuantityUnit(helper.coinPair)
                            )
                        } else {
                            // Turns the typed amount into the quantity to close against what the
                            // position has available.
                            val quantity = FuturesCloseOrderHelper.resolveAvailableQuantity(helper, amount, unit)
                            if (!FuturesCloseOrderHelper.isPositive(quantity)) {
                                val context = helper.context
                                ToastUtils.show(context, context.getString(R.string.string_prompt_input_amount))
                            } else {
                                // Example: available 10, quantity 9.5, minimum 1 leaves 0.5, which
                                // is at most 1, so all 10 are closed; with quantity 5 the
                                // remainder 5 exceeds 1 and only 5 are closed.
                                helper.position.available
                                // 平仓后剩余数量不超过最小交易量时，直接全部平仓
                                val closeQuantity = if (AppUtils.subtract(helper.position.available, quantity)
                                    <= BigDecimal(helper.coinPair.minTradeQuantity).toDouble()
                                ) helper.position.available else quantity
                                // The client order id is the current time in milliseconds as text.
                                val clientOrderId = "" + System.currentTimeMillis()
                                // A long position ("1") is closed by selling, any other value by
                                // buying.
                                val side = if (helper.position.getIsLong().equals("1")) ORDER_SIDE.SELL_CLOSE.orderSide
                                else ORDER_SIDE.BUY_CLOSE.orderSide
                                // The order is not sent here: the price-range check gets a
                                // RequestTask that carries this listener and the order fields.
                                app.tls.AppUtils.confirmPriceRange(
                                    helper.context, helper.coinPair, unit, helper.getReferencePrice(), true,
                                    RequestTask(this, clientOrderId, side, unit, closeQuantity, 3)
                                )
                            }
                        }
                    }
                }
            }
            // The dialog is dismissed before the confirmation callback runs (the KYC level 3
            // reminder's MultiCallback acts in onCancel2).
            5 -> {
                (payload as AlertDialog).dismiss()
                (target as io.bhex.app.utils.ActionCallback).onCancel2()
            }
            // Passes the tapped view to the callback with the flag false; a null callback makes
            // the tap do nothing.
            6 -> {
                val callback = payload as TextButtonCallback?
                if (callback != null) {
                    callback.onToggle(target as TextView?, false)
                }
            }
            // Saves the checkbox state under QUICK_CLOSE_CONFIRM as the dialog closes, whichever
            // way it is set.
            7 -> {
                (payload as AlertDialog).dismiss()
                AppGlobals.putBooleanPref("QUICK_CLOSE_CONFIRM", (target as CheckBox).isChecked)
            }
            8 -> {
                (payload as AlertDialog).dismiss()
                (target as ConfirmCallback).onConfirm()
            }
            // Flips the indicator's checked state and then sets the icon from the new state, so
            // the image always matches the bean.
            9 -> {
                val item: IndicatorParameter = payload as IndicatorParameter
                item.setChecked(!item.isChecked)
                (target as ImageView).setImageResource(if (item.isChecked) R.drawable.ic_kline_indicator_selected else R.drawable.ic_kline_indicator_unselected)
            }
            10 -> {
                val activity = target as KlineActivity
                // Favoriting needs both symbolId and exchangeId; if either is empty the tap is
                // ignored.
                if (!TextUtils.isEmpty(activity.symbolId) && !TextUtils.isEmpty(activity.exchangeId)) {
                    // The toggle result is handed to an ActionDispatcher of kind 20 that wraps
                    // this handler.
                    CommonHelper.toggleFavorite(activity, activity.coinPair, ActionDispatcher(20, this))
                }
            }
            // Opens the pair with no context passed.
            11 -> {
                NavigationUtils.openCoinPair(null, payload as CoinPairBean?)
            }
            // Saves the pick to search history, opens the pair, then closes the search screen.
            12 -> {
                val item: CoinPairBean? = payload as CoinPairBean?
                AppUtils.addSearchRecord(item)
                val adapter = target as SearchCoinAdapter
                // The adapter's context must be an Activity, since the next line casts it in order
                // to finish it.
                NavigationUtils.openCoinPair(SearchCoinAdapter.contextOf(adapter), item)
                (SearchCoinAdapter.contextOf(adapter) as Activity).finish()
            }
            // Toggles whether search history is shown expanded and redraws it.
            13 -> {
                val expandController = (target as SearchHistoryAdapter).expandController
                if (expandController != null) {
                    (payload as ExpandButtonBean).isExpanded
                    // The expanded flag lives on the SearchActivity held by the controller, not on
                    // the tapped bean.
                    val activity = expandController.target as SearchActivity
                    activity.expanded = !activity.expanded
                    activity.updateHistory()
                }
            }
            // Opens plan order detail with the order and the adapter's pageType as accountType.
            14 -> {
                val adapter = target as HistoryPlanOrdersAdapter
                val context: Context = HistoryPlanOrdersAdapter.getAdapterContext(adapter)
                val type: Int = adapter.pageType
                val intent = Intent()
                intent.putExtra("order", payload as PlanOrderBean?)
                intent.putExtra("accountType", type)
                intent.setClass(context, PlanOrderDetailActivity::class.java)
                context.startActivity(intent)
            }
            // Kinds 15 and 16 both open contract order detail for the tapped order, using the
            // provider's context.
            15 -> {
                NavigationUtils.goContractOrderDetail((target as FuturesHistoryEntrustProvider).mContext, payload as FuturesOrderResponse?)
            }
            16 -> {
                NavigationUtils.goContractOrderDetail((target as FuturesHistoryEntrustProvider).mContext, payload as FuturesOrderResponse?)
            }
            else -> {
                // Any unmatched kind opens order detail only when the status is exactly
                // ORDER_FILLED; other statuses ignore the tap.
                val item: FuturesOrderResponse = payload as FuturesOrderResponse
                if (item.status.equals("ORDER_FILLED")) {
                    NavigationUtils.goContractOrderDetail((target as FuturesHistoryEntrustProvider).mContext, item)
                }
            }
        }
    }

}
