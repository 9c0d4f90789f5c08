/*
 * Plain holder for a tab's index, icon view and count.
 */
package market;

import android.widget.ImageView;

public final class TabViewInfo {
    public int index;
    public ImageView icon;
    public int count;
}
