package io.bhex.app.otc.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ie.exchange.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.bhex.app.account.ui.BindMobileActivity;
import io.bhex.app.account.ui.FinancePasswdActivity;
import io.bhex.app.account.ui.KycLevelsActivity;
import io.bhex.app.otc.OtcStandInTest;
import io.bhex.app.utils.NavigationUtils;
import standin.ExchangeStandIn;

public class OtcSettingsTest extends OtcStandInTest {

    private ExchangeStandIn.User me;

    /** The OTC settings, as the OTC menu's settings entry opens them. */
    private OtcSettingsActivity settings(boolean trader) {
        Activity home = home();
        me = signIn(home);
        if (trader) trader(me);
        NavigationUtils.openTradeRecords(home);
        OtcSettingsActivity settings = next(home);
        waitFor("the OTC profile", () -> settings.otcUserInfo != null && settings.userInfo != null);
        // The account info asked for on resume may still be on its way; it lands before a test changes the user.
        landReplies();
        return settings;
    }

    /** A trader's nickname, fund password and KYC show as set. */
    @Test
    public void profileShowsItsState() {
        OtcSettingsActivity settings = settings(true);
        assertEquals(me.nickName, ((TextView) settings.findViewById(R.id.nick_name_display)).getText().toString());
        assertEquals(settings.getString(R.string.string_modify), ((TextView) settings.findViewById(R.id.finance_passed_status)).getText().toString());
        assertEquals(settings.getString(R.string.string_binded), ((TextView) settings.findViewById(R.id.auth_kyc_status)).getText().toString());
    }

    /** A user with no nickname sets one in the nickname dialog; the row then locks. */
    @Test
    public void nicknameIsSet() {
        OtcSettingsActivity settings = settings(false);
        click(settings.findViewById(R.id.nickname_rela));
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.etNickname) != null) dialog = shown;
        }
        ((EditText) dialog.findViewById(R.id.etNickname)).setText("Sunny");
        click(dialog.findViewById(R.id.btnConfirm));
        waitFor("the nickname", () -> "Sunny".equals(me.nickName));
        waitFor("the locked row", () -> "Sunny".equals(((TextView) settings.findViewById(R.id.nick_name_display)).getText().toString()));
    }

    /** The fund password and mobile rows open their screens; the KYC row asks for a mobile first, then opens the KYC levels. */
    @Test
    public void rowsLeadToTheirScreens() {
        OtcSettingsActivity settings = settings(true);
        click(settings.findViewById(R.id.finance_passwd_rela));
        assertEquals(FinancePasswdActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings.findViewById(R.id.mobile_rela));
        assertEquals(BindMobileActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings.findViewById(R.id.kyc_rela));
        assertEquals(settings.getString(R.string.string_set_mobile_please), toast());

        // Back from binding a mobile, the settings read the user anew and the KYC row opens the levels.
        me.mobile = "13800001111";
        me.nationalCode = "86";
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(settings);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(settings);
        waitFor("the bound mobile", () -> me.mobile.equals(settings.userInfo.getMobile()));
        click(settings.findViewById(R.id.kyc_rela));
        assertEquals(KycLevelsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
