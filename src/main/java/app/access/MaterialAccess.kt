@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.access

import android.animation.Animator
import android.graphics.Typeface
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.internal.CheckableGroup
import com.google.android.material.progressindicator.BaseProgressIndicator
import android.widget.CompoundButton
import com.google.android.material.internal.CollapsingTextHelper

/**
 * Material widgets' inner state, for the widget listeners copied into app.support.Dispatcher, and
 * BottomSheetDialog's cancel state, for the outside-touch handler copied into
 * io.bhex.app.account.ui.ActionClickListener (kind 26).
 */
object MaterialAccess {

    /** The insets the bar last kept (null when it does not fit system windows). */
    @JvmStatic
    fun lastInsets(bar: AppBarLayout): WindowInsetsCompat? = bar.lastInsets

    @JvmStatic
    fun setLastInsets(bar: AppBarLayout, insets: WindowInsetsCompat?) {
        bar.lastInsets = insets
    }

    /** The kept top inset, 0 without insets. */
    @JvmStatic
    fun topInset(bar: AppBarLayout): Int = bar.topInset

    @JvmStatic
    fun paddingBottomInsets(bar: BottomAppBar): Boolean = bar.paddingBottomSystemWindowInsets

    @JvmStatic
    fun paddingLeftInsets(bar: BottomAppBar): Boolean = bar.paddingLeftSystemWindowInsets

    @JvmStatic
    fun paddingRightInsets(bar: BottomAppBar): Boolean = bar.paddingRightSystemWindowInsets

    @JvmStatic
    fun setBottomInset(bar: BottomAppBar, inset: Int) {
        bar.bottomInset = inset
    }

    @JvmStatic
    fun leftInset(bar: BottomAppBar): Int = bar.leftInset

    @JvmStatic
    fun setLeftInset(bar: BottomAppBar, inset: Int) {
        bar.leftInset = inset
    }

    @JvmStatic
    fun rightInset(bar: BottomAppBar): Int = bar.rightInset

    @JvmStatic
    fun setRightInset(bar: BottomAppBar, inset: Int) {
        bar.rightInset = inset
    }

    /** The running fab-mode animation, or null. */
    @JvmStatic
    fun modeAnimator(bar: BottomAppBar): Animator? = bar.modeAnimator

    /** The running menu animation, or null. */
    @JvmStatic
    fun menuAnimator(bar: BottomAppBar): Animator? = bar.menuAnimator

    /** Lays the fab cutout out again. */
    @JvmStatic
    fun setCutoutState(bar: BottomAppBar) = bar.setCutoutState()

    /** Moves the action menu to where the fab mode puts it. */
    @JvmStatic
    fun setActionMenuViewPosition(bar: BottomAppBar) = bar.setActionMenuViewPosition()

    /** Sets the collapsed typeface; true when it changed. */
    @JvmStatic
    fun setCollapsedTypeface(helper: CollapsingTextHelper, typeface: Typeface): Boolean =
        helper.setCollapsedTypefaceInternal(typeface)

    /** The chip's internal checked-change listener (set by the chip group), or null. */
    @JvmStatic
    fun chipInternalListener(chip: Chip): Any? = chip.onCheckedChangeListenerInternal

    /** The checked-change listener the app set on the chip, or null. */
    @JvmStatic
    fun chipListener(chip: Chip): CompoundButton.OnCheckedChangeListener? =
        (chip as CompoundButton).mOnCheckedChangeListener

    /** Marks the chip checked in the group; true when the group changed. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun groupCheck(group: CheckableGroup<*>, chip: Chip): Boolean =
        (group as CheckableGroup<Chip>).checkInternal(chip)

    /** Marks the chip unchecked in the group; true when the group changed. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun groupUncheck(group: CheckableGroup<*>, chip: Chip, selectionRequired: Boolean): Boolean =
        (group as CheckableGroup<Chip>).uncheckInternal(chip, selectionRequired)

    /** Tells the group's listener that the checked set changed. */
    @JvmStatic
    fun groupChanged(group: CheckableGroup<*>) = group.onCheckedStateChanged()

    /** The progress kept while the indicator switches out of indeterminate mode. */
    @JvmStatic
    fun storedProgress(indicator: BaseProgressIndicator<*>): Int = indicator.storedProgress

    @JvmStatic
    fun storedProgressAnimated(indicator: BaseProgressIndicator<*>): Boolean = indicator.storedProgressAnimated

    /** True while a switch of indeterminate mode waits for the hide animation. */
    @JvmStatic
    fun indeterminateModeChangeRequested(indicator: BaseProgressIndicator<*>): Boolean =
        indicator.isIndeterminateModeChangeRequested

    /** The visibility the indicator takes once hidden. */
    @JvmStatic
    fun visibilityAfterHide(indicator: BaseProgressIndicator<*>): Int = indicator.visibilityAfterHide

    /** The least time (ms) the indicator stays shown. */
    @JvmStatic
    fun minHideDelay(indicator: BaseProgressIndicator<*>): Int = indicator.minHideDelay

    /** Whether the dialog may be cancelled at all. */
    @JvmStatic
    fun cancelable(dialog: BottomSheetDialog): Boolean = dialog.cancelable

    /** Whether a touch outside the sheet cancels it. */
    @JvmStatic
    fun canceledOnTouchOutside(dialog: BottomSheetDialog): Boolean = dialog.canceledOnTouchOutside

    /** Whether canceledOnTouchOutside has been settled (set, or read from the theme). */
    @JvmStatic
    fun canceledOnTouchOutsideSet(dialog: BottomSheetDialog): Boolean = dialog.canceledOnTouchOutsideSet
}
