package io.bhex.app.account.ui;

import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.support.UserManager;
import io.bhex.app.StandInTest;
import io.bhex.app.main.ui.BootPageActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.main.ui.SplashActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.InputView;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.trade.bean.AssetListResponse;
import standin.ExchangeStandIn;

/** Base of the asset screens' tests: the way in through the Assets tab, and a tap on a list row. */
public abstract class AssetScreensTest extends StandInTest {

    /** The user signed in by openAssets. */
    static ExchangeStandIn.User user;

    static MyAssetFragment openAssets() {
        return openAssets(false);
    }

    /** Starts the app, signs in from the main screen and opens its Assets tab, as a person does; verified: KYC passed. */
    static MyAssetFragment openAssets(boolean verified) {
        // The app starts at the splash screen, which a person may skip, and then on a first start
        // pages through the guide.
        SplashActivity splash = open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        click(splash.findViewById(R.id.btn_skip));
        Activity page = next(splash);
        while (page instanceof BootPageActivity) {
            if (shadowOf(page).peekNextStartedActivity() != null) page = next(page);
            else click(page.findViewById(R.id.btn_start));
        }
        user = signIn(page);
        // A login of its own closes the screens behind it and opens the main screen anew.
        MainActivity main = nextOf(page, MainActivity.class);
        user.verified = verified;
        waitFor("the app config", () -> DataManager.getInstance().getFunctions() != null);
        click(main.findViewById(R.id.main_asset));
        assertNotNull(main.assetFragment);
        // The tab reads the user's info again when it shows.
        if (verified) waitFor("the user info", () -> NavigationUtils.isVerified(UserManager.getInstance().getUserInfo()));
        return main.assetFragment;
    }

    /** Beside the e-mail it signed up with, the user has a phone bound: its second factor. Back on the tab, the app reads the user's info again. */
    static void bindPhone(MyAssetFragment assets) {
        user.mobile = "13800000000";
        user.nationalCode = "86";
        click(assets.getActivity().findViewById(R.id.main_home_tab));
        click(assets.getActivity().findViewById(R.id.main_asset));
        waitFor("the bound phone", () -> user.mobile.equals(UserManager.getInstance().getUserInfo().getMobile()));
    }

    /** Opens the second-factor sheet from a screen's button, asks for the phone's code and types it in, or a wrong one; the sheet. */
    static TwoVerificaionActivity sheetWithCode(Activity page, View button, boolean right) {
        click(button);
        TwoVerificaionActivity sheet = nextOf(page, TwoVerificaionActivity.class);
        click(sheet.findViewById(R.id.get_verify_code));
        // The sheet has the code's order once the reply lands, not when the server makes it.
        waitFor("the code", () -> !sheet.orderId.isEmpty());
        String code = server.verifyCodes.get(sheet.orderId)[1];
        ((InputView) sheet.findViewById(R.id.verify_code_et)).setInputString(right ? code : String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        return sheet;
    }

    /** The ETH detail, opened from the spot list of the Assets tab (its tab tapped first). */
    static AssetDetailActivity ethDetail(MyAssetFragment assets) {
        waitFor("the spot list", () -> assets.bbAdapter.getData().size() == 3);
        click(assets.categoryTabLayout.getTabAt(1).view);
        int eth = -1;
        for (int i = 0; i < 3; i++) {
            if ("ETH".equals(((AssetListResponse.BalanceBean) assets.bbAdapter.getData().get(i)).getTokenId())) eth = i;
        }
        clickRow(assets.bbRecyclerView, eth);
        return nextOf(assets.getActivity(), AssetDetailActivity.class);
    }

    /** Opens the deposit's coin list from the Assets tab and taps the token's row; returns the list. */
    static RechargeCoinListActivity depositCoin(MyAssetFragment assets, String token) {
        click(assets.getView().findViewById(R.id.depositBtn));
        RechargeCoinListActivity coins = nextOf(assets.getActivity(), RechargeCoinListActivity.class);
        waitFor("the coins", () -> coins.getCoinAdapter().getData().size() == 3);
        int row = -1;
        for (int i = 0; i < 3; i++) {
            if (token.equals(((QuoteTokensBean.TokenItem) coins.getCoinAdapter().getData().get(i)).getTokenId())) row = i;
        }
        clickRow(coins.findViewById(R.id.recyclerView), row);
        return coins;
    }

    /** Taps the row of a quick adapter's item, as a person does after scrolling the list to it. */
    static void clickRow(RecyclerView list, int index) {
        click(row(list, index));
    }

    /** The row of a quick adapter's item, the list scrolled to it. */
    protected static View row(RecyclerView list, int index) {
        return StandInTest.row(list, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() + index);
    }

    /** The screen's first fragment of a type. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A limit buy of 0.1 BTC at 40000 that the user placed earlier (spot or margin path); the reply. */
    static JsonObject limitBuy(String path) {
        Map<String, String> order = new HashMap<>();
        order.put("symbol_id", "BTCUSDT");
        order.put("side", "buy");
        order.put("type", "limit");
        order.put("price", "40000");
        order.put("quantity", "0.1");
        return server.call(user, path, order);
    }

    /** A withdrawal of ETH to 0xabc123 that the user asked for earlier with the fund password and confirmed with the code sent; the reply. */
    static JsonObject withdraw(String quantity) {
        Map<String, String> ask = new HashMap<>();
        user.tradePwd = id.AppUtils.md5Hex("Fund1234");
        ask.put("trade_password", user.tradePwd);
        ask.put("token_id", "ETH");
        ask.put("quantity", quantity);
        ask.put("address", "0xabc123");
        JsonObject request = server.call(user, "mapi/asset/withdrawal/verify", ask);
        Map<String, String> confirm = new HashMap<>();
        confirm.put("request_id", request.get("requestId").getAsString());
        confirm.put("verify_code", server.verifyCodes.get(request.get("codeOrderId").getAsString())[1]);
        return server.call(user, "mapi/asset/withdrawal/create", confirm);
    }

    /** An internal transfer that a user sent earlier to the user of an email, confirmed with the code sent. */
    static void sendInner(ExchangeStandIn.User from, String toEmail, String token, String amount) {
        Map<String, String> p = new HashMap<>();
        p.put("identifier_type", "EMAIL_OR_MOBILE");
        p.put("identifier", toEmail);
        p.put("token_id", token);
        p.put("amount", amount);
        JsonObject sent = server.call(from, "api/v1/transfer/internal/submit", p).getAsJsonObject("data");
        Map<String, String> v = new HashMap<>();
        v.put("request_id", sent.get("request_id").getAsString());
        v.put("code", server.verifyCodes.get(sent.get("code_order_id").getAsString())[1]);
        server.call(from, "api/v1/transfer/internal/verify-code", v);
    }

    /** The first view of a type under a root, for views the code makes without an id. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** An ETH address (id 77, 0xabc123) the user saved in the address book before, on the chain given. */
    static JsonObject savedAddress(ExchangeStandIn.User owner, String chainType) {
        JsonObject saved = new JsonObject();
        saved.addProperty("id", "77");
        saved.addProperty("tokenId", "ETH");
        saved.addProperty("chainType", chainType);
        saved.addProperty("address", "0xabc123");
        saved.addProperty("addressExt", "");
        server.withdrawalAddresses.computeIfAbsent(owner.userId, k -> new java.util.ArrayList<>()).add(saved);
        return saved;
    }
}
