/*
 * Each test opens the settings page from the account hub, drives one picker or page from it, and
 * checks the result both in memory and in what gets stored. Rows are found by their visible names.
 * Screens that would be launched are checked through the intent that would start them.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import org.junit.Test;

import io.bhex.app.web.ui.WebActivity;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.data_manager.RateAndLocalManager$LocalKind;
import io.bhex.sdk.data_manager.RateAndLocalManager$RateKind;

// From the settings, the display currency and the language are picked and
// kept, and the privacy center opens the user agreement.
public class SettingsTest extends AccountTestBase {

    /**
     * Clicks the hub's settings icon and returns the activity that click starts; both tests begin
     * here.
     */
    private static SettingActivity settings() {
        AccountActivity hub = hub();
        click(hub.findViewById(R.id.iv_setting));
        return next(hub);
    }

    @Test
    public void currencyAndLanguageAreKept() {
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.setting_rate));
        RateSelectActivity rates = next(settings);
        RateAndLocalManager$RateKind yen = RateAndLocalManager$RateKind.JPY;
        // The row is matched by the yen kind's display name in its item_value field, so a changed
        // label breaks the lookup.
        click(row(rates.findViewById(R.id.recyclerView), R.id.item_value, yen.name));
        // Picking a rate closes the picker at once, with no confirm step.
        assertTrue(rates.isFinishing());
        // The pick is held in memory as the helper's primary value, apart from the stored copy
        // checked below.
        assertEquals(yen, GeneralHelper.getInstance(rates).primary);
        // the preferences the app keeps its settings in
        SharedPreferences kept = (SharedPreferences) prefs.PreferenceStore.Companion.getInstance(rates).preferences;
        // The empty default makes a missing key fail the comparison instead of throwing.
        assertEquals("JPY", kept.getString("curRate", ""));

        click(settings.findViewById(R.id.setting_language));
        LocalLangSelectActivity languages = next(settings);
        RecyclerView list = languages.findViewById(R.id.recyclerView);
        click(row(list, R.id.item_value, RateAndLocalManager$LocalKind.zh_hk.name));
        assertEquals(RateAndLocalManager$LocalKind.zh_hk, GeneralHelper.getInstance(languages).secondary);
        // The language is stored as its code, not its display name.
        assertEquals(RateAndLocalManager$LocalKind.zh_hk.code, kept.getString("curLocal", ""));
        // back to English for the tests after this one
        click(row(list, R.id.item_value, RateAndLocalManager$LocalKind.en.name));
        advance(600);
    }

    @Test
    public void privacyCenterOpensTheAgreement() {
        SettingActivity settings = settings();
        assertEquals(settings.getString(R.string.string_privacy_center), text(settings, R.id.setting_privacy));
        click(settings.findViewById(R.id.setting_privacy));
        PrivacyCenterActivity privacy = next(settings);
        assertEquals(privacy.getString(R.string.string_privacy_protocol), text(privacy, R.id.privacy_terms_rela));
        assertEquals(privacy.getString(R.string.string_account_cancel), text(privacy, R.id.account_cancel_rela));
        // The agreement click is made only after the index config has loaded, so the check waits
        // for it first.
        waitFor("the index config", () -> privacy.indexConfig != null);
        click(privacy.findViewById(R.id.privacy_terms_rela));
        // The web screen is not opened; the test reads the intent the click queued.
        Intent web = shadowOf(privacy).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The url extra is the server's base URL with agreement/user appended.
        assertEquals(server.url() + "agreement/user", web.getStringExtra("url"));
    }
}
