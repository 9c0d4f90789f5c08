package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import io.bhex.app.account.presenter.WithdrawPresenter;
import io.bhex.sdk.trade.bean.AssetListResponse;
import standin.ExchangeStandIn;

/**
 * The older withdraw screen. Nothing in the app opens it (every withdraw goes to the newer
 * screen), so it starts from the intent it reads: the token's balance and its chain.
 */
public class LegacyWithdrawTest extends AccountTestBase {

    /** The older screen for the user's ETH, once its fee info and saved addresses have landed. */
    private static WithdrawCoinActivity ethPage() {
        AssetListResponse.BalanceBean eth = new AssetListResponse.BalanceBean();
        eth.setTokenId("ETH");
        eth.setTokenName("ETH");
        WithdrawCoinActivity page = open(new Intent(RuntimeEnvironment.getApplication(), WithdrawCoinActivity.class)
                .putExtra("asset", eth).putExtra("chainType", ""));
        waitFor("the fee info and saved addresses", () -> page.feeBean != null && ((WithdrawPresenter) page.presenter).tokenList != null);
        return page;
    }

    @Test
    public void withdrawingToASavedAddressMakesAnOrderAndShowsTheResult() {
        ExchangeStandIn.User user = newUser();
        user.tradePwd = id.AppUtils.md5Hex("Fund1234");
        AssetScreensTest.savedAddress(user, "");
        WithdrawCoinActivity page = ethPage();
        ((EditText) page.findViewById(R.id.token_withdraw_address_et)).setText("0xabc123");
        ((EditText) page.findViewById(R.id.token_withdraw_amount_et)).setText("2");
        click(page.findViewById(R.id.btn_withdraw));
        // A saved address asks for the fund password, then for the code sent.
        waitFor("the fund password", () -> page.dialog != null && page.dialog.isShowing());
        AssetScreensTest.first(page.dialog.getWindow().getDecorView(), EditText.class).setText("Fund1234");
        click(page.dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the code dialog", () -> page.verifyDialog != null && page.verifyDialog.isShowing());
        ((EditText) page.verifyDialog.findViewById(R.id.two_verify_code_input)).setText(code(page.verifyValue));
        click(page.verifyDialog.findViewById(R.id.two_verify_sure));
        waitFor("the order", () -> !server.withdrawals.isEmpty());
        assertEquals(0, new BigDecimal("8").compareTo(user.balances.get("ETH")[0]));
        WithDrawResultActivity result = nextOf(page, WithDrawResultActivity.class);
        assertEquals("0xabc123", result.getIntent().getStringExtra("address"));
    }

    /** Once the check finds an address outside the exchange, the fee shown is the token's (0.005 plus the 0.005 miner fee), taken off what arrives. */
    @Test
    public void anOutsideAddressShowsTheWithdrawFee() {
        newUser();
        WithdrawCoinActivity page = ethPage();
        ((EditText) page.findViewById(R.id.token_withdraw_amount_et)).setText("2");
        ((EditText) page.findViewById(R.id.token_withdraw_address_et)).setText("0xabc123");
        advance(800);
        waitFor("the address check", () -> page.addressCheckCache.containsKey("0xabc123###"));
        assertEquals("0.01", new BigDecimal(page.feeView.getText().toString()).stripTrailingZeros().toPlainString());
        assertEquals("1.99", new BigDecimal(page.arrivalText.getText().toString()).stripTrailingZeros().toPlainString());
    }

    /** An amount under the token's minimum or over what the user may withdraw (10 ETH held) is refused with its hint. */
    @Test
    public void amountsOutsideTheLimitsAreRefused() {
        newUser();
        WithdrawCoinActivity page = ethPage();
        ((EditText) page.findViewById(R.id.token_withdraw_address_et)).setText("0xabc123");
        ((EditText) page.findViewById(R.id.token_withdraw_amount_et)).setText("0.005");
        click(page.findViewById(R.id.btn_withdraw));
        assertEquals(page.getString(R.string.string_hint_min_withdraw_amount, "0.01"), toast());
        ((EditText) page.findViewById(R.id.token_withdraw_amount_et)).setText("11");
        click(page.findViewById(R.id.btn_withdraw));
        assertEquals(page.getString(R.string.string_hint_over_max_withdraw_amount, "10.00000000"), toast());
    }
}
