package io.bhex.app.trade.ui

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.ie.exchange.R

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
        digitsCallback: (String) -> Unit
    ) {
        // Each digits item is wrapped for the generic picker, and the order is kept.
        val items = digitsItems.mapTo(ArrayList()) { PriceDigitsPickerItem(it) }

        val config = CommonPickerConfig(
            null, ArrayList(), "",
            SelectionMode.SINGLE,
            R.mipmap.xp_contract_sheet_check,
            R.layout.item_common_picker_radio
        )

        val internalCallback = MultiTypeHandler(digitsCallback)
        // currentDigits marks the preselected item. The result reaches the caller through the
        // dismiss listener that wraps digitsCallback.
        val pickerSheet = CommonPickerBottomSheet.newInstance(items, currentDigits, config, internalCallback)
        // A non-null position switches the sheet to the record-filter theme, passed through the
        // arguments bundle.
        if (position != null) {
            val bundle = Bundle()
            bundle.putInt("theme_res", R.style.XpRecordFilterBottomSheetDialog)
            pickerSheet.setArguments(bundle)
        }
        pickerSheet.show(fragmentManager, "CommonPickerBottomSheet")
    }
}
