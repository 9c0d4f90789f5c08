package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.DialogFragment;

import com.ie.exchange.R;

import org.junit.Test;

import io.bhex.app.trade.ui.zalmevik.ZalmeVikContainerActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectCreateActivity;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikSquareFragment;
import app.zalmevik.LeaderSummary;

/** The copy-trading square: leader projects, their order and filters, the banners, the apply card. */
public class CopyTradeSquareTest extends CopyTradeBase {

    private static String first(ZalmeVikSquareFragment square) {
        return ((LeaderSummary) square.squareAdapter.getData().get(0)).getNamePublic();
    }

    /**
     * The square lists the running projects by the return of their trades, a sort pill reorders them (by the
     * share of closes that gained), the filter sheet narrows them.
     */
    @Test
    public void squareSortsAndFiltersProjects() {
        long high = leaderProject("High return"), wins = leaderProject("Many wins");
        server.copyTrade.projects.get(high).addProperty("profitShareRateBp", 2000);
        server.lastPrice.put("BTC-SWAP-USDT", "43000");
        leaderTrades(high, "BUY_OPEN", "10");
        leaderTrades(wins, "BUY_OPEN", "1");
        server.lastPrice.put("BTC-SWAP-USDT", "47300"); // 43 USDT up on the 500 deposited, held; 4.3 taken by a close
        leaderTrades(wins, "SELL_CLOSE", "1");
        ZalmeVikContainerActivity hub = hub(0);
        ZalmeVikSquareFragment square = hub.squareFragment;
        assertEquals("+8.6%", ((TextView) squareRow(hub, 0).findViewById(R.id.tvReturnRate)).getText().toString());
        assertEquals("High return", first(square));
        click(square.winRatePill);
        waitFor("the projects by win rate", () -> "Many wins".equals(first(square)));
        click(square.filterButton);
        DialogFragment sheet = (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("copy_trade_square_filter");
        click(row(sheet.requireView().findViewById(R.id.rvOptions), 1)); // at most 10%
        waitFor("the projects sharing at most 10%", () -> square.squareAdapter.getData().stream().noneMatch(p -> "High return".equals(((LeaderSummary) p).getNamePublic())));
        assertEquals("Many wins", first(square));
        assertEquals("Profit share ≤ 10%", square.filterButton.getText().toString());
        assertEquals(View.VISIBLE, square.filterAppliedDot.getVisibility());
    }

    /** The square shows the site's banners in rank order, the page count clear of the title; a tap opens the banner's page. */
    @Test
    public void bannerOpensItsPage() {
        ZalmeVikContainerActivity hub = hub(0);
        View card = hub.findViewById(R.id.banner_card);
        waitFor("the banners", () -> card.getVisibility() == View.VISIBLE);
        ViewPager pages = null;
        for (ViewGroup v = hub.findViewById(R.id.banner); pages == null; v = (ViewGroup) v.getChildAt(0)) {
            if (v instanceof ViewPager) pages = (ViewPager) v;
        }
        ViewPager shown = pages;
        waitFor("the banner pages", () -> shown.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());
        View indicator = hub.findViewById(R.id.tvBannerIndicator);
        seen(indicator);
        Rect count = new Rect(), title = new Rect();
        indicator.getGlobalVisibleRect(count);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).findViewById(R.id.tvBannerTitle).getGlobalVisibleRect(title)) assertFalse("the page count covers the title", Rect.intersects(count, title));
        }
        click(pages.getChildAt(0));
        Intent page = shadowOf(hub).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "copy-trade/follow", page.getStringExtra("url"));
    }

    /** The apply card checks eligibility: a user who owes the quiz is told so; an eligible one goes to the create screen. */
    @Test
    public void applyLeaderChecksEligibility() {
        ZalmeVikContainerActivity hub = hub(0);
        View apply = hub.findViewById(R.id.cardApplyLeader);
        user.quizRequired = true;
        click(apply);
        waitFor("the block dialog", () -> hub.getSupportFragmentManager().findFragmentByTag("copy_trade_apply_block") != null);
        DialogFragment block = (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("copy_trade_apply_block");
        assertEquals(R.string.copy_trade_project_create_futures_questionnaire_required, block.requireArguments().getInt("content_res"));
        block.dismiss();
        advance(100);
        user.quizRequired = false;
        click(apply);
        waitFor("the create screen", () -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(ZalmeVikProjectCreateActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** With copy trading on, a follower's hub shows the square and my follows, not the leader tabs; a tab switches the page. */
    @Test
    public void hubShowsTheTabsTheConfigEnables() {
        ZalmeVikContainerActivity hub = hub(0);
        assertEquals(View.VISIBLE, hub.squareTab.getVisibility());
        assertEquals(View.VISIBLE, hub.myTab.getVisibility());
        assertEquals(View.GONE, hub.leaderDashboardTab.getVisibility());
        click(hub.myTab);
        assertEquals(1, hub.currentTab);
        assertTrue(hub.followerFragment.isVisible());
    }

    /** Back leaves the hub; so does the square's close icon. */
    @Test
    public void backAndCloseLeaveTheHub() {
        ZalmeVikContainerActivity hub = hub(0);
        hub.onBackPressed();
        assertTrue(hub.isFinishing());
        ZalmeVikContainerActivity again = openHub(0);
        click(again.squareFragment.requireView().findViewById(R.id.ivClose));
        assertTrue(again.isFinishing());
    }

    /** The square shows 20 projects a page; reaching the end of the list loads the next page. */
    @Test
    public void squareLoadsTheNextPage() {
        while (server.copyTrade.projects.size() < 21) leaderProject("Page");
        ZalmeVikContainerActivity hub = hub(0);
        ZalmeVikSquareFragment square = hub.squareFragment;
        waitFor("the first page", () -> square.squareAdapter.getData().size() == 20);
        square.rvProjects.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        square.rvProjects.layout(0, 0, 1080, 100_000); // the whole list on screen, its end too
        waitFor("the second page", () -> square.squareAdapter.getData().size() == server.copyTrade.projects.size());
    }

    /** A user still following a project is shown the count of running follows, with a way to them. */
    @Test
    public void applyWithRunningFollowsPointsToThem() {
        long id = leaderProject("Followed");
        funded();
        follow(id, "100");
        ZalmeVikContainerActivity hub = openHub(0);
        click(hub.findViewById(R.id.cardApplyLeader));
        waitFor("the block dialog", () -> hub.getSupportFragmentManager().findFragmentByTag("copy_trade_apply_block") != null);
        DialogFragment block = (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("copy_trade_apply_block");
        assertEquals("1", ((TextView) block.requireView().findViewById(R.id.tvApplyBlockCountValue)).getText().toString());
        click(block.requireView().findViewById(R.id.btnApplyBlockGoMyFollow));
        assertEquals(1, shadowOf(hub).getNextStartedActivity().getIntExtra("copy_trade_tab", -1));
    }
}
