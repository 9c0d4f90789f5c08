package io.bhex.app.finance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Map;

import io.bhex.app.otc.OtcStandInTest;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.finance.bean.FinanceBean;
import io.bhex.sdk.finance.bean.FinanceOrderListResponse;
import standin.ExchangeStandIn;

public class FinanceTest extends OtcStandInTest {

    private Activity home;
    private ExchangeStandIn.User me;

    /** The app started on its main screen (which loads the app config) with a user signed in. */
    private void signedIn() {
        home = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), io.bhex.app.main.ui.MainActivity.class));
        me = signIn(home);
        waitFor("the app config", () -> io.bhex.sdk.data_manager.DataManager.getInstance().getFunctions() != null);
    }

    private BigDecimal usdt() {
        return me.balances.get("USDT")[0];
    }

    /**
     * The finance page (the asset tab's "buy" button opens it) shows the staking banner of the
     * site's settings. Without the bonus function it has no product tabs, so its bill button opens nothing.
     */
    @Test
    public void financePageShowsTheStakingBanner() {
        signedIn();
        NavigationUtils.goToFinance(home);
        FinanceListActivity page = next(home);
        TextView title = page.findViewById(R.id.tv_title);
        waitFor("the staking settings", () -> title.getText().toString().equals("Stand-in staking"));
        assertEquals("Fixed-term products of the stand-in", ((TextView) page.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(0, page.tabLayout.getTabCount());
        while (shadowOf(page).getNextStartedActivity() != null) ; // the screens started before
        click(page.findViewById(R.id.rl_bill));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** A finance tab (a bonus account gets the "current" one) has a page the pager can build. */
    @Test
    public void financeTabHasAPage() {
        signedIn();
        NavigationUtils.goToFinance(home);
        FinanceListActivity page = next(home);
        page.tabTitles.add(page.getString(R.string.string_staking_product_current));
        page.pagerAdapter.notifyDataSetChanged();
        int spec = android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY);
        page.viewPager.measure(spec, spec);
        assertEquals(1, page.tabLayout.getTabCount());
    }

    /** A later visit shows the banner kept from the last settings at once, though the site no longer sends them. */
    @Test
    public void financePageKeepsTheLastBanner() {
        signedIn();
        NavigationUtils.goToFinance(home);
        FinanceListActivity first = next(home);
        waitFor("the staking settings", () -> ((TextView) first.findViewById(R.id.tv_title)).getText().length() > 0);
        com.google.gson.JsonElement settings = server.data.getAsJsonObject("customKv").remove("cust.stakingSettings");
        try {
            NavigationUtils.goToFinance(home);
            FinanceListActivity again = nextOf(home, FinanceListActivity.class);
            assertEquals("Stand-in staking", ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
        } finally {
            server.data.getAsJsonObject("customKv").add("cust.stakingSettings", settings);
        }
    }

    /**
     * A coin-plus product's page (opened with the product, as a list row does)
     * leads to its purchase; 100 USDT move from the spot balance into the product and the result opens.
     */
    @Test
    public void productIsBought() {
        signedIn();
        BigDecimal before = usdt();
        FinancePurchaseActivity purchase = purchasePage();
        purchase.amountInput.setText("100");
        purchase.agreementCheck.setChecked(true);
        click(purchase.purchaseButton);
        FinanceRecodeDetailActivity result = opened(purchase, FinanceRecodeDetailActivity.class);
        assertEquals(before.subtract(new BigDecimal("100")), usdt());
        assertEquals(new BigDecimal("100"), server.financeWallets.get(me.userId + ":501"));
        // The result shows the order layout with the amount and the product's seven-day
        // rate (5%); its button leaves for the assets.
        assertEquals(android.view.View.VISIBLE, result.orderDetailLayout.getVisibility());
        TextView rate = result.findViewById(R.id.value_sevenYearRate);
        waitFor("the record", () -> rate.getText().toString().startsWith("5"));
        assertEquals("100 USDT", ((TextView) result.findViewById(R.id.tvAmount)).getText().toString());
        click(result.findViewById(R.id.btn_view_assets));
        assertEquals(io.bhex.app.main.ui.MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    /** Redeeming 40 of the 100 held brings them back to the spot balance. */
    @Test
    public void holdingIsRedeemed() {
        signedIn();
        server.call(me, "mapi/financing/purchase", Map.of("productId", "501", "amount", "100"));
        BigDecimal before = usdt();
        home.startActivity(new Intent(home, FinanceRedemptionActivity.class).putExtra("productId", "501"));
        FinanceRedemptionActivity redeem = next(home);
        waitFor("the holding", () -> redeem.financeBean != null && redeem.walletBean != null);
        seen(redeem.amountInput);
        redeem.amountInput.setText("40");
        click(redeem.findViewById(R.id.btn_redeem));
        opened(redeem, FinanceRecodeDetailActivity.class);
        assertEquals(before.add(new BigDecimal("40")), usdt());
    }

    /** The coin-plus records list my purchase; a row opens that record, which shows its product, kind and amount. */
    @Test
    public void recordsListThePurchase() {
        signedIn();
        String recordId = server.call(me, "mapi/financing/purchase", Map.of("productId", "501", "amount", "100")).get("recordId").getAsString();
        home.startActivity(new Intent(home, CoinPlusOrdersActivity.class));
        CoinPlusOrdersActivity orders = next(home);
        CoinPlusOrdersFragment records = orders.fragment;
        waitFor("the records", () -> records.adapter != null && records.adapter.getData().size() == 1);
        assertEquals(recordId, ((FinanceOrderListResponse.FinanceOrder) records.adapter.getData().get(0)).id);
        click(row(records.recyclerView, 0).findViewById(R.id.itemView));
        FinanceRecodeDetailActivity record = opened(orders, FinanceRecodeDetailActivity.class);
        assertEquals(recordId, record.getIntent().getStringExtra("recordId"));
        assertEquals(android.view.View.VISIBLE, record.recordDetailLayout.getVisibility());
        TextView name = record.findViewById(R.id.item_record_name);
        waitFor("the record", () -> "USDT Plus".equals(name.getText().toString()));
        assertEquals(record.getString(R.string.string_asset_coinplus_buy), ((TextView) record.findViewById(R.id.tv_record_type_value)).getText().toString());
        assertEquals("100 USDT", ((TextView) record.findViewById(R.id.item_record_amount)).getText().toString());
    }

    /** The purchase page of product 501, opened from its product page as the list row opens that. */
    private FinancePurchaseActivity purchasePage() {
        FinanceBean product = com.alibaba.fastjson.JSON.parseObject(server.call(me, "mapi/financing/product/get", Map.of("id", "501")).toString(), FinanceBean.class);
        home.startActivity(new Intent(home, FinanceDetailActivity.class).putExtra("detail", product));
        FinanceDetailActivity detail = next(home);
        click(detail.findViewById(R.id.btn_purchase));
        FinancePurchaseActivity purchase = next(detail);
        waitFor("the product and the balance", () -> purchase.financeBean != null && !purchase.maxAmount.isEmpty());
        seen(purchase.amountInput);
        return purchase;
    }

    /**
     * Product 501 takes 10 to 5000 USDT in whole units: less than the minimum, more than the user's
     * limit, a fraction, or a fitting amount with the agreement unticked are each refused on the
     * page; nothing is bought.
     */
    @Test
    public void purchasesOutsideTheProductsRulesAreRefused() {
        signedIn();
        BigDecimal before = usdt();
        FinancePurchaseActivity purchase = purchasePage();
        purchase.amountInput.setText("5");
        click(purchase.purchaseButton);
        assertEquals(purchase.getString(R.string.string_finance_no_less_min_trade_amount_format, "10", "USDT"), purchase.errorText.getText().toString());
        purchase.amountInput.setText("6000");
        click(purchase.purchaseButton);
        assertTrue(purchase.errorText.getText().toString().contains("5000"));
        purchase.amountInput.setText("20.5");
        click(purchase.purchaseButton);
        assertEquals(purchase.getString(R.string.string_finance_input_trade_amount_must_integer_multiple_format, "1"), purchase.errorText.getText().toString());
        purchase.amountInput.setText("20");
        click(purchase.purchaseButton);
        assertEquals(purchase.getString(R.string.string_read_agree_finance_agreement_please), toast());
        advance(1000);
        assertEquals(before, usdt());
        assertNull(server.financeWallets.get(me.userId + ":501"));
    }

    /** Redeeming under the minimum or a fraction is refused on the page; more than held, by the server with its message. */
    @Test
    public void redemptionsOutsideTheRulesAreRefused() {
        signedIn();
        server.call(me, "mapi/financing/purchase", Map.of("productId", "501", "amount", "100"));
        home.startActivity(new Intent(home, FinanceRedemptionActivity.class).putExtra("productId", "501"));
        FinanceRedemptionActivity redeem = next(home);
        waitFor("the holding", () -> redeem.financeBean != null && redeem.walletBean != null);
        redeem.amountInput.setText("0.5");
        click(redeem.findViewById(R.id.btn_redeem));
        assertEquals(redeem.getString(R.string.string_finance_no_less_min_redeem_trade_amount_format, "1", "USDT"), redeem.errorText.getText().toString());
        redeem.amountInput.setText("1.5");
        click(redeem.findViewById(R.id.btn_redeem));
        assertEquals(redeem.getString(R.string.string_finance_input_trade_amount_must_integer_multiple_format, "1"), redeem.errorText.getText().toString());
        redeem.amountInput.setText("150");
        click(redeem.findViewById(R.id.btn_redeem));
        waitFor("the refusal", () -> "Insufficient balance".equals(toast()));
        assertEquals(new BigDecimal("100"), server.financeWallets.get(me.userId + ":501"));
    }
}
