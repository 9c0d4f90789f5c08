/*
 * Drives the user's invitation screen from the asset page against the in-process server. The code
 * is checked against "INV" plus the user's id, the link against the server's register URL, and the
 * copy button against the clipboard. The second test first registers an invited friend and a
 * commission on the server. It then reads the first two entries of the screen's fragment list as
 * the records list and the rewards list.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.bhex.app.utils.NavigationUtils;
import standin.ExchangeStandIn;

/** My invitation: the user's code and link show, and the code is copied; the invited users and rewards are listed. */
public class InvitationTest extends AssetScreensTest {

    @Test
    public void theInvitationCodeShowsAndIsCopied() {
        MyAssetFragment assets = openAssets();
        // The "INVITE" link.
        NavigationUtils.openTradeOpen(RuntimeEnvironment.getApplication());
        MyInvitationActivity invite = nextOf(assets.getActivity(), MyInvitationActivity.class);
        TextView code = invite.findViewById(R.id.invite_code);
        // The code arrives from a request, so the test waits for it; for a user id of 42 the
        // expected text is INV42.
        waitFor("the code", () -> code.getText().toString().equals("INV" + user.userId));
        assertEquals(server.url() + "register?invite_code=INV" + user.userId, ((TextView) invite.findViewById(R.id.invite_url)).getText().toString());
        click(invite.findViewById(R.id.invite_code_copy));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INV" + user.userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The records list the users invited with the code, the rewards what was earned on their fees. */
    @Test
    public void invitedUsersAndRewardsAreListed() {
        MyAssetFragment assets = openAssets();
        ExchangeStandIn.User friend = server.addUser("invited-friend@example.com", "x");
        // Links the friend to this user as inviter, so the records list should hold exactly one
        // row.
        server.invitedBy.put(friend.userId, user.userId);
        // Pays this user a commission of 2 USDT on the friend; the reward row checked below shows
        // that token.
        server.payCommission(user, friend, "USDT", "2");
        NavigationUtils.openTradeOpen(RuntimeEnvironment.getApplication());
        MyInvitationActivity invite = nextOf(assets.getActivity(), MyInvitationActivity.class);
        InvitationRecordsFragment records = (InvitationRecordsFragment) invite.fragmentList.get(0);
        waitFor("the invited user", () -> records.adapter != null && records.adapter.getData().size() == 1);
        assertEquals("invited-friend@example.com", ((TextView) row(records.recyclerView, 0).findViewById(R.id.invite_friend)).getText().toString());
        // Index 1 of the fragment list holds the rewards, and index 0 holds the invited users.
        InviteRewardListFragment rewards = (InviteRewardListFragment) invite.fragmentList.get(1);
        waitFor("the reward", () -> rewards.adapter != null && rewards.adapter.getData().size() == 1);
        assertEquals("USDT", ((TextView) row(rewards.recyclerView, 0).findViewById(R.id.item_token)).getText().toString());
    }
}
