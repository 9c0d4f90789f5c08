package io.bhex.app.trade;

import java.util.HashMap;
import java.util.Map;

import app.tls.TradeViewHelper;
import io.bhex.app.account.presenter.ResponseHandler;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikContainerActivity;
import io.bhex.app.utils.NavigationUtils;
import standin.ExchangeStandIn;

/** Copy-trading screens: leader projects made on the stand-in as a leader would, and the hub opened as the app opens it. */
public abstract class CopyTradeBase extends TradeTestBase {

    private static int leaders;

    /** A running project of a new leader (deposit 500 USDT from the leader's wallet); its id. */
    protected static long leaderProject(String name) {
        ExchangeStandIn.User leader = server.addUser("leader" + (++leaders) + "@example.com", "x");
        Map<String, String> p = new HashMap<>();
        p.put("name", name);
        p.put("depositUsdt", "500");
        return server.call(leader, "rest/mapi/v1/copy-trade/project/create", p).getAsJsonObject("data").get("projectId").getAsLong();
    }

    /** Signs a user in, loads the copy-trade config as MainActivity does at start, then opens the hub on the tab. */
    protected ZalmeVikContainerActivity hub(int tab) {
        signedInHost();
        app.tls.AppUtils.fetchDefaultZalmeVikConfig(new ResponseHandler(4));
        waitFor("the copy-trade config", () -> TradeViewHelper.globalEnabled);
        NavigationUtils.goZalmeVik(host, tab);
        return next(host);
    }
}
