package io.bhex.app.otc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.bhex.app.otc.OtcStandInTest;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;
import standin.ExchangeStandIn;

public class OtcAdsTest extends OtcStandInTest {

    private Activity home;
    private ExchangeStandIn.User me;

    /** The ad management screen, as the OTC menu opens it for a trader. */
    private OtcAdsActivity adsScreen() {
        home = home();
        me = trader(signIn(home));
        home.startActivity(new Intent(home, OtcAdsActivity.class));
        return next(home);
    }

    /** The signed-in user's one ad on the stand-in. */
    private JsonObject myAd() {
        JsonObject mine = null;
        for (JsonObject ad : server.otcAds.values()) {
            if (!ad.get("accountId").getAsString().equals(me.accountId)) continue;
            assertEquals(null, mine);
            mine = ad;
        }
        return mine;
    }

    /** An ad published from the form (USDT for CNY, the first ones offered) shows among the processing ads. */
    @Test
    public void publishedAdIsListed() {
        OtcAdsActivity ads = adsScreen();
        click(ads.topBar.rightLayout);
        OtcPublishAdsActivity form = next(ads);
        waitFor("the form's config and user", () -> form.selectedCurrency != null && form.userInfo != null);
        // The side picked (Buy) shows its word on the side's colour.
        android.widget.TextView buySide = form.findViewById(R.id.tab_a);
        assertNotEquals(((android.graphics.drawable.GradientDrawable) buySide.getBackground()).getColor().getDefaultColor(), buySide.getCurrentTextColor());
        form.priceInput.setInputString("7");
        form.quantityInput.setInputString("100");
        form.minLimitInput.setInputString("100");
        form.maxLimitInput.setInputString("700");
        form.fundPwdInput.setInputString(FUND_PWD);
        click(form.findViewById(R.id.btn_publish));
        waitFor("the published ad", () -> form.isFinishing());
        JsonObject ad = myAd();
        assertEquals("0", ad.get("side").getAsString());
        assertEquals("100", ad.get("quantity").getAsString());
        OtcAdsFragment processing = (OtcAdsFragment) ads.tabPages.get(0).fragment;
        processing.onRefresh(processing.refreshLayout);
        waitFor("the listed ad", () -> processing.adapter != null && processing.adapter.getData().size() == 1
                && ad.get("id").getAsString().equals(((OtcAdsListResponse.AdBean) processing.adapter.getData().get(0)).getId()));
    }

    /** A swipe to the finished ads moves the tab row along. */
    @Test
    public void swipeMovesTheTab() {
        OtcAdsActivity ads = adsScreen();
        ads.viewPager.setCurrentItem(1);
        assertEquals(1, ads.tabLayout.getSelectedTabPosition());
    }

    /** Taking an ad offline after confirming removes it from the processing ads. */
    @Test
    public void adTakenOffline() {
        OtcAdsActivity ads = adsScreen();
        OtcAdsFragment processing = (OtcAdsFragment) ads.tabPages.get(0).fragment;
        JsonObject ad = publishAs(processing);
        click(row(processing.recyclerView, 0).findViewById(R.id.btn_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the ad offline", () -> ad.get("status").getAsInt() == 20);
        waitFor("the emptied list", () -> processing.adapter.getData().isEmpty());
    }

    /** Editing takes the ad offline and opens the form filled with it, its token and currency chosen; it publishes again. */
    @Test
    public void adEditedOpensTheFilledForm() {
        OtcAdsActivity ads = adsScreen();
        OtcAdsFragment processing = (OtcAdsFragment) ads.tabPages.get(0).fragment;
        JsonObject ad = publishAs(processing);
        click(row(processing.recyclerView, 0).findViewById(R.id.btn_modify));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the ad offline", () -> ad.get("status").getAsInt() == 20);
        OtcPublishAdsActivity form = opened(ads, OtcPublishAdsActivity.class);
        assertEquals("0.5", form.quantityInput.getInputString());
        assertEquals("20000", form.maxLimitInput.getInputString());
        waitFor("the form's config and user", () -> form.selectedTokenConfig != null && form.userInfo != null);
        assertEquals("BTC", form.selectedTokenConfig.getTokenId());
        assertEquals("USD", form.selectedCurrency.getCurrencyId());
        form.fundPwdInput.setInputString(FUND_PWD);
        click(form.findViewById(R.id.btn_publish));
        waitFor("the published ad", () -> form.isFinishing());
        assertTrue(server.otcAds.values().stream().anyMatch(a -> a.get("accountId").getAsString().equals(me.accountId)
                && a.get("status").getAsInt() == 10 && a.get("tokenId").getAsString().equals("BTC") && a.get("currencyId").getAsString().equals("USD")));
    }

    /** An ad of the signed-in user, shown in the processing list after a pull to refresh. */
    private JsonObject publishAs(OtcAdsFragment processing) {
        // The page's first (empty) lists all land first, so none can replace the refreshed one.
        waitFor("the first list", () -> processing.adapter != null);
        landReplies();
        server.call(me, "mapi/otc/item/create", java.util.Map.of("tokenId", "BTC", "currencyId", "USD", "side", "0",
                "priceType", "0", "price", "40000", "quantity", "0.5", "minAmount", "100", "maxAmount", "20000", "tradePwd", me.tradePwd));
        processing.onRefresh(processing.refreshLayout);
        waitFor("the listed ad", () -> processing.adapter != null && processing.adapter.getData().size() == 1);
        return myAd();
    }
}
