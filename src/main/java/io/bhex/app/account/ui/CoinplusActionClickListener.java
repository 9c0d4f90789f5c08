/*
 * Click handler for the buy and sell buttons of a staking asset row. Action 0 opens the purchase
 * flow for the product. Any other action value opens the redemption screen with the product id in
 * the "productId" extra. The provider supplies the Context for both paths.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import staking.StakingAsset;
import io.bhex.app.finance.ui.FinanceRedemptionActivity;

public final class CoinplusActionClickListener implements View.OnClickListener {
    public final int action;
    public final MyAssetCoinplusProvider provider;
    public final StakingAsset product;

    public CoinplusActionClickListener(MyAssetCoinplusProvider provider, StakingAsset product, int i) {
        this.action = i;
        this.provider = provider;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                io.bhex.app.utils.NavigationUtils.goFinancePurchase(this.provider.mContext, this.product.getProductId());
                return;
            // This covers action 1 as the provider uses it, and also any other value.
            default:
                MyAssetCoinplusProvider myAssetCoinplusProvider = this.provider;
                Context context = myAssetCoinplusProvider.mContext;
                String productId = this.product.getProductId();
                Intent intent = new Intent();
                intent.putExtra("productId", productId);
                intent.setClass(context, FinanceRedemptionActivity.class);
                // The activity starts from the provider's context, with no intent flags added.
                context.startActivity(intent);
                return;
        }
    }
}
