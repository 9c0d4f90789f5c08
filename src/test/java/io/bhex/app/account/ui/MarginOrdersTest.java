package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import io.bhex.app.main.bean.DeepLinkRouter;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.sdk.utils.bean.PopBanner;

/** Margin orders (ACC-64), opened by an in-app link to them: an open margin order is cancelled from the current tab. */
public class MarginOrdersTest extends AccountTestBase {

    @Test
    public void anOpenMarginOrderIsCancelled() {
        app.support.UserManager.getInstance().clearUserInfo();
        MyAssetFragment assets = AssetScreensTest.openAssets();
        JsonObject placed = AssetScreensTest.limitBuy("mapi/v1/margin/order/create");

        PopBanner link = new PopBanner();
        link.setDirectUrl("page=order&ORDER_TYPE=margin");
        DeepLinkRouter.handleDeepLink((MainActivity) assets.getActivity(), link);
        AllMarginOrdersActivity orders = nextOf(assets.getActivity(), AllMarginOrdersActivity.class);
        EntrustOrdersFragment2 open = AssetScreensTest.fragment(orders, EntrustOrdersFragment2.class);
        waitFor("the open order", () -> open.openOrdersAdapter.getData().size() == 1);
        click(AssetScreensTest.row(open.recyclerView, 0).findViewById(R.id.btnCancelOrder));
        waitFor("the cancel", () -> server.orders.get(placed.get("orderId").getAsString()).get("status").getAsString().equals("CANCELED"));
        waitFor("the emptied list", () -> open.openOrdersAdapter.getData().isEmpty());
    }
}
