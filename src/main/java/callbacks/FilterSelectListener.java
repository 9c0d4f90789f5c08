package callbacks;

import java.util.List;

import app.alertview.OnItemSelectedListener;
import io.bhex.app.margin.ui.MarginToRepayActivity;

/**
 * The coin filter sheet of the loans to repay: row 0 ("All") clears the token filter, any other
 * row filters by that coin; the loans are then queried again. Cancel (-1) changes nothing.
 */
public final class FilterSelectListener implements OnItemSelectedListener {
    public final MarginToRepayActivity activity;
    public final List sources;

    public FilterSelectListener(MarginToRepayActivity activity, List sources) {
        this.activity = activity;
        this.sources = sources;
    }

    @Override
    public void onItemSelected(int position) {
        if (position < 0 || position >= sources.size()) {
            return;
        }
        activity.token = position == 0 ? "" : (String) sources.get(position);
        activity.presenter.queryRepayingRecords();
    }
}
