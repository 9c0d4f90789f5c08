package io.bhex.app.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import app.tls.TradeViewHelper;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectCreateActivity;
import io.bhex.app.account.presenter.ResponseHandler;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikContainerActivity;
import io.bhex.app.utils.NavigationUtils;

/** The leader's copy-trading screens, for a signed-in user who runs a project made on the stand-in. */
public abstract class LeaderTestBase extends TradeTestBase {

    protected long projectId;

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

    /**
     * The screen of the class that an activity started (once its reply lands), opened as Android would; the
     * others it started before are passed over (the app's first screen of its own base opens the home screen).
     */
    protected static <T extends Activity> T nextOf(Activity from, Class<T> type) {
        waitFor(type.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(from).peekNextStartedActivity()) != null && !i.getComponent().getClassName().equals(type.getName())) {
                shadowOf(from).getNextStartedActivity();
            }
            return i != null;
        });
        return next(from);
    }

    /** The copy-trading hub opened on a tab, as the app opens it. */
    protected ZalmeVikContainerActivity hub(int tab) {
        NavigationUtils.goZalmeVik(host, tab);
        return next(host);
    }

    /** The project create form, opened as the leader-apply check opens it (ZalmeVikActionRunnable), once its config and the wallet balance show. */
    protected ZalmeVikProjectCreateActivity createForm() {
        signedInHost();
        ZalmeVikProjectCreateActivity form = open(new Intent(host, ZalmeVikProjectCreateActivity.class));
        waitFor("the config and the wallet balance", () -> form.maxFollowersView.getText().toString().contains("100")
                && form.spotBalanceView.getText().toString().contains("10000"));
        return form;
    }
}
