package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ie.exchange.R;

import org.junit.Test;

import standin.ExchangeStandIn;

// The withdrawal checklist shows the bound mobile, opens its info page, asks for a fund
// password before KYC (and lets KYC through once one is set from its row), and goes on to the
// withdrawal of its token. (No screen of the tree opens
// it; it is started with the token as its extra names it.)
public class WithdrawSecurityTest extends AccountTestBase {

    @Test
    public void checklistRoutesToEachStep() {
        ExchangeStandIn.User user = newUser();
        // bound earlier on the web: a mobile beside the email the user signed up with
        user.mobile = "13800138000";
        user.nationalCode = "86";
        Intent intent = new Intent(hub(), WithDrawSecurityActivity.class).putExtra("tokenId", "BTC");
        WithDrawSecurityActivity checklist = open(intent);
        waitFor("the user info", () -> checklist.userInfo != null);
        // an email user's checklist shows the mobile row
        click(checklist.findViewById(R.id.msm_rela));
        Intent info = shadowOf(checklist).getNextStartedActivity();
        assertEquals(BindInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(user.mobile, info.getStringExtra("bindInfo"));
        click(checklist.findViewById(R.id.kyc_rela));
        assertEquals(checklist.getString(R.string.string_input_trade_passwd_please), toast());
        // the fund password row: a code is sent, the password typed twice; a wrong code sets none
        click(checklist.findViewById(R.id.finance_passwd_rela));
        FinancePasswdActivity fund = nextOf(checklist, FinancePasswdActivity.class);
        click(fund.findViewById(R.id.get_verify_code));
        waitFor("the code", () -> !fund.presenter.action.isEmpty());
        type(fund, R.id.passwd_new, "Fund0pass");
        type(fund, R.id.passwd_new2, "Fund0pass");
        type(fund, R.id.verify_code_et, "12345");
        click(fund.findViewById(R.id.btn_sure));
        landReplies();
        assertEquals(null, user.tradePwd);
        type(fund, R.id.verify_code_et, code(fund.presenter.action));
        sure(fund);
        assertEquals(id.AppUtils.md5Hex("Fund0pass"), user.tradePwd);
        // back from setting it, the refreshed checklist lets the KYC row through
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(checklist);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(checklist);
        waitFor("the refresh", () -> text(checklist, R.id.finance_passed_oporate).equals(checklist.getString(R.string.string_modify)));
        click(checklist.findViewById(R.id.kyc_rela));
        assertEquals(KycLevelsActivity.class.getName(), shadowOf(checklist).getNextStartedActivity().getComponent().getClassName());
        click(checklist.findViewById(R.id.btnWithdraw));
        assertEquals(WithdrawCoinV2Activity.class.getName(), shadowOf(checklist).getNextStartedActivity().getComponent().getClassName());
    }
}
