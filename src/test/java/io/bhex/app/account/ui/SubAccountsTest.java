package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sub-accounts: one is created, then switched to on the sub-account page. */
public class SubAccountsTest extends AssetScreensTest {

    @Test
    public void aCreatedSubAccountCanBeSwitchedTo() {
        SubAccountActivity subs = subAccounts();
        // The accounts are valued in the asset tab's unit.
        assertEquals("USDT", ((TextView) subs.findViewById(R.id.tv_assets_unit)).getText().toString());
        TextView dollars = subs.findViewById(R.id.asset_total_currency);
        waitFor("the dollar value", () -> "≈ $76000.00".equals(dollars.getText().toString()));
        click(subs.findViewById(R.id.btn_create));
        CreateSubAccountActivity create = nextOf(subs, CreateSubAccountActivity.class);
        waitFor("the account types", () -> create.selectedAccount != null);
        ((EditText) create.findViewById(R.id.account_name_et)).setText("Savings");
        click(create.findViewById(R.id.btn_create));
        waitFor("the new account", () -> server.subAccounts.containsKey(user.userId));
        waitFor("the toast", () -> create.getString(R.string.string_create_success).equals(ShadowToast.getTextOfLatestToast()));

        // Back on the page, pulled down, the list has the new account to switch to.
        subs.refreshLayout.autoRefresh();
        advance(500);
        // Main, Savings and the futures account.
        waitFor("the accounts", () -> subs.accountList != null && subs.accountList.size() == 3);
        click(subs.findViewById(R.id.llAccount));
        ListView sheet = subs.getWindow().getDecorView().findViewById(R.id.alertButtonListView);
        sheet.performItemClick(null, 1, 0);
        assertEquals("Savings", ((TextView) subs.findViewById(R.id.accountName)).getText().toString());
    }

    /** A name of spaces alone is refused on the page; no account is made. */
    @Test
    public void aBlankNameMakesNoAccount() {
        SubAccountActivity subs = subAccounts();
        click(subs.findViewById(R.id.btn_create));
        CreateSubAccountActivity create = nextOf(subs, CreateSubAccountActivity.class);
        waitFor("the account types", () -> create.selectedAccount != null);
        ((EditText) create.findViewById(R.id.account_name_et)).setText("   ");
        click(create.findViewById(R.id.btn_create));
        assertEquals(create.getString(R.string.string_wait_retry), toast());
        advance(1000);
        assertFalse(server.subAccounts.containsKey(user.userId));
    }

    /** The sub-account page, opened from the asset page's account button. */
    private SubAccountActivity subAccounts() {
        MyAssetFragment assets = openAssets();
        waitFor("the total", () -> assets.allAsset != null);
        waitFor("the rates", () -> io.bhex.sdk.data_manager.RateManager.getInstance().rates != null);
        click(assets.getView().findViewById(R.id.accountBtn));
        return nextOf(assets.getActivity(), SubAccountActivity.class);
    }
}
