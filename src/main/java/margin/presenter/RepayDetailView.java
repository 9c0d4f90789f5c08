/*
 * View type for the repay detail screen; RepayDetailCallback casts it to
 * MarginRepayDetailActivity.
 */
package margin.presenter;

import app.base.fragment.ActiveCheckable;

public interface RepayDetailView extends ActiveCheckable {
}
