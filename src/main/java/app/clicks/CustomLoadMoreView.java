/*
 * Supplies the adapter library's load-more footer with its layout and with the ids of the views it
 * switches between for the loading, failed and finished states.
 */
package app.clicks;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ie.exchange.R;

public final class CustomLoadMoreView extends LoadMoreView {
    @Override
    public final int getLayoutId() {
        return R.layout.load_more_view;
    }

    @Override
    public final int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public final int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public final int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
