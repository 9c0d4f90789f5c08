/*
 * Ends a loading indicator on a LatestDealFragment when posted and run. The fragment's adapter
 * must exist for kind 0, and its refresh layout for any other kind.
 */
package app.kline.glue;

public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final LatestDealFragment fragment;


    public RefreshRunnable(LatestDealFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 0：结束加载更多；其他：停止刷新
        switch (kind) {
            case 0:
                fragment.adapter.loadMoreComplete();
                break;
            default:
                fragment.refreshLayout.setRefreshing(false);
                break;
        }
    }
}
