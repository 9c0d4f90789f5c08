package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.bhex.sdk.quote.bean.QuoteTokensBean;

/** The withdrawal address book: a coin's address page, from the address list or a token's detail, and adding an address after the second factor. */
public class AddressBookTest extends AssetScreensTest {

    /** A wrong code is refused and the address is not saved; the right one saves it. */
    @Test
    public void anAddressIsAddedAfterTheSecondFactor() {
        MyAssetFragment assets = openAssets(true);
        bindPhone(assets);
        AddCoinAddressActivity add = addPage(assets);
        ((EditText) add.findViewById(R.id.address_et)).setText("0xfeed42");
        ((EditText) add.findViewById(R.id.address_remark_et)).setText("cold wallet");
        // The second factor: the code sent to the phone; a wrong one is refused and nothing is saved.
        for (boolean right : new boolean[]{false, true}) {
            TwoVerificaionActivity verify = sheetWithCode(add, add.findViewById(R.id.btn_sure), right);
            click(verify.findViewById(R.id.btn_submit));
            waitFor("the verified result", () -> verify.isFinishing());
            shadowOf(add).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
            if (!right) waitFor("the refusal", () -> "Verify code is wrong".equals(toast()));
            if (!right) assertTrue(server.withdrawalAddresses.getOrDefault(user.userId, new ArrayList<>()).isEmpty());
        }
        waitFor("the saved address", () -> !server.withdrawalAddresses.getOrDefault(user.userId, new ArrayList<>()).isEmpty());
        assertEquals("0xfeed42", server.withdrawalAddresses.get(user.userId).get(0).get("address").getAsString());
    }

    /** The add page of ETH, opened from the assets tab through the coin's address list. */
    private static AddCoinAddressActivity addPage(MyAssetFragment assets) {
        click(assets.getView().findViewById(R.id.ivAddress));
        CoinAddressActivity coins = nextOf(assets.getActivity(), CoinAddressActivity.class);
        waitFor("the coins", () -> coins.addressAdapter != null && coins.addressAdapter.getData().size() == 3);
        int eth = -1;
        List<?> tokens = coins.addressAdapter.getData();
        for (int i = 0; i < tokens.size(); i++) {
            if ("ETH".equals(((QuoteTokensBean.TokenItem) tokens.get(i)).getTokenId())) eth = i;
        }
        clickRow(coins.recyclerView, eth);
        AddressListActivity addresses = nextOf(coins, AddressListActivity.class);
        // With no address saved yet the list offers Add.
        waitFor("the empty list", () -> addresses.adapter != null);
        click(addresses.findViewById(R.id.empty_btn));
        AddCoinAddressActivity add = nextOf(addresses, AddCoinAddressActivity.class);
        return add;
    }

    /** The address list counts each coin's saved addresses: one ETH address. */
    @Test
    public void eachCoinCountsItsSavedAddresses() {
        MyAssetFragment assets = openAssets(true);
        savedAddress(user, "");
        click(assets.getView().findViewById(R.id.ivAddress));
        CoinAddressActivity coins = nextOf(assets.getActivity(), CoinAddressActivity.class);
        waitFor("the coins", () -> coins.addressAdapter != null && coins.addressAdapter.getData().size() == 3);
        String counts = "";
        for (int i = 0; i < 3; i++) {
            View row = row(coins.recyclerView, i);
            counts += ((TextView) row.findViewById(R.id.token_name)).getText() + " " + ((TextView) row.findViewById(R.id.account_auth_status)).getText() + ",";
        }
        assertEquals("USDT 0,BTC 0,ETH 1,", counts);
    }

    /** An address or a remark left blank (spaces alone count) is asked for before the second factor. */
    @Test
    public void blankAddressOrRemarkIsAskedFor() {
        AddCoinAddressActivity add = addPage(openAssets(true));
        ((EditText) add.findViewById(R.id.address_remark_et)).setText("cold wallet");
        click(add.findViewById(R.id.btn_sure));
        assertEquals(add.getString(R.string.input_address), toast());
        ((EditText) add.findViewById(R.id.address_et)).setText("0xfeed42");
        ((EditText) add.findViewById(R.id.address_remark_et)).setText("  ");
        click(add.findViewById(R.id.btn_sure));
        assertEquals(add.getString(R.string.input_remark), toast());
    }

    /** From a token's detail the book is opened to manage: a saved address opens its copy and delete sheet, and the list stays. */
    @Test
    public void aSavedAddressIsManagedFromTheTokensDetail() {
        MyAssetFragment assets = openAssets(true);
        savedAddress(user, "");
        AssetDetailActivity detail = ethDetail(assets);
        click(detail.findViewById(R.id.ivAddress));
        AddressListActivity book = nextOf(detail, AddressListActivity.class);
        waitFor("the saved address", () -> book.adapter != null && book.adapter.getData().size() == 1);
        clickRow(book.recyclerView, 0);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_address));
        assertFalse(book.isFinishing());
    }
}
