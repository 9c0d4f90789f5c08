package io.bhex.app.trade.ui

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.ie.exchange.R

import callback.Callback
import io.bhex.app.common.ui.picker.CommonPickerBottomSheet
import io.bhex.app.common.ui.picker.CommonPickerConfig
import io.bhex.app.common.ui.picker.CommonPickerConfig.SelectionMode
import io.bhex.app.kline.bean.PriceDigits

import java.util.ArrayList

object ContractDigitsPicker {
    @JvmStatic
    fun showDigitsPicker(
        fragmentManager: FragmentManager,
        digitsItems: ArrayList<PriceDigits.DigitsItem>,
        currentDigits: String?,
        position: Int?,
        digitsCallback: Callback
    ) {
        // Each digits item is wrapped for the generic picker, and the order is kept.
        val items = digitsItems.mapTo(ArrayList()) { PriceDigitsPickerItem(it) }

        val config = CommonPickerConfig(
            0f, 0, null, null, null,
            selectionMode = SelectionMode.SINGLE,
            checkIcon = R.mipmap.xp_contract_sheet_check,
            itemLayoutRes = R.layout.item_common_picker_radio
        ).also {
            // A non-null position also switches the sheet to the record-filter theme.
            it.position = position
            if (position != null) {
                it.bgResId = R.style.XpRecordFilterBottomSheetDialog
            }
        }

        val internalCallback = MultiTypeHandler(digitsCallback)
        val pickerSheet = CommonPickerBottomSheet<PriceDigitsPickerItem>()
        // The theme goes through the arguments bundle only when bgResId is set.
        config.bgResId?.let { resId ->
            val bundle = Bundle()
            bundle.putInt("theme_res", resId)
            pickerSheet.setArguments(bundle)
        }
        pickerSheet.config = config
        pickerSheet.items = items
        // currentDigits marks the preselected item.
        pickerSheet.selectedKey = currentDigits
        // The result reaches the caller through the dismiss listener that wraps digitsCallback.
        pickerSheet.dismissListener = internalCallback
        pickerSheet.show(fragmentManager, "CommonPickerBottomSheet")
    }
}
