/*
 * Click handler for the follower dashboard fragment, where kind picks one of three actions:
 * toggling whether balances are shown, opening the transfer screen, or opening the ledger screen.
 * The toggle works directly on the fragment's balanceVisible flag, eyeImage view and presenter.
 * The other two actions only need the fragment's context.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ie.exchange.R;

import app.zalmevik.AssetBalance;
import app.model.flags.FlagHolder;
import io.bhex.app.trade.presenter.ZalmeVikPresenter;

public final class ConfirmClickListener implements View.OnClickListener {

    public final FollowerDashboardFragment fragment;

    public ConfirmClickListener(FollowerDashboardFragment followerDashboardFragment, int i) {
        this.kind = i;
        this.fragment = followerDashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FollowerDashboardFragment zalmeVikAccountFragment = this.fragment;
                // Flips the flag. For example, true becomes false, which selects the eye-off icon
                // below and is stored and posted as false.
                boolean z = !zalmeVikAccountFragment.balanceVisible;
                zalmeVikAccountFragment.balanceVisible = z;
                // The new flag goes out under "asset_eye_switcher". After the icon and assets are
                // updated it is also posted as a FlagHolder.
                com.bumptech.glide.AppGlobals.putBooleanPref("asset_eye_switcher", z);
                zalmeVikAccountFragment.eyeImage.setImageResource(z
                        ? R.drawable.xp_copy_trade_account_eye
                        : R.drawable.xp_common_icon_eye_off);
                // Assets are redrawn only when the presenter already holds a balance. With none
                // loaded, only the icon, the preference and the event change.
                AssetBalance assetBalance = zalmeVikAccountFragment.presenter.filter;
                if (assetBalance != null) {
                    zalmeVikAccountFragment.updateAssets(assetBalance);
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new FlagHolder(zalmeVikAccountFragment.balanceVisible));
                return;
            case 1:
                FollowerDashboardFragment zalmeVikAccountFragment2 = this.fragment;
                Context context = zalmeVikAccountFragment2.getContext();
                // getContext() is null once the fragment is detached, and then the click does
                // nothing.
                if (context != null) {
                    int i = ZalmeVikFollowerTransferActivity.DEFAULT_VALUE;
                    Intent intent = new Intent(context, ZalmeVikFollowerTransferActivity.class);
                    // Starts the transfer screen with the direction extra set to 0.
                    intent.putExtra("extra_copy_trade_transfer_direction", 0);
                    context.startActivity(intent);
                    return;
                }
                return;
            // Kind 2 and any other value open the ledger screen.
            default:
                FollowerDashboardFragment zalmeVikAccountFragment3 = this.fragment;
                Context context2 = zalmeVikAccountFragment3.getContext();
                if (context2 != null) {
                    int i2 = ZalmeVikLedgerActivity.DEFAULT_VALUE;
                    context2.startActivity(new Intent(context2, ZalmeVikLedgerActivity.class));
                    return;
                }
                return;
        }
    }

    public final int kind;
}
