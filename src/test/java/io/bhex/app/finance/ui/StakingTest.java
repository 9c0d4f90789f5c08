/*
 * Tests staking subscription and the order list with a user signed in on the home activity.
 * purchasePage fetches product 601 through the server object, parses it with fastjson into a
 * ProductsBean, and passes it to the product page. It then follows the purchase button and waits
 * until the subscription page has both the product and a balance. The amount input counts lots of
 * 100 USDT, so 2 lots take 200 and 3 lots pay 300. The rule cases check each page error and that
 * the balance does not change.
 */
package io.bhex.app.finance.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Map;

import io.bhex.app.otc.OtcStandInTest;
import io.bhex.sdk.finance.bean.ProductsBean;
import standin.ExchangeStandIn;

public class StakingTest extends OtcStandInTest {

    /**
     * The staking product's page leads to its subscription; 2 lots of 100
     * USDT leave the spot balance and the result shows the amount and the repayment schedule.
     */
    @Test
    public void productIsSubscribed() {
        Activity home = home();
        ExchangeStandIn.User me = signIn(home);
        // Element 0 of the user's USDT balances is read now and compared after the subscription.
        BigDecimal before = me.balances.get("USDT")[0];
        StakingPurchaseActivity purchase = purchasePage(home, me);
        // The input is a lot count: 2 lots × 100 USDT = 200, the amount subtracted from the
        // balance below.
        purchase.amountInput.setText("2");
        purchase.agreementCheck.setChecked(true);
        click(purchase.purchaseButton);
        StakingPurchaseResultActivity result = opened(purchase, StakingPurchaseResultActivity.class);
        assertEquals(before.subtract(new BigDecimal("200")), me.balances.get("USDT")[0]);
        // Two lots give a schedule with one repayment row.
        waitFor("the schedule", () -> result.scheduleAdapter != null && result.scheduleAdapter.getData().size() == 1);
        assertEquals(result.getString(R.string.tv_purchase_succeed_amount, "200", "USDT"),
                ((TextView) result.findViewById(R.id.tv_purchase_amount)).getText().toString());
    }

    /** The unfinished staking orders list my subscription; a row opens the order. */
    @Test
    public void ordersListTheSubscription() {
        Activity home = home();
        ExchangeStandIn.User me = signIn(home);
        // The subscription is made directly on the server, so only the list is under test; 3 lots
        // × 100 gives the pay amount of 300 checked below.
        server.call(me, "mapi/v1/staking/product/subscribe", Map.of("product_id", "601", "lots", "3", "type", "0"));
        home.startActivity(new Intent(home, AllStakingOrdersActivity.class));
        AllStakingOrdersActivity orders = next(home);
        // Each page is a Pair whose second element is its presenter; page 0 holds the unfinished
        // orders.
        app.finance.callbacks.FinanceOrderListPresenter unfinished =
                (app.finance.callbacks.FinanceOrderListPresenter) ((android.util.Pair) orders.pages.get(0)).second;
        waitFor("the order", () -> unfinished.adapter != null && unfinished.adapter.getData().size() == 1);
        click(row(unfinished.recyclerView, 0));
        StakingOrderDetailActivity order = opened(orders, StakingOrderDetailActivity.class);
        // The tapped order reaches the detail page as a serializable extra.
        assertEquals("300", ((io.bhex.sdk.finance.bean.StakingOrderListResponse.ArrayBean) order.getIntent().getSerializableExtra("order")).getPayAmount());
    }

    /** The subscription page of product 601, opened from its product page. */
    private static StakingPurchaseActivity purchasePage(Activity home, ExchangeStandIn.User me) {
        ProductsBean product = com.alibaba.fastjson.JSON.parseObject(
                server.call(me, "mapi/v1/staking/product/get", Map.of("product_id", "601")).toString(), ProductsBean.class);
        home.startActivity(new Intent(home, StakingProductDetailActivity.class).putExtra("detail", product));
        StakingProductDetailActivity detail = next(home);
        click(detail.findViewById(R.id.btn_purchase));
        StakingPurchaseActivity purchase = next(detail);
        // A maxAmount above 0 shows the balance has loaded, so the limit checks below have figures
        // to use.
        waitFor("the product and the balance", () -> purchase.product != null && purchase.maxAmount > 0);
        seen(purchase.amountInput);
        return purchase;
    }

    /**
     * Product 601 sells lots of 100 USDT, 1 to 20 a user; with 10000 USDT held: no lots, more lots
     * than affordable, more than the user may have, a fraction of a lot, or a fitting count with
     * the agreement unticked are each refused on the page; nothing is subscribed.
     */
    @Test
    public void subscriptionsOutsideTheProductsRulesAreRefused() {
        Activity home = home();
        ExchangeStandIn.User me = signIn(home);
        BigDecimal before = me.balances.get("USDT")[0];
        StakingPurchaseActivity purchase = purchasePage(home, me);
        TextView error = purchase.errorText;
        // 0 lots is under the minimum of 1.
        purchase.amountInput.setText("0");
        click(purchase.purchaseButton);
        assertEquals(purchase.getString(R.string.string_staking_min_amount_limit, "1"), error.getText().toString());
        // 150 lots cost 15000 USDT, more than the 10000 held.
        purchase.amountInput.setText("150");
        click(purchase.purchaseButton);
        assertEquals(purchase.getString(R.string.string_insufficient_balance), error.getText().toString());
        // 21 lots cost only 2100 USDT, which is affordable, so the error here comes from the
        // per-user limit of 20.
        purchase.amountInput.setText("21");
        click(purchase.purchaseButton);
        assertEquals(purchase.getString(R.string.string_staking_user_limit_amount_invalid, "20", purchase.product.getUsrSubscribeLots(), "20"), error.getText().toString());
        purchase.amountInput.setText("2.5");
        click(purchase.purchaseButton);
        // A fraction is reported through the field's setError rather than its text, so the test
        // reads getError.
        assertEquals(purchase.getString(R.string.string_input_integer), String.valueOf(error.getError()));
        purchase.amountInput.setText("2");
        click(purchase.purchaseButton);
        // With the agreement unticked, the toast is the prompt followed by the agreement's name.
        assertEquals(purchase.getString(R.string.string_read_agree_staking_agreement_please) + purchase.getString(R.string.string_staking_purchase_agreement), toast());
        // The 1000 ms advance lets any late request finish before the balance is compared.
        advance(1000);
        assertEquals(before, me.balances.get("USDT")[0]);
    }
}
