/*
 * Prepares a bottom sheet dialog as it appears. It calls applyOutsideTouchColor on the dialog and
 * gives the decor view's insets to WindowInsetsPaddingListener, which sets the given view's bottom
 * padding. It then opens the sheet fully expanded.
 */
package io.bhex.app.account.ui.transfer

import android.content.DialogInterface
import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.chars.AppHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ie.exchange.R

class BottomSheetShowListener(
    private val view: View,
    private val imePadding: Int,
    private val iconX: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        com.bumptech.glide.AppGlobals.applyOutsideTouchColor(dialog as BottomSheetDialog)
        dialog.window?.decorView?.let { decor ->
            ViewCompat.setOnApplyWindowInsetsListener(decor, WindowInsetsPaddingListener(view, imePadding, iconX))
            // Asks for insets now so that the padding is set when the sheet first shows, not only
            // at the next inset change.
            ViewCompat.requestApplyInsets(decor)
        }

        val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.skipCollapsed = true
    }
}
