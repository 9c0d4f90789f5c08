package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static io.bhex.app.ScreenTest.params;
import static io.bhex.app.ScreenTest.requested;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import io.bhex.app.account.ui.transfer.WithdrawMethodDialog;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.view.InputView;
import io.bhex.sdk.trade.bean.WithdrawalCoinsResponse;

/** Withdraw: the method sheet, the coin, the on-chain withdraw on a chosen network to an address from the book, its detail. */
public class WithdrawTest extends AssetScreensTest {

    @Test
    public void withdrawingToASavedAddressMakesAnOrderAndShowsIt() {
        MyAssetFragment assets = openAssets(true);
        // An address the user saved in the address book before.
        savedAddress(user, "ETH").addProperty("remark", "mine");

        WithdrawCoinV2Activity page = ethPage(assets);
        // The address is picked from the address book.
        click(page.findViewById(R.id.btnAddressHistory));
        AddressListActivity book = nextOf(page, AddressListActivity.class);
        waitFor("the saved address", () -> book.adapter != null && book.adapter.getData().size() == 1);
        clickRow(book.recyclerView, 0);
        shadowOf(page).receiveResult(book.getIntent(), shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("0xabc123", ((EditText) page.findViewById(R.id.tokenWithdrawAddressEt)).getText().toString());
        ((EditText) page.findViewById(R.id.tokenWithdrawAmountEt)).setText("2");
        user.tradePwd = id.AppUtils.md5Hex("Fund1234");
        // A saved address asks for the fund password (a wrong one is refused), then for the code sent.
        for (String pwd : new String[]{"Wrong123", "Fund1234"}) {
            click(page.findViewById(R.id.btnWithdraw));
            waitFor("the fund password", () -> page.getPasswordDialog() != null && page.getPasswordDialog().isShowing());
            first(page.getPasswordDialog().getWindow().getDecorView(), EditText.class).setText(pwd);
            click(page.getPasswordDialog().getButton(DialogInterface.BUTTON_POSITIVE));
            if (pwd.startsWith("W")) waitFor("the refusal", () -> "Trade password is wrong".equals(toast()));
        }
        waitFor("the code dialog", () -> page.getVerifyDialog() != null && page.getVerifyDialog().isShowing());
        String code = server.verifyCodes.get(page.getVerifyInfo())[1];
        ((EditText) page.getVerifyDialog().findViewById(R.id.two_verify_code_input)).setText(code);
        click(page.getVerifyDialog().findViewById(R.id.two_verify_sure));
        waitFor("the order", () -> !server.withdrawals.isEmpty());
        assertEquals(0, new BigDecimal("8").compareTo(user.balances.get("ETH")[0]));
        WithdrawalDetailActivity detail = nextOf(page, WithdrawalDetailActivity.class);
        TextView address = detail.findViewById(R.id.tvAddress);
        waitFor("the detail", () -> address.getText().toString().equals("0xabc123"));
        // Charged the fee the page showed (0.005 plus the 0.005 miner fee); the rest arrives.
        assertEquals(0.01, page.getFeeValue(), 1e-9);
        assertEquals("0.01 ETH", ((TextView) detail.findViewById(R.id.tvFee)).getText().toString());
        assertEquals("1.99 ETH", ((TextView) detail.findViewById(R.id.tvActualAmount)).getText().toString());
    }

    /** The withdraw screen of ETH, opened from the assets tab through the method sheet and the coin list, its fee info loaded. */
    private static WithdrawCoinV2Activity ethPage(MyAssetFragment assets) {
        return page(assets, "ETH");
    }

    /** The coin list, opened from the assets tab through the method sheet, its coins loaded. */
    private static WithdrawalCoinListActivity coins(MyAssetFragment assets) {
        click(assets.getView().findViewById(R.id.withdrawBtn));
        WithdrawMethodDialog sheet = (WithdrawMethodDialog) assets.getChildFragmentManager().findFragmentByTag("WithdrawMethodBottomSheet");
        click(sheet.getView().findViewById(R.id.itemWithdrawChain));
        WithdrawalCoinListActivity coins = nextOf(assets.getActivity(), WithdrawalCoinListActivity.class);
        waitFor("the coins", () -> coins.getCoinAdapter().getData().size() == 3);
        return coins;
    }

    /** The withdraw screen of a coin, opened from the assets tab through the method sheet and the coin list, its fee info loaded. */
    private static WithdrawCoinV2Activity page(MyAssetFragment assets, String coin) {
        WithdrawalCoinListActivity coins = coins(assets);
        int row = -1;
        for (int i = 0; i < 3; i++) {
            if (coin.equals(((WithdrawalCoinsResponse.CoinItem) coins.getCoinAdapter().getData().get(i)).getCoin())) row = i;
        }
        clickRow(coins.findViewById(R.id.recyclerView), row);
        WithdrawCoinV2Activity page = nextOf(coins, WithdrawCoinV2Activity.class);
        waitFor("the fee info", () -> page.getFeeInfo() != null);
        return page;
    }

    /** Each coin shows the user's balance of it in USD: 1 BTC at 43000. */
    @Test
    public void eachCoinShowsItsBalanceInUsd() {
        View btc = row(coins(openAssets(true)).findViewById(R.id.recyclerView), 1);
        assertEquals("BTC", ((TextView) btc.findViewById(R.id.name)).getText().toString());
        assertEquals("43000.000000 USD", ((TextView) btc.findViewById(R.id.balanceUsd)).getText().toString());
    }

    /** USDT is withdrawn on one of the chains the exchange lists for it, chosen in the network sheet. */
    @Test
    public void theNetworkIsChosenAmongTheCoinsChains() {
        WithdrawCoinV2Activity page = page(openAssets(true), "USDT");
        waitFor("the networks", () -> page.getChainList() != null && page.getChainList().size() == 2);
        assertEquals("ERC20", page.getChainType());
        click(page.findViewById(R.id.llChain));
        RecyclerView networks = ShadowDialog.getLatestDialog().findViewById(R.id.rvWithdrawNetwork);
        click(row(networks, 1).findViewById(R.id.networkItemRoot));
        assertEquals("TRC20", page.getChainType());
        // The fee of the network picked is shown and taken off what arrives.
        TextView fee = page.findViewById(R.id.tokenWithdrawFeeTv);
        waitFor("the TRC20 fee", () -> fee.getText().toString().equals("2.00000000"));
        ((EditText) page.findViewById(R.id.tokenWithdrawAmountEt)).setText("20");
        assertEquals("18.00000000", ((TextView) page.findViewById(R.id.tvArrivalNum)).getText().toString());
        // "All" keeps its word after the pick, and fills in the whole balance.
        TextView all = page.findViewById(R.id.withdrawAll);
        assertEquals(page.getString(R.string.string_all), all.getText().toString());
        click(all);
        assertEquals(0, new BigDecimal(((EditText) page.findViewById(R.id.tokenWithdrawAmountEt)).getText().toString()).compareTo(user.balances.get("USDT")[0]));
    }

    /** The page asks for the fee once it knows the network: its first fee query is the default network's. */
    @Test
    public void theFeeAtOpenIsTheDefaultNetworks() throws InterruptedException {
        MyAssetFragment assets = openAssets(true);
        // The requests before the page are passed over.
        while (server.server.takeRequest(100, TimeUnit.MILLISECONDS) != null) { }
        page(assets, "USDT");
        assertEquals("ERC20", params(requested("mapi/asset/withdrawal/quota_info")).get("chain_type"));
    }

    /** To a new address the sheet asks for a second factor with the fund password: a wrong code is refused, the right one goes on to the code sent. */
    @Test
    public void aWrongSecondFactorInTheSheetIsRefused() {
        MyAssetFragment assets = openAssets(true);
        bindPhone(assets);
        user.tradePwd = id.AppUtils.md5Hex("Fund1234");
        WithdrawCoinV2Activity page = ethPage(assets);
        ((EditText) page.findViewById(R.id.tokenWithdrawAddressEt)).setText("0xfeed42");
        ((EditText) page.findViewById(R.id.tokenWithdrawAmountEt)).setText("2");
        for (boolean right : new boolean[]{false, true}) {
            TwoVerificaionActivity sheet = sheetWithCode(page, page.findViewById(R.id.btnWithdraw), right);
            ((InputView) sheet.findViewById(R.id.verify_finance_passwd)).setInputString("Fund1234");
            click(sheet.findViewById(R.id.btn_submit));
            shadowOf(page).receiveResult(sheet.getIntent(), shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
            if (!right) waitFor("the refusal", () -> "Verify code is wrong".equals(toast()));
        }
        waitFor("the code dialog", () -> page.getVerifyDialog() != null && page.getVerifyDialog().isShowing());
    }

    /** The sheet's C2C item opens the OTC page of the trade tab. */
    @Test
    public void theC2cItemOpensTheOtcPage() {
        MyAssetFragment assets = openAssets(true);
        click(assets.getView().findViewById(R.id.withdrawBtn));
        WithdrawMethodDialog sheet = (WithdrawMethodDialog) assets.getChildFragmentManager().findFragmentByTag("WithdrawMethodBottomSheet");
        click(sheet.getView().findViewById(R.id.itemC2c));
        MainActivity main = (MainActivity) assets.getActivity();
        waitFor("the OTC page", () -> main.tradeFragment != null && main.tradeFragment.isViewReady()
                && main.tradeFragment.getViewPager().getCurrentItem() == main.tradeFragment.getFragments().indexOf(main.tradeFragment.getOtcTradeFragment()));
    }

    /**
     * With 10 ETH held, a minimum of 0.01 and a fee of 0.01 (0.005 plus the 0.005 miner fee): an
     * amount under the minimum, one not over the fee, and one over the balance are each refused
     * before anything is sent.
     */
    @Test
    public void amountsUnderTheMinimumNotOverTheFeeOrOverTheBalanceAreRefused() {
        WithdrawCoinV2Activity page = ethPage(openAssets(true));
        ((EditText) page.findViewById(R.id.tokenWithdrawAddressEt)).setText("0xabc123");
        EditText amount = page.findViewById(R.id.tokenWithdrawAmountEt);
        amount.setText("0.005");
        click(page.findViewById(R.id.btnWithdraw));
        assertEquals(page.getString(R.string.string_hint_min_withdraw_amount, "0.01"), toast());
        amount.setText("0.01");
        click(page.findViewById(R.id.btnWithdraw));
        assertEquals(page.getString(R.string.string_hint_min_withdraw_amount_need_over_fee, "0.01"), toast());
        amount.setText("11");
        click(page.findViewById(R.id.btnWithdraw));
        assertEquals(page.getString(R.string.string_withdraw_over_available_balance, "10.00000000 ETH"),
                ((TextView) page.findViewById(R.id.amountErrorTips)).getText().toString());
        assertEquals(0, BigDecimal.TEN.compareTo(user.balances.get("ETH")[0]));
        assertTrue(page.getPasswordDialog() == null || !page.getPasswordDialog().isShowing());
    }
}
