package io.bhex.app.trade;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.support.UserManager;
import app.tls.TradeViewHelper;
import io.bhex.app.account.presenter.ResponseHandler;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikContainerActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectCreateActivity;
import io.bhex.app.utils.NavigationUtils;
import standin.ExchangeStandIn;

/** Copy-trading screens: leader projects made on the stand-in as a leader would, and the hub opened as the app opens it. */
public abstract class CopyTradeBase extends TradeTestBase {

    private static int leaders;

    /** The project of the user signed in by signedInLeader. */
    protected long projectId;

    /** A running project of a new leader (deposit 500 USDT from the leader's wallet); its id. */
    protected static long leaderProject(String name) {
        ExchangeStandIn.User leader = server.addUser("leader" + (++leaders) + "@example.com", "x");
        Map<String, String> p = new HashMap<>();
        p.put("name", name);
        p.put("depositUsdt", "500");
        p.put("intro", name + ": trend trades on BTC");
        return server.call(leader, "rest/mapi/v1/copy-trade/project/create", p).getAsJsonObject("data").get("projectId").getAsLong();
    }

    /** Signs a user in, opens a project of theirs (500 USDT from the wallet), loads the copy-trade config as the app does at start. */
    protected void signedInLeader() {
        signedInHost();
        Map<String, String> p = new HashMap<>();
        p.put("name", "Steady");
        p.put("depositUsdt", "500");
        projectId = server.call(user, "rest/mapi/v1/copy-trade/project/create", p).getAsJsonObject("data").get("projectId").getAsLong();
        app.tls.AppUtils.fetchDefaultZalmeVikConfig(new ResponseHandler(4));
        waitFor("the copy-trade config", () -> TradeViewHelper.haveLeader);
    }

    /** The project create form, opened as the leader-apply check opens it (ZalmeVikActionRunnable), once its config and the wallet balance show. */
    protected ZalmeVikProjectCreateActivity createForm() {
        signedInHost();
        ZalmeVikProjectCreateActivity form = open(new Intent(host, ZalmeVikProjectCreateActivity.class));
        waitFor("the config and the wallet balance", () -> form.maxFollowersView.getText().toString().contains("100")
                && form.spotBalanceView.getText().toString().contains("10000"));
        return form;
    }

    /** Signs in with 1000 USDT moved to the follower account. */
    protected void funded() {
        signedInHost();
        Map<String, String> p = new HashMap<>();
        p.put("token_id", "USDT");
        p.put("amount", "1000");
        p.put("from_account_type", "1");
        p.put("from_account_index", "0");
        p.put("to_account_type", "45");
        p.put("to_account_index", "0");
        server.call(user, "mapi/account/sub_account/transfer", p);
        while (shadowOf(host).getNextStartedActivity() != null) ; // the screens the sign-in started
    }

    /** A follow of the signed-in user: a fixed amount of the follower account on the project, as the settings screen submits it. */
    protected void follow(long projectId, String amount) {
        follow(user, projectId, amount);
    }

    /** A follow of the user: a fixed amount of their follower account on the project, as the settings screen submits it. */
    protected static void follow(ExchangeStandIn.User user, long projectId, String amount) {
        Map<String, String> p = new HashMap<>();
        p.put("projectId", String.valueOf(projectId));
        p.put("mode", "FIXED_AMOUNT");
        p.put("fixedAmountUsdt", amount);
        p.put("marginMode", "ISOLATED");
        p.put("leverageMode", "FOLLOW_LEADER");
        p.put("idempotentKey", "key" + projectId);
        server.call(user, "rest/mapi/v1/copy-trade/follow/create", p);
    }

    /** The project's leader trades in it: a market order of the side (BUY_OPEN, SELL_CLOSE...) for the quantity of BTC-SWAP-USDT. */
    protected static void leaderTrades(long projectId, String side, String quantity) {
        String leaderId = server.copyTrade.projects.get(projectId).get("leaderUserId").getAsString();
        Map<String, String> order = new HashMap<>();
        order.put("projectId", String.valueOf(projectId));
        order.put("symbol_id", "BTC-SWAP-USDT");
        order.put("side", side);
        order.put("price_type", "MARKET_PRICE");
        order.put("quantity", quantity);
        server.call(server.users.values().stream().filter(u -> u.userId.equals(leaderId)).findFirst().get(), "mapi/contract/order/create", order);
    }

    /** Signs in a new user; a later sign-in in the class waits for the login to finish (it closes the open screens). */
    @Override
    protected Host signedInHost() {
        super.signedInHost();
        waitFor("the new user's session", () -> user.userId.equals(UserManager.getInstance().getUserId()));
        return host;
    }

    /** Signs a user in, then opens the hub on the tab. */
    protected ZalmeVikContainerActivity hub(int tab) {
        signedInHost();
        return openHub(tab);
    }

    /** Loads the copy-trade config as MainActivity does at start. */
    protected static void loadConfig() {
        app.tls.AppUtils.fetchDefaultZalmeVikConfig(new ResponseHandler(4));
        waitFor("the copy-trade config", () -> TradeViewHelper.globalEnabled);
    }

    /** Loads the copy-trade config as MainActivity does at start, then opens the hub on the tab. */
    protected ZalmeVikContainerActivity openHub(int tab) {
        loadConfig();
        NavigationUtils.goZalmeVik(host, tab);
        ZalmeVikContainerActivity hub = next(host);
        while (shadowOf(host).getNextStartedActivity() != null) ; // the screens the sign-in started
        return hub;
    }

    /** The square's project row at the position, once the list has that many rows. */
    protected static View squareRow(ZalmeVikContainerActivity hub, int position) {
        waitFor("the projects", () -> hub.squareFragment.squareAdapter.getData().size() > position);
        return row(hub.squareFragment.rvProjects, position);
    }

    /** Whether a toast on screen (the app's overlay toast in any window, or the plain one) shows the text. */
    protected static boolean toastShows(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View message = windows.getRootView(name).findViewById(io.bhex.baselib.R.id.message);
            if (message instanceof TextView && message.getParent() != null && text.equals(((TextView) message).getText().toString())) return true;
        }
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}
