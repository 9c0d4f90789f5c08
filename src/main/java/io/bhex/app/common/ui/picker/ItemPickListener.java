/*
 * Callback for a picker: one item chosen, or the picker dismissed.
 */
package io.bhex.app.common.ui.picker;

public interface ItemPickListener {
    void onItemChosen(PickerItem pickerItem);

    void onDismiss();
}
