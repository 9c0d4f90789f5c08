/*
 * Delayed UI step posted by MarketListFragment: type 0, from onLoadMoreRequested, ends the
 * adapter's load-more state, and any other type, such as 1 from onRefresh, stops the refresh
 * spinner.
 */
package market;

public final class RefreshTask implements Runnable {
    public final int type;
    public final MarketListFragment fragment;

    public RefreshTask(MarketListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch(type){
            case 0:
               this.fragment.adapter.loadMoreComplete();
              return;
            default:
               this.fragment.refreshLayout.setRefreshing(false);
              return;
        }
    }
}
