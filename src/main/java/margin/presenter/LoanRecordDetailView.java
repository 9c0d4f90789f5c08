/*
 * View type for the loan record detail screen; LoanRecordDetailCallback casts it to
 * LoanRecordDetailActivity.
 */
package margin.presenter;

import app.base.fragment.ActiveCheckable;

public interface LoanRecordDetailView extends ActiveCheckable {
}
