/*
 * Makes two withdrawals, moves one of them ten days back, then opens the records page from the
 * withdraw page's top bar. The records list both withdrawals, and the first row shows processing.
 * The one-day time filter narrows the list to the recent withdrawal. Its detail page changes from
 * processing to success once the server object marks it sent and the clock is advanced.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import app.support.UserManager;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.TopBar;

/** Withdrawal records from the withdraw page: the list with each status, a time filter that leaves out an older withdrawal, and a detail polled until it succeeds. */
public class WithdrawalRecordsTest extends AccountTestBase {

    @Test
    public void theRecordsListTheWithdrawalsAndTheLastDayLeavesOutAnOlderOne() {
        // Starts with no stored user, so the asset screen opened next does not reuse a session
        // left by another test.
        UserManager.getInstance().clearUserInfo();
        MyAssetFragment assets = AssetScreensTest.openAssets(true);
        // This 1-unit withdrawal's id is kept because it is the one the server marks sent later,
        // and it is the one that survives the one-day filter.
        String sent = AssetScreensTest.withdraw("1").get("withdrawOrderId").getAsString();
        // The other one was made ten days ago.
        JsonObject older = server.withdrawals.get(AssetScreensTest.withdraw("2").get("withdrawOrderId").getAsString());
        // 86_400_000 ms is one day, so the timestamp is set 864,000,000 ms (ten days) back. It is
        // stored as a string property.
        older.addProperty("createTimestamp", String.valueOf(System.currentTimeMillis() - 10 * 86_400_000L));

        NavigationUtils.startWithdraw(assets.getActivity(), "ETH", "");
        WithdrawCoinV2Activity page = nextOf(assets.getActivity(), WithdrawCoinV2Activity.class);
        // The top bar's right button on the withdraw page leads to the records page.
        click(((TopBar) page.findViewById(R.id.topBar)).rightLayout);
        WithdrawalRecordActivity records = nextOf(page, WithdrawalRecordActivity.class);
        // Both rows must load before filtering. Neither withdrawal has been sent yet, so row 0
        // shows processing.
        waitFor("both withdrawals", () -> records.getAdapter().getData().size() == 2);
        assertEquals(records.getString(R.string.string_processing),
                ((TextView) AssetScreensTest.row(records.findViewById(R.id.recyclerView), 0).findViewById(R.id.tvStatus)).getText().toString());

        click(((TopBar) records.findViewById(R.id.topBar)).rightLayout);
        // The sheet is looked up by its tag because clicking the records top bar shows it without
        // returning it.
        Fragment filter = records.getSupportFragmentManager().findFragmentByTag("TimeFilterBottomSheet");
        // One day keeps the withdrawal made just now and drops the one dated ten days back,
        // leaving a single row.
        click(filter.getView().findViewById(R.id.btn1d));
        click(filter.getView().findViewById(R.id.btnConfirm));
        waitFor("the last day's withdrawal", () -> records.getAdapter().getData().size() == 1);
        assertEquals(1, records.getAdapter().getData().size());

        // Its detail, polled while processing, turns to success once the operator sends it.
        click(((android.widget.LinearLayout) AssetScreensTest.row(records.findViewById(R.id.recyclerView), 0).findViewById(R.id.recordsContainer)).getChildAt(0));
        // After filtering, row 0 is the withdrawal whose id is held in sent.
        WithdrawalDetailActivity detail = nextOf(records, WithdrawalDetailActivity.class);
        TextView status = detail.findViewById(R.id.tvStatus);
        waitFor("the processing status", () -> status.getText().toString().equals(detail.getString(R.string.string_processing)));
        server.withdrawalSent(sent);
        // Advancing the clock by 10,000 ms gives the detail page's polling a chance to fetch the
        // changed status.
        advance(10_000);
        waitFor("the success", () -> status.getText().toString().equals(detail.getString(R.string.string_withdrawal_success)));
    }
}
