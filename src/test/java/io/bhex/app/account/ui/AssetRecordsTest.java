/*
 * Follows ETH through its detail screen, which is reached from the Assets tab. A pending
 * withdrawal made through the server is opened from its record and cancelled, which restores the
 * balance. Deposits and a received transfer each appear only on their own tab, while the header
 * shows the dollar value once the rates have loaded.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.trade.bean.AssetListResponse;
import standin.ExchangeStandIn;

/** A token's detail, its dollar value and its records, a record's detail, cancelling a pending withdrawal there. */
public class AssetRecordsTest extends AssetScreensTest {

    @Test
    public void aPendingWithdrawalIsCancelledFromTheTokensRecords() {
        // The user is KYC-verified here, and openAssets(true) waits until the app's user info
        // shows it.
        MyAssetFragment assets = openAssets(true);
        // Earlier the user asked to withdraw 2 ETH and confirmed it with the code sent.
        withdraw("2");

        AssetDetailActivity detail = ethDetail(assets);
        // Tab 1 of the detail holds the withdrawal records.
        detail.tabLayout.getTabAt(1).select();
        waitFor("the withdrawal", () -> detail.rechargeFragment2.adapter != null && detail.rechargeFragment2.adapter.getData().size() == 1);
        // The record opens its detail with the address.
        clickRow(detail.rechargeFragment2.recyclerView, 0);
        AssetWithdrawDetailActivity record = nextOf(detail, AssetWithdrawDetailActivity.class);
        assertEquals("0xabc123", ((TextView) record.findViewById(R.id.tvAddress)).getText().toString());

        // The cancel button sits on the row of the list, so it is tapped there rather than on the
        // record's detail screen.
        click(row(detail.rechargeFragment2.recyclerView, 0).findViewById(R.id.btnCancel));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btnConfirm));
        waitFor("the cancel", () -> server.withdrawals.values().iterator().next().get("status").getAsString().equals("CANCELLED"));
        // Cancelling returns the 2 ETH, so the first balance entry is back at the 10 ETH the user
        // started with.
        assertEquals(0, new BigDecimal("10").compareTo(user.balances.get("ETH")[0]));
    }

    /** ETH's detail values its 12 ETH in dollars and lists only ETH among its deposits and other changes (a transfer received). */
    @Test
    public void theTokensDetailListsItsOwnRecordsAndItsDollarValue() {
        ExchangeStandIn.User friend = server.addUser("friend3@example.com", "x");
        MyAssetFragment assets = openAssets(true);
        landReplies();
        server.deposit(user, "USDT", "33");
        server.deposit(user, "ETH", "1");
        sendInner(friend, user.email, "ETH", "1");
        // ETH reaches 12 from the starting 10, plus the 1 deposited and the 1 received; the USDT
        // deposit must not show on ETH's tabs.
        waitFor("the ETH balance", () -> assets.bbAdapter.getData().stream().anyMatch(o ->
                "ETH".equals(((AssetListResponse.BalanceBean) o).getTokenId()) && new BigDecimal("12").compareTo(new BigDecimal(((AssetListResponse.BalanceBean) o).getTotal())) == 0));
        // The dollar line needs the rates to be loaded before the detail opens.
        waitFor("the rates", () -> RateManager.getInstance().rates != null);
        AssetDetailActivity detail = ethDetail(assets);
        // 12 ETH at 2300 USDT
        assertEquals("≈$27600.00", ((TextView) detail.headerView.findViewById(R.id.asset_abount_curreny)).getText().toString());
        waitFor("the deposit", () -> detail.rechargeFragment.adapter != null && detail.rechargeFragment.adapter.getData().size() == 1);
        // A deposit's amount shows without padding, while the transfer on tab 2 below shows eight
        // decimals.
        assertEquals("+1 ETH", ((TextView) row(detail.rechargeFragment.recyclerView, 0).findViewById(R.id.item_asset_record_amount)).getText().toString());
        detail.tabLayout.getTabAt(2).select();
        waitFor("the transfer received", () -> detail.otherFragment.adapter != null && detail.otherFragment.adapter.getData().size() == 1);
        assertEquals("+1.00000000 ETH", ((TextView) row(detail.otherFragment.recyclerView, 0).findViewById(R.id.item_asset_record_amount)).getText().toString());
    }
}
