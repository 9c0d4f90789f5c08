/*
 * Takes OTC orders through their life from the app's screens: the buyer marks paid, the buyer
 * cancels, the seller releases, and the buyer appeals. Each test places an order with orderOn on
 * another user's ad and opens the order page through NavigationUtils. The order opens on the buyer
 * page when the flag is true and on the seller page when it is false. The test waits for
 * orderInfo, works the buttons, dialogs and bottom sheets, and then reads the status the server
 * stored. Those codes are 20 for paid, 30 for an appeal, 40 for cancelled and 50 for released.
 */
package io.bhex.app.otc.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Map;

import io.bhex.app.common.ui.picker.CommonPickerBottomSheet;
import io.bhex.app.otc.OtcStandInTest;
import io.bhex.app.utils.NavigationUtils;
import standin.ExchangeStandIn;

public class OtcOrderFlowTest extends OtcStandInTest {

    /**
     * Reads the status from the server's own order map, not from the screen; an unknown orderId
     * throws NullPointerException.
     */
    private static int status(String orderId) {
        return server.otcOrders.get(orderId).get("status").getAsInt();
    }

    /**
     * which is a DialogInterface.BUTTON_* constant; a ClassCastException is thrown if the latest
     * dialog isn't an AlertDialog.
     */
    private static void clickDialogButton(int which) {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    /** The buyer sees the seller's bank card and, past the first-time tip, marks the order paid. */
    @Test
    public void buyerSeesThePayeeAndMarksPaid() {
        Activity home = home();
        ExchangeStandIn.User me = trader(signIn(home));
        String orderId = orderOn(me, otherUsersAd(1));
        // true opens the buyer's page, so OtcBuyActivity is the next screen.
        NavigationUtils.openOrderDetail(home, orderId, true);
        OtcBuyActivity buy = next(home);
        waitFor("the order", () -> buy.orderInfo != null);
        assertEquals("6222000011112222", ((TextView) buy.findViewById(R.id.bank_no)).getText().toString());
        // The first tap shows the first-time tip dialog; after its positive button, a second tap
        // opens the pay-confirm sheet, which is then found by its tag.
        click(buy.orderStatusButton);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        click(buy.orderStatusButton);
        OtcPayConfirmBottomSheet sheet = (OtcPayConfirmBottomSheet) buy.getSupportFragmentManager().findFragmentByTag("OtcPayConfirmBottomSheet");
        click(sheet.getView().findViewById(R.id.btn_confirm));
        // The test waits on the screen's status, then checks that the server stored the same
        // status.
        waitFor("the paid order", () -> buy.orderInfo.getStatus() == 20);
        assertEquals(20, status(orderId));
    }

    /** The buyer cancels an unpaid order after confirming; the seller's tokens come back. */
    @Test
    public void buyerCancelsTheOrder() {
        Activity home = home();
        ExchangeStandIn.User me = trader(signIn(home));
        JsonObject ad = otherUsersAd(1);
        String orderId = orderOn(me, ad);
        NavigationUtils.openOrderDetail(home, orderId, true);
        OtcBuyActivity buy = next(home);
        waitFor("the order", () -> buy.orderInfo != null);
        click(buy.cancelButton);
        // The button's text is checked before the click, to be sure this dialog is the cancel
        // confirmation.
        Button confirm = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(buy.getString(R.string.string_confirm_cancel), confirm.getText().toString());
        click(confirm);
        waitFor("the cancelled order", () -> buy.orderInfo.getStatus() == 40);
        // A lastQuantity back at 500 on the ad is how the test sees the seller's tokens come back.
        assertEquals("500", ad.get("lastQuantity").getAsString());
    }

    /** The seller sees the buyer's name as KYC took it and releases a paid order with the fund password; the buyer gets the tokens. */
    @Test
    public void sellerReleasesAPaidOrder() {
        Activity home = home();
        ExchangeStandIn.User me = trader(signIn(home));
        JsonObject ad = otherUsersAd(0);
        String orderId = orderOn(me, ad);
        // Finds the ad's owner, who is the buyer on this order.
        ExchangeStandIn.User buyer = userOf(ad);
        // Set before the page opens, so the seller sees first and second name joined as "Ann Lee".
        buyer.identity.putAll(Map.of("first_name", "Ann", "second_name", "Lee"));
        // The buyer pays directly on the server, so the seller page opens on an order that is
        // already paid.
        server.call(buyer, "mapi/otc/order/pay", Map.of("orderId", orderId, "paymentId", ""));
        // Taken before the release so the final check can compare against it.
        BigDecimal before = buyer.balances.get("USDT")[0];
        NavigationUtils.openOrderDetail(home, orderId, false);
        OtcSellActivity sell = next(home);
        waitFor("the paid order", () -> sell.orderInfo != null && sell.orderInfo.getStatus() == 20);
        // The seller reads the amount to look for before releasing.
        TextView amount = sell.findViewById(R.id.title);
        seen(amount);
        assertEquals("700 CNY", amount.getText().toString());
        assertEquals("Ann Lee", ((TextView) sell.findViewById(R.id.order_identify_name)).getText().toString());
        click(sell.findViewById(R.id.order_status_btn));
        // Same sheet class as the buyer's pay confirmation, but registered under a different tag.
        OtcPayConfirmBottomSheet sheet = (OtcPayConfirmBottomSheet) sell.getSupportFragmentManager().findFragmentByTag("OtcReleaseConfirmBottomSheet");
        // The field tells what it asks for.
        seen(sheet.getPasswordInput());
        assertEquals(sell.getString(R.string.input_finance_passwd), sheet.getPasswordInput().getEditText().getHint().toString());
        sheet.getPasswordInput().setInputString(FUND_PWD);
        click(sheet.getView().findViewById(R.id.btn_confirm));
        // Waits on the server's status rather than the screen.
        waitFor("the released order", () -> status(orderId) == 50);
        // After the release the buyer holds exactly 100 USDT more than before.
        assertEquals(before.add(new BigDecimal("100")), buyer.balances.get("USDT")[0]);
        assertEquals(0, me.balances.get("USDT")[1].signum());
    }

    /** After paying, the buyer appeals with a type and a reason; both reach the order. */
    @Test
    public void buyerAppealsAPaidOrder() {
        Activity home = home();
        ExchangeStandIn.User me = trader(signIn(home));
        String orderId = orderOn(me, otherUsersAd(1));
        // Zeroing the server's appeal wait lets the appeal button enable right after payment; the
        // try/finally puts the old value back for other tests.
        long wait = server.otcAppealWait;
        server.otcAppealWait = 0;
        try {
            server.call(me, "mapi/otc/order/pay", Map.of("orderId", orderId, "paymentId", ""));
            NavigationUtils.openOrderDetail(home, orderId, true);
            OtcBuyActivity buy = next(home);
            // The wait ends only once the button is enabled, because a tap on a disabled button
            // would do nothing.
            waitFor("the paid order", () -> buy.orderInfo != null && buy.appealButton.isEnabled());
            click(buy.appealButton);
            OtcAppealActivity appeal = next(buy);
            click(appeal.appealTypeView);
            CommonPickerBottomSheet<?> picker = (CommonPickerBottomSheet<?>) appeal.getSupportFragmentManager().findFragmentByTag("CommonPickerBottomSheet");
            // Picking row 1 is expected to store appealType "1", as the last assertion checks.
            click(row(picker.getView().findViewById(R.id.recyclerView), 1));
            appeal.appealReasonView.setText("The seller does not release");
            click(appeal.findViewById(R.id.btnSubmit));
            waitFor("the appeal", () -> status(orderId) == 30);
            assertEquals("The seller does not release", server.otcOrders.get(orderId).get("appealContent").getAsString());
            assertEquals("1", server.otcOrders.get(orderId).get("appealType").getAsString());
        } finally {
            server.otcAppealWait = wait;
        }
    }

    /**
     * Scans the server's users by accountId; it returns null when none match, and the identity
     * line would then throw.
     */
    private static ExchangeStandIn.User userOf(JsonObject ad) {
        for (ExchangeStandIn.User u : server.users.values()) if (u.accountId.equals(ad.get("accountId").getAsString())) return u;
        return null;
    }
}
