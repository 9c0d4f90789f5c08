/*
 * One click listener with two modes, chosen by which constructor builds it. The fields have loose
 * types, and onClick casts them back to what that mode's constructor stored. Mode 0 checks that
 * the input is a non-empty valid decimal, closes the dialog and sends a take-profit or stop-loss
 * change through FuturesApi.setStopProfitLoss. The source objects come from one of two screens,
 * chosen by multiTypeHelper.type. Mode 1 passes non-empty input to a TextButtonCallback and
 * otherwise shows a toast.
 */
package io.bhex.app.utils

import android.app.AlertDialog
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ie.exchange.R
import io.bhex.app.account.presenter.OrderActionCallback
import io.bhex.app.account.presenter.FuturesEntrustOrderPresenter
import io.bhex.app.account.ui.EntrustOrderChildClickListener
import io.bhex.app.base.BaseActivity
import io.bhex.app.trade.presenter.PerpetualContractTradePresenter
import io.bhex.app.trade.presenter.PerpetualTradeCallback
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse
import app.api.FuturesApi
import app.clicks.DecimalPlacesFilter
import app.network.ToastUtils
import util.StringUtils
import app.image2.MultiTypeHelper

/**
 * 输入确认点击监听
 * mode 0：校验触发价后修改止盈止损；mode 1：校验输入内容后提交
 */
class InputConfirmClickListener : View.OnClickListener {
    /**
     * 0 is set only by the first constructor and 1 only by the second; onClick treats any value
     * other than 0 as mode 1.
     */
    private val mode: Int
    private val editText: EditText
    /**
     * Holds the DecimalPlacesFilter in mode 0 and the TextButtonCallback in mode 1.
     */
    private val handler: Any
    /**
     * KeyEvent.Callback is a type that both an Activity and a View implement, so this field can
     * hold the activity in mode 0 and the button in mode 1.
     */
    private val first: KeyEvent.Callback
    private val second: KeyEvent.Callback
    /**
     * Holds the MultiTypeHelper in mode 0 and the BaseActivity in mode 1.
     */
    private val payload: Any

    constructor(
        editText: EditText,
        decimalInputFilter2: DecimalPlacesFilter,
        activity: FragmentActivity,
        alertDialog: AlertDialog,
        multiTypeHelper: MultiTypeHelper
    ) {
        mode = 0
        this.editText = editText
        handler = decimalInputFilter2
        first = activity
        second = alertDialog
        payload = multiTypeHelper
    }

    constructor(
        callback: TextButtonCallback,
        editText: EditText,
        button: Button,
        textView: TextView,
        activity: BaseActivity<*, *>
    ) {
        mode = 1
        handler = callback
        this.editText = editText
        first = button
        second = textView
        payload = activity
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val decimalInputFilter2 = handler as DecimalPlacesFilter
                // Empty input and input that fails the decimal check both lead to the same
                // trigger-price toast.
                if (!TextUtils.isEmpty(editText.text.toString()) && decimalInputFilter2.isValidDecimal(
                        editText.text
                    )
                ) {
                    (second as AlertDialog).dismiss()
                    val multiTypeHelper = payload as MultiTypeHelper
                    val input = editText.text.toString()
                    // For type 12, item2 is the order-list click listener whose fragment supplies
                    // the presenter and item1 is the order; otherwise item1 is the trade fragment
                    // and item2 is the order, so the roles are swapped.
                    if (multiTypeHelper.type == 12) {
                        val perpetualContractTradePresenter =
                            (multiTypeHelper.item2 as EntrustOrderChildClickListener)
                                .fragment.presenter as FuturesEntrustOrderPresenter
                        val futuresOrderResponse =
                            multiTypeHelper.item1 as FuturesOrderResponse
                        // "LONG" in planOrderType sends "1", otherwise "0". With "PROFIT" the
                        // input and orderId fill the first of each argument pair and the second
                        // gets null; otherwise they swap. Example: "LONG_PROFIT" gives "1", input,
                        // null, orderId, null.
                        FuturesApi.setStopProfitLoss(
                            futuresOrderResponse.symbolId,
                            futuresOrderResponse.exchangeId,
                            if (futuresOrderResponse.planOrderType.contains("LONG")) "1" else "0",
                            if (futuresOrderResponse.planOrderType.contains("PROFIT")) input else null,
                            if (futuresOrderResponse.planOrderType.contains("PROFIT")) null else input,
                            if (futuresOrderResponse.planOrderType.contains("PROFIT")) futuresOrderResponse.orderId else null,
                            if (futuresOrderResponse.planOrderType.contains("PROFIT")) null else futuresOrderResponse.orderId,
                            perpetualContractTradePresenter.projectId,
                            OrderActionCallback(perpetualContractTradePresenter, 2)
                        )
                    } else {
                        val perpetualContractTradePresenter =
                            (multiTypeHelper.item1 as PerpetualContractTradeV2Fragment)
                                .presenter!! as PerpetualContractTradePresenter
                        val futuresOrderResponse =
                            multiTypeHelper.item2 as FuturesOrderResponse
                        // Same argument mapping as above, but passes 0L where the other branch
                        // passes the presenter's projectId, and reports through
                        // PerpetualTradeCallback with 8.
                        FuturesApi.setStopProfitLoss(
                            futuresOrderResponse.symbolId,
                            futuresOrderResponse.exchangeId,
                            if (futuresOrderResponse.planOrderType.contains("LONG")) "1" else "0",
                            if (futuresOrderResponse.planOrderType.contains("PROFIT")) input else null,
                            if (futuresOrderResponse.planOrderType.contains("PROFIT")) null else input,
                            if (futuresOrderResponse.planOrderType.contains("PROFIT")) futuresOrderResponse.orderId else null,
                            if (futuresOrderResponse.planOrderType.contains("PROFIT")) null else futuresOrderResponse.orderId,
                            0L,
                            PerpetualTradeCallback(perpetualContractTradePresenter, 8)
                        )
                    }
                } else {
                    // In mode 0, first holds the FragmentActivity, which supplies the string
                    // resources.
                    ToastUtils.show((first as FragmentActivity).resources.getString(R.string.string_input_trigger_price))
                }
            }
            else -> {
                // Mode 1 path; the casts depend on the second constructor having set every field.
                val callback = handler as TextButtonCallback
                val text = StringUtils.getText(editText)
                // Any non-empty text is passed to onBindButton along with the button and text view.
                // Empty text shows a toast in the activity.
                if (!TextUtils.isEmpty(text)) {
                    callback.onBindButton(first as Button, text, second as TextView)
                } else {
                    val activity = payload as BaseActivity<*, *>
                    ToastUtils.showIn(activity, activity.resources.getString(R.string.input_verify))
                }
            }
        }
    }
}
