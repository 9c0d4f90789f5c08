package io.bhex.app.account.ui;


import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import standin.ExchangeStandIn;

/** The coupon center (ACC-75): a futures trial voucher is claimed on the claimable tab, then activated on the pending tab. */
public class CouponCenterTest extends AccountTestBase {

    @Test
    public void aVoucherIsClaimedThenActivated() {
        ExchangeStandIn.User user = newUser();
        JsonObject voucher = server.grantVoucher(user, "50");
        AccountActivity hub = hub();
        click(hub.findViewById(R.id.layout_coupon_center));
        CouponCenterActivity center = nextOf(hub, CouponCenterActivity.class);
        TabFragment claimable = (TabFragment) center.tabs.get(1).fragment;
        waitFor("the claimable voucher", () -> claimable.adapter != null && claimable.adapter.getData().size() == 1);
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
