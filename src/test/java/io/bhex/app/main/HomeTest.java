package io.bhex.app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ie.exchange.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import io.bhex.app.ScreenTest;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.ui.HomeTabFragment;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.sdk.quote.bean.CoinPairBean;
import market.MarketRankingFragment;

/** The Home tab: banners, recommended pairs with live prices, quick entries, the voucher badge, the ranking card; a banner's link. */
public class HomeTest extends ScreenTest {

    @Test
    public void recommendedPairShowsItsPriceAndOpensItsChart() {
        MainActivity main = openMain();
        LinearLayout recommend = main.findViewById(R.id.home_recommend);
        waitFor("recommended pairs", () -> recommend.getChildCount() > 0);
        View first = recommend.getChildAt(0);
        waitFor("their prices", () -> !"--".equals(((TextView) first.findViewById(R.id.price)).getText().toString()));
        assertEquals("BTC/USDT", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("43000", ((TextView) first.findViewById(R.id.price)).getText().toString());

        click(first);
        KlineExtActivity kline = next(main);
        assertEquals("BTCUSDT", ((CoinPairBean) kline.getIntent().getSerializableExtra("symbols")).getSymbolId());
    }

    @Test
    public void bannerLinkOpensTheMarketTab() {
        MainActivity main = openMain();
        View bannerLayout = main.findViewById(R.id.home_banner_layout);
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        waitFor("the banner", () -> bannerLayout.getVisibility() == View.VISIBLE && pager.getChildCount() > 0);
        click(pager.getChildAt(0));
        assertEquals(R.id.main_market_tab, main.currentTabId);
    }

    /** The quick entries are the site's modules (one opens the Market tab); a voucher to claim shows as new on the badge, beside the coupon and trial-voucher entries. */
    @Test
    public void quickEntriesAndVoucherBadge() {
        MainActivity first = openMain();
        standin.ExchangeStandIn.User user = signIn(first);
        server.grantVoucher(user, "50");
        // A voucher already claimed waits to be activated.
        server.grantVoucher(user, "20").addProperty("status", 1);
        MainActivity main = nextOf(first, MainActivity.class);
        HomeTabFragment home = (HomeTabFragment) main.fragmentsByName.get(HomeTabFragment.class.getName());
        waitFor("the voucher badge", () -> home.binding.sideIcon.getVisibility() == View.VISIBLE);
        assertEquals("1", home.binding.subtitleText.getText().toString());
        // The coupon entry and the trial-voucher entry (shown while a voucher can be activated)
        // carry their words and open the coupon center and the futures tab's vouchers.
        waitFor("the trial-voucher entry", () -> home.binding.primaryButton.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.string_trial_voucher), home.binding.primaryButton.getText().toString());
        while (shadowOf(main).getNextStartedActivity() != null) ; // the screens started before
        click(home.binding.primaryButton);
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("key_home_action", 0));
        assertEquals(main.getString(R.string.string_coupon_center), home.binding.actionButton.getText().toString());
        click(home.binding.actionButton);
        nextOf(main, io.bhex.app.account.ui.CouponCenterActivity.class);
        LinearLayout entries = home.binding.listLayout;
        waitFor("the quick entries", () -> entries.getChildCount() == 4);
        assertEquals("Markets", ((TextView) entries.getChildAt(1).findViewById(R.id.name)).getText().toString());
        click(entries.getChildAt(1));
        assertEquals(R.id.main_market_tab, main.currentTabId);
    }

    /** The trial-voucher entry hands its action to the running main screen, which opens the voucher list on the Futures page, never shown before. */
    @Test
    public void trialVoucherEntryOpensTheVoucherListOnTheRunningMainScreen() throws Exception {
        MainActivity first = openMain();
        // A claimed voucher waits to be activated.
        server.grantVoucher(signIn(first), "50").addProperty("status", 1);
        MainActivity main = nextOf(first, MainActivity.class);
        HomeTabFragment home = (HomeTabFragment) main.fragmentsByName.get(HomeTabFragment.class.getName());
        waitFor("the trial-voucher entry", () -> home.binding.primaryButton.getVisibility() == View.VISIBLE);
        click(home.binding.primaryButton);
        Intent started = shadowOf(main).getNextStartedActivity();
        // Android hands the intent to the running main screen when its launch mode says so.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(started.getComponent(), 0).launchMode);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, started);
        assertEquals(R.id.main_contract_trade_tab, main.currentTabId);
        waitFor("the voucher list", () -> main.contractTradeFragment.perpetualFragment.isAdded()
                && main.contractTradeFragment.perpetualFragment.getChildFragmentManager().findFragmentByTag("coupon") != null);
    }

    @Test
    public void rankingCardListsTheTopPairsOfEachMarketAndFollowsDeals() throws Exception {
        MainActivity main = openMain();
        HomeTabFragment home = (HomeTabFragment) main.fragmentsByName.get(HomeTabFragment.class.getName());
        waitFor("the ranking pages", () -> home.pagerAdapter != null && !home.pagerAdapter.fragments.isEmpty());
        MarketRankingFragment spot = (MarketRankingFragment) home.pagerAdapter.fragments.get(0);
        waitFor("the top pairs", () -> spot.adapter != null && spot.adapter.getData().size() == 3);
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (Object pair : spot.adapter.getData()) ids.add(((CoinPairBean) pair).getSymbolId());
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("BTCUSDT", "ETHUSDT", "ETHBTC")), ids);

        // A deal moves the ranking: the new price is pushed.
        KlineTest.trader("maker@example.com");
        KlineTest.trader("taker@example.com");
        KlineTest.asTrader("maker@example.com", "mapi/order/create", "symbol_id", "ETHUSDT", "side", "SELL", "type", "LIMIT", "price", "2400", "quantity", "1");
        KlineTest.asTrader("taker@example.com", "mapi/order/create", "symbol_id", "ETHUSDT", "side", "BUY", "type", "LIMIT", "price", "2400", "quantity", "1");
        waitFor("the pushed price", () -> spot.adapter.getData().stream().anyMatch(pair -> "ETHUSDT".equals(((CoinPairBean) pair).getSymbolId())
                && ((CoinPairBean) pair).getTicker() != null && "2400".equals(((CoinPairBean) pair).getTicker().getC())));

        // The futures page ranks the perpetual pairs.
        ((androidx.viewpager2.widget.ViewPager2) main.findViewById(R.id.home_market_pager)).setCurrentItem(1, false);
        MarketRankingFragment futures = (MarketRankingFragment) home.pagerAdapter.fragments.get(1);
        waitFor("the futures pairs", () -> futures.adapter != null && futures.adapter.getData().size() == 2
                && futures.adapter.getData().stream().allMatch(pair -> ((CoinPairBean) pair).getSymbolId().endsWith("-SWAP-USDT")));
    }
}
