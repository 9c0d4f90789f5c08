/*
 * View type for the repay history screen; RepayHistoryCallback casts it to
 * MarginRepayHistoryActivity.
 */
package margin.presenter;

import app.base.fragment.ActiveCheckable;

public interface RepayHistoryView extends ActiveCheckable {
}
