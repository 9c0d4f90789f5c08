/*
 * Configures a BottomSheetDialog's sheet behavior when the dialog shows, choosing the setup by the
 * mode fixed at construction. Every branch casts the interface to BottomSheetDialog and looks up
 * the design_bottom_sheet view. If that view is missing, the only thing applied is the
 * outside-touch colour in modes 3 to 6. Modes 0 to 2 make the sheet hideable and attach a
 * PageTransformerAdapter carrying the mode, and mode 1 also sizes the sheet. The remaining modes
 * open it expanded and skip the collapsed state.
 */
package io.bhex.app.account.ui

import android.content.DialogInterface
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ie.exchange.R

import com.bumptech.glide.AppGlobals
import app.di.DensityUtils
import market.BehaviorExpandRunnable

class BottomSheetShowListener : DialogInterface.OnShowListener {

    private var mode: Int

    constructor(mode: Int) {
        this.mode = mode;
    }

    /**
     * Runs once the dialog is shown, when the sheet view can be found by findViewById.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        when (this.mode) {
            0 -> {
                val sheet =
                    (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior = BottomSheetBehavior.from(sheet)
                    behavior.isHideable = true
                    behavior.addBottomSheetCallback(PageTransformerAdapter(0))
                }
            }
            1 -> {
                val sheet = (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior = BottomSheetBehavior.from(sheet)
                    // The height is the screen height minus DensityUtils.dp(108f). If those return
                    // 2000 and 324, both the peek height and the layout height become 1676, so the
                    // collapsed and full sizes match.
                    val height = DensityUtils.getScreenHeight() - DensityUtils.dp(108f)
                    behavior.peekHeight = height
                    behavior.isHideable = true
                    behavior.addBottomSheetCallback(PageTransformerAdapter(1))
                    sheet.layoutParams.height = height
                    // requestLayout makes the changed layout height take effect.
                    sheet.requestLayout()
                }
            }
            2 -> {
                val sheet =
                    (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior = BottomSheetBehavior.from(sheet)
                    behavior.isHideable = true
                    behavior.addBottomSheetCallback(PageTransformerAdapter(2))
                }
            }
            // These modes apply AppGlobals.applyOutsideTouchColor before touching the behavior,
            // and unlike the others they leave hideable unchanged.
            3, 4, 5, 6 -> {
                val dialog = dialogInterface as BottomSheetDialog
                AppGlobals.applyOutsideTouchColor(dialog)
                val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior = BottomSheetBehavior.from(sheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                }
            }
            7 -> {
                val sheet = (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior = BottomSheetBehavior.from(sheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // Being hideable with skipCollapsed, the sheet goes straight from expanded to
                    // hidden when dragged down.
                    behavior.skipCollapsed = true
                    behavior.isHideable = true
                }
            }
            else -> {
                val b = dialogInterface as BottomSheetDialog
                val sheet =b.findViewById<View>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior = BottomSheetBehavior.from(sheet)
                    behavior.isHideable = true
                    behavior.skipCollapsed = true
                    // Expanding is posted to the sheet's message queue rather than done inside
                    // onShow, with the behavior and 1 handed to BehaviorExpandRunnable.
                    sheet.post(BehaviorExpandRunnable( behavior, 1))
                }
            }
        }
    }

}
