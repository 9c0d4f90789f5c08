/*
 * Walks the KYC screens reached from the account hub against the in-process server, after each
 * test sets the new user's kyc array and identity map there. Level 1's state is read from kyc[0]
 * and level 2's from kyc[1]. Tests follow started screens with next, or with nextStarted where
 * only the started intent matters. Results are passed back by hand with receiveResult, because
 * Robolectric does not deliver a launched screen's result on its own.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.ExchangeStandIn;

// The hub's verification tag opens the KYC levels; level 1 takes the country,
// names, document and questionnaire and goes to review; a refused level shows its reason.
public class KycTest extends AccountTestBase {

    /** Picks the first entry of the bottom sheet list the screen shows. */
    private static void pickFromSheet(int position) {
        // Reads the list from the latest dialog, so it must run right after the tap that opens the
        // sheet. It clicks the entry at the given position and idles the main looper so the pick's
        // handler runs before the next step.
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lv_occupation_options);
        options.performItemClick(null, position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void basicIdentityGoesToReview() {
        ExchangeStandIn.User user = newUser();
        AccountActivity hub = hub();
        click(hub.findViewById(R.id.tv_auth_status));
        KycLevelsActivity levels = next(hub);
        waitFor("the levels", () -> levels.levelOneBean != null);
        click(levels.findViewById(R.id.kyc_one_item));
        AuthenticateActivity identity = next(levels);

        // Pressing Next with no country chosen is refused with the select-country toast.
        click(identity.findViewById(R.id.btn_nextstep));
        assertEquals(identity.getString(R.string.string_tips_select_country), toast());
        click(identity.findViewById(R.id.auth_country));
        // Keeps the request intent so the chosen country can be handed back by hand further down.
        Intent pick = forResult(identity);
        MobileCodeListActivity countries = next(identity);
        // The server's country list has three entries; the row is found by its "United Kingdom"
        // text, and the identity stored later has country code GB.
        waitFor("the countries", () -> countries.adapter != null && countries.adapter.getItemCount() == 3);
        click(row(countries.findViewById(R.id.recyclerView), R.id.item_country, "United Kingdom").findViewById(R.id.item_country_row));
        shadowOf(identity).receiveResult(pick, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        // The document types exist only after a country is set, so the type field is tapped once
        // they have loaded.
        waitFor("the document types", () -> identity.idTypeOptions != null);
        click(identity.findViewById(R.id.auth_id_type));
        // Position 1, the second document type, is what the identity later records as card type
        // "2".
        pickFromSheet(1);
        ((EditText) identity.findViewById(R.id.auth_et_firstname)).setText("Ada");
        ((EditText) identity.findViewById(R.id.auth_et_lastname)).setText("Lovelace");
        ((EditText) identity.findViewById(R.id.auth_et_id)).setText("P1234567");
        click(identity.findViewById(R.id.btn_nextstep));
        Intent questions = forResult(identity);
        KycQuestionnaireActivity questionnaire = next(identity);

        // The questionnaire's options come from requests; two income options are expected, the
        // first being the lowest.
        waitFor("the dictionaries", () -> questionnaire.incomeOptions.size() == 2);
        click(questionnaire.findViewById(R.id.et_occupation));
        // Position 0 of the occupation sheet is the one stored as "employee".
        pickFromSheet(0);
        // the lowest income shows its warning
        click(((LinearLayout) questionnaire.findViewById(R.id.ll_income_container)).getChildAt(0));
        assertEquals(android.view.View.VISIBLE, questionnaire.findViewById(R.id.tv_income_warning).getVisibility());
        assertEquals(questionnaire.getString(R.string.string_kyc_income_warning), text(questionnaire, R.id.tv_income_warning));
        // The second income option is the one stored as "high"; submitting with it finishes the
        // questionnaire.
        click(((LinearLayout) questionnaire.findViewById(R.id.ll_income_container)).getChildAt(1));
        click(questionnaire.findViewById(R.id.btn_submit));
        waitFor("the submission", questionnaire::isFinishing);
        // Hands the questionnaire's result code and intent back to the identity screen, which then
        // finishes, as the last assertion checks.
        shadowOf(identity).receiveResult(questions, shadowOf(questionnaire).getResultCode(), shadowOf(questionnaire).getResultIntent());
        assertEquals(1, user.kyc[0]);
        assertEquals("GB", user.identity.get("country_code"));
        assertEquals("Lovelace", user.identity.get("second_name"));
        assertEquals("2", user.identity.get("card_type"));
        assertEquals("employee", user.identity.get("occupation"));
        assertEquals("high", user.identity.get("income"));
        assertEquals(true, identity.isFinishing());
    }

    @Test
    public void refusedLevelShowsItsReasonAndRetries() {
        ExchangeStandIn.User user = newUser();
        // The value 3 set on kyc[0] is carried unchanged into the status screen's verifyStatus
        // extra below, along with the refused reason.
        user.kyc[0] = 3;
        user.identity.put("first_name", "Ada");
        user.identity.put("card_no", "P1234567");
        user.identity.put("refused_reason", "The photo is blurred");
        KycLevelsActivity levels = levels();
        // The hint is filled from the server's reply; while it is null or empty, the reason has
        // not landed yet.
        waitFor("the reason", () -> levels.kycHintText != null && levels.kycHintText.length() > 0);
        assertEquals("Ada", text(levels, R.id.kyc_userinfo));
        click(levels.findViewById(R.id.kyc_one_item));
        AuthStatusActivity status = next(levels);
        assertEquals(3, status.getIntent().getIntExtra("verifyStatus", -1));
        assertEquals("The photo is blurred", status.getIntent().getStringExtra("verifyStatusTips"));
    }

    // With level 1 passed, level 2 confirms the identity and opens the verification
    // provider's page in the browser; the stand-in puts level 2 in review.
    @Test
    public void levelTwoOpensTheVerificationPage() {
        ExchangeStandIn.User user = newUser();
        user.kyc[0] = 2;
        KycLevelsActivity levels = levels();
        click(levels.findViewById(R.id.kyc_two_item));
        KycTwoComfirmInfoActivity confirm = next(levels);
        assertEquals(confirm.getString(R.string.string_kyc_tips_title), text(confirm, R.id.kyc_tips_title));
        assertEquals(confirm.getString(R.string.string_english_name), text(confirm, R.id.titleEnglishName));
        click(confirm.findViewById(R.id.btnSure));
        KycHighAuthActivity high = next(confirm);
        assertEquals(high.getString(R.string.string_finish), text(high, R.id.btn_finish));
        Intent browser = nextStarted(high, Intent.ACTION_VIEW);
        assertTrue(browser.getData().toString().startsWith(server.url() + "veriff/"));
        assertEquals(1, user.kyc[1]);
    }

    // Level 3 needs a bound mobile first; with it, the video step opens after the
    // reminder, and playing before recording asks for a recording.
    @Test
    public void levelThreeAsksForMobileThenOpensTheVideo() {
        ExchangeStandIn.User user = newUser();
        user.kyc[0] = 2;
        user.kyc[1] = 2;
        KycLevelsActivity levels = levels();
        click(levels.findViewById(R.id.kyc_three_item));
        // Without a bound mobile, the level-three tap starts the bind-mobile screen; passing null
        // skips the action check in nextStarted.
        assertEquals(BindMobileActivity.class.getName(), nextStarted(levels, null).getComponent().getClassName());

        // The mobile is bound on the server side only; the same tap then shows the reminder dialog
        // instead.
        user.mobile = "13800005555";
        user.nationalCode = "86";
        click(levels.findViewById(R.id.kyc_three_item));
        waitFor("the reminder", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnConfirm));
        KycLevelVideoActivity video = next(levels);
        assertEquals(video.getString(R.string.string_reset_record), text(video, R.id.btnResetRecord));
        assertEquals(video.getString(R.string.string_submit), text(video, R.id.btnSubmit));
        click(video.findViewById(R.id.btnPlay));
        assertEquals(video.getString(R.string.string_click_btn_record), toast());
    }

    private static KycLevelsActivity levels() {
        AccountActivity hub = hub();
        click(hub.findViewById(R.id.account_security_rela));
        SecurityActivity security = next(hub);
        click(security.findViewById(R.id.security_kyc));
        KycLevelsActivity levels = next(security);
        // Waits for level three's data so that callers can tap any of the three items.
        waitFor("the levels", () -> levels.levelThreeBean != null);
        return levels;
    }

    /** The next screen the activity starts (after a reply), by action or any. */
    private static Intent nextStarted(Activity from, String action) {
        // Peeking leaves the intent queued, and getNextStartedActivity then removes it, so a later
        // call sees the screen started after this one.
        waitFor("a started screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        if (action != null) assertEquals(action, i.getAction());
        return i;
    }
}
