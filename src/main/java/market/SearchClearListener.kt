package market

import android.view.View
import io.bhex.app.utils.AppUtils

/** Clears the symbol search; kind 1 also drops the focus and hides the keyboard. */
class SearchClearListener(
    val sheet: SymbolPickerSheet,
    val kind: Int,
) :
    View.OnClickListener {

    /**
     * Any kind other than 0 takes the full path. With no search input, only the keyboard call has
     * any target.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> sheet.searchInput?.text?.clear()
            else -> {
                sheet.searchInput?.text?.clear()
                sheet.searchInput?.clearFocus()
                AppUtils.hideKeyboard(sheet.searchInput, sheet.getActivity())
            }
        }
    }
}
