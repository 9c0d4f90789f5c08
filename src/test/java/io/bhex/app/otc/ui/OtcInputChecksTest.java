/*
 * Drives the OTC order form and the ad-publishing form with limits that can't hold, then checks
 * that a refusal toast shows and that the server stores nothing for the signed-in trader. Each
 * test signs in from the home screen, makes the user a trader and opens the form by intent. It
 * waits for the form's asynchronous data, fills the fields and taps submit.
 */
package io.bhex.app.otc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import io.bhex.app.otc.OtcStandInTest;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import io.bhex.sdk.otc.bean.OtcListResponse;
import standin.ExchangeStandIn;

/** The checks the OTC forms make before anything is sent. */
public class OtcInputChecksTest extends OtcStandInTest {

    /**
     * Round-trips a Gson tree through its JSON text into a fastjson bean, because the activities
     * take the app's bean types as extras while the server keeps Gson objects.
     */
    private static <T> T parse(JsonObject json, Class<T> type) {
        return com.alibaba.fastjson.JSON.parseObject(json.toString(), type);
    }

    /** An order whose total is under the ad's minimum is refused on the form. */
    @Test
    public void orderUnderTheAdsMinimumIsRefused() {
        JsonObject ad = otherUsersAd(1);
        Activity home = home();
        ExchangeStandIn.User me = trader(signIn(home));
        // The detail page gets the ad and the OTC config as extras, with the config fetched from
        // the same endpoint as the signed-in user.
        home.startActivity(new Intent(home, OtcDetailActivity.class)
                .putExtra("item", parse(ad, OtcListResponse.OtcItemBean.class))
                .putExtra("config", parse(server.call(me, "mapi/otc/config", java.util.Map.of()), OtcConfigResponse.class)));
        OtcDetailActivity detail = next(home);
        // Submitting only after itemSimple is set makes the check run against the loaded ad.
        waitFor("the ad's price", () -> detail.itemSimple != null);
        detail.buySellNumInput.setText("5");
        detail.fundPwdInput.setInputString(FUND_PWD);
        click(detail.submitButton);
        // Only the prefix is matched, so text shown after the tip string doesn't break the test;
        // the toast doubles as the failure message.
        assertTrue(toast(detail), toast(detail).startsWith(detail.getString(R.string.string_otc_create_order_not_be_less_tips)));
        // No order with this account as buyer shows the refusal came before any request reached
        // the server.
        assertTrue(server.otcOrders.values().stream().noneMatch(o -> o.get("buyer").getAsString().equals(me.accountId)));
    }

    /** An ad whose maximum is below its minimum is refused on the form. */
    @Test
    public void adWithLimitsTheWrongWayRoundIsRefused() {
        Activity home = home();
        ExchangeStandIn.User me = trader(signIn(home));
        home.startActivity(new Intent(home, OtcPublishAdsActivity.class));
        OtcPublishAdsActivity form = next(home);
        // Both values load asynchronously, and the publish check needs them in place.
        waitFor("the form's config and user", () -> form.selectedCurrency != null && form.userInfo != null);
        form.priceInput.setInputString("7");
        form.quantityInput.setInputString("100");
        // A minimum of 500 against a maximum of 100 puts the limits the wrong way round.
        form.minLimitInput.setInputString("500");
        form.maxLimitInput.setInputString("100");
        form.fundPwdInput.setInputString(FUND_PWD);
        click(form.findViewById(R.id.btn_publish));
        // Compared exactly here, unlike the order test's prefix match.
        assertEquals(form.getString(R.string.string_otc_prompt_limit_amount_error), toast(form));
        assertTrue(server.otcAds.values().stream().noneMatch(a -> a.get("accountId").getAsString().equals(me.accountId)));
    }
}
