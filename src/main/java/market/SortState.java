/*
 * Sort state for one column: the button's view id, its arrow icon, and an order of 0 (neutral), 1
 * or 2, which sortBy cycles and updateSortIcon draws.
 */
package market;

import android.widget.ImageView;

public final class SortState {
    public int viewId;
    public ImageView icon;
    public int sortOrder;
}
