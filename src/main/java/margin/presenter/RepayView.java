/*
 * View type cast to MarginRepayActivity by the repay callbacks; adds no members.
 */
package margin.presenter;

import app.base.fragment.ActiveCheckable;

public interface RepayView extends ActiveCheckable {
}
