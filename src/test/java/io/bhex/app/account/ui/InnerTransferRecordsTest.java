/*
 * Seeds one internal transfer in each direction between the user and a second user through the
 * server, then opens the records screen from the transfer flow's top bar. The test checks that the
 * incoming and outgoing tabs each filter the list to one transfer, and that a row opens the result
 * page with its direction.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import com.ie.exchange.R;

import org.junit.Test;

import io.bhex.app.account.bean.transfer.OrderItem;
import io.bhex.app.account.ui.transfer.InnerTransferAccountActivity;
import io.bhex.app.account.ui.transfer.InnerTransferRecordActivity;
import io.bhex.app.account.ui.transfer.InnerTransferResultActivity;
import io.bhex.app.account.ui.transfer.WithdrawMethodDialog;
import io.bhex.app.view.TopBar;
import standin.ExchangeStandIn;

/** Internal transfer records: transfers sent and received earlier are listed under their tabs, and open their result page. */
public class InnerTransferRecordsTest extends AssetScreensTest {

    @Test
    public void aSentTransferIsListedAndOpens() {
        ExchangeStandIn.User friend = server.addUser("friend2@example.com", "x");
        MyAssetFragment assets = openAssets(true);
        // Earlier the user sent 3 USDT to friend2, and friend2 sent 5 USDT back.
        sendInner(user, "friend2@example.com", "USDT", "3");
        sendInner(friend, user.email, "USDT", "5");

        click(assets.getView().findViewById(R.id.withdrawBtn));
        WithdrawMethodDialog method = (WithdrawMethodDialog) assets.getChildFragmentManager().findFragmentByTag("WithdrawMethodBottomSheet");
        click(method.getView().findViewById(R.id.itemTransferXp));
        InnerTransferAccountActivity receiverStep = nextOf(assets.getActivity(), InnerTransferAccountActivity.class);
        // The records button at the right of the screen's top bar.
        TopBar bar = receiverStep.findViewById(R.id.topBar);
        click(bar.rightLayout);
        InnerTransferRecordActivity records = nextOf(receiverStep, InnerTransferRecordActivity.class);
        // Before any tab is picked, the list holds both transfers, one in each direction.
        waitFor("the records", () -> records.getAdapter().getData().size() == 2);
        click(records.findViewById(R.id.llTabIn));
        waitFor("the incoming one", () -> records.getAdapter().getData().size() == 1);
        assertEquals("IN", ((OrderItem) records.getAdapter().getData().get(0)).getDirection());
        // Switching back reloads the list, so the wait is for one row whose direction is OUT, not
        // just for the size.
        click(records.findViewById(R.id.llTabOut));
        waitFor("the outgoing one", () -> records.getAdapter().getData().size() == 1
                && "OUT".equals(((OrderItem) records.getAdapter().getData().get(0)).getDirection()));
        clickRow(records.findViewById(R.id.recyclerView), 0);
        InnerTransferResultActivity result = nextOf(records, InnerTransferResultActivity.class);
        // The result page gets the row's direction through the "key_direction" extra.
        assertEquals("OUT", result.getIntent().getStringExtra("key_direction"));
    }
}
