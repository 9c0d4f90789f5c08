package io.bhex.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import io.bhex.app.StandInTest;
import io.bhex.app.account.ui.LoginActivity;
import io.bhex.app.main.ui.BootPageActivity;
import io.bhex.app.main.ui.HomeFragment2;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.main.ui.SplashActivity;
import io.bhex.app.trade.ui.ContractTradeFragment;
import io.bhex.app.trade.ui.HomeTradeFragment;
import market.MarketFragment2;

/** GEN-01..03: the launcher leads through the first-run guide to the main screen, whose tabs open. */
public class StartTest extends StandInTest {

    @Test
    public void splashLeadsThroughTheGuideToTheMainScreenWhoseTabsOpen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        advance(2_300);
        Activity guide = next(splash);
        assertEquals(BootPageActivity.class, guide.getClass());
        assertTrue(splash.isFinishing());

        // The guide's start button pages on, and leaves from the last page.
        for (int i = 0; i < 4; i++) {
            click(guide.findViewById(R.id.btn_start));
        }
        MainActivity main = next(guide);
        assertEquals(HomeFragment2.class, shownTab(main).getClass());
        Object[][] tabs = {{R.id.main_market_tab, MarketFragment2.class}, {R.id.main_trade_tab, HomeTradeFragment.class},
                {R.id.main_contract_trade_tab, ContractTradeFragment.class}, {R.id.main_home_tab, HomeFragment2.class}};
        for (Object[] tab : tabs) {
            click(main.findViewById((Integer) tab[0]));
            assertEquals(tab[0], main.currentTabId);
            assertEquals(tab[1], shownTab(main).getClass());
        }

        // Logged out, the assets tab asks for a login; giving it up brings the old tab back.
        click(main.findViewById(R.id.main_asset));
        LoginActivity login = next(main);
        click(login.findViewById(R.id.ivBack));
        assertEquals(R.id.main_home_tab, main.tabLayout.selectedView.getId());
        assertEquals(HomeFragment2.class, shownTab(main).getClass());
    }

    /** The one tab fragment MainActivity shows (the others sit hidden in the same container). */
    static Fragment shownTab(MainActivity main) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_fragment && !fragment.isHidden()) {
                shown.add(fragment);
            }
        }
        assertEquals(shown.toString(), 1, shown.size());
        return shown.get(0);
    }
}
