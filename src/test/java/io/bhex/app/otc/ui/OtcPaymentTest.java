/*
 * Tests the user's OTC payment methods: listing a card, hiding it, deleting it with the fund
 * password, and adding methods through the add screen and the detail form. The me field is set by
 * each test's sign-in, and myPayments looks up the server's stored methods under a key built from
 * me.userId, so myPayments can only run after sign-in. Each check waits on the server's records,
 * not on the screen, to show that the tap reached the server.
 */
package io.bhex.app.otc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import io.bhex.app.otc.OtcStandInTest;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.InputView;
import standin.ExchangeStandIn;

public class OtcPaymentTest extends OtcStandInTest {

    /**
     * JUnit makes a new instance for each test, so every test sets its own user here.
     */
    private ExchangeStandIn.User me;

    /**
     * When the user has no record key, the method returns a new empty map and doesn't store it, so
     * isEmpty works before anything is saved.
     */
    private Map<String, JsonObject> myPayments() {
        return server.records.getOrDefault(me.userId + ":mapi/otc/payment", new java.util.HashMap<>());
    }

    /** My payment methods, opened as the OTC settings' payment row does, with one bank card set up beforehand. */
    private ReceiptChannelActivity paymentsWithACard() {
        Activity home = home();
        me = trader(signIn(home));
        // Creates a bank card (paymentType "0") on the server with the user's own trade password,
        // so the list opens with exactly one row.
        server.call(me, "mapi/otc/payment/create", Map.of("paymentType", "0", "realName", "Me", "bankName", "First Stand-in Bank",
                "branchName", "", "accountNo", "6222333344445555", "qrcode", "", "tradePwd", me.tradePwd));
        NavigationUtils.navigateToPayChannel(home);
        ReceiptChannelActivity list = next(home);
        // Waits for both the adapter and its single row; an adapter that is set but still empty
        // would fail the row lookups.
        waitFor("the payment methods", () -> list.channelAdapter != null && list.channelAdapter.getData().size() == 1);
        return list;
    }

    /** The list shows my card; its switch hides it from counterparties. */
    @Test
    public void cardIsListedAndHidden() {
        ReceiptChannelActivity list = paymentsWithACard();
        click(row(list.recyclerView, 0).findViewById(R.id.toggleButton));
        // Reads the first stored method, the only one here; a visible flag of "0" means it is
        // hidden.
        waitFor("the hidden card", () -> "0".equals(myPayments().values().iterator().next().get("visible").getAsString()));
    }

    /** Deleting asks for the fund password, then the card is gone. */
    @Test
    public void cardIsDeletedWithTheFundPassword() {
        ReceiptChannelActivity list = paymentsWithACard();
        click(row(list.recyclerView, 0).findViewById(R.id.item_delete));
        // The delete tap shows a dialog holding the fund-password field and its confirm button.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.verify_finance_passwd)).setText(FUND_PWD);
        click(sheet.findViewById(R.id.btn_sure));
        waitFor("the deleted card", () -> myPayments().isEmpty());
    }

    /** Adding a bank card: the method picked on the add screen, then name, bank, card number and fund password (a wrong one stores nothing). */
    @Test
    public void bankCardIsAdded() {
        Activity home = home();
        me = trader(signIn(home));
        NavigationUtils.navigateToPayChannel(home);
        ReceiptChannelActivity list = next(home);
        // A set channelResponse means the list reply arrived; with no methods the add button sits
        // in emptyView.
        waitFor("the empty list", () -> list.channelResponse != null);
        click(list.emptyView.findViewById(R.id.btn_add_payment));
        OtcAddReceiptChannelActivity add = next(list);
        // Methods are added as child views of a container, so a nonzero child count shows that the
        // config loaded.
        waitFor("the payment methods offered", () -> ((android.view.ViewGroup) add.findViewById(R.id.paymentMethodContainer)).getChildCount() > 0);
        // Child 0 is the bank card method, which the assertion below confirms as paymentType "0".
        click(((android.view.ViewGroup) add.findViewById(R.id.paymentMethodContainer)).getChildAt(0));
        PaymentDetailFormActivity form = next(add);
        ((InputView) form.findViewById(R.id.name)).setInputString("Me Myself");
        // A tap on the bank field opens the bank list once the banks have loaded.
        waitFor("the banks", () -> {
            // The click sits inside the condition, so each poll taps again until the banks have
            // loaded and a popup opens.
            click(((InputView) form.findViewById(R.id.selectBank)).getEditText());
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 1 picks the second bank, whose name is asserted at the end.
        click(row((RecyclerView) banks.getContentView().findViewById(R.id.recyclerView), 1).findViewById(R.id.item_content));
        ((InputView) form.findViewById(R.id.bankNo)).setInputString("6222999988887777");
        // A wrong fund password is refused and stores no card.
        ((InputView) form.findViewById(R.id.financePasswd)).setInputString("Wrong999");
        click(form.findViewById(R.id.btn_sure));
        // Matches the server's refusal text exactly; the check that follows proves nothing was
        // stored.
        waitFor("the refusal", () -> "Trade password is wrong".equals(toast(form)));
        assertTrue(myPayments().isEmpty());
        ((InputView) form.findViewById(R.id.financePasswd)).setInputString(FUND_PWD);
        click(form.findViewById(R.id.btn_sure));
        // The form finishes only after a successful save, so isFinishing marks success.
        waitFor("the added card", () -> form.isFinishing());
        JsonObject card = myPayments().values().iterator().next();
        assertEquals("0", card.get("paymentType").getAsString());
        assertEquals("Second Stand-in Bank", card.get("bankName").getAsString());
        assertEquals("6222999988887777", card.get("accountNo").getAsString());
        assertTrue(card.get("realName").getAsString().startsWith("Me"));
    }

    /** A payment method whose settings ask for no QR code is added with its account number alone. */
    @Test
    public void methodAskingNoQrCodeIsAddedWithItsAccount() {
        // Takes the item list of the second payment config in the server's shared data.
        JsonArray alipayItems = server.data.getAsJsonObject("otc").getAsJsonArray("payments").get(1).getAsJsonObject().getAsJsonArray("items");
        // Removing item 1 takes the QR code field out of this method's settings; the removed
        // element is kept so the finally block can add it back for later tests.
        JsonElement qrcode = alipayItems.remove(1);
        try {
            Activity home = home();
            me = trader(signIn(home));
            NavigationUtils.navigateToPayChannel(home);
            ReceiptChannelActivity list = next(home);
            waitFor("the empty list", () -> list.channelResponse != null);
            click(list.emptyView.findViewById(R.id.btn_add_payment));
            OtcAddReceiptChannelActivity add = next(list);
            // More than one child is needed because child 1 is the one tapped.
            waitFor("the payment methods offered", () -> ((android.view.ViewGroup) add.findViewById(R.id.paymentMethodContainer)).getChildCount() > 1);
            click(((android.view.ViewGroup) add.findViewById(R.id.paymentMethodContainer)).getChildAt(1));
            PaymentDetailFormActivity form = next(add);
            // A GONE qrcodeCl shows the form read the changed settings before the fields are
            // filled.
            waitFor("no QR code asked for", () -> form.findViewById(R.id.qrcodeCl).getVisibility() == android.view.View.GONE);
            ((InputView) form.findViewById(R.id.name)).setInputString("Me Myself");
            ((InputView) form.findViewById(R.id.accountNo)).setInputString("me@example.com");
            ((InputView) form.findViewById(R.id.financePasswd)).setInputString(FUND_PWD);
            click(form.findViewById(R.id.btn_sure));
            waitFor("the added method", () -> form.isFinishing());
            JsonObject method = myPayments().values().iterator().next();
            // paymentType "1" matches the second method picked on the add screen.
            assertEquals("1", method.get("paymentType").getAsString());
            assertEquals("me@example.com", method.get("accountNo").getAsString());
        } finally {
            alipayItems.add(qrcode);
        }
    }
}
