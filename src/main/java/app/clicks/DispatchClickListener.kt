/*
 * Handles taps on items in four kinds of selectable lists: bottom-bar tabs, KYC income options,
 * photo-action sheet entries, and payment-method grid cells. Each listener holds the tapped
 * position and its target, and `kind` picks how the target's selection state changes. The usual
 * order is to update the stored selection, then refresh the affected views, then notify the
 * target's callback.
 */
package app.clicks

import android.animation.ObjectAnimator
import android.view.View
import com.ie.exchange.R
import io.bhex.app.account.ui.KycQuestionnaireActivity
import io.bhex.app.common.ui.picker.PhotoActionBottomSheet
import io.bhex.app.otc.ui.PaymentGridAdapter
import io.bhex.app.view.CurvedBottomBar
import androidx.core.content.ContextCompat

class DispatchClickListener(
    private val position: Int,
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {

    /**
     * Kind 3 matches none of the explicit cases, so grid-adapter listeners built here always take
     * the `else` branch.
     */
    constructor(position: Int, target: PaymentGridAdapter) : this(position, kind = 3, target = target)

    override fun onClick(view: View) {
        when (kind) {
            0 -> { // CurvedBottomBar->selectedIndex
            val view1 = target as CurvedBottomBar
            val pos = position
            // Tapping the tab that is already selected does nothing: the tabs are not redrawn and
            // no callback fires.
            if (pos == view1.selectedIndex) {
                return
            }
            view1.selectedIndex = pos
            // `getOrNull` skips any tab index that has no icon or label view, so view lists
            // shorter than `tabs` are tolerated.
            view1.tabs.forEachIndexed { index, _ ->
                val selected = index == view1.selectedIndex
                view1.iconViews.getOrNull(index)?.setImageResource(if (selected) view1.tabs[index].selectedIconRes else view1.tabs[index].normalIconRes)
                view1.labelViews.getOrNull(index)?.setTextColor(if (selected) 0xFF0A0610.toInt() else 0xFF9497A9.toInt())
            }
            view1.centerIcon?.let { icon ->
                val center = view1.selectedIndex == 2
                // The center icon turns to 90 degrees when tab 2 is selected and back to 0
                // otherwise, starting from its current rotation so a half-finished turn continues
                // from where it is.
                ObjectAnimator.ofFloat(icon, "rotation", icon.rotation, if (center) 90f else 0f).apply {
                    duration = 220L
                    start()
                }
            }
            view1.onItemSelectedListener?.invoke(pos)
        }

            1 -> { // KycQuestionnaireActivity->selectedIncomeIndex
            val view2 = target as KycQuestionnaireActivity
            val pos = position
            // Positions outside `incomeOptions` are ignored, which leaves the previous selection
            // intact.
            if (pos !in view2.incomeOptions.indices) {
                return
            }
            view2.selectedIncomeIndex = pos
            view2.selectedIncome = view2.incomeOptions[pos].dictValue
            // The loop runs over `countryOptions.indices` and reads the same index from
            // `incomeContainer` and `cardTypeOptions`, so both need at least that many entries.
            view2.countryOptions.indices.forEach { index ->
                view2.incomeContainer.getChildAt(index).isSelected = index == pos
                view2.countryOptions[index].setImageResource(if (index == pos) R.drawable.ic_kyc_radio_selected_xp else R.drawable.xp_qa_radio_unselected)
                view2.cardTypeOptions[index].setTextColor(
                    ContextCompat.getColor(
                        view2,
                        if (index == pos) R.color.xp_ds_brand_text else R.color.xp_ds_text_primary,
                    ),
                )
            }
            // The warning shows only while option 0 is selected.
            view2.incomeWarningText.visibility = if (pos != 0) View.GONE else View.VISIBLE
            view2.updateSubmitState()
        }

            2 ->  {// PhotoActionBottomSheet->listener
            val view3 = target as PhotoActionBottomSheet
            val pos = position
            // The sheet is dismissed before the listener receives the position.
            view3.dismissAllowingStateLoss()
            view3.listener?.invoke(pos)
        }

            else -> { // PaymentGridAdapter->selectedItems
            val view4 = target as PaymentGridAdapter
            val pos = position
            val selected = view4.selectedItems
            // Position 0 is exclusive: selecting it clears everything else. For example, {2, 5}
            // becomes {0}, and rows 2, 5 and 0 are refreshed.
            if (pos == 0) {
                // A copy is taken before clearing, so the rows that lost their selection can still
                // be refreshed.
                val oldSelected = selected.toSet()
                selected.clear()
                selected.add(0)
                oldSelected.forEach { changed ->
                    if (changed != 0) {
                        view4.notifyItemChanged(changed)
                    }
                }
                view4.notifyItemChanged(0)
            } else {
                // Any other position toggles itself and removes 0. If that leaves the set empty, 0
                // is added back, so the set is never empty: tapping 3 in {3} gives {0}.
                if (selected.remove(0)) {
                    view4.notifyItemChanged(0)
                }
                if (selected.contains(pos)) {
                    selected.remove(pos)
                } else {
                    selected.add(pos)
                }
                if (selected.isEmpty()) {
                    selected.add(0)
                    view4.notifyItemChanged(0)
                }
                view4.notifyItemChanged(pos)
            }
            // The callback gets a new set, so later changes to `selectedItems` do not change what
            // it received.
            view4.onItemClick(selected.toSet())
        }
        }
    }
}
