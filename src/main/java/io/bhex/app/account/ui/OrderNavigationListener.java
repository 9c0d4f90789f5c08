/*
 * Routes a click on the all-orders hub to a screen chosen by the navType fixed at construction. 0
 * goes back, 1 opens spot orders, 3 option orders, 5 CoinPlus orders and 6 margin orders, each
 * through an explicit intent. 2 and 4 hand off to NavigationUtils for contract and OTC orders. Any
 * other value opens staking orders.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.view.View;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.finance.ui.AllStakingOrdersActivity;
import io.bhex.app.finance.ui.CoinPlusOrdersActivity;
import io.bhex.app.utils.NavigationUtils;

public final class OrderNavigationListener implements View.OnClickListener {
    public final int navType;
    public final NewAllOrdersActivity activity;

    public OrderNavigationListener(final NewAllOrdersActivity activity, final int navType) {
        this.navType = navType;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.navType) {
            case 0:
                // Back goes through onBackPressed, not finish, so the activity's own back handling
                // still runs.
                this.activity.onBackPressed();
                break;
            case 1: {
                // Widened to BaseActivity for startActivity. This compiles only while
                // NewAllOrdersActivity extends BaseActivity.
                BaseActivity activity = this.activity;
                Intent intent = new Intent();
                intent.setClass(activity, AllOrdersActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 2:
                NavigationUtils.goContractOrders(this.activity);
                break;
            case 3: {
                BaseActivity activity = this.activity;
                Intent intent = new Intent();
                intent.setClass(activity, AllOptionOrdersActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 4:
                NavigationUtils.goOtcOrders(this.activity);
                break;
            case 5: {
                BaseActivity activity = this.activity;
                Intent intent = new Intent();
                intent.setClass(activity, CoinPlusOrdersActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 6: {
                BaseActivity activity = this.activity;
                Intent intent = new Intent();
                intent.setClass(activity, AllMarginOrdersActivity.class);
                activity.startActivity(intent);
                break;
            }
            // Handles 7 and every other unlisted value, so a wrong navType opens staking orders
            // and never does nothing.
            default: {
                BaseActivity activity = this.activity;
                Intent intent = new Intent();
                intent.setClass(activity, AllStakingOrdersActivity.class);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
