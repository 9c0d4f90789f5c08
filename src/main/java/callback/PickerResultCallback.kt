package callback

import io.bhex.app.common.ui.picker.ItemPickListener
import io.bhex.app.common.ui.picker.PickerItem
import io.bhex.app.utils.TwoStringCallback

/**
 * Hands the row picked in a common picker sheet on as its key and its title; closing the sheet
 * without a pick changes nothing.
 */
class PickerResultCallback(private val callback: TwoStringCallback) : ItemPickListener {

    override fun onItemChosen(pickerItem: PickerItem) {
        callback.onResult(pickerItem.itemId, pickerItem.itemTitle)
    }

    override fun onDismiss() {
    }
}
