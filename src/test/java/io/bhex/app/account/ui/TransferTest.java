package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/** Transfer between own accounts: from the main account to a sub-account. */
public class TransferTest extends AssetScreensTest {

    @Test
    public void coinsMoveFromTheMainAccountToASubAccount() {
        AssetTransferActivity transfer = ethToSubAccount();
        ((EditText) transfer.findViewById(R.id.token_withdraw_amount_et)).setText("4");
        click(transfer.findViewById(R.id.btn_sure));
        waitFor("the transfer", () -> user.balances.get("ETH")[0].compareTo(new BigDecimal("6")) == 0);
        assertEquals(0, new BigDecimal("4").compareTo(server.subBalances.values().iterator().next().get("ETH")[0]));
    }

    /** The transfer screen, opened from the assets tab of a user with a sub-account, ETH chosen and its balance shown. */
    private static AssetTransferActivity ethToSubAccount() {
        MyAssetFragment assets = openAssets();
        // Earlier the user made a sub-account.
        Map<String, String> p = new HashMap<>();
        p.put("account_name", "Savings");
        p.put("account_type", "1");
        server.call(user, "mapi/account/sub_account/create", p);

        click(assets.getView().findViewById(R.id.transferBtn));
        AssetTransferActivity transfer = nextOf(assets.getActivity(), AssetTransferActivity.class);
        waitFor("the accounts", () -> transfer.toAccount != null);
        assertEquals("Savings", ((TextView) transfer.findViewById(R.id.asset_transfer_to)).getText().toString());
        click(transfer.findViewById(R.id.select_token_rela));
        ListView sheet = transfer.getWindow().getDecorView().findViewById(R.id.alertButtonListView);
        sheet.performItemClick(null, transfer.tokenChoices.indexOf("ETH"), 0);
        TextView available = transfer.findViewById(R.id.asset_available);
        waitFor("the ETH balance", () -> available.getText().toString().contains("10"));
        return transfer;
    }

    /**
     * More than the 10 ETH held shows the over-balance line; sent anyway, the server's refusal is
     * shown as its message, the screen stays and no coins move.
     */
    @Test
    public void anAmountOverTheBalanceIsFlaggedAndRefused() {
        AssetTransferActivity transfer = ethToSubAccount();
        ((EditText) transfer.findViewById(R.id.token_withdraw_amount_et)).setText("11");
        TextView error = transfer.findViewById(R.id.transfer_balance_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().toString().contains("10"));
        click(transfer.findViewById(R.id.btn_sure));
        waitFor("the refusal", () -> "Insufficient balance".equals(toast()));
        assertFalse(transfer.isFinishing());
        assertEquals(0, BigDecimal.TEN.compareTo(user.balances.get("ETH")[0]));
        BigDecimal[] moved = server.subBalances.getOrDefault(transfer.toAccount.getAccountId(), new HashMap<>()).get("ETH");
        assertTrue(moved == null || moved[0].signum() == 0);
    }
}
