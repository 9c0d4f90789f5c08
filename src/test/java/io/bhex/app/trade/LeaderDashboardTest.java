/*
 * Robolectric tests of the leader dashboard in the copy-trade hub, run against an in-process
 * exchange server whose state the asserts read back. Most tests sign in a leader with a running
 * project through the inherited helpers, open hub tab 2, and wait on dashboard() for the project
 * card before touching anything. They then click real views and check both what the screens show
 * and what the server recorded: project status in copyTrade.projects, account balances in
 * copyTrade.accounts and user.balances. Some tests set up server state first, such as follows,
 * leader trades, orders or price moves, so the screens load with it.
 */
package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import io.bhex.app.account.ui.AllFuturesOrdersActivity;
import io.bhex.app.trade.ui.zalmevik.FilterBottomSheet;
import io.bhex.app.trade.ui.zalmevik.LeaderActiveFragment;
import io.bhex.app.trade.ui.zalmevik.LeaderDashboardFragment;
import io.bhex.app.trade.ui.zalmevik.StopProjectDialog;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikContainerActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikLeaderCashflowActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikLeaderEndedFragment;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikLeaderTransferActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectEditActivity;
import standin.ExchangeStandIn;

/** The leader dashboard (hub tab 2): account, running project card, ended projects, transfer, cash flow. */
public class LeaderDashboardTest extends CopyTradeBase {

    /**
     * Waits until the running-project card has loaded its overview, so later reads of card fields
     * or clicks on its buttons do not act on an empty card; every test here gets the dashboard
     * through this method.
     */
    private LeaderDashboardFragment dashboard(ZalmeVikContainerActivity hub) {
        LeaderDashboardFragment dashboard = hub.leaderFragment;
        waitFor("the project card", () -> dashboard.leaderListFragment.leaderOverview != null);
        return dashboard;
    }

    /** The dashboard shows the account (hidden behind the eye) and the project; stopping it moves it to the ended list, whose row opens its order history. */
    @Test
    public void stopProjectAndOpenItsHistory() {
        signedInLeader();
        ZalmeVikContainerActivity hub = openHub(2);
        LeaderDashboardFragment dashboard = dashboard(hub);
        // The leader account's 500 shows with two decimals; the eye masks it as six asterisks, and
        // a second click brings the number back.
        assertEquals("500.00", dashboard.navText.getText().toString());
        click(dashboard.eyeImage);
        assertEquals("******", dashboard.navText.getText().toString());
        click(dashboard.eyeImage);
        assertEquals("500.00", dashboard.navText.getText().toString());
        LeaderActiveFragment card = dashboard.leaderListFragment;
        assertEquals("Steady", card.nameView.getText().toString());

        // The stop opens a confirmation dialog fragment, found by its tag; before confirming, its
        // status line must still read running.
        click(card.stopButton);
        waitFor("the stop confirmation", () -> dashboard.getChildFragmentManager().findFragmentByTag("copy_trade_project_stop_confirm") != null);
        StopProjectDialog confirm = (StopProjectDialog) dashboard.getChildFragmentManager().findFragmentByTag("copy_trade_project_stop_confirm");
        assertEquals(hub.getString(R.string.copy_trade_leader_dashboard_status_running), ((TextView) confirm.getDialog().findViewById(R.id.tvProjectStatus)).getText().toString());
        click(confirm.getDialog().findViewById(R.id.btnConfirmStop));
        waitFor("the project stopped", () -> "STOPPED".equals(server.copyTrade.projects.get(projectId).get("status").getAsString()));

        // The ended projects live in the dashboard's followerListFragment; once stopped, the
        // project is its single row.
        ZalmeVikLeaderEndedFragment ended = dashboard.followerListFragment;
        waitFor("the ended list", () -> ended.adapter.getData().size() == 1);
        click(row(ended.recyclerView, 0));
        // The row click is seen as the next started intent; the projectId extra defaults to 0, so
        // an intent without it fails the check.
        Intent history = shadowOf(hub).getNextStartedActivity();
        assertEquals(AllFuturesOrdersActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(projectId, history.getLongExtra("projectId", 0));
    }

    /**
     * A follower copies the project's trade (200 of the 500: two fifths); after a 10% rise the dashboard
     * shows the leader's open PnL; the leader closes, so does the copy, and the stop, shown with the follower and no
     * positions left, settles the follow with its PnL less the 10% profit share, which the leader account gets; the
     * ended project shows its realised PnL and the share earned.
     */
    @Test
    public void stopSettlesTheCopiedTrade() {
        signedInLeader();
        // The follower funds its copy account by moving 200 USDT from account type 1 to type 45,
        // then follows the project with all of it.
        ExchangeStandIn.User follower = server.addUser("copier" + projectId + "@example.com", "x");
        Map<String, String> in = new HashMap<>();
        in.put("token_id", "USDT");
        in.put("amount", "200");
        in.put("from_account_type", "1");
        in.put("to_account_type", "45");
        server.call(follower, "mapi/account/sub_account/transfer", in);
        follow(follower, projectId, "200");
        // The price is set before the leader opens, so the position opens at 43000; raising it to
        // 47300 is a 10% rise.
        server.lastPrice.put("BTC-SWAP-USDT", "43000");
        leaderTrades(projectId, "BUY_OPEN", "10");
        server.lastPrice.put("BTC-SWAP-USDT", "47300");
        ZalmeVikContainerActivity hub = openHub(2);
        LeaderDashboardFragment dashboard = dashboard(hub);
        // The leader's open PnL after the 10% rise reads +43 USDT, the figure the settlement below
        // is built on.
        waitFor("the open PnL", () -> "+43 USDT".equals(dashboard.unrealizedPnlText.getText().toString()));
        // The leader closes before stopping, so the copy closes too and the confirmation counts
        // one follower with no positions.
        leaderTrades(projectId, "SELL_CLOSE", "10");
        click(dashboard.leaderListFragment.stopButton);
        waitFor("the stop confirmation", () -> dashboard.getChildFragmentManager().findFragmentByTag("copy_trade_project_stop_confirm") != null);
        StopProjectDialog confirm = (StopProjectDialog) dashboard.getChildFragmentManager().findFragmentByTag("copy_trade_project_stop_confirm");
        assertEquals("Followers: 1", ((TextView) confirm.getDialog().findViewById(R.id.tvFollowerCount)).getText().toString());
        assertEquals("Follower positions: 0", ((TextView) confirm.getDialog().findViewById(R.id.tvFollowerPosition)).getText().toString());
        click(confirm.getDialog().findViewById(R.id.btnConfirmStop));
        waitFor("the project stopped", () -> "STOPPED".equals(server.copyTrade.projects.get(projectId).get("status").getAsString()));
        // The follower copied 200 of 500, two fifths, so its PnL is 43 × 2/5 = 17.2; less the 10%
        // share of 1.72 that leaves 15.48, and 200 + 15.48 = 215.48. compareTo ignores scale, so
        // 215.480 also matches.
        assertEquals(0, new BigDecimal("215.48").compareTo(server.copyTrade.accounts.get(follower.userId)[0]));
        // The leader account gets 500 + 43 realised + 1.72 profit share = 544.72.
        assertEquals(0, new BigDecimal("544.72").compareTo(server.copyTrade.accounts.get(user.userId)[1]));
        ZalmeVikLeaderEndedFragment ended = dashboard.followerListFragment;
        waitFor("the ended list", () -> ended.adapter.getData().size() == 1);
        assertEquals("+43", ((TextView) row(ended.recyclerView, 0).findViewById(R.id.tvRealizedPnl)).getText().toString());
        // The ended row shows the realised PnL signed (+43) and the share earned unsigned (1.72).
        assertEquals("1.72", ((TextView) row(ended.recyclerView, 0).findViewById(R.id.tvTotalShare)).getText().toString());
    }

    /** The running project's card lists the project's open position, as its position subscription answers it. */
    @Test
    public void projectCardListsItsPosition() {
        signedInLeader();
        Map<String, String> order = new HashMap<>();
        order.put("projectId", String.valueOf(projectId));
        order.put("symbol_id", "BTC-SWAP-USDT");
        order.put("side", "BUY_OPEN");
        order.put("price_type", "MARKET_PRICE");
        order.put("quantity", "1");
        // The market order is placed on the server before the hub opens, so the project already
        // holds a position when the card first loads.
        server.call(user, "mapi/contract/order/create", order);
        LeaderActiveFragment card = dashboard(openHub(2)).leaderListFragment;
        // The card lists the position only after its futures_position subscription is registered;
        // the short pause then gives the answer time to land before the adapter is polled.
        waitFor("the position subscription", () -> server.follows(user, "futures_position"));
        pause(300);
        waitFor("the project's position", () -> card.positionAdapter.getData().size() == 1);
    }

    /** Closing the dashboard takes the project card's position listener (which holds the card) off the socket. */
    @Test
    public void closedCardStopsListeningToItsPositions() {
        signedInLeader();
        ZalmeVikContainerActivity hub = openHub(2);
        LeaderActiveFragment card = dashboard(hub).leaderListFragment;
        // The second cache's registry maps a cache key to the list of listeners registered under
        // it; the card's positionCacheKey is its entry.
        Map<?, ?> subscriptions = (Map<?, ?>) app.chars.AppHelper.getSecondCache().registry;
        String key = card.positionCacheKey;
        waitFor("the position listener", () -> subscriptions.get(key) != null);
        // The count is taken before the hub is torn down, so the check below counts only what
        // destruction removed.
        int listening = ((java.util.List<?>) subscriptions.get(key)).size();
        // Pause, stop and destroy run in the lifecycle's order; the card's listener must be gone
        // after destroy.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(hub);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStop(hub);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(hub);
        java.util.List<?> left = (java.util.List<?>) subscriptions.get(key);
        // A key removed with its last listener counts as zero, so both ways of unregistering pass.
        assertEquals(listening - 1, left == null ? 0 : left.size());
    }

    /** The transfer button opens the transfer screen; 100 USDT moves from the wallet to the leader account. */
    @Test
    public void transferToLeaderAccount() {
        signedInLeader();
        ZalmeVikContainerActivity hub = openHub(2);
        LeaderDashboardFragment dashboard = dashboard(hub);
        click(dashboard.getView().findViewById(R.id.btnTransfer));
        ZalmeVikLeaderTransferActivity transfer = next(hub);
        // The wallet's 9500 is accepted with or without a thousands separator, whichever the
        // formatter produces.
        waitFor("the wallet balance", () -> transfer.availableView.getText().toString().contains("9,500") || transfer.availableView.getText().toString().contains("9500"));
        transfer.amountInput.setText("100");
        click(transfer.confirmButton);
        // After the transfer the leader account goes from 500 to 600 and the wallet from 9500 to
        // 9400.
        waitFor("the transfer", () -> server.copyTrade.accounts.get(user.userId)[1].compareTo(new BigDecimal("600")) == 0);
        assertEquals(0, user.balances.get("USDT")[0].compareTo(new BigDecimal("9400")));
    }

    /** The cash-flow button lists the leader account's records (the project's deposit), filtered by type. */
    @Test
    public void cashflowListsDeposit() {
        signedInLeader();
        ZalmeVikContainerActivity hub = openHub(2);
        LeaderDashboardFragment dashboard = dashboard(hub);
        click(dashboard.getView().findViewById(R.id.btnLedger));
        ZalmeVikLeaderCashflowActivity cashflow = next(hub);
        // The project's 500 deposit is the account's only record, so the list holds one row.
        waitFor("the cash flow", () -> cashflow.cashflowAdapter.getData().size() == 1);
        RecyclerView list = cashflow.findViewById(R.id.recyclerView);
        assertTrue(((android.widget.TextView) row(list, 0).findViewById(R.id.tvAmount)).getText().toString().contains("500"));

        // The type filter: profit shares (none yet), then transfers (the deposit).
        click(cashflow.findViewById(R.id.btnFilterType));
        // The filter sheet is looked up by tag after each opening; option rows are chosen by
        // position, row 6 for profit shares and row 1 for transfers.
        FilterBottomSheet types = (FilterBottomSheet) cashflow.getSupportFragmentManager().findFragmentByTag("leader_cashflow_filter_type");
        click(row(types.getDialog().findViewById(R.id.rvOptions), 6));
        // No profit share has been paid yet, so that filter empties the list; the transfer filter
        // brings back the deposit.
        waitFor("no profit shares", () -> cashflow.cashflowAdapter.getData().isEmpty());
        click(cashflow.findViewById(R.id.btnFilterType));
        types = (FilterBottomSheet) cashflow.getSupportFragmentManager().findFragmentByTag("leader_cashflow_filter_type");
        click(row(types.getDialog().findViewById(R.id.rvOptions), 1));
        waitFor("the transfer", () -> cashflow.cashflowAdapter.getData().size() == 1);
    }

    /** The card's edit button opens the editor; a new name and a new avatar (picked, uploaded) go back to the card, which submits them for review. */
    @Test
    public void editProjectName() throws Exception {
        signedInLeader();
        ZalmeVikContainerActivity hub = openHub(2);
        LeaderActiveFragment card = dashboard(hub).leaderListFragment;
        click(card.editButton);
        // The edit screen is started for a result; its intent is kept so the result can be
        // delivered back to the hub below.
        ShadowActivity.IntentForResult started = shadowOf(hub).getNextStartedActivityForResult();
        ZalmeVikProjectEditActivity edit = open(started.intent);
        ((EditText) edit.findViewById(R.id.etEditName)).setText("Calm");
        click(edit.findViewById(R.id.btnEditAvatar));
        File image = File.createTempFile("avatar", ".jpg");
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The avatar pick is answered with a temp file's Uri, which the edit screen then uploads.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The upload is done once currentAvatar holds a server path containing images/.
        waitFor("the avatar uploaded", () -> edit.currentAvatar != null && edit.currentAvatar.contains("images/"));
        String avatar = edit.currentAvatar;
        click(edit.findViewById(R.id.btnEditConfirm));
        // Confirming only finishes the edit screen; the hub gets its result intent by hand on the
        // next line, and the card submits from there.
        assertTrue(edit.isFinishing());
        shadowOf(hub).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The server keeps the edit as namePending and avatarPending, awaiting review, rather than
        // replacing the project's name.
        waitFor("the edit submitted", () -> server.copyTrade.projects.get(projectId).has("namePending"));
        assertEquals("Calm", server.copyTrade.projects.get(projectId).get("namePending").getAsString());
        assertEquals(avatar, server.copyTrade.projects.get(projectId).get("avatarPending").getAsString());
        // The card shows the pending name at once.
        waitFor("the card shows it", () -> "Calm".equals(card.nameView.getText().toString()));
    }

    /** With an open order in the project the stop is refused with the server's reason; the project keeps running. */
    @Test
    public void stopRefusedWhileProjectHasOrders() {
        signedInLeader();
        Map<String, String> order = new HashMap<>();
        order.put("projectId", String.valueOf(projectId));
        order.put("symbol_id", "BTC-SWAP-USDT");
        order.put("side", "BUY_OPEN");
        // A limit order at 42000 is placed on the server, giving the project an open order before
        // the dashboard opens.
        order.put("price", "42000");
        order.put("quantity", "1");
        server.call(user, "mapi/contract/order/create", order);
        ZalmeVikContainerActivity hub = openHub(2);
        LeaderDashboardFragment dashboard = dashboard(hub);
        click(dashboard.leaderListFragment.stopButton);
        // The refusal comes back as a toast carrying the server's message.
        waitFor("the refusal", () -> "Close the project's positions and orders first".equals(ShadowToast.getTextOfLatestToast()));
        // No confirmation dialog is shown when the stop is refused, and the project stays ACTIVE.
        assertEquals(null, dashboard.getChildFragmentManager().findFragmentByTag("copy_trade_project_stop_confirm"));
        assertEquals("ACTIVE", server.copyTrade.projects.get(projectId).get("status").getAsString());
    }

    /** An amount above the wallet's balance is refused on the form; nothing moves. */
    @Test
    public void transferAboveBalanceRefused() {
        signedInLeader();
        ZalmeVikContainerActivity hub = openHub(2);
        click(dashboard(hub).getView().findViewById(R.id.btnTransfer));
        ZalmeVikLeaderTransferActivity transfer = next(hub);
        waitFor("the wallet balance", () -> transfer.availableView.getText().toString().contains("9,500") || transfer.availableView.getText().toString().contains("9500"));
        // 9600 is more than the 9500 wallet balance shown.
        transfer.amountInput.setText("9600");
        click(transfer.confirmButton);
        // The form refuses the amount itself with the balance-not-enough toast, and the leader
        // account stays at 500.
        assertEquals(hub.getString(R.string.string_balance_not_enough), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.copyTrade.accounts.get(user.userId)[1].compareTo(new BigDecimal("500")));
    }
}
