/*
 * Marker type the record presenter casts the view to in mode 0.
 */
package app.callback2;

import app.base.fragment.ActiveCheckable;

public interface FinanceRecordDetailView extends ActiveCheckable {

}
