/*
 * Tests the follow settings screen against the test server set up by the base class. Each test
 * creates a leader project, funds the user, opens the settings, fills in the form and submits it.
 * It then reads the follow the server recorded in server.copyTrade.follows, and sometimes the
 * follower account, to check what the screen sent.
 */
package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import io.bhex.app.trade.ui.zalmevik.ZalmeVikFollowSettingActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectDetailActivity;
import io.bhex.app.utils.NavigationUtils;

/** The follow settings: starting a follow, editing it, and its leverage and stop-loss dialogs. */
public class CopyTradeFollowTest extends CopyTradeBase {

    /** The follow settings of the project, as the detail's follow button opens them, with the account loaded. */
    private ZalmeVikFollowSettingActivity settings(long projectId) {
        // The screen is started from host the way the detail's follow button starts it, and
        // next(host) picks up that started activity.
        NavigationUtils.startFollowSetting(host, projectId, "Leader", null);
        ZalmeVikFollowSettingActivity screen = next(host);
        // Waiting for the formatted 1,000 balance means the account has loaded before any input,
        // so amount checks run against a known balance.
        waitFor("the follower account", () -> screen.balanceText.getText().toString().contains("1,000"));
        return screen;
    }

    /**
     * Sets the amount, submits, and returns the follow the submission created.
     */
    private JsonObject submit(ZalmeVikFollowSettingActivity screen, String amount) {
        EditText input = screen.findViewById(R.id.etAmount);
        input.setText(amount);
        // Counting the follows first lets the wait tell a new follow from ones an earlier step of
        // the test already made.
        int before = server.copyTrade.follows.size();
        click(screen.submitButton);
        waitFor("the follow", () -> server.copyTrade.follows.size() > before && screen.isFinishing());
        JsonObject last = null;
        // The last follow the map's iteration yields is taken as the new one; the returned object
        // is the server's own, so later changes show through it.
        for (JsonObject f : server.copyTrade.follows.values()) last = f;
        return last;
    }

    /** The detail's follow button opens the settings; a fixed amount submitted starts the follow. */
    @Test
    public void followStartsFromTheDetail() {
        long id = leaderProject("Alpha");
        funded();
        ZalmeVikProjectDetailActivity detail = open(new Intent(host, ZalmeVikProjectDetailActivity.class).putExtra("extra_copy_trade_project_id", id));
        click(detail.followButton);
        ZalmeVikFollowSettingActivity screen = next(detail);
        waitFor("the follower account", () -> screen.balanceText.getText().toString().contains("1,000"));
        JsonObject follow = submit(screen, "100");
        assertEquals(id, follow.get("projectId").getAsLong());
        assertEquals("FIXED_AMOUNT", follow.get("mode").getAsString());
        assertEquals("100", follow.get("principalUsdt").getAsString());
        // After a successful follow the screen starts the hub on tab 1, my follows.
        assertEquals(1, shadowOf(screen).getNextStartedActivity().getIntExtra("copy_trade_tab", -1)); // my follows
    }

    /** A follow by ratio takes its share of the project from the follower account: 0.5 of the leader's 500 USDT. */
    @Test
    public void ratioFollowTakesItsShare() {
        long id = leaderProject("Epsilon");
        funded();
        ZalmeVikFollowSettingActivity screen = settings(id);
        // The ratio tab swaps the amount field for etRatio; the amount field is left empty.
        click(screen.findViewById(R.id.tabFixedRatio));
        ((EditText) screen.findViewById(R.id.etRatio)).setText("0.5");
        click(screen.submitButton);
        waitFor("the follow", () -> screen.isFinishing());
        JsonObject follow = server.copyTrade.follows.values().stream().filter(f -> f.get("projectId").getAsLong() == id).findFirst().get();
        assertEquals("FIXED_RATIO", follow.get("mode").getAsString());
        // The principal is the ratio times the leader's deposit: 0.5 × 500 = 250.
        assertEquals("250", follow.get("principalUsdt").getAsString());
        // The follower account keeps 1000 − 250 = 750; compareTo ignores the scale that
        // BigDecimal.equals would count.
        assertEquals(0, new BigDecimal("750").compareTo(server.copyTrade.accounts.get(user.userId)[0]));
    }

    /** The leverage dialog (fixed, one step up) and the stop-loss dialog write back to the form that submits them. */
    @Test
    public void leverageAndStopLossGoWithTheFollow() {
        long id = leaderProject("Beta");
        funded();
        ZalmeVikFollowSettingActivity screen = settings(id);
        click(screen.leverageRow);
        DialogFragment leverage = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("copy_trade_leverage");
        click(leverage.requireView().findViewById(R.id.tabLeverageFixed));
        click(leverage.requireView().findViewById(R.id.btnLeveragePlus));
        click(leverage.requireView().findViewById(R.id.btnLeverageConfirm));
        // The stop-loss dialog opens only after the leverage dialog is confirmed, so both results
        // sit in the form together.
        click(screen.riskRow);
        DialogFragment risk = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("copy_trade_risk_control");
        EditText percent = risk.requireView().findViewById(R.id.etRiskStopLoss);
        percent.setText("95");
        click(risk.requireView().findViewById(R.id.btnRiskConfirm));
        assertEquals("", percent.getText().toString()); // outside 10%..90%: refused, cleared
        percent.setText("25");
        click(risk.requireView().findViewById(R.id.btnRiskConfirm));
        JsonObject follow = submit(screen, "50");
        assertEquals("SPECIFIED", follow.get("leverageMode").getAsString());
        assertEquals(11, follow.get("leverageValue").getAsInt());
        // A stop loss of 25 percent is sent in basis points: 25 × 100 = 2500.
        assertEquals(2500, follow.get("stopLossRatioBp").getAsInt());
    }

    /** The settings opened for an existing follow (its id and version) change that follow. */
    @Test
    public void editChangesTheFollow() {
        long id = leaderProject("Gamma");
        funded();
        JsonObject follow = submit(settings(id), "100");
        NavigationUtils.startFollowSetting(host, id, "Gamma", null);
        // The intent NavigationUtils built is taken unstarted and given the follow's id and
        // version, which open the same screen in edit mode.
        Intent edit = shadowOf(host).getNextStartedActivity()
                .putExtra("extra_copy_trade_setting_follow_id", follow.get("followId").getAsLong())
                .putExtra("extra_copy_trade_setting_version", follow.get("version").getAsInt());
        ZalmeVikFollowSettingActivity screen = open(edit);
        // The account now shows 900 because 100 of the 1000 already sits in the follow.
        waitFor("the follower account", () -> screen.balanceText.getText().toString().contains("900"));
        EditText input = screen.findViewById(R.id.etAmount);
        input.setText("300");
        click(screen.submitButton);
        // The server bumps the version on the object submit returned, so a version of 2 shows that
        // the edit landed.
        waitFor("the change", () -> follow.get("version").getAsInt() == 2);
        assertEquals("300", follow.get("principalUsdt").getAsString());
    }

    /** Follow checks: no amount, an amount under the config's minimum, a ratio over 10x are refused on screen; the server's refusal is shown. */
    @Test
    public void followSettingsRefuseBadInput() {
        long id = leaderProject("Delta");
        funded();
        ZalmeVikFollowSettingActivity screen = settings(id);
        EditText amount = screen.findViewById(R.id.etAmount);
        amount.setText("");
        click(screen.submitButton);
        assertTrue(toastShows(screen.getString(R.string.copy_trade_input_amount_hint)));
        amount.setText("5");
        click(screen.submitButton);
        // The minimum of 10 comes from the config and is formatted into the warning.
        assertTrue(toastShows(screen.getString(R.string.copy_trade_follow_setting_min_amount_warning, "10")));
        click(screen.findViewById(R.id.tabFixedRatio));
        ((EditText) screen.findViewById(R.id.etRatio)).setText("20");
        click(screen.submitButton);
        assertTrue(toastShows(screen.getString(R.string.copy_trade_ratio_max_hint)));
        // None of the three refused inputs reached the server.
        assertTrue(server.copyTrade.follows.values().stream().noneMatch(f -> f.get("projectId").getAsLong() == id));
        // The project is filled only after the screen has loaded, so the screen's own checks pass
        // and the refusal comes from the server.
        server.copyTrade.projects.get(id).addProperty("maxFollowers", 0); // full meanwhile
        click(screen.findViewById(R.id.tabFixedAmount));
        amount.setText("100");
        click(screen.submitButton);
        waitFor("the refusal", () -> toastShows("The project is full"));
        // The submit button is enabled again after the refusal, so the user can retry.
        assertTrue(screen.submitButton.isEnabled());
    }
}
