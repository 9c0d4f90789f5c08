package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ie.exchange.R;

import org.junit.Test;

import standin.ExchangeStandIn;

// ACC-22: the withdrawal checklist of a user who signed up by email shows the mobile's row, which
// opens the bound mobile's info page, asks for a fund password before KYC (and lets KYC through
// once a refresh finds one), and goes on to the withdrawal of its token. (No screen of the tree
// opens it; it is started with the token as its extra names it.)
public class WithdrawSecurityTest extends AccountTestBase {

    @Test
    public void checklistRoutesToEachStep() {
        ExchangeStandIn.User user = newUser();
        user.mobile = "13800006666";
        user.nationalCode = "86";
        Intent intent = new Intent(hub(), WithDrawSecurityActivity.class).putExtra("tokenId", "BTC");
        WithDrawSecurityActivity checklist = open(intent);
        waitFor("the user info", () -> checklist.userInfo != null);
        click(checklist.findViewById(R.id.msm_rela));
        Intent info = shadowOf(checklist).getNextStartedActivity();
        assertEquals(BindInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(user.mobile, info.getStringExtra("bindInfo"));
        click(checklist.findViewById(R.id.kyc_rela));
        assertEquals(checklist.getString(R.string.string_input_trade_passwd_please), toast());
        // back from setting a fund password, the refreshed checklist lets the KYC row through
        user.tradePwd = id.AppUtils.md5Hex("Fund0pass");
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(checklist);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(checklist);
        waitFor("the refresh", () -> text(checklist, R.id.finance_passed_oporate).equals(checklist.getString(R.string.string_modify)));
        click(checklist.findViewById(R.id.kyc_rela));
        assertEquals(KycLevelsActivity.class.getName(), shadowOf(checklist).getNextStartedActivity().getComponent().getClassName());
        click(checklist.findViewById(R.id.btnWithdraw));
        assertEquals(WithdrawCoinV2Activity.class.getName(), shadowOf(checklist).getNextStartedActivity().getComponent().getClassName());
    }
}
