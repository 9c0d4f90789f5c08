package androidx.recyclerview.widget;

import callback.BooleanListener;
import io.bhex.app.account.ui.MobileCodeListActivity;
import io.bhex.app.account.ui.MyAssetFragment;
import io.bhex.app.trade.presenter.ProjectDetailPresenter;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectDetailActivity;
import io.bhex.app.utils.AppUtils;

/**
 * One scroll listener for several lists: kind picks the behaviour and target is the screen that
 * owns the list. target must be of the type its case casts to.
 */
public final class ListScrollListener extends RecyclerView.OnScrollListener {

    public final int kind;
    public final Object target;

    public ListScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (kind) {
            case 1:
            case 2:
                // The market lists hold their refreshes while the list moves
                ((BooleanListener) target).onChanged(newState != RecyclerView.SCROLL_STATE_IDLE);
                return;
            case 5:
                // Dragging the spot list closes the keyboard of its search box
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    MyAssetFragment fragment = (MyAssetFragment) target;
                    AppUtils.hideKeyboard(fragment.searchEdit, fragment.getActivity());
                }
                return;
            case 6: {
                // A row that was below the visible range is moved to the top once scrolling stops
                BaseTradeFragment fragment = (BaseTradeFragment) target;
                if (fragment.getPendingScroll() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fragment.setPendingScroll(false);
                    fragment.moveToPosition(recyclerView, fragment.getPendingScrollPosition());
                }
                return;
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 4:
                ((MobileCodeListActivity) target).refreshSelectedLabel();
                return;
            case 8: {
                // Reaching the end of the history list asks for its next page
                ZalmeVikProjectDetailActivity activity = (ZalmeVikProjectDetailActivity) target;
                ProjectDetailPresenter presenter = activity.presenter;
                if (dy > 0 && !recyclerView.canScrollVertically(1) && activity.hasMore
                        && !activity.loading && presenter.detail != null) {
                    activity.loading = true;
                    presenter.loadHistory(presenter.detail.getProjectId(), true);
                }
                return;
            }
        }
    }
}
