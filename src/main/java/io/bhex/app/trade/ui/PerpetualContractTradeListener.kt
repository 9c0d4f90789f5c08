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
import io.bhex.app.trade.presenter.PerpetualContractTradePresenter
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

/**
 * One listener serves several fragment callbacks. Only onItemSelected and onItemChildClick branch
 * on mode; the other callbacks ignore it.
 */
class PerpetualContractTradeListener(
    val fragment: PerpetualContractTradeV2Fragment,
    val mode: Int
) : BaseQuickAdapter.OnItemChildClickListener,
    ActivityResultCallback<ActivityResult>, TextCallback, OnItemSelectedListener, NestedScrollView.OnScrollChangeListener, PriceListener,
    OnApplyWindowInsetsListener, ProgressCallback, IntResultCallback {

    override fun onActivityResult(result: ActivityResult) {
        val b1 = fragment
        // The flag is true only for RESULT_OK with contract_opened=true, isVisibleInHierarchy() false and
        // userVisibleHint true. Every other result resets it to false, so a stale true never
        // outlives a later result.
        b1.pendingContractOpened = if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                val contractOpened =
                    intent.getBooleanExtra("contract_opened", false)
                if (contractOpened && !b1.isVisibleInHierarchy() && b1.userVisibleHint) {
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
        if (b1.pendingContractOpened && b1.isResumed()) {
            b1.pendingContractOpened = false
            b1.refreshContractStatus(false)
        }
    }

    override fun onInput(leverStr: String) {
        val b1 = fragment
        // An empty string leaves the views and the leverage request untouched.
        if (TextUtils.isEmpty(leverStr)) return
        b1.lerverNumTv.text = leverStr
        b1.refreshLeverViews()
        // Only the active open or close views are refreshed before the amount is re-run with the
        // new leverage.
        if (b1.isOpenMode) {
            b1.refreshOpenViews()
        } else {
            b1.refreshCloseViews()
        }
        b1.onAmountChanged(b1.amountEdit.price)
        // The presenter and coinPairBean are asserted non-null, so a missing one throws here.
        val presenter = (b1.presenter!! as PerpetualContractTradePresenter)
        presenter.refreshLeverage(b1.coinPairBean!!.symbolId)
    }

    override fun onProgress(progressIndex: Int, digitsIndex: Int) {
        val b1 = fragment
        b1.selectedDepthModeIndex = progressIndex
        b1.selectedDigitsIndex = digitsIndex
        // Modes 0 and 2 scroll the book to the top and mode 1 scrolls to the mid row.
        when (progressIndex) {
            0 -> b1.scrollBookTo(b1.bookListRv, 0)
            1 -> {
                // When midPosition is -1, midPosition + 1 is position 0, the top.
                if (b1.midPosition != -1) {
                    b1.scrollBookTo(b1.bookListRv, b1.midPosition)
                } else {
                    b1.scrollBookTo(b1.bookListRv, b1.midPosition + 1)
                }
            }
            2 -> b1.scrollBookTo(b1.bookListRv, 0)
        }
        // With an empty digitsList the indices are stored but no digits are applied. Otherwise
        // digitsIndex must lie inside digitsList.
        if (b1.digitsList.isNotEmpty()) {
            b1.currentDigits = (b1.digitsList[digitsIndex] as PriceDigits.DigitsItem).digits
            b1.applyDigits()
            // The depth subscription is cancelled and reopened after applyDigits, so it is made
            // with the new digits already set.
            val presenter = (b1.presenter!! as PerpetualContractTradePresenter)
            presenter.subscribeQuote()
        }
    }

    override fun onItemSelected(selectedIndex: Int) {
        when (mode) {
            // Indices 0, 1 and 2 map to USDT, COIN and LOT. Any other index except -1 still saves
            // the unchanged config.
            7 -> {
                val b1 = fragment
                if (selectedIndex != -1) {
                    val config = UserManager.getInstance().getCommonConfig()
                    when (selectedIndex) {
                        0 -> config.contractDisplayUnit = ContractDisplayUnit.USDT.code
                        1 -> config.contractDisplayUnit = ContractDisplayUnit.COIN.code
                        2 -> config.contractDisplayUnit = ContractDisplayUnit.LOT.code
                    }
                    val presenter = (b1.presenter!! as PerpetualContractTradePresenter)
                    // The whole common config is serialized, and that same string is also given to
                    // the callback.
                    val data = JSON.toJSONString(config)
                    com.bumptech.glide.CommonHelper.saveSettings(data, ContractSettingsCallback(presenter, data, 1))
                }
            }
            else -> {
                val b1 = fragment
                // Indices 0 to 3 map to GTC, MAKER, IOC and FOK. Any other index keeps the
                // previous value but still rewrites the label.
                when (selectedIndex) {
                    0 -> b1.timeInForce = "GTC"
                    1 -> b1.timeInForce = "MAKER"
                    2 -> b1.timeInForce = "IOC"
                    3 -> b1.timeInForce = "FOK"
                }
                // MAKER gets a localized label. The other codes are shown as they are.
                b1.tvOrderTiming.text =
                    if (selectedIndex == 1) b1.getString(R.string.string_only_maker) else b1.timeInForce
            }
        }
    }

    override fun onPriceSelected(entry: BookEntry?, price: String?, qty: String?, countString: String?) {
        val b1 = fragment
        // A null price throws. An empty or negative price clears the limit field instead of
        // filling it.
        val priceString = if (TextUtils.isEmpty(price!!) || price.startsWith("-")) "" else price
        b1.limitPriceEdit.price = priceString
        b1.onLimitPriceChanged(priceString)
        // The cursor moves to the end after the text is set, so typing appends.
        AppHelper.moveCursorToEnd(b1.limitPriceEdit.priceEt)
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val b1 = fragment
        // onScrollStarted runs once per scroll. Mode 5 of PerpetualContractTradeTask resets
        // scrollHandled.
        if (scrollY != oldScrollY) {
            b1.isScrolling = true
            if (!b1.scrollHandled) {
                b1.onScrollStarted()
                b1.scrollHandled = true
            }
        }
    }

    /**
     * Bottom padding equals the navigation bar inset only when a non-gesture bar is visible.
     * Otherwise it is 0, so repeated calls never stack padding. The insets are returned
     * unconsumed.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val b1 = fragment
        val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val navigationVisible = insets.isVisible(WindowInsetsCompat.Type.navigationBars())
        val bottom = navigationInsets.bottom
        var applyPadding = false
        if (navigationVisible) {
            // Interaction mode 2 is gesture navigation, which needs no bottom padding
            var gestureNavigation = false
            // Below API 29, or when the resource is absent (identifier 0), gesture navigation is
            // taken as off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val identifier =
                    b1.resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
                gestureNavigation = identifier > 0 && b1.resources.getInteger(identifier) == 2
            }
            applyPadding = !gestureNavigation && bottom > 0
        }
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, if (applyPadding) bottom else 0)
        return insets
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Modes 0 and 1 handle only revoke. Mode 2 also edits the trigger price, and every other
        // mode opens the depth settings picker.
        when (mode) {
            0 -> {
                val b1 = fragment
                if (view.id == R.id.revoke_order) {
                    val order = adapter.data[position] as FuturesOrderResponse
                    DialogHelper.takeNoteDialog(b1.getActivity(), GeneralHelper(17, order, b1))
                }
            }
            1 -> {
                val b1 = fragment
                if (view.id == R.id.revoke_order) {
                    val order = adapter.data[position] as FuturesOrderResponse
                    DialogHelper.takeNoteDialog(b1.getActivity(), GeneralHelper(17, order, b1))
                }
            }
            2 -> {
                val b1 = fragment
                // In mode 2 the row is cast before the view id is checked. Every clickable child
                // in that adapter must therefore sit on a FuturesOrderResponse row.
                val order = adapter.data[position] as FuturesOrderResponse
                if (view.id == R.id.revoke_order) {
                    DialogHelper.takeNoteDialog(b1.getActivity(), GeneralHelper(17, order, b1))
                } else if (view.id == R.id.ivEditPrice) {
                    DialogHelper.showEditTriggerPriceDialog(b1.getActivity(),
                        order.triggerPrice,
                        AppUtils.getSymbolPriceDigits(order.symbolId),
                        order.symbolId,
                        MultiTypeHelper(b1, order, 16, false)
                    )
                }
            }
            else -> {
                val b1 = fragment
                if (view.id == R.id.btn_setting) {
                    // The keyboard is hidden first so the picker does not open over it.
                    AppUtils.hideKeyboard(b1.amountEdit.priceEt, b1.getContext())
                    // A new listener with mode 12 receives the picker's callbacks.
                    val builder = CustomDialogBuilder(b1.getActivity(), PerpetualContractTradeListener(b1, 12))
                    builder.params.textContentConfirm = b1.resources.getString(R.string.string_sure)
                    builder.params.textContentCancel = b1.resources.getString(R.string.string_cancel)
                    builder.params.textSizeSubmitCancel = 16
                    builder.params.textColorTitle =
                        b1.resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.dark)
                    builder.params.textColorConfirm = b1.resources.getColor(R.color.blue)
                    builder.params.textColorCancel =
                        b1.resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.dark)
                    builder.params.bgColorTitle =
                        b1.resources.getColor(if (AppUtils.isNightMode()) R.color.color_bg_2_night else R.color.color_bg_2)
                    builder.params.bgColorWheel =
                        b1.resources.getColor(if (AppUtils.isNightMode()) R.color.color_bg_2_night else R.color.color_bg_2)
                    builder.params.dividerColor =
                        b1.resources.getColor(if (AppUtils.isNightMode()) R.color.divider_line_color_night else R.color.divider_line_color)
                    builder.params.dividerType = WheelView.DividerType.FILL
                    builder.params.textSizeContent = 14
                    builder.params.textColorCenter =
                        b1.resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.dark)
                    builder.params.textColorOut =
                        b1.resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.grey2)
                    builder.params.lineSpacingMultiplier = 2.5f
                    builder.params.font = FontUtils.getTypeface(b1.requireContext())
                    builder.params.option1 = 0
                    builder.params.option2 = 0
                    builder.params.restoreItem = true
                    val dialog = builder.build()
                    b1.pvOptions = dialog
                    // The options must be set before the stored indices are applied. Those indices
                    // replace the 0,0 defaults and restore the last choice.
                    dialog.setOptionItems(b1.depthModeOptions, b1.digitsOptions)
                    val picker = b1.pvOptions
                    picker.params.option1 = b1.selectedDepthModeIndex
                    picker.params.option2 = b1.selectedDigitsIndex
                    picker.applySelectOptions()
                    b1.pvOptions.show()
                }
            }
        }
    }
}
