/*
 * View type for the loan history screen; callbacks cast it to MarginLoanHistoryActivity.
 */
package margin.presenter;

import app.base.fragment.ActiveCheckable;

public interface LoanHistoryView extends ActiveCheckable {
}
