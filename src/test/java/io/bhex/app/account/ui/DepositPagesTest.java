/*
 * Covers two deposit paths for a user signed in from the Assets tab. The newer path picks ETH in
 * the deposit coin list and waits for the QR code. It then opens the records from the top bar and
 * checks that only the ETH deposit is listed and that its detail carries the same order. The older
 * page is opened for BTC, the way other screens open it. It shows the server's address, saves the
 * QR image and copies the address, and a token picked from its list reopens the page with the ETH
 * address.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import java.util.List;

import app.support.UserManager;
import io.bhex.app.market.ui.TokenListActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.trade.bean.RecordBeanResponse;

/** A token's deposit page with its QR code and its deposit records; the older deposit page with its QR code and its token picker. */
public class DepositPagesTest extends AccountTestBase {

    @Test
    public void aDepositShowsAmongTheRecordsAndOpensItsDetail() {
        // Clears the user info from the previous test so that this sign-in's info is read afresh.
        UserManager.getInstance().clearUserInfo();
        MyAssetFragment assets = AssetScreensTest.openAssets();
        // The deposits are made on the server before the list opens; the ETH one is kept so its
        // order id can be matched in the detail.
        JsonObject deposit = server.deposit(AssetScreensTest.user, "ETH", "2");
        // The USDT deposit must not appear among ETH's records.
        server.deposit(AssetScreensTest.user, "USDT", "7");
        RechargeCoinListActivity coins = AssetScreensTest.depositCoin(assets, "ETH");
        RechargeCoinV2Activity page = nextOf(coins, RechargeCoinV2Activity.class);
        // The address's QR code is drawn.
        ImageView qr = page.findViewById(R.id.token_qrcode);
        // The drawable must also have a size, so an empty drawable does not pass.
        waitFor("the QR code", () -> qr.getDrawable() != null && qr.getDrawable().getIntrinsicWidth() > 0);
        // The top bar's right button opens the records.
        click(((TopBar) page.findViewById(R.id.topBar)).rightLayout);
        RechargeRecordActivity records = nextOf(page, RechargeRecordActivity.class);
        // The ETH page's records: the ETH deposit alone.
        waitFor("the deposit", () -> records.adapter.getData().size() == 1);
        // Each row groups a day's records inside recordsContainer, and its first child is the ETH
        // deposit.
        LinearLayout day = AssetScreensTest.row(records.findViewById(R.id.recyclerView), 0).findViewById(R.id.recordsContainer);
        click(day.getChildAt(0));
        RechargeDetailActivity detail = nextOf(records, RechargeDetailActivity.class);
        // The detail receives the record as a serializable extra, which is compared by order id.
        RecordBeanResponse.RecordItem item = (RecordBeanResponse.RecordItem) detail.getIntent().getSerializableExtra("extra_record_item");
        assertEquals(deposit.get("orderId").getAsString(), item.getOrderId());
        // Credited as it came: it arrived when it was made.
        assertEquals(text(detail, R.id.tvCreateTime), text(detail, R.id.tvArrivalTime));
        // A credited deposit reads as a deposit, not as a withdrawal.
        assertEquals(detail.getString(R.string.string_recharge_success), text(detail, R.id.tvStatusDesc));
    }

    @Test
    public void theOlderDepositPageShowsTheAddressAndPicksAnotherToken() {
        UserManager.getInstance().clearUserInfo();
        MyAssetFragment assets = AssetScreensTest.openAssets();
        // As the staking and finance purchase pages send a user short of funds to deposit.
        NavigationUtils.goDeposit(assets.getActivity(), "BTC", "");
        RechargeCoinActivity btc = nextOf(assets.getActivity(), RechargeCoinActivity.class);
        waitFor("the address", () -> text(btc, R.id.token_address).length() > 0);
        // Deposit addresses are keyed by user id, token and chain, here BTC on the BTC chain.
        List<JsonObject> served = server.depositAddresses.get(AssetScreensTest.user.userId + ":BTC:BTC");
        assertEquals(served.get(0).get("address").getAsString(), text(btc, R.id.token_address));
        // The address's QR code is drawn, and saved.
        assertNotNull(((ImageView) btc.findViewById(R.id.token_qrcode)).getDrawable());
        click(btc.findViewById(R.id.save_qrcode_image));
        assertEquals(btc.getString(R.string.string_save_success), toast());
        // Tapping the address copies it to the clipboard.
        click(btc.findViewById(R.id.token_address));
        ClipboardManager clipboard = (ClipboardManager) btc.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(btc, R.id.token_address), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(btc.findViewById(R.id.selectTokenRela));
        TokenListActivity tokens = nextOf(btc, TokenListActivity.class);
        // The token list is searched for ETH rather than relying on its position.
        waitFor("the tokens", () -> tokens.tokenAdapter.getData().size() == 3);
        int eth = -1;
        for (int i = 0; i < 3; i++) {
            if ("ETH".equals(((QuoteTokensBean.TokenItem) tokens.tokenAdapter.getData().get(i)).getTokenId())) eth = i;
        }
        AssetScreensTest.clickRow(tokens.findViewById(R.id.recyclerView), eth);
        RechargeCoinActivity ethPage = nextOf(tokens, RechargeCoinActivity.class);
        // The ETH key appears only once the page has asked the server for an ETH address, so
        // waiting on both avoids reading the text before it is served.
        waitFor("the ETH address", () -> server.depositAddresses.containsKey(AssetScreensTest.user.userId + ":ETH:ETH") && text(ethPage, R.id.token_address).length() > 0);
        assertEquals(server.depositAddresses.get(AssetScreensTest.user.userId + ":ETH:ETH").get(0).get("address").getAsString(), text(ethPage, R.id.token_address));
    }
}
