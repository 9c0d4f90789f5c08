package io.bhex.app.trade;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectCreateActivity;

/** Project creation refused by the server. */
public class ProjectCreateRefusalTest extends CopyTradeBase {

    /** A user without a passed identity check is refused with kyc_required, which opens the KYC sheet. */
    @Test
    public void kycRequiredOpensSheet() {
        server.copyTrade.requireKyc = true;
        ZalmeVikProjectCreateActivity form = createForm();
        form.depositEdit.setText("500");
        click(form.submitButton);
        waitFor("the KYC sheet", () -> form.getSupportFragmentManager().findFragmentByTag("copy_trade_kyc_required") != null);
        assertTrue(form.submitButton.isEnabled());
    }
}
