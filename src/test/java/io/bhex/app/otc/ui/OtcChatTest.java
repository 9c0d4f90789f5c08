/*
 * Tests the chat of an OTC order. chat() signs in a buyer, has another user publish a sell ad,
 * orders 100 USDT on it, optionally pays it, then opens the order page and its chat; it fills the
 * me, seller and orderId fields that hasMessage and the tests read. Messages are posted either as
 * a user on the server or through the chat screen, and are checked both in server.otcMessages and
 * in the chat's adapter rows. Tests that need the appeal wait lifted set server.otcAppealWait to
 * zero and restore it in finally, so the value is put back even when a step fails.
 */
package io.bhex.app.otc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import io.bhex.app.otc.OtcStandInTest;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import standin.ExchangeStandIn;

public class OtcChatTest extends OtcStandInTest {

    /**
     * Filled only by chat(), which must run before hasMessage or any server call that names these
     * users or the order.
     */
    private ExchangeStandIn.User me, seller;
    private String orderId;

    /** The signed-in buyer's order on another user's ad, and its chat opened from the order page. */
    private OtcMsgActivity chat(boolean paid) {
        Activity home = home();
        me = trader(signIn(home));
        // Side 1 is a sell ad, which makes the signed-in user the buyer of the order.
        JsonObject ad = otherUsersAd(1);
        orderId = orderOn(me, ad);
        // The seller is found among the server's users by the ad's accountId; it is needed to post
        // as the seller and to read its email.
        for (ExchangeStandIn.User u : server.users.values()) if (u.accountId.equals(ad.get("accountId").getAsString())) seller = u;
        // Paying happens on the server, with an empty paymentId, before the order page opens, so
        // the page loads an order that is already paid.
        if (paid) server.call(me, "mapi/otc/order/pay", Map.of("orderId", orderId, "paymentId", ""));
        NavigationUtils.openOrderDetail(home, orderId, true);
        OtcBuyActivity buy = next(home);
        // The chat button is tapped only after the order has loaded, so the tap acts on a known
        // order.
        waitFor("the order", () -> buy.orderInfo != null);
        click(buy.topBar.rightLayout);
        return next(buy);
    }

    /**
     * Scans every message of the current order; a null text matches any message of that account
     * and type.
     */
    private boolean hasMessage(String accountId, int msgType, String text) {
        for (JsonElement m : server.otcMessages.get(orderId)) {
            JsonObject o = m.getAsJsonObject();
            if (o.get("accountId").getAsString().equals(accountId) && o.get("msgType").getAsInt() == msgType
                    && (text == null || o.get("message").getAsString().equals(text))) return true;
        }
        return false;
    }

    /** The chat shows the seller's message; a typed message reaches the order's chat. */
    @Test
    public void chatWithTheSeller() {
        OtcMsgActivity chat = chat(false);
        // Type 1 is the same message type hasMessage checks for the text typed below.
        server.call(seller, "mapi/otc/message/send", Map.of("orderId", orderId, "msgType", "1", "message", "Hello buyer"));
        waitFor("the seller's message", () -> chat.adapter != null && chat.adapter.getData().stream()
                .anyMatch(m -> "Hello buyer".equals(((OtcMessageResponse.MessageBean) m).getMessage())));
        assertEquals("Hello buyer", shownText(chat, "Hello buyer"));
        chat.msgInput.setText("Paid by card");
        // Tapping attachButton with text in the input is what sends it; the waits then check the
        // server copy, the emptied input and the adapter in turn.
        click(chat.attachButton);
        waitFor("my message", () -> hasMessage(me.accountId, 1, "Paid by card"));
        waitFor("the cleared input", () -> chat.msgInput.getText().length() == 0);
        waitFor("my message in the chat", () -> chat.adapter.getData().stream()
                .anyMatch(m -> "Paid by card".equals(((OtcMessageResponse.MessageBean) m).getMessage())));
        assertEquals("Paid by card", shownText(chat, "Paid by card"));
    }

    /** The text the chat's row of the message shows, its avatar tinted as its provider does. */
    private static String shownText(OtcMsgActivity chat, String message) {
        // Finds the message's index in the adapter data and reads the content view of the row at
        // that same index; null when no message matches.
        for (int i = 0; i < chat.adapter.getData().size(); i++) {
            if (message.equals(((OtcMessageResponse.MessageBean) chat.adapter.getData().get(i)).getMessage())) {
                return ((TextView) row(chat.recyclerView, i).findViewById(R.id.content)).getText().toString();
            }
        }
        return null;
    }

    /** The seller's contact shows once the order is paid and the appeal wait is over. */
    @Test
    public void contactShowsOncePaid() {
        // The old wait is saved so finally can put it back; with zero, the contact can show as
        // soon as the order is paid.
        long wait = server.otcAppealWait;
        server.otcAppealWait = 0;
        try {
            OtcMsgActivity chat = chat(true);
            // Waits for the presenter's own order before tapping, so the tap is handled with the
            // order known.
            waitFor("the chat's order", () -> ((app.otc.presenter.OtcOrderPresenter) chat.presenter).orderInfo != null);
            click(chat.topBar.rightLayout);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains(seller.email));
        } finally {
            server.otcAppealWait = wait;
        }
    }

    /** After an appeal, the chat's upload-proof link takes a reason and a picture (not the reason alone); the history lists both. */
    @Test
    public void appealProofIsUploadedAndListed() throws IOException {
        // The wait is restored right after the appeal, so the rest of the test runs with the
        // original value.
        long wait = server.otcAppealWait;
        server.otcAppealWait = 0;
        OtcMsgActivity chat;
        try {
            chat = chat(true);
            server.call(me, "mapi/otc/order/appeal", Map.of("orderId", orderId, "appealType", "1", "appealContent", "No tokens"));
        } finally {
            server.otcAppealWait = wait;
        }
        waitFor("the appeal note", () -> chat.adapter != null && chat.adapter.getData().stream()
                .anyMatch(m -> ((OtcMessageResponse.MessageBean) m).getMsgCode() == 1030));
        // The last item is taken as the appeal note, which relies on the note being the newest
        // message.
        int note = chat.adapter.getData().size() - 1;
        click(row(chat.recyclerView, note).findViewById(R.id.uploadProof));
        OtcUploadProofActivity proof = next(chat);
        proof.appealReason.setText("Bank slip attached");
        // A reason without a picture is not sent.
        click(proof.findViewById(R.id.btnSubmit));
        // Without a picture the submit only shows a toast; no type-101 message may reach the
        // server.
        assertEquals(proof.getString(R.string.string_upload_proof_please), toast(proof));
        assertTrue(!hasMessage(me.accountId, 101, null));
        // The first image slot opens the uploader's option list; its item 1 starts an activity for
        // result, caught below as the gallery request.
        click(row(proof.recyclerView, 0).findViewById(R.id.itemImg));
        shadowOf((ListView) proof.proofUploader.contentContainer.findViewById(R.id.alertButtonListView)).performItemClick(1);
        Intent gallery = shadowOf(proof).getNextStartedActivityForResult().intent;
        // A temp file with a few bytes serves as the picked picture, returned as the result data
        // of that same request.
        File picture = File.createTempFile("slip", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadowOf(proof).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(2, proof.imageList.size());
        click(proof.findViewById(R.id.btnSubmit));
        // The reason must arrive as a type-101 message carrying its text and the picture as a
        // type-102 message, and the server must store exactly one image.
        waitFor("the proofs", () -> hasMessage(me.accountId, 101, "Bank slip attached") && hasMessage(me.accountId, 102, null));
        assertEquals(1, server.images.size());
        click(proof.topBar.rightLayout);
        OtcHistoryProofActivity history = next(proof);
        // The history must list both proofs: the reason's text in the first row, an image view in
        // the second.
        waitFor("the listed proofs", () -> history.adapter != null && history.adapter.getData().size() == 2);
        assertEquals("Bank slip attached", ((TextView) row(history.recyclerView, 0).findViewById(R.id.content)).getText().toString());
        assertTrue(row(history.recyclerView, 1).findViewById(R.id.image) != null);
    }
}
