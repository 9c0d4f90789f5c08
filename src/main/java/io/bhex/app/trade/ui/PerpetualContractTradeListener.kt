/*
 * Routes the trade fragment's UI callbacks back into that fragment: activity results, leverage
 * input, depth and digits picker progress, option selection, order-book price taps, scrolling,
 * window insets and adapter child clicks. The fragment is held directly, and every handler reads
 * or writes its fields, views and presenter. Each call therefore assumes those are already set up;
 * several use !! on the presenter or coin pair. The mode given at construction picks the branch in
 * onItemSelected and onItemChildClick. The settings button builds a picker whose listener is a new
 * instance of this class with mode 12.
 */
package io.bhex.app.trade.ui

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.contrarywind.view.WheelView
import com.ie.exchange.R

import io.bhex.app.kline.bean.PriceDigits
import io.bhex.app.utils.`ContractUnitConverter$ContractDisplayUnit` as ContractDisplayUnit
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.DialogHelper
import io.bhex.app.utils.FontUtils
import io.bhex.app.utils.IntResultCallback
import io.bhex.app.trade.presenter.ContractSettingsCallback
import io.bhex.sdk.data_manager.GeneralHelper
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse
import app.image2.MultiTypeHelper
import app.alertview.OnItemSelectedListener
import app.support.UserManager
import book.BookEntry
import app.connectivity.AppHelper
import price.PriceListener
import pickerbuilder.CustomDialogBuilder
import app.callback3.ProgressCallback

class PerpetualContractTradeListener(
    val fragment: PerpetualContractTradeV2Fragment,
    val mode: Int
) : BaseQuickAdapter.OnItemChildClickListener,
    ActivityResultCallback<ActivityResult>, TextCallback, OnItemSelectedListener, NestedScrollView.OnScrollChangeListener, PriceListener,
    OnApplyWindowInsetsListener, ProgressCallback, IntResultCallback {

    override fun onActivityResult(result: ActivityResult) {
        // The flag is true only for RESULT_OK with contract_opened=true, isVisibleInHierarchy() false and
        // userVisibleHint true. Every other result resets it to false, so a stale true never
        // outlives a later result.
        fragment.pendingContractOpened = if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                val contractOpened =
                    intent.getBooleanExtra("contract_opened", false)
                if (contractOpened && !fragment.isVisibleInHierarchy() && fragment.userVisibleHint) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
        // The flag is cleared before the refresh so it is acted on once. If isResumed() is false,
        // it stays set.
        if (fragment.pendingContractOpened && fragment.isResumed()) {
            fragment.pendingContractOpened = false
            fragment.refreshContractStatus(false)
        }
    }

    /**
     * Leverage text typed into the input dialog. Views are refreshed first, then the amount is
     * recomputed against the new leverage, and then the presenter reloads leverage for the current
     * symbol.
     */
    override fun onInput(leverStr: String) {
        // Empty input changes nothing, so the displayed leverage and every derived view keep their
        // previous values.
        if (TextUtils.isEmpty(leverStr)) return
        fragment.lerverNumTv.text = leverStr
        fragment.refreshLeverViews()
        // Only the panel for the active open or close mode is refreshed.
        if (fragment.isOpenMode) {
            fragment.refreshOpenViews()
        } else {
            fragment.refreshCloseViews()
        }
        fragment.onAmountChanged(fragment.amountEdit.price)
        // Both presenter and coinPairBean must be non-null here, or the !! throws.
        val presenter = fragment.presenter!!
        presenter.refreshLeverage(fragment.coinPairBean!!.symbolId)
    }

    /**
     * Called by the depth picker. Both indices are stored on the fragment so that the settings
     * button can reopen the picker at the same selection.
     */
    override fun onProgress(progressIndex: Int, digitsIndex: Int) {
        fragment.selectedDepthModeIndex = progressIndex
        fragment.selectedDigitsIndex = digitsIndex
        // Indices 0 and 2 scroll the book to the top, and 1 scrolls to the middle row. If
        // midPosition is -1, then -1 + 1 = 0, so the book also lands at the top.
        when (progressIndex) {
            0 -> fragment.scrollBookTo(fragment.bookListRv, 0)
            1 -> {
                if (fragment.midPosition != -1) {
                    fragment.scrollBookTo(fragment.bookListRv, fragment.midPosition)
                } else {
                    fragment.scrollBookTo(fragment.bookListRv, fragment.midPosition + 1)
                }
            }
            2 -> fragment.scrollBookTo(fragment.bookListRv, 0)
        }
        // With an empty digits list, the digits and the quote subscription stay unchanged.
        // Otherwise digitsIndex must lie inside the list, and its entry must be a DigitsItem.
        if (fragment.digitsList.isNotEmpty()) {
            fragment.currentDigits = (fragment.digitsList[digitsIndex] as PriceDigits.DigitsItem).digits
            fragment.applyDigits()
            val presenter = fragment.presenter!!
            // The quote is resubscribed after applyDigits so that the data matches the new
            // precision.
            presenter.subscribeQuote()
        }
    }

    /**
     * Mode 7 handles the contract display-unit choice. Every other mode handles the order
     * time-in-force choice.
     */
    override fun onItemSelected(selectedIndex: Int) {
        when (mode) {
            7 -> {
                // -1 means nothing was selected, and no save is made. Any index other than 0 to 2
                // still saves the config with its unit unchanged.
                if (selectedIndex != -1) {
                    val config = UserManager.getInstance().getCommonConfig()
                    when (selectedIndex) {
                        0 -> config.contractDisplayUnit = ContractDisplayUnit.USDT.code
                        1 -> config.contractDisplayUnit = ContractDisplayUnit.COIN.code
                        2 -> config.contractDisplayUnit = ContractDisplayUnit.LOT.code
                    }
                    val presenter = fragment.presenter!!
                    // The whole common config is serialized to JSON and saved, not just the
                    // changed unit.
                    val data = JSON.toJSONString(config)
                    com.bumptech.glide.CommonHelper.saveSettings(data, ContractSettingsCallback(presenter, data, 1))
                }
            }
            else -> {
                // Indices 0 to 3 map to GTC, MAKER, IOC and FOK. Any other index keeps the
                // previous timeInForce, but the label below is still rewritten.
                when (selectedIndex) {
                    0 -> fragment.timeInForce = "GTC"
                    1 -> fragment.timeInForce = "MAKER"
                    2 -> fragment.timeInForce = "IOC"
                    3 -> fragment.timeInForce = "FOK"
                }
                // For index 1 the label shows the localized maker-only text; for other indices it
                // shows the raw code.
                fragment.tvOrderTiming.text =
                    if (selectedIndex == 1) fragment.getString(R.string.string_only_maker) else fragment.timeInForce
            }
        }
    }

    /**
     * Called when a price in the order book is tapped. It copies the price into the limit-price
     * field and recalculates from it.
     */
    override fun onPriceSelected(entry: BookEntry?, price: String?, qty: String?, countString: String?) {
        // price must be non-null or the !! throws. An empty price, or one starting with "-",
        // clears the field instead.
        val priceString = if (TextUtils.isEmpty(price!!) || price.startsWith("-")) "" else price
        fragment.limitPriceEdit.price = priceString
        fragment.onLimitPriceChanged(priceString)
        // The cursor is moved after the text is set so that further typing appends to the end.
        AppHelper.moveCursorToEnd(fragment.limitPriceEdit.priceEt)
    }

    /**
     * Only vertical movement counts as scrolling. scrollHandled makes onScrollStarted fire once
     * until PerpetualContractTradeTask mode 5 clears it, while mode 2 clears only isScrolling.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY != oldScrollY) {
            fragment.isScrolling = true
            if (!fragment.scrollHandled) {
                fragment.onScrollStarted()
                fragment.scrollHandled = true
            }
        }
    }

    /**
     * Adds bottom padding equal to the navigation bar inset, but only for a visible, non-gesture
     * navigation bar.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val navigationVisible = insets.isVisible(WindowInsetsCompat.Type.navigationBars())
        val bottom = navigationInsets.bottom
        var applyPadding = false
        if (navigationVisible) {
            // Interaction mode 2 is gesture navigation, which needs no bottom padding
            var gestureNavigation = false
            // Below Android Q the mode is not checked, so gestureNavigation stays false and any
            // positive bottom inset is applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val identifier =
                    fragment.resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
                // An identifier of 0 means the system resource was not found, which is treated as
                // not gesture navigation.
                gestureNavigation = identifier > 0 && fragment.resources.getInteger(identifier) == 2
            }
            applyPadding = !gestureNavigation && bottom > 0
        }
        // When no padding applies, the bottom padding is set to 0, removing padding from an
        // earlier call. Left, top and right keep their values.
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, if (applyPadding) bottom else 0)
        // The insets are returned unchanged, so they still reach the views below.
        return insets
    }

    /**
     * Modes 0 and 1 behave the same: the revoke button opens the note dialog with a GeneralHelper
     * wrapping the order and the fragment. Mode 2 adds trigger-price editing. Any other mode
     * handles the settings button.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            0 -> {
                if (view.id == R.id.revoke_order) {
                    val order = adapter.data[position] as FuturesOrderResponse
                    DialogHelper.takeNoteDialog(fragment.getActivity(), GeneralHelper(17, order, fragment))
                }
            }
            1 -> {
                if (view.id == R.id.revoke_order) {
                    val order = adapter.data[position] as FuturesOrderResponse
                    DialogHelper.takeNoteDialog(fragment.getActivity(), GeneralHelper(17, order, fragment))
                }
            }
            2 -> {
                // In mode 2 the row is cast to FuturesOrderResponse before the view id is checked,
                // so every child click in this mode needs that row type.
                val order = adapter.data[position] as FuturesOrderResponse
                if (view.id == R.id.revoke_order) {
                    DialogHelper.takeNoteDialog(fragment.getActivity(), GeneralHelper(17, order, fragment))
                } else if (view.id == R.id.ivEditPrice) {
                    // The edit dialog is given the order's current trigger price and its symbol's
                    // price digits.
                    DialogHelper.showEditTriggerPriceDialog(fragment.getActivity(),
                        order.triggerPrice,
                        AppUtils.getSymbolPriceDigits(order.symbolId),
                        order.symbolId,
                        MultiTypeHelper(fragment, order, 16, false)
                    )
                }
            }
            else -> {
                if (view.id == R.id.btn_setting) {
                    // The keyboard is hidden before the picker opens so it does not cover the
                    // wheel.
                    AppUtils.hideKeyboard(fragment.amountEdit.priceEt, fragment.getContext())
                    val builder = CustomDialogBuilder(fragment.getActivity(), PerpetualContractTradeListener(fragment, 12))
                    builder.params.textContentConfirm = fragment.resources.getString(R.string.string_sure)
                    builder.params.textContentCancel = fragment.resources.getString(R.string.string_cancel)
                    builder.params.textSizeSubmitCancel = 16
                    builder.params.textColorTitle =
                        fragment.resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.dark)
                    builder.params.textColorConfirm = fragment.resources.getColor(R.color.blue)
                    builder.params.textColorCancel =
                        fragment.resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.dark)
                    builder.params.bgColorTitle =
                        fragment.resources.getColor(if (AppUtils.isNightMode()) R.color.color_bg_2_night else R.color.color_bg_2)
                    builder.params.bgColorWheel =
                        fragment.resources.getColor(if (AppUtils.isNightMode()) R.color.color_bg_2_night else R.color.color_bg_2)
                    builder.params.dividerColor =
                        fragment.resources.getColor(if (AppUtils.isNightMode()) R.color.divider_line_color_night else R.color.divider_line_color)
                    builder.params.dividerType = WheelView.DividerType.FILL
                    builder.params.textSizeContent = 14
                    builder.params.textColorCenter =
                        fragment.resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.dark)
                    builder.params.textColorOut =
                        fragment.resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.grey2)
                    builder.params.lineSpacingMultiplier = 2.5f
                    builder.params.font = FontUtils.getTypeface(fragment.requireContext())
                    // option1 and option2 start at 0 here. After the items are set, they are
                    // overwritten with the stored selection.
                    builder.params.option1 = 0
                    builder.params.option2 = 0
                    builder.params.restoreItem = true
                    val dialog = builder.build()
                    // The built dialog is stored on the fragment, and the same instance is read
                    // back below as picker.
                    fragment.pvOptions = dialog
                    // Items must be set before applySelectOptions, because the stored indices
                    // select positions within these lists.
                    dialog.setOptionItems(fragment.depthModeOptions, fragment.digitsOptions)
                    val picker = fragment.pvOptions
                    picker.params.option1 = fragment.selectedDepthModeIndex
                    picker.params.option2 = fragment.selectedDigitsIndex
                    // With depth-mode index 1 and digits index 2 stored, the wheels open on those
                    // positions instead of 0 and 0.
                    picker.applySelectOptions()
                    fragment.pvOptions.show()
                }
            }
        }
    }
}
