package selectors;

import java.util.List;

import app.alertview.OnItemSelectedListener;
import io.bhex.app.account.ui.ActionClickListener;
import io.bhex.app.margin.ui.MarginLoanHistoryActivity;
import margin.presenter.LoanHistoryPresenter;

/**
 * The loan-history token sheet: item 0 ("all") clears the token filter, any other item filters by
 * its token, and the records load again from the first page.
 */
public final class TokenSelectListener implements OnItemSelectedListener {
    public final ActionClickListener host;
    public final List<String> items;

    public TokenSelectListener(ActionClickListener host, List<String> items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void onItemSelected(int position) {
        // Cancel and taps outside the list pick nothing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        MarginLoanHistoryActivity activity = (MarginLoanHistoryActivity) host.target;
        activity.token = position == 0 ? "" : items.get(position);
        activity.presenter.queryLoanRecords(false);
    }
}
