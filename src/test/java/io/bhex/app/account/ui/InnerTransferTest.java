package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;

import io.bhex.app.account.ui.transfer.InnerTransferAccountActivity;
import io.bhex.app.account.ui.transfer.InnerTransferAmountActivity;
import io.bhex.app.account.ui.transfer.InnerTransferConfirmActivity;
import io.bhex.app.account.ui.transfer.InnerTransferMemoActivity;
import io.bhex.app.account.ui.transfer.InnerTransferResultActivity;
import io.bhex.app.account.ui.transfer.InnerTransferVerifyActivity;
import io.bhex.app.account.ui.transfer.WithdrawMethodDialog;
import io.bhex.sdk.trade.bean.WithdrawalCoinsResponse;
import standin.ExchangeStandIn;

/** Transfer to another user of the platform: receiver, coin, account, amount and memo, summary and fund password, code and its resend, and the result polled until it succeeds. */
public class InnerTransferTest extends AssetScreensTest {

    @Test
    public void coinsGoToTheReceiverOnceTheCodeIsGiven() {
        ExchangeStandIn.User friend = server.addUser("friend@example.com", "x");
        InnerTransferAmountActivity amountStep = ethAmountStep(receiverStep(), "friend@example.com");
        // The source account is picked in its sheet, and a memo written on its screen.
        click(amountStep.findViewById(R.id.llAccountSwitch));
        DialogFragment accounts = (DialogFragment) amountStep.getSupportFragmentManager().findFragmentByTag("InnerAccountSwitchBottomSheet");
        click(accounts.getView().findViewById(R.id.itemSpot));
        assertEquals("SPOT", amountStep.getFromAccount());
        click(amountStep.findViewById(R.id.tvMemo));
        InnerTransferMemoActivity memo = nextOf(amountStep, InnerTransferMemoActivity.class);
        ((EditText) memo.findViewById(R.id.etMemo)).setText("rent");
        click(memo.findViewById(R.id.btnConfirm));
        shadowOf(amountStep).receiveResult(memo.getIntent(), shadowOf(memo).getResultCode(), shadowOf(memo).getResultIntent());

        // The confirm step shows each value in its own place.
        InnerTransferConfirmActivity confirmStep = confirmStep(amountStep, "1.5");
        assertEquals("1.5 ETH", ((TextView) confirmStep.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("ETH", ((TextView) confirmStep.findViewById(R.id.tvCoin)).getText().toString());
        assertEquals("1.5 ETH", ((TextView) confirmStep.findViewById(R.id.tvReceiveAmount)).getText().toString());
        assertEquals("rent", ((TextView) confirmStep.findViewById(R.id.tvMemo)).getText().toString());
        assertEquals("friend@example.com", ((TextView) confirmStep.findViewById(R.id.tvReceiver)).getText().toString());

        // A new code is asked for; the one it sends confirms the transfer.
        InnerTransferVerifyActivity codeStep = codeStep(confirmStep);
        String firstCodeOrder = codeStep.getCodeOrderId();
        click(codeStep.findViewById(R.id.tvResend));
        waitFor("the new code", () -> !firstCodeOrder.equals(codeStep.getCodeOrderId()));
        ((EditText) codeStep.findViewById(R.id.etProxy)).setText(lastSentCode());
        click(codeStep.findViewById(R.id.btnSubmit));
        InnerTransferResultActivity result = nextOf(codeStep, InnerTransferResultActivity.class);
        // The result page polls the order until it tells the success.
        TextView status = result.findViewById(R.id.tv_result_status);
        waitFor("the success", () -> status.getText().toString().equals(result.getString(R.string.string_success)));
        assertEquals(0, new BigDecimal("8.5").compareTo(user.balances.get("ETH")[0]));
        assertEquals(0, new BigDecimal("11.5").compareTo(friend.balances.get("ETH")[0]));
    }

    /** The receiver step, opened from the assets tab through the withdraw method sheet. */
    private static InnerTransferAccountActivity receiverStep() {
        MyAssetFragment assets = openAssets(true);
        click(assets.getView().findViewById(R.id.withdrawBtn));
        WithdrawMethodDialog method = (WithdrawMethodDialog) assets.getChildFragmentManager().findFragmentByTag("WithdrawMethodBottomSheet");
        click(method.getView().findViewById(R.id.itemTransferXp));
        return nextOf(assets.getActivity(), InnerTransferAccountActivity.class);
    }

    /** The amount step for ETH after the receiver step confirmed the receiver. */
    private static InnerTransferAmountActivity ethAmountStep(InnerTransferAccountActivity receiverStep, String receiverId) {
        ((EditText) receiverStep.findViewById(R.id.etReceiver)).setText(receiverId);
        click(receiverStep.findViewById(R.id.btnContinue));
        waitFor("the receiver", () -> receiverStep.getSupportFragmentManager().findFragmentByTag("InnerConfirmReceiverBottomSheet") != null);
        DialogFragment receiver = (DialogFragment) receiverStep.getSupportFragmentManager().findFragmentByTag("InnerConfirmReceiverBottomSheet");
        click(receiver.getView().findViewById(R.id.btnConfirm));

        InnerTransferAmountActivity amountStep = nextOf(receiverStep, InnerTransferAmountActivity.class);
        waitFor("the coins", () -> !amountStep.getTokens().isEmpty());
        // The first coin's limits land before another coin is picked.
        landReplies();
        click(amountStep.findViewById(R.id.llCoinSwitch));
        WithdrawalCoinListActivity picker = nextOf(amountStep, WithdrawalCoinListActivity.class);
        int eth = -1;
        for (int i = 0; i < picker.getCoinAdapter().getData().size(); i++) {
            if ("ETH".equals(((WithdrawalCoinsResponse.CoinItem) picker.getCoinAdapter().getData().get(i)).getCoin())) eth = i;
        }
        clickRow(picker.findViewById(R.id.recyclerView), eth);
        shadowOf(amountStep).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("the ETH limits", () -> amountStep.getAmountInfo() != null && "ETH".equals(amountStep.getAmountInfo().getToken_id()));
        return amountStep;
    }

    /**
     * A receiver that is neither an e-mail nor a phone number is refused on the screen without a
     * query; one the server does not know is refused as not found, the user's own
     * address as a transfer to oneself; none goes on.
     */
    @Test
    public void malformedOrUnknownReceiversAreRefused() {
        InnerTransferAccountActivity step = receiverStep();
        EditText receiver = step.findViewById(R.id.etReceiver);
        receiver.setText("friend@");
        click(step.findViewById(R.id.btnContinue));
        assertEquals(step.getString(R.string.inner_transfer_error_format), ((TextView) step.findViewById(R.id.tvError)).getText().toString());
        // the error holds no template slot left unfilled
        assertFalse(((TextView) step.findViewById(R.id.tvError)).getText().toString().contains("%"));
        receiver.setText("nobody@example.com");
        click(step.findViewById(R.id.btnContinue));
        waitFor("the refusal", () -> step.getString(R.string.inner_transfer_error_user_not_found).equals(toast()));
        // The user's own address is refused too.
        receiver.setText(user.email);
        click(step.findViewById(R.id.btnContinue));
        waitFor("the refusal of oneself", () -> step.getString(R.string.inner_transfer_error_self_transfer).equals(toast()));
        assertNull(step.getSupportFragmentManager().findFragmentByTag("InnerConfirmReceiverBottomSheet"));
    }

    /** More than the 10 ETH held shows the balance error and keeps Continue off. */
    @Test
    public void anAmountOverTheBalanceCannotContinue() {
        server.addUser("friend@example.com", "x");
        InnerTransferAmountActivity step = ethAmountStep(receiverStep(), "friend@example.com");
        ((EditText) step.findViewById(R.id.etAmount)).setText("10.5");
        assertEquals(step.getString(R.string.inner_transfer_error_insufficient), ((TextView) step.findViewById(R.id.tvError)).getText().toString());
        assertFalse(step.findViewById(R.id.btnContinue).isEnabled());
    }

    /** The confirm step after the amount typed. */
    private static InnerTransferConfirmActivity confirmStep(InnerTransferAmountActivity amountStep, String amount) {
        ((EditText) amountStep.findViewById(R.id.etAmount)).setText(amount);
        click(amountStep.findViewById(R.id.btnContinue));
        return nextOf(amountStep, InnerTransferConfirmActivity.class);
    }

    /** The code step after the transfer confirmed and the fund password given. */
    private static InnerTransferVerifyActivity codeStep(InnerTransferConfirmActivity confirmStep) {
        click(confirmStep.findViewById(R.id.btnConfirm));
        DialogFragment password = (DialogFragment) confirmStep.getSupportFragmentManager().findFragmentByTag("InnerFundPasswordBottomSheet");
        ((EditText) password.getView().findViewById(R.id.etPassword)).setText("Fund1234");
        click(password.getView().findViewById(R.id.btnConfirm));
        return nextOf(confirmStep, InnerTransferVerifyActivity.class);
    }

    /** A wrong code is refused by the server with its message; the step stays and no coins move. */
    @Test
    public void aWrongCodeMovesNothing() {
        ExchangeStandIn.User friend = server.addUser("friend@example.com", "x");
        InnerTransferVerifyActivity codeStep = codeStep(confirmStep(ethAmountStep(receiverStep(), "friend@example.com"), "1.5"));
        ((EditText) codeStep.findViewById(R.id.etProxy)).setText("000000".equals(lastSentCode()) ? "111111" : "000000");
        click(codeStep.findViewById(R.id.btnSubmit));
        waitFor("the refusal", () -> "Verify code is wrong".equals(toast()));
        assertFalse(codeStep.isFinishing());
        assertEquals(0, BigDecimal.TEN.compareTo(user.balances.get("ETH")[0]));
        assertEquals(0, BigDecimal.TEN.compareTo(friend.balances.get("ETH")[0]));
    }

    /** The code the stand-in sent for the newest pending transfer. */
    private static String lastSentCode() {
        String newest = java.util.Collections.max(server.pendingTransfers.keySet(), java.util.Comparator.comparingLong(Long::parseLong));
        return server.verifyCodes.get(server.pendingTransfers.get(newest).get("code_order_id").getAsString())[1];
    }
}
