package io.bhex.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.math.BigDecimal;

import io.bhex.app.ScreenTest;
import io.bhex.sdk.data_manager.AssetCache;
import io.bhex.sdk.trade.bean.AssetListResponse;
import standin.ExchangeStandIn;

/** The signed-in user's balances stay live: a change made elsewhere reaches the app's balance cache. */
public class AssetCacheTest extends ScreenTest {

    static String free(String token) {
        AssetListResponse.BalanceBean bean = AssetCache.getInstance().spotBalances.get(token);
        return bean == null ? null : new BigDecimal(bean.getFree()).stripTrailingZeros().toPlainString();
    }

    @Test
    public void orderPlacedFromTheWebLocksFundsInTheAppsBalances() throws Exception {
        ExchangeStandIn.User user = signIn(openMain());
        AssetCache.getInstance();
        waitFor("the balances", () -> "10000".equals(free("USDT")));
        waitFor("the balance subscription", () -> server.follows(user, "balance"));

        // The same user places a limit buy from another device (its web session).
        asUser(user, "mapi/order/create", "symbol_id", "BTCUSDT", "side", "BUY", "type", "LIMIT", "price", "40000", "quantity", "0.1");
        waitFor("the pushed balance", () -> "6000".equals(free("USDT")));
    }
}
