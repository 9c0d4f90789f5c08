/*
 * Work posted for the coin address screen: mode 0 marks the address list's load-more as complete,
 * and any other mode stops the pull-to-refresh spinner.
 */
package io.bhex.app.account.ui;

public final class CoinAddressRunnable implements Runnable {
   public final int mode;

   public final CoinAddressActivity activity;

   public CoinAddressRunnable(CoinAddressActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   public final void run() {
      switch (mode) {
         case 0:
            this.activity.addressAdapter.loadMoreComplete();
            return;
         default:
            this.activity.refreshLayout.setRefreshing(false);
      }
   }
}
