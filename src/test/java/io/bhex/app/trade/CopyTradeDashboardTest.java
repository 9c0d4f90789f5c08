package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;

import io.bhex.app.trade.ui.zalmevik.FollowerDashboardFragment;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikFollowerTransferActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikLedgerActivity;

/** The follower's dashboard (hub tab 1): the account, the follows, exiting one, transfers and the ledger. */
public class CopyTradeDashboardTest extends CopyTradeBase {

    private FollowerDashboardFragment dashboard() {
        FollowerDashboardFragment dashboard = openHub(1).followerFragment;
        if (!dashboard.balanceVisible) click(dashboard.eyeImage); // the eye setting an earlier test left
        waitFor("the follower account", () -> dashboard.totalAssetText.getText().toString().equals("1000"));
        return dashboard;
    }

    /** The dashboard shows the account (900 free of 1000, the PnL apart from its label) and the running follow; the eye hides the figures. */
    @Test
    public void dashboardShowsAccountAndFollows() {
        long id = leaderProject("Alpha");
        funded();
        follow(id, "100");
        FollowerDashboardFragment dashboard = dashboard();
        assertTrue(dashboard.availableText.getText().toString().equals("900"));
        assertTrue(dashboard.requireView().findViewById(R.id.tvFollowerPnlLabel).getRight() < dashboard.unrealizedPnlText.getLeft());
        waitFor("the running follow", () -> dashboard.activeListFragment.adapter.getData().size() == 1);
        click(dashboard.eyeImage);
        assertFalse(dashboard.availableText.getText().toString().equals("900"));
    }

    /**
     * The leader's trade is copied into the follow (100 of the project's 500: a fifth of 10 contracts);
     * after a 10% rise the dashboard shows its open PnL, and the exit asks to confirm with the position, the PnL less the
     * 10% profit share, the share and what is settled; confirming ends the follow and settles it into the account.
     */
    @Test
    public void exitSettlesTheCopiedTrade() {
        long id = leaderProject("Beta");
        funded();
        follow(id, "100");
        server.lastPrice.put("BTC-SWAP-USDT", "43000");
        leaderTrades(id, "BUY_OPEN", "10");
        server.lastPrice.put("BTC-SWAP-USDT", "47300");
        FollowerDashboardFragment dashboard = openHub(1).followerFragment;
        if (!dashboard.balanceVisible) click(dashboard.eyeImage);
        waitFor("the open PnL", () -> "+8.6 USDT".equals(dashboard.unrealizedPnlText.getText().toString()));
        waitFor("the running follow", () -> dashboard.activeListFragment.adapter.getData().size() == 1);
        click(row(dashboard.activeListFragment.recyclerView, 0).findViewById(R.id.btnExit));
        DialogFragment confirm = (DialogFragment) dashboard.getChildFragmentManager().findFragmentByTag("copy_trade_follower_exit");
        assertEquals("1 positions", ((TextView) confirm.requireView().findViewById(R.id.tvPositions)).getText().toString());
        assertEquals("+7.74", ((TextView) confirm.requireView().findViewById(R.id.tvPnl)).getText().toString());
        assertEquals("-0.86", ((TextView) confirm.requireView().findViewById(R.id.tvProfitShare)).getText().toString());
        assertEquals("107.74", ((TextView) confirm.requireView().findViewById(R.id.tvSettle)).getText().toString());
        click(confirm.requireView().findViewById(R.id.btnConfirm));
        waitFor("the exit", () -> "ENDED".equals(lastFollowStatus()));
        waitFor("the list without it", () -> dashboard.activeListFragment.adapter.getData().isEmpty());
        assertEquals(0, new BigDecimal("1007.74").compareTo(server.copyTrade.accounts.get(user.userId)[0]));
        // The settlement's PnL and profit share are in the ledger.
        click(dashboard.ledgerButton);
        ZalmeVikLedgerActivity ledger = next(dashboard.requireActivity());
        waitFor("the settlement's records", () -> ledger.ledgerAdapter != null && ledger.ledgerAdapter.getData().size() == 3);
        assertEquals("-0.86", ((TextView) row(ledger.recyclerView, 0).findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("+8.6", ((TextView) row(ledger.recyclerView, 1).findViewById(R.id.tvAmount)).getText().toString());
    }

    /** A follow its project's stop ended is listed under Ended as closed by the trader. */
    @Test
    public void followEndedByTheStopShowsTheLeadersClose() {
        long id = leaderProject("Omega");
        funded();
        follow(id, "100");
        String leaderId = server.copyTrade.projects.get(id).get("leaderUserId").getAsString();
        server.call(server.users.values().stream().filter(u -> u.userId.equals(leaderId)).findFirst().get(), "rest/mapi/v1/copy-trade/project/stop",
                java.util.Collections.singletonMap("projectId", String.valueOf(id)));
        FollowerDashboardFragment dashboard = dashboard();
        click(dashboard.tabLayout.getTabAt(1).view);
        waitFor("the ended follow", () -> dashboard.endedListFragment.adapter.getData().size() == 1);
        assertEquals(dashboard.getString(R.string.copy_trade_follower_exit_reason_trader_closed),
                ((TextView) row(dashboard.endedListFragment.recyclerView, 0).findViewById(R.id.tvStatusPill)).getText().toString());
    }

    private String lastFollowStatus() {
        String status = null;
        for (com.google.gson.JsonObject f : server.copyTrade.follows.values()) status = f.get("status").getAsString();
        return status;
    }

    /** The dashboard's transfer moves wallet USDT to the follower account; too much is refused. */
    @Test
    public void transferFundsTheFollowerAccount() {
        funded();
        FollowerDashboardFragment dashboard = dashboard();
        click(dashboard.transferButton);
        ZalmeVikFollowerTransferActivity transfer = next(dashboard.requireActivity());
        waitFor("the balances", () -> transfer.availableView.getText().toString().contains("9000"));
        EditText amount = transfer.amountInput;
        amount.setText("9500");
        click(transfer.confirmButton);
        assertTrue(toastShows(transfer.getString(R.string.string_balance_not_enough)));
        amount.setText("250");
        click(transfer.confirmButton);
        waitFor("the transfer", () -> transfer.isFinishing());
        assertEquals(new BigDecimal("1250"), server.copyTrade.accounts.get(user.userId)[0]);
        waitFor("the dashboard again", () -> dashboard.totalAssetText.getText().toString().equals("1250"));
    }

    /** The dashboard's ledger lists the follower account's transfers; the type filter narrows the list. */
    @Test
    public void ledgerListsTheTransfers() {
        funded();
        FollowerDashboardFragment dashboard = dashboard();
        click(dashboard.ledgerButton);
        ZalmeVikLedgerActivity ledger = next(dashboard.requireActivity());
        waitFor("the ledger", () -> ledger.ledgerAdapter.getData().size() == 1);
        click(ledger.filterTypeButton);
        DialogFragment types = (DialogFragment) ledger.getSupportFragmentManager().findFragmentByTag("ledger_filter_type");
        click(row(types.requireView().findViewById(R.id.rvOptions), 2)); // PNL
        waitFor("no PNL records", () -> ledger.ledgerAdapter.getData().isEmpty());
    }

    /** Switched round, "All" moves the whole follower account back to the wallet. */
    @Test
    public void transferBackEmptiesTheFollowerAccount() {
        funded();
        FollowerDashboardFragment dashboard = dashboard();
        click(dashboard.transferButton);
        ZalmeVikFollowerTransferActivity transfer = next(dashboard.requireActivity());
        waitFor("the balances", () -> transfer.availableView.getText().toString().contains("9000"));
        click(transfer.switchDirectionButton);
        waitFor("the follower account's balance", () -> transfer.availableView.getText().toString().contains("1000"));
        click(transfer.allButton);
        click(transfer.confirmButton);
        waitFor("the transfer", () -> transfer.isFinishing());
        assertEquals(0, server.copyTrade.accounts.get(user.userId)[0].signum());
        assertEquals(0, new BigDecimal("10000").compareTo(user.balances.get("USDT")[0]));
    }
}
