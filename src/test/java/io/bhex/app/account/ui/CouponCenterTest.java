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

/** The coupon center (ACC-75): the hub shows a voucher waits; it is claimed on the claimable tab by its date, then activated on the pending tab. */
public class CouponCenterTest extends AccountTestBase {

    @Test
    public void aVoucherIsClaimedThenActivated() {
        ExchangeStandIn.User user = newUser();
        JsonObject voucher = server.grantVoucher(user, "50");
        AccountActivity hub = hub();
        waitFor("the coupon badge", () -> hub.findViewById(R.id.viewCoupon).getVisibility() == View.VISIBLE);
        click(hub.findViewById(R.id.layout_coupon_center));
        CouponCenterActivity center = nextOf(hub, CouponCenterActivity.class);
        TabFragment claimable = (TabFragment) center.tabs.get(1).fragment;
        waitFor("the claimable voucher", () -> claimable.adapter != null && claimable.adapter.getData().size() == 1);
        // It shows the date it is to be claimed by.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(voucher.get("receiveDeadline").getAsLong())),
                ((TextView) AssetScreensTest.row(claimable.recyclerView, 0).findViewById(R.id.tv_valid_date)).getText().toString());
        assertEquals("10X", ((TextView) AssetScreensTest.row(claimable.recyclerView, 0).findViewById(R.id.tv_tag_leverage)).getText().toString());
        click(AssetScreensTest.row(claimable.recyclerView, 0).findViewById(R.id.tv_status));
        waitFor("the claim", () -> voucher.get("status").getAsInt() == 1);
        waitFor("the claim toast", () -> center.getString(R.string.string_success_get).equals(toast()));

        center.tabLayout.getTabAt(0).select();
        TabFragment pending = (TabFragment) center.tabs.get(0).fragment;
        pending.refreshLayout.autoRefresh();
        advance(500);
        waitFor("the claimed voucher", () -> pending.adapter != null && pending.adapter.getData().size() == 1);
        click(AssetScreensTest.row(pending.recyclerView, 0).findViewById(R.id.tv_status));
        waitFor("the activation", () -> voucher.get("status").getAsInt() == 2);
        waitFor("the activation toast", () -> center.getString(R.string.string_success_active).equals(toast()));
    }
}
