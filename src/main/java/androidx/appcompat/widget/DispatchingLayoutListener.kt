/*
 * Runs one of five layout reactions on every layout change, chosen by kind and applied to owner:
 * sizing and offsetting a SearchView's dropdown popup against its anchor, re-fitting a
 * NavigationBarItemView's badge to its icon, handing off to
 * AntiPhishingCodeActivity.adjustClearButtonPadding, arranging the HomeTabFragment quick-entry row
 * as either a fixed or a scrolling strip, or recording the view's screen position into a
 * TooltipDrawable. kind and owner are fixed at construction, and owner is cast again on each
 * callback. Only kind 3 unregisters itself, so the other reactions repeat on every layout pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.appcompat.widget

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.R
import com.google.android.material.navigation.NavigationBarItemView
import io.bhex.app.account.ui.AntiPhishingCodeActivity
import io.bhex.app.main.ui.HomeTabFragment
import io.bhex.app.view.QuickEntryHorizontalScrollView
import com.google.android.material.tooltip.TooltipDrawable
import app.di.DensityUtils

/**
 * kind picks the reaction and owner is the object cast to a type matching that reaction.
 */
class DispatchingLayoutListener(kind: Int, owner: Any?) : View.OnLayoutChangeListener {
    // Selects which of the layout reactions below this listener performs
    @JvmField
    val kind: Int

    /**
     * Cast on each callback to the type its kind branch expects; a mismatched pair throws
     * ClassCastException during layout, not at construction.
     */
    @JvmField
    val owner: Any?

    init {
        this.kind = kind
        this.owner = owner
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (kind) {
            0 -> {
                val avatarArea = owner as SearchView
                val anchorView = avatarArea.mDropDownAnchor
                // Skips passes where the anchor has not been measured to a real width yet, so the
                // popup is never sized from a 0 or 1 px anchor.
                if (anchorView.getWidth() > 1) {
                    val searchAutoCompleteResources = avatarArea.getContext().getResources()
                    val autoCompletePaddingLeft = avatarArea.mSearchPlate.getPaddingLeft()
                    val popupPadding = Rect()
                    val isRtlLayout = ViewUtils.isLayoutRtl(avatarArea)
                    val iconOffset: Int
                    if (avatarArea.mIconifiedByDefault) {
                        // When iconified by default, room is kept for the item icon plus its text
                        // padding; for example, 32 + 8 px gives iconOffset 40, and otherwise it is
                        // 0.
                        iconOffset = (searchAutoCompleteResources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width)
                        + searchAutoCompleteResources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left))
                    } else {
                        iconOffset = 0
                    }

                    val cursorPadding = autoCompletePaddingLeft
                    val popup = avatarArea.mSearchSrcTextView
                    popup.getDropDownBackground().getPadding(popupPadding)
                    val dropDownWidth: Int
                    if (isRtlLayout) {
                        dropDownWidth = -popupPadding.left
                    } else {
                        // In LTR the popup moves right by the plate padding and left by its
                        // background padding and the icon room: plate 16, background 4 and icon 40
                        // give 16 - 44 = -28. In RTL only the background padding is cancelled.
                        dropDownWidth = autoCompletePaddingLeft - (popupPadding.left + iconOffset)
                    }

                    popup.setDropDownHorizontalOffset(dropDownWidth)
                    // Anchor 300, background paddings 4 + 4, icon 40 and plate 16 give 300 + 8 +
                    // 40 - 16 = 332.
                    popup.setDropDownWidth(anchorView.getWidth() + popupPadding.left + popupPadding.right + iconOffset - cursorPadding)
                }
            }
            1 -> {
                val arrow = owner as NavigationBarItemView
                val icon = arrow.icon
                // A hidden icon leaves the badge at its previous bounds.
                if (icon.getVisibility() == View.VISIBLE) {
                    val badgeDrawable = arrow.badge
                    if (badgeDrawable != null) {
                        val iconBounds = Rect()
                        icon.getDrawingRect(iconBounds)
                        // The badge takes the icon's drawing rect and then recomputes its
                        // coordinates against the icon, with null meaning no custom badge parent.
                        badgeDrawable.setBounds(iconBounds)
                        badgeDrawable.updateBadgeCoordinates(icon, null)
                    }
                }
            }
            // Nullable cast, so a null owner reaches the helper as null instead of failing here.
            2 -> AntiPhishingCodeActivity.adjustClearButtonPadding(owner as AntiPhishingCodeActivity?)
            3 -> {
                // Removed first so the arrangement runs once; the setLayoutParams calls below can
                // cause further layout passes that would otherwise re-enter this branch.
                v!!.removeOnLayoutChangeListener(this)
                val homeFragment = owner as HomeTabFragment
                val scrollView = (homeFragment.getBinding().agreeCheckBox as QuickEntryHorizontalScrollView)
                val quickEntryLayContainer = (homeFragment.getBinding().listLayout as LinearLayout)
                val children = (0 until quickEntryLayContainer.getChildCount()).map { quickEntryLayContainer.getChildAt(it) }
                // Only VISIBLE children are arranged; GONE and INVISIBLE ones keep their params.
                val visibleChildren = children.filter { it.getVisibility() == View.VISIBLE }
                val marginPx = DensityUtils.dp2px(16f)
                // With four or fewer entries the row fills the width: each child gets width 0 and
                // weight 1. Three entries therefore each take a third of the space inside the 16dp
                // side padding.
                if (visibleChildren.size <= 4) {
                    scrollView.horizontalScrollEnabled = false
                    scrollView.setFillViewport(true)
                    scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER)
                    val containerLayoutParams = quickEntryLayContainer.getLayoutParams()
                    containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    quickEntryLayContainer.setLayoutParams(containerLayoutParams)
                    quickEntryLayContainer.setPaddingRelative(marginPx, quickEntryLayContainer.getPaddingTop(), marginPx, quickEntryLayContainer.getPaddingBottom())
                    for (child in visibleChildren) {
                        val childLayoutParams = child.getLayoutParams() as LinearLayout.LayoutParams
                        childLayoutParams.width = 0
                        childLayoutParams.weight = 1f
                        childLayoutParams.setMarginEnd(0)
                        child.setLayoutParams(childLayoutParams)
                    }
                } else {
                    // With more than four entries the row scrolls, and each entry has a fixed 64dp
                    // width.
                    scrollView.horizontalScrollEnabled = true
                    scrollView.setFillViewport(false)
                    scrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS)
                    val containerLayoutParams = quickEntryLayContainer.getLayoutParams()
                    containerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    quickEntryLayContainer.setLayoutParams(containerLayoutParams)
                    quickEntryLayContainer.setPaddingRelative(marginPx, quickEntryLayContainer.getPaddingTop(), marginPx, quickEntryLayContainer.getPaddingBottom())
                    val childSizePx = DensityUtils.dp2px(64f)
                    val maxGapPx = DensityUtils.dp2px(24f)
                    val minGapPx = DensityUtils.dp2px(24f)
                    // Scroll width 360 px at density 1 gives (360 - 16 - 256 - 24) / 4 = 16 px.
                    // The clamp keeps the gap within 0..24dp, so an unmeasured width of 0 gives no
                    // gap.
                    val gapPx = ((scrollView.getWidth() - quickEntryLayContainer.getPaddingStart() - childSizePx * 4 - minGapPx) / 4).coerceIn(0, maxGapPx)
                    visibleChildren.forEachIndexed { i, child ->
                        val childLayoutParams = child.getLayoutParams() as LinearLayout.LayoutParams
                        childLayoutParams.width = childSizePx
                        childLayoutParams.weight = 0f
                        // The last entry gets no end margin, so the row ends at the container's
                        // end padding.
                        childLayoutParams.setMarginEnd(if (i == visibleChildren.lastIndex) 0 else gapPx)
                        child.setLayoutParams(childLayoutParams)
                    }
                }
            }
            else -> {
                // Any kind other than 0 to 3 lands here. v must be non-null or the !! throws.
                val holder = owner as TooltipDrawable
                val imageViewLocation = IntArray(2)
                v!!.getLocationOnScreen(imageViewLocation)
                holder.locationOnScreenX = imageViewLocation[0]
                v.getWindowVisibleDisplayFrame(holder.displayFrame)
            }
        }
    }
}
