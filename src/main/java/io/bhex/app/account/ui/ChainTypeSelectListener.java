/*
 * When a chain is picked on the recharge screen, clears the activity's current views, stores and
 * shows the chosen chain type, and asks the presenter for the token's address on that chain.
 */
package io.bhex.app.account.ui;

import android.view.View;

import app.account.dialog.ChainSelectCallback;
import io.bhex.app.account.presenter.RechargeCoinPresenter;
import io.bhex.sdk.quote.bean.ChainType;

public final class ChainTypeSelectListener implements ChainSelectCallback {
   public final RechargeCoinActivity activity;

   public ChainTypeSelectListener(RechargeCoinActivity activity) {
      this.activity = activity;
   }

   public final void onChainSelected(ChainType chain) {
      (this.activity).clearViews();
      (this.activity).chainType = chain.getChainType();
      (this.activity).chainsTitleView.setVisibility(View.VISIBLE);
      (this.activity).chainView.setVisibility(View.VISIBLE);
      (this.activity).chainView.setText((this.activity).chainType);

      // Reads the chain type just stored, so the requested address matches the chain on display.
      this.activity.presenter.requestCoinAddress(this.activity.balance.getTokenId(), this.activity.chainType);
   }
}
