package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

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
