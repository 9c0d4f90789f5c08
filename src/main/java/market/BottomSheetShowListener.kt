/*
 * Prepares a bottom sheet dialog each time it is shown: kind picks a branch, and that branch casts
 * target to the one sheet type it expects, so a mismatched pair throws a ClassCastException. Most
 * branches find the design_bottom_sheet view in the dialog, take its BottomSheetBehavior and set
 * the layout height, peek height, hideable and skipCollapsed flags and the state. Some branches
 * also restyle the dialog window and its status and navigation bars. A height change is followed
 * by requestLayout, and kind 0 then posts BehaviorExpandRunnable so the sheet expands only after
 * the new height is laid out.
 */
package market

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ie.exchange.R
import io.bhex.app.account.ui.AuthenticateActivity
import io.bhex.app.account.ui.CouponDialogFragment
import io.bhex.app.common.ui.picker.CommonPickerBottomSheet
import io.bhex.app.common.ui.picker.PhotoActionBottomSheet
import io.bhex.app.utils.DialogHelper
import app.kline.glue.SharePosterDialog
import app.di.DensityUtils
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.graphics.ColorUtils

/**
 * Dialog show listener shared by several bottom sheets. [kind] tells which sheet [target] is
 * and how its height, state and colors are set up once the dialog is visible.
 */
class BottomSheetShowListener(
    val kind: Int,
    val target: Any,
) : DialogInterface.OnShowListener {

    /**
     * Kinds 0, 3 and 4 and the default branch cast the dialog argument to BottomSheetDialog, so a
     * null argument throws there. Kinds 1, 2 and 5 ignore it and take the dialog from target
     * instead.
     */
    override fun onShow(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                val sheet = target as SymbolPickerSheet
                val view = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (view != null) {
                    val behavior = BottomSheetBehavior.from(view)
                    behavior.isHideable = true
                    val metrics = sheet.getResources().displayMetrics
                    // System bar insets (type mask 7) of the sheet's window
                    val insets = ViewCompat.getRootWindowInsets(view)?.let { it.getInsets(WindowInsetsCompat.Type.systemBars()) }
                    // Sum of the top and bottom system bar insets, or 0 when the view has no root
                    // insets yet.
                    val statusBar = (insets?.top ?: 0) + (insets?.bottom ?: 0)
                    val displayMetrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    sheet.requireActivity().windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                    // Real height minus app height, e.g. 2400 − 2280 = 120 px. A negative
                    // difference is treated as 0 on the next line.
                    val navHeight = displayMetrics.heightPixels - metrics.heightPixels
                    // The larger of the two estimates is kept, e.g. insets of 80 + 48 = 128
                    // against a difference of 120 give 128.
                    val bottomInset = maxOf(statusBar, if (navHeight < 0) 0 else navHeight)
                    // Sheet height is 84.5% of the app area plus the system bar area
                    val sheetHeight = (metrics.heightPixels * 0.845).toInt() + bottomInset
                    // E.g. 2280 px app height and a 120 px inset give 1926 + 120 = 2046 px. The
                    // same value goes to the layout height and to setPeekHeight.
                    view.layoutParams.height = sheetHeight
                    // With the peek height equal to the layout height, the collapsed state shows
                    // the whole sheet.
                    behavior.setPeekHeight(sheetHeight)
                    view.requestLayout()
                    // Expand once the new height has been laid out
                    view.post(BehaviorExpandRunnable(behavior, 0))
                }
            }
            1 -> {
                val activity = target as AuthenticateActivity
                val view = activity.sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                // Color 0 is fully transparent, so the sheet container draws no background of its
                // own.
                view?.setBackgroundColor(0)
                if (activity.sheetDialog.window != null) {
                    DialogHelper.applyWindowDim(activity.sheetDialog.window, activity)
                }
            }
            2 -> {
                val coupon = target as CouponDialogFragment
                val sheetDialog = coupon.dialog as BottomSheetDialog
                // Unlike the other branches, a missing sheet view here throws instead of skipping
                // the setup.
                val view = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(view)
                // The sheet's parent container is painted with the mask color, covering the whole
                // dialog area behind the sheet.
                val parent = view.parent as View
                val maskColor = ContextCompat.getColor(coupon.requireContext(), R.color.xp_contract_guide_mask)
                // The mask is composited over the primary background, so the status bar color
                // matches the masked area under it.
                val statusBarColor = ColorUtils.compositeColors(maskColor, ContextCompat.getColor(coupon.requireContext(), R.color.xp_ds_bg_primary))
                parent.setBackgroundColor(maskColor)
                val window = sheetDialog.window
                if (window != null) {
                    // Drop the dim flag; the parent draws the mask instead
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    // The dim amount is zeroed as well, so no extra darkening is added on top of
                    // the painted mask.
                    window.setDimAmount(0f)
                    window.statusBarColor = statusBarColor
                    window.navigationBarColor = ContextCompat.getColor(coupon.requireContext(), R.color.xp_ds_bg_modal)
                    val sdk = Build.VERSION.SDK_INT
                    // The contrast setting only exists from Android Q, so it is set only on those
                    // versions.
                    if (sdk >= Build.VERSION_CODES.Q) {
                        window.isNavigationBarContrastEnforced = false
                    }
                    val decorView = window.decorView
                    @Suppress("DEPRECATION")
                    val systemUiVisibility = decorView.systemUiVisibility
                    // Night mode: light status/navigation bar flags off, else on
                    val isNight = (coupon.getResources().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                    // The light status bar flag is cleared at night so the bar icons turn light, and
                    // set otherwise.
                    val statusFlags = if (isNight) {
                        systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    } else {
                        systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    @Suppress("DEPRECATION")
                    decorView.systemUiVisibility = if (sdk >= Build.VERSION_CODES.O) {
                        // The light navigation bar flag exists from Android O. On older versions
                        // only the status bar flags are written back.
                        if (isNight) statusFlags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv() else statusFlags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    } else {
                        statusFlags
                    }
                }
                val location = IntArray(2)
                // The parent's position on screen is needed to measure the sheet height from the
                // top of the screen, not from the top of the parent.
                parent.getLocationOnScreen(location)
                val top = location[1]
                val bottom = parent.height + top
                // The sheet top sits 108 dp below the screen top. E.g. parent top 80, height 2340,
                // dp2px(108f) = 324: bottom 2420, 2420 − 324 = 2096, min(2340, 2096) = 2096, so
                // the sheet top lands at screen y 324.
                val sheetHeight = minOf(parent.height, bottom - DensityUtils.dp2px(108f))
                // Clamped at 0 for the case where the parent ends less than 108 dp below the
                // screen top.
                view.layoutParams.height = maxOf(0, sheetHeight)
                view.requestLayout()
                behavior.isHideable = true
                behavior.setPeekHeight(maxOf(0, sheetHeight))
                behavior.addBottomSheetCallback(SheetStateCallback(coupon, behavior))
            }
            3 -> {
                val picker = target as CommonPickerBottomSheet<*>
                val view = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (view != null) {
                    val behavior = BottomSheetBehavior.from(view)
                    // The sheet opens expanded, and its peek height is zeroed right after.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.setPeekHeight(0)
                    behavior.isHideable = true
                    // A ratio of zero or less leaves the layout height unchanged and passes -2 to
                    // setPeekHeight instead. E.g. 2400 px × 0.6 = 1440 px.
                    if ((picker.config.heightRatio ?: 0f) > 0f) {
                        // Fixed height as a share of the screen height
                        val sheetHeight =
                            (picker.getResources().displayMetrics.heightPixels.toFloat() * picker.config.heightRatio!!).toInt()
                        view.layoutParams.height = sheetHeight
                        view.requestLayout()
                    } else {
                        // With skipCollapsed set, a downward drag hides the sheet instead of
                        // stopping at a collapsed height.
                        behavior.skipCollapsed = true
                        behavior.setPeekHeight(-2)
                    }
                }
            }
            4 -> {
                val sheet = target as PhotoActionBottomSheet
                val sheetDialog = dialog as BottomSheetDialog
                // The mask drawn on touch_outside takes the place of the window dim. The status
                // bar gets the same mask composited over the primary background.
                sheetDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                sheetDialog.window?.statusBarColor = ColorUtils.compositeColors(
                    ContextCompat.getColor(sheet.requireContext(), R.color.xp_otc_receipt_preview_mask),
                    ContextCompat.getColor(sheet.requireContext(), R.color.xp_ds_bg_primary)
                )
                sheetDialog.findViewById<View>(R.id.touch_outside)
                    ?.setBackgroundResource(R.color.xp_otc_receipt_preview_mask)
                val bottomSheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.isHideable = true
                    behavior.skipCollapsed = true
                    // A hideable sheet that skips the collapsed state opens fully, and a downward
                    // drag dismisses it.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            5 -> {
                // Here target is the dialog itself, and its sheet view is looked up as a
                // FrameLayout.
                val view = (target as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (view != null) {
                    view.setBackgroundColor(0)
                    val behavior = BottomSheetBehavior.from(view)
                    behavior.skipCollapsed = true
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            else -> {
                val poster = target as SharePosterDialog
                val view = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (view != null) {
                    val behavior = BottomSheetBehavior.from(view)
                    val parent = view.parent as View
                    val visibleFrame = Rect()
                    // The visible display frame is in screen coordinates, so its bottom can be
                    // compared with the real screen height.
                    view.getWindowVisibleDisplayFrame(visibleFrame)
                    val displayMetrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    poster.requireActivity().windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                    // Part of the real screen below the visible frame
                    val bottomInset = maxOf(0, displayMetrics.heightPixels - visibleFrame.bottom)
                    // E.g. dp2px(762f) = 2286 and an inset of 120 give 2166, and a 2300 px parent
                    // keeps 2166. Unlike kind 2, the result is not clamped at 0.
                    val sheetHeight = minOf(parent.height, DensityUtils.dp2px(762f) - bottomInset)
                    view.layoutParams.height = sheetHeight
                    view.requestLayout()
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                }
            }
        }
    }
}
