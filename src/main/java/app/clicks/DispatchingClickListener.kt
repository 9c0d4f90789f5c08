/*
 * Handles a click by choosing one of many behaviours from the integer `type` given at
 * construction, with `owner` and `argument` as untyped payloads that each branch casts to the
 * classes it expects. A mismatched pairing of `type` and payload throws `ClassCastException` only
 * when the view is clicked. Some branches forward an item to an adapter's listener, while others
 * update a view or dialog, or build and send a network request. The instance keeps no state of its
 * own between clicks; every branch reads and changes only the objects it was given.
 */
package app.clicks

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SlotHolder
import app.api.FuturesApi
import app.callback.ResponseHandler
import app.network.NetworkClient
import app.network.ToastUtils
import app.model2.MemberInfo
import com.alibaba.fastjson.JSONObject
import com.ie.exchange.R
import io.bhex.app.account.adapter.RechargeRecordAdapter
import io.bhex.app.account.adapter.SiteMessageAdapter
import io.bhex.app.account.adapter.UnupgradedListAdapter
import io.bhex.app.account.adapter.WithdrawalRecordAdapter
import io.bhex.app.account.bean.transfer.OrderItem
import io.bhex.app.account.bean.transfer.SecurityCodeResponse
import io.bhex.app.account.presenter.InnerTransferAmountPresenter
import io.bhex.app.account.presenter.InnerTransferCallback
import io.bhex.app.account.presenter.AccountPresenterEmpty
import io.bhex.app.account.ui.BrokerFormDialogFragment
import io.bhex.app.account.ui.BrokerItemClickListener
import io.bhex.app.account.ui.WithdrawNetworkClickListener
import io.bhex.app.account.ui.CancelWithdrawCallback
import io.bhex.app.account.ui.transfer.AccountSwitchItem
import io.bhex.app.account.ui.transfer.InnerTransferAccountSwitchDialog
import io.bhex.app.account.ui.transfer.InnerTransferAmountActivity
import io.bhex.app.account.ui.transfer.InnerTransferRecordAdapter
import io.bhex.app.account.ui.transfer.InnerTransferVerifyActivity
import io.bhex.app.account.ui.transfer.InnerVerifyMethodBottomSheet
import io.bhex.app.bottom.LottieTabLayout
import io.bhex.app.bottom.LottieTabView
import io.bhex.app.common.ui.picker.CommonPickerConfig.SelectionMode
import io.bhex.app.common.ui.picker.PickerAdapter
import io.bhex.app.common.ui.picker.PickerItem
import io.bhex.app.enums.PRICE_TYPE
import io.bhex.app.kline.ui.KlineExtActivity
import io.bhex.app.main.ui.MainActivity
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectDetailActivity
import io.bhex.app.utils.AppUtils
import io.bhex.baselib.network.params.PostParams
import io.bhex.sdk.data_manager.GeneralHelper
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE
import io.bhex.sdk.enums.ORDER_SIDE
import io.bhex.sdk.quote.bean.CoinPairBean
import io.bhex.sdk.trade.bean.RecordBeanResponse
import io.bhex.sdk.trade.bean.WithdrawalRecordsResponse
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder
import io.bhex.sdk.utils.bean.SiteMessageResponse
import trade.OrderRequest
import util.StringUtils

/**
 * All three values are fixed at construction, so one instance serves one bound view or item and
 * its meaning depends entirely on `type`.
 */
class DispatchingClickListener(
    val type: Int,
    val owner: Any?,
    val argument: Any?
) : View.OnClickListener {

    /**
     * Any `type` other than 0 to 12, including negative values, falls to the `else` branch, which
     * treats `owner` as the bottom tab layout.
     */
    override fun onClick(v: View) {
        when (type) {
            8 -> {
                val item = owner as PickerItem
                val adapter = argument as PickerAdapter
                // A disabled item is ignored completely: neither the selection nor the listener
                // changes.
                if (item.isItemEnabled) {
                    // Only SINGLE mode records `selectedId` and redraws every row; in other modes
                    // the adapter's selection state is left as it was and only the listener hears
                    // of the click.
                    if (adapter.config.selectionMode == SelectionMode.SINGLE) {
                        adapter.selectedId = item.itemId
                        adapter.notifyDataSetChanged()
                    }
                    adapter.listener?.invoke(item)
                }
            }
            0 -> {
                owner as EmailSuggestionHelper
                // `suppressed` is true only while the suggestion is written into the field, and is
                // reset before `dismiss()`, so any check of the flag during this programmatic text
                // change sees true.
                owner.suppressed = true
                val et = owner.editText
                et.setText(argument as String)
                // Placing the cursor at `length()` puts the caret after the inserted suggestion
                // rather than at the start.
                et.setSelection(et.length())
                owner.suppressed = false
                owner.dismiss()
            }
            12 -> {
                owner as KlineExtActivity
                // Both ids must be non-empty, and if either is missing the tap does nothing.
                if (TextUtils.isEmpty(owner.symbolId) || TextUtils.isEmpty(owner.exchangeId)) {
                    return
                }
                // The clicked `ImageView` is passed inside the `GeneralHelper` along with the
                // constants shown, together with the activity's coin pair.
                com.bumptech.glide.CommonHelper.toggleFavorite(owner, owner.coinPair, GeneralHelper(owner, argument as ImageView, 27, false))
            }
            11 -> {
                owner as AlertDialog
                // The dialog is dismissed before the cancel callback runs.
                owner.dismiss()
                (argument as CancelWithdrawCallback).onCancel2()
            }
            10 -> {
                owner as ZalmeVikProjectDetailActivity
                // Toggles expansion: false becomes true, giving unlimited lines and no ellipsis;
                // true becomes false, giving 3 lines ending in an ellipsis.
                owner.following = !owner.following
                val maxLines: Int = if (owner.following) {
                    Integer.MAX_VALUE
                } else {
                    3
                }
                val textView = argument as TextView
                textView.maxLines = maxLines
                textView.ellipsize = if (owner.following) null else TextUtils.TruncateAt.END
            }
            9 -> {
                owner as SlotHolder
                // The predicate `it <= ' '` trims spaces and every control character from both
                // ends of the typed amount.
                val inputAmountStr = (argument as TextView).text.toString().trim { it <= ' ' }
                val coinPair = owner.e as CoinPairBean?
                val position = owner.f as FuturesPositionOrder
                // The typed amount is converted with the position's average price, and an empty
                // result gets the same prompt as a non-positive one.
                var quantity = AppUtils.toContractQuantity(coinPair, inputAmountStr, position.avgPrice)
                val context = owner.b as Context
                if (TextUtils.isEmpty(quantity)) {
                    ToastUtils.show(context, context.getString(R.string.string_prompt_input_amount))
                } else if (quantity.toDouble() <= 0) {
                    ToastUtils.show(context, context.getString(R.string.string_prompt_input_amount))
                } else {
                    // Caps the request at the position's available size; for example, input 5 with
                    // available 3 sends 3.
                    if (quantity.toDouble() > Math.abs(position.available.toDouble())) {
                        quantity = position.available
                    }
                    // With a null coin pair nothing is sent and no message is shown.
                    if (coinPair != null) {
                        val minTradeQuantity = coinPair.minTradeQuantity
                        if (!TextUtils.isEmpty(minTradeQuantity)) {
                            // A negative comparison means the quantity is below the minimum; for
                            // example, 2 against a minimum of 10 shows the minimum-quantity
                            // message with its unit and sends nothing.
                            if (AppUtils.compareNumbers(quantity, minTradeQuantity) < 0) {
                                ToastUtils.show(context, context.getString(R.string.string_min_trade_quantity, minTradeQuantity) + AppUtils.getQuantityUnit(coinPair))
                                return
                            }
                        }
                        // Appending the current millisecond makes ids from taps in different
                        // milliseconds differ.
                        val clientOrderId = "TRIAL_CLOSE_" + position.voucherId + "_" + System.currentTimeMillis()
                        // Only the string "1" selects a sell-to-close; any other value, including
                        // null, selects a buy-to-close.
                        val orderSide =
                            if (position.isLong == "1") ORDER_SIDE.SELL_CLOSE.orderSide
                            else ORDER_SIDE.BUY_CLOSE.orderSide
                        val exchangeId = coinPair.exchangeId
                        val symbolId = coinPair.symbolId
                        val type = ORDER_ENTRUST_TYPE.LIMIT.entrustType
                        val priceType = PRICE_TYPE.MARKET_PRICE.priceType
                        val quantityStr = quantity
                        // Price and trigger price are sent as empty strings alongside the market
                        // price type.
                        val price = ""
                        val triggerPrice = ""
                        val appendRequest = OrderRequest()
                        appendRequest.exchangeId = exchangeId
                        appendRequest.clientOrderId = clientOrderId
                        appendRequest.symbolId = symbolId
                        appendRequest.side = orderSide
                        appendRequest.type = type
                        appendRequest.price = price
                        appendRequest.priceType = priceType
                        appendRequest.triggerPrice = triggerPrice
                        appendRequest.quantity = quantityStr
                        appendRequest.leverage = ""
                        // The response is handled by `ResponseHandler` with code 28 and the same
                        // holder.
                        FuturesApi.placeTrialOrder(appendRequest, ResponseHandler(28, owner))
                    }
                }
            }
            3 -> {
                owner as UnupgradedListAdapter
                val listener = owner.listener
                // Without a listener the click does nothing.
                if (listener != null) {
                    val fragment = listener.fragment
                    BrokerFormDialogFragment.newInstance(
                        1, "", fragment.keyword, fragment.contact, "",
                        "", "", fragment.summaryFirst, fragment.summarySecond
                    ).apply {
                        // The presenter is attached inside `apply`, before `show`, so it is
                        // already set when the dialog is displayed; it carries the clicked
                        // `MemberInfo`.
                        presenter = WithdrawNetworkClickListener(0, fragment, argument as MemberInfo)
                    }.show(fragment.getParentFragmentManager(), "broker_upgrade")
                }
            }
            2 -> {
                owner as SiteMessageAdapter
                // This adapter's listener is called directly, whereas types 1, 4 and 6 skip the
                // call when their listener is null.
                owner.itemListener(argument as SiteMessageResponse.MessageItem)
            }
            1 -> {
                owner as RechargeRecordAdapter
                owner.itemListener?.invoke(argument as RecordBeanResponse.RecordItem)
            }
            4 -> {
                owner as WithdrawalRecordAdapter
                owner.recordsListener?.invoke(argument as WithdrawalRecordsResponse.WithdrawalRecordItem)
            }
            5 -> {
                owner as InnerTransferAccountSwitchDialog
                // The dialog is dismissed first, even when no presenter is set.
                owner.dismissAllowingStateLoss()
                owner.presenter?.run {
                    val accountSwitchItem = argument as AccountSwitchItem
                    val amountPresenter = (this.target as InnerTransferAmountActivity)
                    // Re-selecting the current source account changes nothing and sends no
                    // request.
                    if (accountSwitchItem.accountType != amountPresenter.fromAccount) {
                        amountPresenter.fromAccount = accountSwitchItem.accountType
                        // The activity's field is updated and the views are redrawn before the
                        // presenter's copy is set, and the presenter's copy is set before
                        // `requestAmountInfo()`, so the request uses the new account.
                        amountPresenter.refreshViews()
                        (amountPresenter.presenter as InnerTransferAmountPresenter).fromAccount = amountPresenter.fromAccount
                        (amountPresenter.presenter as InnerTransferAmountPresenter).requestAmountInfo()
                    }
                }
            }
            7 -> {
                owner as InnerVerifyMethodBottomSheet
                val item = argument as InnerVerifyMethodBottomSheet.VerifyMethod
                owner.dismissAllowingStateLoss()
                // Choosing the current method does nothing beyond `dismissAllowingStateLoss()`.
                if (item != owner.current) {
                    val methodCallback = owner.callback
                    if (methodCallback != null) {
                        val verifyActivity = methodCallback.activity
                        val verifyPresenter = verifyActivity.presenter as AccountPresenterEmpty
                        val requestId = verifyActivity.requestId
                        val method = item.name
                        // If the UI or the context is gone, the switch is silently skipped.
                        if (verifyPresenter.getUI() != null) {
                            val context: Context? = verifyPresenter.activity
                            if (context != null) {
                                // With no network, the user sees a toast and the activity is told
                                // through `onSwitchMethodFailed()`, so no request is made.
                                if (!AppUtils.isNetworkConnected(context)) {
                                    ToastUtils.show(context, context.getString(R.string.hint_network_not_connect))
                                    val ui = verifyPresenter.getUI()
                                    if (ui != null) {
                                        (ui as InnerTransferVerifyActivity).onSwitchMethodFailed()
                                    }
                                } else {
                                    val callback = InnerTransferCallback(verifyPresenter, 1)
                                    // Passing true creates an insertion-ordered object; the body
                                    // is just `{"method": <item.name>}`.
                                    val body = JSONObject(true)
                                    body.put("method", method)
                                    // The request URL joins the transfer base path, the activity's
                                    // `requestId` and the fixed suffix in that order.
                                    val url = StringUtils.concat(app.common.AppUtils.transferPreApplications, requestId, "/security-method/switch")
                                    val builder = com.bumptech.glide.CommonHelper.newPostParams()
                                    builder.url = url
                                    val networkClient = NetworkClient.getInstance()
                                    val params: PostParams = builder.build()
                                    val json = body.toJSONString()
                                    // The reply is parsed as `SecurityCodeResponse` and delivered
                                    // to `InnerTransferCallback` with mode 1.
                                    networkClient.doRequest(networkClient.okHttpClient, params, SecurityCodeResponse::class.java, callback, json)
                                }
                            }
                        }
                    }
                }
            }
            6 -> {
                owner as InnerTransferRecordAdapter
                owner.itemClickListener?.invoke(argument as OrderItem)
            }
            else -> {
                val layout = owner as LottieTabLayout
                val currentView = layout.selectedView

                // Selection changes only when no tab is selected or a different tab id was tapped.
                if (currentView == null || currentView.id != v.id) {
                    // Every tab is unchecked first, so at most one tab is left checked after the
                    // loop below.
                    for (view in layout.menuItems) {
                        (view as LottieTabView).isChecked = false
                    }

                    for (view in layout.menuItems) {
                        if ((view as LottieTabView).id == v.id) {
                            view.isChecked = true
                            layout.selectedView = view
                            // Stops at the first tab whose id matches the clicked view; if none
                            // matches, all tabs stay unchecked and `selectedView` keeps its old
                            // value.
                            break
                        }
                    }

                    val tabView = argument as LottieTabView
                    // The selection listener is cast to `MainActivity`, and the tab passed as
                    // `argument` is reported together with its id.
                    layout.selectListener?.let { (it as MainActivity).onTabSelected(tabView, tabView.id) }
                } else {
                    argument as LottieTabView
                    // Tapping the already selected tab only gives haptic feedback and does not
                    // notify the listener.
                    argument.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
            }
        }
    }
}
