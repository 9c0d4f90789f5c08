/*
 * Routes one checked-state change to one of four behaviours, chosen by the mode given at
 * construction. The target holds the object that behaviour acts on. Mode 0 selects or clears every
 * coin pair in an edit list, mode 1 toggles password masking on an input view, and mode 2 tells a
 * trade presenter that a switch changed. Every other mode keeps a chip's checkable group in step
 * and then forwards the event to the chip's own listener. The cast of target in each branch must
 * match the mode, or a ClassCastException follows.
 */
package market;

import android.text.InputType;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.CheckableGroup;

import app.access.MaterialAccess;

import app.dispatch3.DispatchListener;
import app.ui.editoptional.EditOptionalAdapter;
import io.bhex.app.market.ui.EditOptionalActivity;
import io.bhex.app.trade.presenter.EtfPricePresenter;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.app.view.InputView;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Selects the branch in onCheckedChanged; any value other than 0, 1 and 2 takes the chip
     * branch.
     */
    public final int mode;
    public final Object target;

    public CheckedChangeListener(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        switch (this.mode) {
            default: {
                final Chip target = (Chip)this.target;
                // The internal tracker may be absent, in which case the group bookkeeping is
                // skipped but the chip's own listener below still runs.
                final Object checkedStateTracker = MaterialAccess.chipInternalListener(target);
                if (checkedStateTracker != null) {
                    final DispatchListener dispatchListener = (DispatchListener)checkedStateTracker;
                    final CheckableGroup group = (CheckableGroup)dispatchListener.target;
                    boolean changed;
                    if (isChecked) {
                        // Unchecking passes the group's selection-required flag, so the group can
                        // refuse to leave nothing checked. The group is notified only when check
                        // or uncheck reports a change.
                        changed = MaterialAccess.groupCheck(group, target);
                    }
                    else {
                        changed = MaterialAccess.groupUncheck(group, target, group.isSelectionRequired());
                    }
                    if (changed) {
                        MaterialAccess.groupChanged(group);
                    }
                }
                final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = MaterialAccess.chipListener(target);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
            }
            case 2: {
                ((EtfPricePresenter)((BaseTradeFragment)this.target).presenter).onSwitchChanged();
                return;
            }
            case 1: {
                final InputView inputView = (InputView)this.target;
                if (isChecked) {
                    // Checked shows the password; unchecked masks it.
                    inputView.editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else {
                    inputView.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Only inputs in input mode 2 re-run checkText on the current text after the input
                // type is swapped.
                if (inputView.inputMode == 2) {
                    InputView.checkText(inputView, inputView.editText.getText().toString());
                }
                return;
            }
            case 0: {
                final EditOptionalActivity editOptionalActivity = (EditOptionalActivity)this.target;
                final EditOptionalAdapter adapter = editOptionalActivity.adapter;
                final ArrayList items = adapter.items;
                final HashMap selectedItems = adapter.selectedItems;
                // Checking clears the map first, so after the loop it holds one entry per distinct
                // symbol id in items. Unchecking removes each item's id, so with 3 items all 3 ids
                // leave the map. Items that share a symbol id collapse to one map entry.
                if (isChecked) {
                    selectedItems.clear();
                }
                Iterator<CoinPairBean> iterator = items.iterator();
                while (iterator.hasNext()) {
                    final CoinPairBean coinPairBean = iterator.next();
                    coinPairBean.setSelect(isChecked);
                    if (isChecked) {
                        selectedItems.put(coinPairBean.getSymbolId(), coinPairBean);
                    }
                    else {
                        selectedItems.remove(coinPairBean.getSymbolId());
                    }
                }
                // The delete state is recomputed from the updated map before the adapter redraws
                // every row.
                editOptionalActivity.updateDeleteState(selectedItems);
                editOptionalActivity.adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
