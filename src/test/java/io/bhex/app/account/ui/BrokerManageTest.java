/*
 * Exercises the broker management screens for a signed-in user that the server marks as an agent,
 * with one user recorded as invited by that broker. One test upgrades the invited user through the
 * form sheet and checks the required name, the rate cap and the terms the server records. The
 * other pays a commission and checks its row, then copies the share link and saves the poster
 * image.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.support.UserManager;
import io.bhex.app.utils.NavigationUtils;
import standin.ExchangeStandIn;

/** A broker's invited users made brokers, its commissions and its share poster. */
public class BrokerManageTest extends AccountTestBase {

    /** The broker center of a signed-in broker who invited one user. */
    private static BrokerActivity brokerCenter(ExchangeStandIn.User[] invited) {
        // Clears the user info left by an earlier test so that the app reads this broker's own
        // info after sign-in.
        UserManager.getInstance().clearUserInfo();
        MyAssetFragment assets = AssetScreensTest.openAssets();
        // The user exists only once openAssets has signed in, so it is marked as an agent after
        // that; the hub reads this when it opens.
        server.agents.add(AssetScreensTest.user.userId);
        invited[0] = server.addUser("invited@example.com", "x");
        // Linking the invited user to the broker puts that user in the broker's list of users not
        // yet upgraded.
        server.invitedBy.put(invited[0].userId, AssetScreensTest.user.userId);
        NavigationUtils.toProfile(RuntimeEnvironment.getApplication());
        AccountActivity hub = nextOf(assets.getActivity(), AccountActivity.class);
        // The broker row stays hidden until the app learns that the user is an agent.
        waitFor("the broker row", () -> hub.findViewById(R.id.account_broker_rela).getVisibility() == View.VISIBLE);
        click(hub.findViewById(R.id.account_broker_rela));
        return nextOf(hub, BrokerActivity.class);
    }

    @Test
    public void anInvitedUserIsMadeABrokerBelowTheBrokersOwnRates() {
        // A one-element array lets brokerCenter hand back the invited user alongside the activity
        // it returns.
        ExchangeStandIn.User[] invited = new ExchangeStandIn.User[1];
        BrokerActivity broker = brokerCenter(invited);
        click(broker.findViewById(R.id.rl_invite_manage));
        InviteManageActivity manage = nextOf(broker, InviteManageActivity.class);
        BrokerManageFragment users = manage.unupgradedListFragment;
        // summaryFirst changes from "--" once the summary has loaded, so the wait covers both the
        // list and the summary.
        waitFor("the invited user", () -> users.unupgradedAdapter != null && users.unupgradedAdapter.getData().size() == 1
                && !"--".equals(users.summaryFirst));
        // The users' tab, beside the brokers'.
        click(manage.tabLayout.getTabAt(1).view);
        click(AssetScreensTest.row(users.recyclerView, 0).findViewById(R.id.btn_upgrade));
        // The form is found by the tag it is shown under.
        BrokerFormDialogFragment form = (BrokerFormDialogFragment) manage.getSupportFragmentManager().findFragmentByTag("broker_upgrade");
        View sheet = form.getView();
        // the hint names the broker's own rates
        String hint = ((TextView) sheet.findViewById(R.id.tv_rebate_hint)).getText().toString();
        // The hint is checked against the own rates passed in the form's arguments, with "--" when
        // one is absent.
        assertTrue(hint.contains(form.getArguments().getString("ownSpot", "--")) && hint.contains(form.getArguments().getString("ownContract", "--")));
        // The rates start at the broker's defaults for those below it (half its own 30% and 20%).
        assertEquals("15", ((EditText) sheet.findViewById(R.id.et_spot_rate)).getText().toString());
        // The name is required.
        click(sheet.findViewById(R.id.btn_confirm));
        assertEquals(manage.getString(R.string.string_broker_required_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.et_name)).setText("Alice");
        // A rate not below the broker's own is refused on the form.
        ((EditText) sheet.findViewById(R.id.et_spot_rate)).setText("30");
        click(sheet.findViewById(R.id.btn_confirm));
        assertEquals(manage.getString(R.string.string_broker_rate_exceed_hint), ShadowToast.getTextOfLatestToast());
        // The refused form sends nothing, so the invited user is not yet an agent.
        assertTrue(!server.agents.contains(invited[0].userId));

        ((EditText) sheet.findViewById(R.id.et_spot_rate)).setText("12");
        click(sheet.findViewById(R.id.btn_confirm));
        waitFor("the upgrade", () -> server.agents.contains(invited[0].userId));
        // The typed rate of 12 is stored as the children's coin rate, and the name is stored as
        // the agent name.
        assertEquals(12.0, server.brokerTerms.get(invited[0].userId).get("childrenCoinRate").getAsDouble(), 0);
        assertEquals("Alice", server.brokerTerms.get(invited[0].userId).get("agentName").getAsString());
        waitFor("the emptied user list", () -> users.unupgradedAdapter.getData().isEmpty());
    }

    @Test
    public void commissionsAreListedAndThePosterCopiesTheLink() {
        ExchangeStandIn.User[] invited = new ExchangeStandIn.User[1];
        BrokerActivity broker = brokerCenter(invited);
        // A commission of 2 USDT is paid on the invited user; the row shows + 0.6, which is the
        // broker's 30% share of it.
        server.payCommission(AssetScreensTest.user, invited[0], "USDT", "2");
        click(broker.findViewById(R.id.rl_commission_manage));
        CommissionManageActivity commissions = nextOf(broker, CommissionManageActivity.class);
        waitFor("the commission", () -> commissions.commissionAdapter.getData().size() == 1);
        View row = AssetScreensTest.row(commissions.commissionList, 0);
        assertEquals("+ 0.6", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("USDT", ((TextView) row.findViewById(R.id.tv_coin)).getText().toString());

        // The share link comes from the broker info, which has to be loaded before the poster is
        // opened.
        waitFor("the broker info", () -> broker.agentInfo != null);
        click(broker.findViewById(R.id.btn_invite_broker));
        BrokerSharePosterActivity poster = nextOf(broker, BrokerSharePosterActivity.class);
        click(poster.findViewById(R.id.shareCopyLink));
        ClipboardManager clipboard = (ClipboardManager) poster.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(broker.agentInfo.getShareUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Save draws the current poster into an image among the pictures
        click(poster.findViewById(R.id.shareSaveImg));
        assertEquals(poster.getString(R.string.string_save_success), toast());
        // The newest entry in the media store is read to confirm the saved image's name.
        try (android.database.Cursor saved = poster.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(saved.moveToLast());
            assertTrue(saved.getString(saved.getColumnIndexOrThrow("_display_name")).startsWith("share_"));
        }
    }
}
