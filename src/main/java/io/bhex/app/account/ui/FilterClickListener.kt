/*
 * Opens one of two record filter sheets for FuturesBalanceFlowFragment from the fragment's parent
 * fragment manager. With actionType 0 it builds a single-choice type picker preset to the
 * presenter's current recordType; any other value opens the time filter. Both sheets receive the
 * record filter theme through a "theme_res" argument. Their results go back to the fragment
 * through MultiCallback(7) for the type picker and through ActivityClickListener(6) for the time
 * filter.
 */
package io.bhex.app.account.ui

import android.os.Bundle
import android.view.View

import com.ie.exchange.R

import io.bhex.app.utils.DirectionItem
import app.ui.animation.TimeFilterBottomSheet
import callback.PickerResultCallback
import io.bhex.app.account.presenter.FuturesBalanceFlowPresenter
import io.bhex.app.account.presenter.MultiCallback
import io.bhex.app.common.ui.picker.CommonPickerBottomSheet
import io.bhex.app.common.ui.picker.CommonPickerConfig

/**
 * 筛选按钮点击监听器
 * - 打开类型/时间筛选弹窗，通过actionType区分
 */
class FilterClickListener(val target: FuturesBalanceFlowFragment, val actionType: Int) :
    View.OnClickListener {
    
    override fun onClick(v: View) {
        when (actionType) {
            
            0->{
                val context = target.requireContext()
                val fragmentManager = target.parentFragmentManager
                // The presenter must be a FuturesBalanceFlowPresenter or this cast throws, and its
                // recordType becomes the sheet's selectedKey below.
                val currentType = (target.presenter as FuturesBalanceFlowPresenter).recordType
                val callback = MultiCallback(7, target)

                // 创建UI选项列表
                val uiFilters = listOf(
                    DirectionItem("all", context.getString(R.string.string_all)),
                    DirectionItem("transfer", context.getString(R.string.string_transfer_record)),
                    DirectionItem("pnl", context.getString(R.string.string_realized_pnl)),
                    DirectionItem("fee", context.getString(R.string.string_fee)),
                    DirectionItem("funding_fee", context.getString(R.string.string_funding_fee)),
                    DirectionItem("contract_present", context.getString(R.string.string_bonus_pnl)),
                    DirectionItem("liquidation_fee", context.getString(R.string.string_liquidation_fee))
                )

                val config = CommonPickerConfig(
                    0.0f,
                    0,
                    context.getString(R.string.string_type),
                    null,
                    null,
                    CommonPickerConfig.SelectionMode.SINGLE,
                    R.mipmap.xp_contract_sheet_check,
                    R.layout.item_common_picker_radio,
                    42
                )
                config.topPaddingDp = R.color.xp_contract_guide_mask
                config.themeRes = R.style.XpRecordFilterBottomSheetDialog
                config.extraHeightDp = R.font.xp_copy_medium
                val resultCallback = PickerResultCallback(callback)

                val sheet = CommonPickerBottomSheet<DirectionItem>()
                val theme = config.themeRes
                // The theme goes into the arguments Bundle, which a fragment keeps across
                // recreation. With a null themeRes the sheet is given no arguments at all.
                if (theme != null) {
                    val bundle = Bundle()
                    bundle.putInt("theme_res", theme.toInt())
                    sheet.arguments = bundle
                }
                sheet.config = config
                sheet.items = uiFilters
                sheet.selectedKey = currentType
                // The PickerResultCallback wrapping the fragment's MultiCallback is set as the
                // sheet's dismissListener.
                sheet.dismissListener = resultCallback
                sheet.show(fragmentManager, "CommonPickerBottomSheet")
            }
            
            else->{
                //打开时间筛选弹窗
                val fragmentManager = target.parentFragmentManager
                val listener = ActivityClickListener(6, target)
                val sheet = TimeFilterBottomSheet()
                val bundle = Bundle()
                // Unlike the type picker, the time sheet always receives the theme argument.
                bundle.putInt("theme_res", R.style.XpRecordFilterBottomSheetDialog)
                sheet.arguments = bundle
                sheet.listener = listener
                sheet.show(fragmentManager, "TimeFilterBottomSheet")
            }
        }
    }
}
