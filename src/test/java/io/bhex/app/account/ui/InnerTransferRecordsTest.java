package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import io.bhex.app.account.bean.transfer.OrderItem;
import io.bhex.app.account.ui.transfer.InnerTransferAccountActivity;
import io.bhex.app.account.ui.transfer.InnerTransferRecordActivity;
import io.bhex.app.account.ui.transfer.InnerTransferResultActivity;
import io.bhex.app.account.ui.transfer.WithdrawMethodDialog;
import io.bhex.app.view.TopBar;

/** Internal transfer records (ACC-60): a transfer sent earlier is listed, and opens its result page. */
public class InnerTransferRecordsTest extends AssetScreensTest {

    @Test
    public void aSentTransferIsListedAndOpens() {
        server.addUser("friend2@example.com", "x");
        MyAssetFragment assets = openAssets(true);
        // Earlier the user sent 3 USDT to friend2 and confirmed it with the code.
        Map<String, String> p = new HashMap<>();
        p.put("identifier_type", "EMAIL_OR_MOBILE");
        p.put("identifier", "friend2@example.com");
        p.put("token_id", "USDT");
        p.put("amount", "3");
        JsonObject sent = server.call(user, "api/v1/transfer/internal/submit", p).getAsJsonObject("data");
        Map<String, String> v = new HashMap<>();
        v.put("request_id", sent.get("request_id").getAsString());
        v.put("code", server.verifyCodes.get(sent.get("code_order_id").getAsString())[1]);
        server.call(user, "api/v1/transfer/internal/verify-code", v);

        click(assets.getView().findViewById(R.id.withdrawBtn));
        WithdrawMethodDialog method = (WithdrawMethodDialog) assets.getChildFragmentManager().findFragmentByTag("WithdrawMethodBottomSheet");
        click(method.getView().findViewById(R.id.itemTransferXp));
        InnerTransferAccountActivity receiverStep = nextOf(assets.getActivity(), InnerTransferAccountActivity.class);
        // The records button at the right of the screen's top bar.
        TopBar bar = receiverStep.findViewById(R.id.topBar);
        click(bar.rightLayout);
        InnerTransferRecordActivity records = nextOf(receiverStep, InnerTransferRecordActivity.class);
        waitFor("the record", () -> records.getAdapter().getData().size() == 1);
        OrderItem item = (OrderItem) records.getAdapter().getData().get(0);
        assertEquals("OUT", item.getDirection());
        clickRow(records.findViewById(R.id.recyclerView), 0);
        InnerTransferResultActivity result = nextOf(records, InnerTransferResultActivity.class);
        assertEquals("OUT", result.getIntent().getStringExtra("key_direction"));
    }
}
