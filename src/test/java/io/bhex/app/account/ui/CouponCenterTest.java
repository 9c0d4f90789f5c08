package io.bhex.app.account.ui;


import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.ExchangeStandIn;

/** The coupon center: the hub shows a voucher waits; it is claimed on the claimable tab by its date, then activated on the pending tab, and the tabs follow without a pull. */
public class CouponCenterTest extends AccountTestBase {

    @Test
    public void aVoucherIsClaimedThenActivated() {
        ExchangeStandIn.User user = newUser();
        JsonObject voucher = server.grantVoucher(user, "50");
        AccountActivity hub = hub();
        waitFor("the coupon badge", () -> hub.findViewById(R.id.viewCoupon).getVisibility() == View.VISIBLE);
        click(hub.findViewById(R.id.layout_coupon_center));
        CouponCenterActivity center = nextOf(hub, CouponCenterActivity.class);
        click(center.tabLayout.getTabAt(1).view);
        TabFragment claimable = (TabFragment) center.tabs.get(1).fragment;
        waitFor("the claimable voucher", () -> claimable.adapter != null && claimable.adapter.getData().size() == 1);
        // It shows the date it is to be claimed by.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(voucher.get("receiveDeadline").getAsLong())),
                ((TextView) AssetScreensTest.row(claimable.recyclerView, 0).findViewById(R.id.tv_valid_date)).getText().toString());
        assertEquals("10X", ((TextView) AssetScreensTest.row(claimable.recyclerView, 0).findViewById(R.id.tv_tag_leverage)).getText().toString());
        click(AssetScreensTest.row(claimable.recyclerView, 0).findViewById(R.id.tv_status));
        waitFor("the claim", () -> voucher.get("status").getAsInt() == 1);
        waitFor("the claim toast", () -> center.getString(R.string.string_success_get).equals(toast()));

        // No pull: the claimed voucher leaves Claimable for Pending activation, and both counts change.
        TabFragment pending = (TabFragment) center.tabs.get(0).fragment;
        waitFor("the claimed voucher", () -> claimable.adapter.getData().isEmpty() && tabText(center, 1).endsWith("(0)")
                && pending.adapter != null && pending.adapter.getData().size() == 1 && tabText(center, 0).endsWith("(1)"));
        click(center.tabLayout.getTabAt(0).view);
        click(AssetScreensTest.row(pending.recyclerView, 0).findViewById(R.id.tv_status));
        waitFor("the activation", () -> voucher.get("status").getAsInt() == 2);
        waitFor("the activation toast", () -> center.getString(R.string.string_success_active).equals(toast()));
        // It leaves Pending activation for Available use, though that page is not the one shown.
        TabFragment available = (TabFragment) center.tabs.get(2).fragment;
        waitFor("the usable voucher", () -> pending.adapter.getData().isEmpty() && tabText(center, 0).endsWith("(0)")
                && available.adapter != null && available.adapter.getData().size() == 1 && tabText(center, 2).endsWith("(1)"));
    }

    private static String tabText(CouponCenterActivity center, int i) {
        return String.valueOf(center.tabLayout.getTabAt(i).getText());
    }
}
