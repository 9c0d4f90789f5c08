/*
 * Marker view type for list screens, adding nothing to ActiveCheckable.
 */
package base.mvp;

import app.base.fragment.ActiveCheckable;

public interface BaseListView extends ActiveCheckable {
}
