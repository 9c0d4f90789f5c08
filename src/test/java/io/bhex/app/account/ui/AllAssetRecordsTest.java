package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.bhex.sdk.trade.bean.RecordBeanResponse;
import standin.ExchangeStandIn;

/** The records of all tokens (ACC-37); nothing in the app opens the screen, so it starts from its plain intent. */
public class AllAssetRecordsTest extends AccountTestBase {

    @Test
    public void theDepositTabListsADepositOfAnyToken() {
        ExchangeStandIn.User user = newUser();
        server.deposit(user, "USDT", "5");
        AssetRecordActivity records = open(new Intent(RuntimeEnvironment.getApplication(), AssetRecordActivity.class));
        AssetRecordFragment deposits = (AssetRecordFragment) records.tabItems.get(0).fragment;
        waitFor("the deposit", () -> deposits.adapter != null && deposits.adapter.getData().size() == 1);
        assertEquals("5", ((RecordBeanResponse.RecordItem) deposits.adapter.getData().get(0)).getQuantity());
    }
}
