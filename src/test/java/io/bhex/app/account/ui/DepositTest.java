package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Deposit: pick a coin, then the address page: copy it, make another within the quota. */
public class DepositTest extends AssetScreensTest {

    @Test
    public void pickingACoinOpensItsDepositAddress() {
        RechargeCoinListActivity coins = depositCoin(openAssets(), "ETH");
        // A full list shows no empty-list message.
        assertFalse(coins.findViewById(R.id.errorMessage).isShown());
        RechargeCoinV2Activity page = nextOf(coins, RechargeCoinV2Activity.class);
        TextView address = page.findViewById(R.id.token_address);
        waitFor("the address", () -> address.getText().length() > 0);
        List<JsonObject> served = server.depositAddresses.values().iterator().next();
        assertEquals(served.get(0).get("address").getAsString(), address.getText().toString());
        click(page.findViewById(R.id.addressCopyButton));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A second address, made the default, within the quota.
        click(page.findViewById(R.id.addAddress));
        Fragment create = page.getSupportFragmentManager().findFragmentByTag("AddAddressDialog");
        ((CheckBox) create.getView().findViewById(R.id.defaultAddressCheckbox)).setChecked(true);
        click(create.getView().findViewById(R.id.confirmBtn));
        waitFor("the new address", () -> served.size() == 2 && address.getText().toString().equals(served.get(1).get("address").getAsString()));
    }

    /** The screen turns while the add-address sheet is open: the page comes back without the sheet, whose actions were the old page's. */
    @Test
    public void theAddAddressSheetClosesWhenThePageIsRecreated() {
        RechargeCoinV2Activity page = ethPage();
        click(page.findViewById(R.id.addAddress));
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("AddAddressDialog"));
        assertNull(recreated(page).getSupportFragmentManager().findFragmentByTag("AddAddressDialog"));
    }

    /** The screen turns while the address selector is open: the page comes back without it. */
    @Test
    public void theAddressSelectorClosesWhenThePageIsRecreated() {
        RechargeCoinV2Activity page = ethPage();
        click(page.findViewById(R.id.addressListContainer));
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("RechargeAddressSelector"));
        assertNull(recreated(page).getSupportFragmentManager().findFragmentByTag("RechargeAddressSelector"));
    }

    /** The screen turns while the quota dialog (from the address selector) is open: the page comes back without it. */
    @Test
    public void theQuotaDialogClosesWhenThePageIsRecreated() {
        RechargeCoinV2Activity page = ethPage();
        click(page.findViewById(R.id.addressListContainer));
        Fragment selector = page.getSupportFragmentManager().findFragmentByTag("RechargeAddressSelector");
        click(selector.getView().findViewById(R.id.quotaDescriptionBtn));
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("RechargeQuotaDialog"));
        assertNull(recreated(page).getSupportFragmentManager().findFragmentByTag("RechargeQuotaDialog"));
    }

    /** The ETH deposit page, its address shown. */
    private static RechargeCoinV2Activity ethPage() {
        RechargeCoinV2Activity page = nextOf(depositCoin(openAssets(), "ETH"), RechargeCoinV2Activity.class);
        waitFor("the address", () -> ((TextView) page.findViewById(R.id.token_address)).getText().length() > 0);
        return page;
    }

    /** The page as the system makes it anew after the screen turns (or the process is restored). */
    private static RechargeCoinV2Activity recreated(RechargeCoinV2Activity page) {
        page.recreate();
        advance(100);
        for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (screen instanceof RechargeCoinV2Activity && screen != page) return (RechargeCoinV2Activity) screen;
        }
        throw new AssertionError("the page was not recreated");
    }

    /** On a 360x640 dp phone, the three networks of USDT fit under the picker's cap (90% of the screen). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theNetworkPickerShowsItsLastNetworkWhole() {
        JsonObject bep20 = new JsonObject();
        bep20.addProperty("chainType", "BEP20");
        bep20.addProperty("allowDeposit", true);
        server.data.getAsJsonArray("tokens").get(0).getAsJsonObject().getAsJsonArray("chainTypes").add(bep20);
        depositCoin(openAssets(), "USDT");
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.networkRecyclerView);
        waitFor("the sized list", () -> list.getLayoutParams().height > 0 && !list.isLayoutRequested());
        // The list is as high as its three rows, and the last one is seen whole.
        View last = list.getLayoutManager().findViewByPosition(2);
        assertTrue(last.getBottom() <= list.getHeight() - list.getPaddingBottom());
    }
}
