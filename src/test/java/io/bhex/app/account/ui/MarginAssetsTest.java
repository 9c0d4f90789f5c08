package io.bhex.app.account.ui;


import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ie.exchange.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.image2.MultiTypeHelper;
import app.support.UserManager;
import io.bhex.sdk.config.bean.BasicFunctionsConfig;

/**
 * The margin tab of the asset page in a build that offers margin (the app's own functions config hides
 * it; no server reply changes that config): a margin token's detail, and its profit round is reset.
 */
public class MarginAssetsTest extends AccountTestBase {

    @Before
    public void marginOffered() {
        MultiTypeHelper.basicFunctionsConfig = com.alibaba.fastjson.JSON.parseObject("{'future':false,'margin':false,'option':true}", BasicFunctionsConfig.class);
    }

    @Test
    public void theProfitRoundIsReset() {
        UserManager.getInstance().clearUserInfo();
        MyAssetFragment assets = AssetScreensTest.openAssets();
        AssetScreensTest.user.openMargin = true;
        server.call(AssetScreensTest.user, "mapi/account/sub_account/transfer", java.util.Map.of("token_id", "USDT", "amount", "1000",
                "from_account_type", "1", "from_account_index", "0", "to_account_type", "27", "to_account_index", "0"));
        server.call(AssetScreensTest.user, "mapi/margin/loan", java.util.Map.of("token_id", "USDT", "loan_amount", "1000"));
        // Back on the tab, the app reads the user's info (now with margin opened) again.
        click(assets.getActivity().findViewById(R.id.main_home_tab));
        click(assets.getActivity().findViewById(R.id.main_asset));
        waitFor("margin opened", () -> UserManager.getInstance().getUserInfo().isOpenMargin());
        waitFor("the asset tabs", () -> assets.categoryTabLayout.getTabCount() >= 4);
        assets.categoryTabLayout.getTabAt(3).select();
        advance(100);

        // Choosing the margin page loads its token list (one row per margin token), with what is owed of each.
        waitFor("the margin token list", () -> !assets.marginAdapter.getData().isEmpty());
        waitFor("the USDT loan", () -> assets.marginList.stream().anyMatch(b -> "USDT".equals(b.getTokenId()) && "1000".equals(b.getLoanAmount())));
        // Its row opens the token's detail with what is borrowed.
        int usdt = -1;
        for (int i = 0; i < assets.marginAdapter.getData().size(); i++) {
            if ("USDT".equals(((io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse.DataBean) assets.marginAdapter.getData().get(i)).getTokenId())) usdt = i;
        }
        AssetScreensTest.clickRow(assets.marginRecyclerView, usdt);
        MarginAssetDetailActivity detail = nextOf(assets.getActivity(), MarginAssetDetailActivity.class);
        org.junit.Assert.assertEquals(0, new java.math.BigDecimal("1000").compareTo(new java.math.BigDecimal(text(detail, R.id.tv_loaned_value).replace(",", ""))));

        long before = System.currentTimeMillis();
        click(assets.marginHeaderView.findViewById(R.id.tv_margin_reset_round));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the reset", () -> server.marginRounds.containsKey(AssetScreensTest.user.userId)
                && server.marginRounds.get(AssetScreensTest.user.userId)[0].longValue() >= before);
        waitFor("the reset toast", () -> assets.getString(R.string.string_reset_margin_prifit_round_succeed).equals(toast()));
    }

    @Test
    public void marginCardKeepsItsConvertedValueWhenTheCardsAreRewritten() {
        MyAssetFragment assets = AssetScreensTest.openAssets();
        android.widget.TextView total = assets.getView().findViewById(R.id.asset_total);
        waitFor("the total", () -> total.getText().toString().equals("76,000.00"));
        // Hiding and showing the amounts again rewrites the cards already built.
        click(assets.getView().findViewById(R.id.asset_eye));
        click(assets.getView().findViewById(R.id.asset_eye));
        String bb = null, margin = null;
        for (android.view.View card : assets.getTabAdapter().views) {
            String shown = ((android.widget.TextView) card.findViewById(R.id.asset_total_currency)).getText().toString();
            if ("BB".equals(card.getTag())) bb = shown;
            if ("Margin".equals(card.getTag())) margin = shown;
        }
        // The margin card shows the spot balance as the spot card does, so the same converted value.
        org.junit.Assert.assertNotEquals("≈", bb);
        org.junit.Assert.assertEquals(bb, margin);
    }
}
