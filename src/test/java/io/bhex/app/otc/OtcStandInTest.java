package io.bhex.app.otc;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.Map;

import io.bhex.app.StandInTest;
import standin.ExchangeStandIn;

/** OTC tests: users that trade with the signed-in one, set up on the stand-in's side. */
public abstract class OtcStandInTest extends StandInTest {
    protected static final String FUND_PWD = "Fund1234";
    private static int traders;

    protected static Activity home() {
        return Robolectric.setupActivity(Activity.class);
    }

    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        return nextOf(from, type);
    }

    protected static String toast(Activity screen) {
        return toast();
    }

    /** Gives a user what OTC trading asks for: a nickname, a fund password and KYC. */
    protected static ExchangeStandIn.User trader(ExchangeStandIn.User user) {
        user.nickName = "trader" + (++traders);
        user.tradePwd = id.AppUtils.md5Hex(FUND_PWD);
        user.verified = true;
        return user;
    }

    /** Another user with a bank card who publishes an ad of the given side (0 buy, 1 sell) for USDT in CNY at 7. */
    protected static JsonObject otherUsersAd(int side) {
        return otherUsersAd(side, "CNY");
    }

    protected static JsonObject otherUsersAd(int side, String currencyId) {
        ExchangeStandIn.User other = trader(server.addUser("maker" + (++traders) + "@example.com", "x"));
        String pwd = other.tradePwd;
        server.call(other, "mapi/otc/payment/create", Map.of("paymentType", "0", "realName", "Maker", "bankName", "First Stand-in Bank",
                "branchName", "Main", "accountNo", "6222000011112222", "tradePwd", pwd));
        JsonObject ad = server.call(other, "mapi/otc/item/create", Map.of("tokenId", "USDT", "currencyId", currencyId, "side", String.valueOf(side),
                "priceType", "0", "price", "7", "quantity", "500", "minAmount", "70", "maxAmount", "3500", "tradePwd", pwd));
        return server.otcAds.get(ad.get("itemId").getAsString());
    }

    /** The signed-in user takes the ad for 100 USDT; the order's id. */
    protected static String orderOn(ExchangeStandIn.User user, JsonObject ad) {
        return server.call(user, "mapi/otc/order/create", Map.of("itemId", ad.get("id").getAsString(), "quantity", "100",
                "amount", "700", "flag", "quantity", "tradePwd", user.tradePwd)).get("orderId").getAsString();
    }
}
