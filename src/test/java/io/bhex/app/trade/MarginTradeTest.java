package io.bhex.app.trade;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import app.image2.MultiTypeHelper;
import io.bhex.app.trade.ui.HomeTradeFragment;
import io.bhex.app.trade.ui.MarginTipsDialogFragment;
import io.bhex.app.trade.ui.MarginTradeFragment;

/**
 * The margin page of the trade tab. The app's built-in feature config hides it, so the tests run
 * with a config that shows it, as a server's would.
 */
public class MarginTradeTest extends TradeTestBase {

    private MarginTradeFragment margin;

    private void marginPage() {
        MultiTypeHelper.getInstance();
        MultiTypeHelper.basicFunctionsConfig.setMargin(false);
        signedInHost();
        HomeTradeFragment home = show(new HomeTradeFragment());
        home.setCurrentTab(1);
        advance(200);
        margin = home.getMarginTradeFragment();
        waitFor("the margin pair", () -> "BTCUSDT".equals(margin.symbolId));
    }

    /** TRD-23: ordering before margin is open shows the margin terms; agreeing opens margin trading for the user. */
    @Test
    public void agreeingToTermsOpensMargin() {
        marginPage();
        click(margin.createOrderButton);
        MarginTipsDialogFragment tips = (MarginTipsDialogFragment) margin.getChildFragmentManager().getFragments().get(0);
        assertFalse(tips.confirmButton.isEnabled());
        click(tips.agreementCheck);
        click(tips.confirmButton);
        waitFor("margin opened", () -> user.openMargin);
    }
}
