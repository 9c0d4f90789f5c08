/*
 * Opens AddressListActivity for the clicked token in "manage" mode, passing the token's id, name,
 * icon URL and full name, plus its address-tag requirement under the "isEOS" key.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.view.View;

import io.bhex.app.base.BaseActivity;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

public final class TokenItemClickListener implements View.OnClickListener {
   public final TokenListAdapter owner;

   public final QuoteTokensBean.TokenItem tokenItem;

   public TokenItemClickListener(TokenListAdapter owner, QuoteTokensBean.TokenItem tokenItem) {
      this.owner = owner;
      this.tokenItem = tokenItem;
   }

   public void onClick(View view) {
      // A null token makes the click do nothing.
      if (tokenItem != null) {
         Intent intent = new Intent();
         BaseActivity activity = this.owner.activity;
         intent.setClass(activity, AddressListActivity.class);
         // The "from" extra tells the address list which entry point opened it.
         intent.putExtra("from", "manage");
         intent.putExtra("tokenId", tokenItem.getTokenId());
         intent.putExtra("tokenName", tokenItem.getTokenName());
         intent.putExtra("icon", tokenItem.getIconUrl());
         intent.putExtra("tokenFullName", tokenItem.getTokenFullName());
         intent.putExtra("isEOS", tokenItem.isNeedAddressTag());
         activity.startActivity(intent);
      }
   }
}
