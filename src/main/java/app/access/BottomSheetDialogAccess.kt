@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.access

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * BottomSheetDialog's inner cancel state, for the outside-touch handler copied into
 * io.bhex.app.account.ui.ActionClickListener (kind 26).
 */
object BottomSheetDialogAccess {

    /** Whether the dialog may be cancelled at all. */
    @JvmStatic
    fun cancelable(dialog: BottomSheetDialog): Boolean = dialog.cancelable

    /** Whether a touch outside the sheet cancels it. */
    @JvmStatic
    fun canceledOnTouchOutside(dialog: BottomSheetDialog): Boolean = dialog.canceledOnTouchOutside

    @JvmStatic
    fun setCanceledOnTouchOutside(dialog: BottomSheetDialog, value: Boolean) {
        dialog.canceledOnTouchOutside = value
    }

    /** Whether canceledOnTouchOutside has been settled (set, or read from the theme). */
    @JvmStatic
    fun canceledOnTouchOutsideSet(dialog: BottomSheetDialog): Boolean = dialog.canceledOnTouchOutsideSet

    @JvmStatic
    fun setCanceledOnTouchOutsideSet(dialog: BottomSheetDialog, value: Boolean) {
        dialog.canceledOnTouchOutsideSet = value
    }
}
