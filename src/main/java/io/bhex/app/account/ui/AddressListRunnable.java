/*
 * Ends one loading state on AddressListActivity when run. Type 0 finishes the adapter's load-more,
 * and any other type stops the pull-to-refresh spinner.
 */
package io.bhex.app.account.ui;

public final class AddressListRunnable implements Runnable {
    public final int type;
    public final AddressListActivity activity;

    public AddressListRunnable(AddressListActivity addressListActivity, int i) {
        this.type = i;
        this.activity = addressListActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.activity.adapter.loadMoreComplete();
                return;
            default:
                this.activity.refreshLayout.setRefreshing(false);
                return;
        }
    }
}
