package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.ie.exchange.R;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import app.image2.MultiTypeHelper;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.trade.bean.OrderBean;

/** The option account of the asset page in a build that offers options: its orders. */
public class OptionAccountTest extends AccountTestBase {

    @Before
    public void optionsOffered() {
        MultiTypeHelper.getInstance();
        MultiTypeHelper.basicFunctionsConfig.setOption(false);
    }

    /**
     * The option orders of the orders hub list an open order under current entrusts and a
     * filled one in the history, whose row opens its detail with its deal; the trades list the fill,
     * the deliveries a delivered holding, and the open order is revoked from its row.
     */
    @Test
    public void optionOrdersListAndOpenDetail() {
        MyAssetFragment assets = AssetScreensTest.openAssets();
        Map<String, String> order = new HashMap<>();
        order.put("symbol_id", "BTC1231C50000");
        order.put("side", "BUY");
        order.put("type", "LIMIT");
        order.put("price", "90");
        order.put("quantity", "1");
        server.call(AssetScreensTest.user, "mapi/option/order/create", order);
        // Earlier the user held 2 of an option since delivered.
        AssetScreensTest.user.balances.put("BTC0101P40000", new java.math.BigDecimal[]{new java.math.BigDecimal("2"), java.math.BigDecimal.ZERO});
        order.put("type", "MARKET");
        String filled = server.call(AssetScreensTest.user, "mapi/option/order/create", order).get("orderId").getAsString();

        NavigationUtils.goToOrders(assets.getActivity());
        NewAllOrdersActivity hub = nextOf(assets.getActivity(), NewAllOrdersActivity.class);
        click(hub.findViewById(R.id.option_orders_layout));
        AllOptionOrdersActivity orders = nextOf(hub, AllOptionOrdersActivity.class);
        CurrentOptionEntrustOrderFragment open = (CurrentOptionEntrustOrderFragment) ((Pair) orders.tabs.get(0)).second;
        waitFor("the open order", () -> open.adapter != null && open.adapter.getData().size() == 1);

        orders.tabLayout.getTabAt(2).select();
        advance(100);
        OptionHistoryOrderFragment history = (OptionHistoryOrderFragment) ((Pair) orders.tabs.get(2)).second;
        waitFor("the filled order", () -> history.adapter != null && history.adapter.getData().size() == 1);
        AssetScreensTest.clickRow(history.recyclerView, 0);
        OptionOrderDetailActivity detail = nextOf(orders, OptionOrderDetailActivity.class);
        assertEquals(filled, ((OrderBean) detail.getIntent().getSerializableExtra("order")).getOrderId());
        waitFor("its deal", () -> detail.orders.size() == 1);

        // The fill among the trades; the option since delivered among the deliveries.
        orders.tabLayout.getTabAt(3).select();
        advance(100);
        OptionHistoryDealRecordFragment trades = (OptionHistoryDealRecordFragment) ((Pair) orders.tabs.get(3)).second;
        waitFor("the fill", () -> trades.adapter != null && trades.adapter.getData().size() == 1);
        orders.tabLayout.getTabAt(4).select();
        advance(100);
        OptionHistoryDeliverRecordFragment deliveries = (OptionHistoryDeliverRecordFragment) ((Pair) orders.tabs.get(4)).second;
        waitFor("the delivery", () -> deliveries.adapter != null && deliveries.adapter.getData().size() == 1);
        assertEquals("BTC0101P40000", ((io.bhex.sdk.trade.bean.OptionDeliveryRecordResponse.OptionDeliveryRecordBean) deliveries.adapter.getData().get(0)).symbolName);

        // The open order revoked from its row leaves the list, with the revoke toast.
        orders.tabLayout.getTabAt(0).select();
        advance(100);
        click(AssetScreensTest.row(open.recyclerView, 0).findViewById(R.id.revoke_order));
        waitFor("the emptied list", () -> open.adapter.getData().isEmpty());
        assertEquals(orders.getString(R.string.string_revoke_success), toast());
    }

    /**
     * The option tab of the asset page lists the option account's balances and the
     * option held, which the holdings' subscription keeps up to date; a balance opens its changes.
     */
    @Test
    public void optionTabListsTheBalances() {
        MyAssetFragment assets = AssetScreensTest.openAssets();
        // An option bought earlier.
        Map<String, String> order = new HashMap<>();
        order.put("symbol_id", "BTC1231C50000");
        order.put("side", "BUY");
        order.put("type", "MARKET");
        order.put("quantity", "1");
        server.call(AssetScreensTest.user, "mapi/option/order/create", order);
        String title = assets.getString(R.string.string_asset_option);
        waitFor("the option tab", () -> assets.categoryTabLayout.getTabCount() > 2);
        for (int i = 0; i < assets.categoryTabLayout.getTabCount(); i++) {
            if (title.contentEquals(assets.categoryTabLayout.getTabAt(i).getText())) assets.categoryTabLayout.getTabAt(i).select();
        }
        advance(100);
        waitFor("the option balances", () -> !assets.optionAdapter.getData().isEmpty());
        assertTrue(assets.optionAdapter.getData().stream().anyMatch(b -> "USDT".equals(((io.bhex.sdk.trade.bean.OptionAssetListResponse.OptionAssetBean) b).tokenId)));
        waitFor("the option held", () -> assets.optionHoldAdapter.getData().size() == 1);
        assertEquals("100 USDT", ((android.widget.TextView) AssetScreensTest.row(assets.optionHoldRecyclerView, 0).findViewById(R.id.option_hold_price)).getText().toString());
        landReplies();
        // One more bought (on another device): the holdings' subscription brings the new holding.
        server.call(AssetScreensTest.user, "mapi/option/order/create", order);
        waitFor("the pushed holding", () -> "2".equals(((io.bhex.sdk.trade.bean.OptionHoldOrderResponse.OptionHoldOrderBean) assets.optionHoldAdapter.getData().get(0)).position));

        // Its row opens the balance's detail with the changes the filled option orders made.
        AssetScreensTest.clickRow(assets.optionRecyclerView, 0);
        OptionAssetDetailActivity detail = nextOf(assets.getActivity(), OptionAssetDetailActivity.class);
        waitFor("the balance changes", () -> detail.detailFragment.adapter != null && detail.detailFragment.adapter.getData().size() == 2);
    }
}
