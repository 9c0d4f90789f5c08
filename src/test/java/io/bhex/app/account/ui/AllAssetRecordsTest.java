package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.bhex.sdk.trade.bean.RecordBeanResponse;
import standin.ExchangeStandIn;

/** The records of all tokens, each labelled with its token; nothing in the app opens the screen, so it starts from its plain intent. */
public class AllAssetRecordsTest extends AccountTestBase {

    @Test
    public void theDepositTabListsADepositOfAnyTokenAndTheOtherTabATransfer() {
        ExchangeStandIn.User user = newUser();
        // This friend only sends the transfer, so its password is never used to log in.
        ExchangeStandIn.User friend = server.addUser("friend4@example.com", "x");
        server.deposit(user, "USDT", "5");
        // An inner transfer to the user's email, which the records file under the third tab rather
        // than as a deposit.
        AssetScreensTest.sendInner(friend, user.email, "BTC", "0.5");
        AssetRecordActivity records = open(new Intent(RuntimeEnvironment.getApplication(), AssetRecordActivity.class));
        AssetRecordFragment deposits = (AssetRecordFragment) records.tabItems.get(0).fragment;
        waitFor("the deposit", () -> deposits.adapter != null && deposits.adapter.getData().size() == 1);
        assertEquals("5", ((RecordBeanResponse.RecordItem) deposits.adapter.getData().get(0)).getQuantity());
        // The deposit row adds a plus sign and the token to the quantity of 5.
        assertEquals("+5 USDT", ((TextView) AssetScreensTest.row(deposits.recyclerView, 0).findViewById(R.id.item_asset_record_amount)).getText().toString());
        // Selecting the tab makes its fragment load its own records.
        records.tabLayout.getTabAt(2).select();
        AssetRecordFragment other = (AssetRecordFragment) records.tabItems.get(2).fragment;
        waitFor("the transfer", () -> other.adapter != null && other.adapter.getData().size() == 1);
        // Unlike the deposit row, the transfer row shows no plus sign.
        assertEquals("0.5 BTC", ((TextView) AssetScreensTest.row(other.recyclerView, 0).findViewById(R.id.item_asset_record_amount)).getText().toString());
    }
}
