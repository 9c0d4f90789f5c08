/*
 * Data contract for one picker row: id, texts, optional colour and icon URL, a keyword filter
 * test, and enabled and selected state.
 */
package io.bhex.app.common.ui.picker;

public interface PickerItem {
    String getItemId();

    String getItemTitle();

    String getItemSubtitle();

    String getItemRightText();

    Integer getItemRightTextColor();

    String getItemIconUrl();

    boolean matchesFilter(String keyword);

    boolean isItemEnabled();

    boolean isItemSelected();
}
