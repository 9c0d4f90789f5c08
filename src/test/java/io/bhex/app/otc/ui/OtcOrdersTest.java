package io.bhex.app.otc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import io.bhex.app.otc.OtcStandInTest;
import io.bhex.app.utils.NavigationUtils;
import standin.ExchangeStandIn;

public class OtcOrdersTest extends OtcStandInTest {

    /** My processing orders list; a row opens the order's page. */
    @Test
    public void processingOrderOpensItsPage() {
        Activity home = home();
        ExchangeStandIn.User me = trader(signIn(home));
        String orderId = orderOn(me, otherUsersAd(1));
        NavigationUtils.goOtcOrders(home);
        OtcOrdersActivity orders = next(home);
        // The title bar with back stands above the processing and finished tabs.
        seen(orders.tabLayout);
        assertTrue(orders.topBar.getBottom() <= orders.tabLayout.getTop());
        OtcOrdersFragment processing = (OtcOrdersFragment) orders.tabItems.get(0).fragment;
        waitFor("the processing orders", () -> processing.adapter != null && processing.adapter.getData().size() == 1);
        // The unpaid order's row tells the time left to pay.
        String status = ((android.widget.TextView) row(processing.recyclerView, 0).findViewById(com.ie.exchange.R.id.order_result)).getText().toString();
        assertTrue(status, status.matches("Pay within \\d\\d:\\d\\d:\\d\\d"));
        click(row(processing.recyclerView, 0).findViewById(com.ie.exchange.R.id.itemView));
        Intent opened = shadowOf(orders).getNextStartedActivity();
        assertEquals(OtcBuyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(orderId, opened.getStringExtra("orderId"));
    }

    /** A swipe to the finished orders moves the tab row along. */
    @Test
    public void swipeMovesTheTab() {
        Activity home = home();
        trader(signIn(home));
        NavigationUtils.goOtcOrders(home);
        OtcOrdersActivity orders = next(home);
        orders.viewPager.setCurrentItem(1);
        assertEquals(1, orders.tabLayout.getSelectedTabPosition());
    }
}
