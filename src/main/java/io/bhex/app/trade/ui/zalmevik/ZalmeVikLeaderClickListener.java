/*
 * Handles three kinds of click on the leader dashboard, chosen by mode. Mode 0 flips balance
 * visibility, stores it under the asset_eye_switcher preference, swaps the eye icon, redraws the
 * overview and posts a FlagHolder with the new state. Mode 1 opens the cashflow screen. Any other
 * mode opens the transfer screen after checking for active projects or a positive balance.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ie.exchange.R;

import app.model.flags.FlagHolder;
import io.bhex.app.trade.presenter.LeaderOverviewPresenter;
import io.bhex.app.utils.AppUtils;

import java.math.BigDecimal;

public final class ZalmeVikLeaderClickListener implements View.OnClickListener {

    public final int mode;
    public final LeaderDashboardFragment fragment;

    public ZalmeVikLeaderClickListener(LeaderDashboardFragment f, int i) {
        this.mode = i;
        this.fragment = f;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LeaderDashboardFragment dashboard = this.fragment;
        switch (this.mode) {
            case 0:
                dashboard.balanceVisible = dashboard.balanceVisible ? false : true;
                com.bumptech.glide.AppGlobals.putBooleanPref("asset_eye_switcher", dashboard.balanceVisible);
                dashboard.eyeImage.setImageResource(dashboard.balanceVisible ? R.drawable.xp_copy_trade_account_eye : R.drawable.xp_common_icon_eye_off);
                dashboard.updateOverview(dashboard.overview);
                org.greenrobot.eventbus.EventBus.getDefault().post(new FlagHolder(dashboard.balanceVisible));
                return;
            case 1:
                Context context = dashboard.getContext();
                // The cashflow screen opens only when the fragment has a context, and project id 0
                // is put in its extra.
                if (context != null) {
                    int defaultValue = ZalmeVikLeaderCashflowActivity.DEFAULT_VALUE;
                    Intent intent = new Intent(context, ZalmeVikLeaderCashflowActivity.class);
                    intent.putExtra("extra_copy_trade_leader_cashflow_project_id", 0L);
                    context.startActivity(intent);
                    return;
                }
                return;
            default:
                // Transfer is allowed when the presenter has at least one active project or an
                // available USDT balance above zero; a null overview, or a value that parseDecimal
                // returns as null, counts as no balance.
                boolean hasProjects = (dashboard.presenter.activeList == null || dashboard.presenter.activeList.isEmpty()) ? false : true;
                BigDecimal balance = dashboard.presenter.overview == null ? null : LeaderDashboardFragment.parseDecimal(dashboard.presenter.overview.getAvailableBalanceUsdt());
                // For example, a balance of 0 with no active projects leads to the toast instead
                // of the transfer screen.
                boolean hasBalance = balance != null && balance.compareTo(BigDecimal.ZERO) > 0;
                if (hasProjects || hasBalance) {
                    Context context2 = dashboard.getContext();
                    int defaultDirection = ZalmeVikLeaderTransferActivity.DEFAULT_VALUE;
                    Intent intent2 = new Intent(context2, ZalmeVikLeaderTransferActivity.class);
                    // Direction 0 is sent in the transfer screen's extra.
                    intent2.putExtra("extra_copy_trade_leader_transfer_direction", 0);
                    dashboard.startActivity(intent2);
                } else {
                    AppUtils.showToast(dashboard.getContext(), R.string.copy_trade_no_leader_project_for_transfer);
                }
                return;
        }
    }
}
