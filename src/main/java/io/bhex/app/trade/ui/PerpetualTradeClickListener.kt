/*
 * Maps one integer kind to one action of the perpetual contract trade page, with one listener
 * instance per button, and forwards the work to the fragment or to dialogs built from its state.
 * Kinds 0 to 9 each have their own branch, and any other value opens the order type sheet. Several
 * branches run only when AppGlobals.checkLoginOrRedirect returns true, and each passes a
 * PerpetualTradeAction with its own code. The listener keeps no state of its own; it reads and
 * writes fragment fields such as timeInForce and currentDialog.
 */
package io.bhex.app.trade.ui

import android.content.Context
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import app.zalmevik.PriceOption
import sheet.SheetItemCallback
import io.bhex.sdk.data_manager.DismissRelay
import com.ie.exchange.R
import app.alertview.AlertView
import io.bhex.app.enums.PRICE_TYPE
import io.bhex.app.view.alertview.`AlertView$Style`
import io.bhex.sdk.data_manager.DataManager
import market.ContractCoinPairDialog

/**
 * 普通永续
 *
 * [kind] selects which button of the trade page this listener serves.
 */
class PerpetualTradeClickListener(
    private val fragment: PerpetualContractTradeV2Fragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.onHeaderClick()
            }
            1 -> {
                // The dialog gets a DialogDismissDispatcher with code 1 bound to the fragment, and
                // realtime market subscriptions are cancelled right after the dialog is shown.
                val coinPairChooseDialog = ContractCoinPairDialog(fragment.coinPairBean, DialogDismissDispatcher(1, fragment))
                coinPairChooseDialog.show(fragment.parentFragmentManager, "dialog")
                app.socket.MarketSubscriptions.cancelRealtimes()
            }
            2 -> {
                // The K-line page opens only when both exchangeId and symbolId are non-empty;
                // otherwise the click does nothing.
                if (!TextUtils.isEmpty(fragment.exchangeId) && !TextUtils.isEmpty(fragment.symbolId)) {
                    io.bhex.app.utils.NavigationUtils.goKlinePage(fragment.getActivity(), fragment.coinPairBean)
                }
            }
            3 -> {
                // When the check returns true, requestLogin is called with action code 3; the
                // check itself receives action code 7.
                if (com.bumptech.glide.AppGlobals.checkLoginOrRedirect(fragment.getActivity(), PerpetualTradeAction(fragment, 7))) {
                    com.bumptech.glide.AppGlobals.requestLogin(fragment.getActivity(), PerpetualTradeAction(fragment, 3))
                }
            }
            4 -> {
                // The keyboard is hidden even when no coin pair is set and no dialog follows.
                fragment.hideKeyboard(fragment.amountEdit.priceEt)
                if (fragment.coinPairBean != null) {
                    val working = DataManager.getInstance().latestBean
                    // When DataManager has no latest bean, the help URL falls back to an empty
                    // string, and the risk dialog still opens.
                    val helpUrl = if (working != null) working.contractHelpUrl else ""
                    // The dialog is stored on the fragment, so the fragment keeps a handle to the
                    // open risk settings dialog.
                    fragment.currentDialog = io.bhex.app.utils.DialogHelper.showRiskSettingDialog(
                        fragment.getActivity(),
                        app.dispatch.ActionDispatcher(fragment, helpUrl, 7)
                    )
                }
            }
            5 -> {
                fragment.amountEdit.priceEt.isCursorVisible = true
            }
            6 -> {
                // the tag holds the current selected state of the strategy button
                val selected = (v.tag as Boolean?) ?: false
                // Each tap flips the stored state, so a selected button becomes unselected and the
                // order falls back to GTC.
                val newSelected = !selected
                when (v.id) {
                    R.id.orderStrategyOnlyMaker -> {
                        // If the tag is true, timeInForce becomes GTC and the view is updated with
                        // false. If the tag is null or false, timeInForce becomes MAKER and the
                        // view is updated with true.
                        fragment.timeInForce = if (selected) "GTC" else "MAKER"
                        fragment.updateStrategyView(v.id, newSelected)
                    }

                    R.id.orderStrategyIOC -> {
                        fragment.timeInForce = if (selected) "GTC" else "IOC"
                        fragment.updateStrategyView(v.id, newSelected)
                    }

                    R.id.orderStrategyFOK -> {
                        fragment.timeInForce = if (selected) "GTC" else "FOK"
                        fragment.updateStrategyView(v.id, newSelected)
                    }
                }
            }
            7 -> {
                fragment.hideKeyboard(fragment.amountEdit.priceEt)
                // The display unit dialog opens only when the login check passes, and its result
                // goes to a PerpetualContractTradeListener with code 7.
                if (com.bumptech.glide.AppGlobals.checkLoginOrRedirect(fragment.getActivity(), PerpetualTradeAction(fragment, 0))) {
                    io.bhex.app.utils.AppUtils.showDisplayUnitDialog(
                        fragment.requireContext(), fragment.coinPairBean,
                        PerpetualContractTradeListener(fragment, 7)
                    )
                }
            }
            8 -> {
                (fragment.requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(100)
                if (com.bumptech.glide.AppGlobals.checkLoginOrRedirect(fragment.getActivity(), PerpetualTradeAction(fragment, 1))) {
                    // The buy and sell branches match except for the action code (1 or 2) and the
                    // flag passed to createOrder.
                    fragment.createOrder(true)
                }
            }
            9 -> {
                (fragment.requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(100)
                if (com.bumptech.glide.AppGlobals.checkLoginOrRedirect(fragment.getActivity(), PerpetualTradeAction(fragment, 2))) {
                    fragment.createOrder(false)
                }
            }
            else -> {
                fragment.hideKeyboard(fragment.amountEdit.priceEt)
                val selectOrderList: MutableList<PriceOption> = ArrayList()
                // The choices depend on the strategy: with only-maker the sheet offers limit and
                // planning, while IOC, FOK and no strategy offer limit, market and planning. For
                // example, with FOK the sheet has three entries.
                when (fragment.orderStrategyId) {
                    R.id.orderStrategyOnlyMaker -> {
                        selectOrderList.add(
                            PriceOption(
                                fragment.getResources().getString(R.string.string_limited_price_order),
                                PRICE_TYPE.INPUT
                            )
                        )
                    }

                    R.id.orderStrategyIOC -> {

                        selectOrderList.add(
                            PriceOption(
                                fragment.getResources().getString(R.string.string_limited_price_order), PRICE_TYPE.INPUT
                            )
                        )
                        selectOrderList.add(
                            PriceOption(
                                fragment.getResources().getString(R.string.string_market_price_order),
                                PRICE_TYPE.MARKET_PRICE
                            )
                        )
                    }

                    R.id.orderStrategyFOK -> {

                        selectOrderList.add(
                            PriceOption(
                                fragment.getResources().getString(R.string.string_limited_price_order), PRICE_TYPE.INPUT
                            )
                        )
                        selectOrderList.add(
                            PriceOption(
                                fragment.getResources().getString(R.string.string_market_price_order),
                                PRICE_TYPE.MARKET_PRICE
                            )
                        )
                    }

                    else -> {
                        selectOrderList.add(
                            PriceOption(
                                fragment.getResources().getString(R.string.string_limited_price_order),
                                PRICE_TYPE.INPUT
                            )
                        )
                        selectOrderList.add(
                            PriceOption(
                                fragment.getResources().getString(R.string.string_market_price_order),
                                PRICE_TYPE.MARKET_PRICE
                            )
                        )
                    }
                }
                // Planning is appended last in every case.
                selectOrderList.add(
                    PriceOption(
                        fragment.getResources().getString(R.string.string_planning_entrument),
                        PRICE_TYPE.PLANNING
                    )
                )

                // The names keep the order of selectOrderList, and that same list is passed to the
                // callback.
                val pricesList = ArrayList<String>()
                for (priceOption in selectOrderList) {
                    pricesList.add(priceOption.priceName)
                }

                val selList = ArrayList<String>()
                // The current price type name is preselected only when it is non-empty, so
                // otherwise the sheet opens with no selection.
                if (!TextUtils.isEmpty(fragment.getSelectedPriceTypeName())) {
                    selList.add(fragment.getSelectedPriceTypeName())
                }
                val callback = PriceTypeSheetCallback(fragment, selectOrderList)
                val orderTypeDialog = AlertView(
                    fragment.getString(R.string.string_select_order_type),
                    null,
                    selList,
                    pricesList,
                    fragment.getActivity(),
                    `AlertView$Style`.ActionSheet,
                    SheetItemCallback(
                        pricesList,
                        callback,
                        9, false
                    )
                )
                orderTypeDialog.applyGuideLayout()
                // The same callback serves both item selection and, through the DismissRelay with
                // code 9, the dialog's dismissal.
                orderTypeDialog.showWithListener(callback)
                orderTypeDialog.dismissCallback =
                    DismissRelay(9, callback, orderTypeDialog);
            }
        }
    }
}
