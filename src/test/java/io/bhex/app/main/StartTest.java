package io.bhex.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


import app.support.UserManager;
import io.bhex.app.StandInTest;
import io.bhex.app.account.ui.LoginActivity;
import io.bhex.app.account.ui.MyAssetFragment;
import io.bhex.app.account.ui.SettingActivity;
import io.bhex.app.main.ui.BootPageActivity;
import io.bhex.app.main.ui.HomeTabFragment;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.main.ui.SplashActivity;
import io.bhex.app.trade.ui.ContractTradeFragment;
import io.bhex.app.trade.ui.HomeTradeFragment;
import io.bhex.app.view.InputView;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import market.MarketTabsFragment;

/** The launcher leads through the first-run guide to the main screen, whose tabs open; what the main screen does. */
public class StartTest extends StandInTest {

    @Test
    public void splashLeadsThroughTheGuideToTheMainScreenWhoseTabsOpen() {
        SplashActivity splash = screen(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Moves the clock 2.3 s, so the splash's timed move to its next screen has run; on this
        // fresh start that screen is the guide.
        advance(2_300);
        Activity guide = nextScreen(splash);
        assertEquals(BootPageActivity.class, guide.getClass());
        assertTrue(splash.isFinishing());

        // The guide's start button pages on, and leaves from the last page.
        for (int i = 0; i < 4; i++) {
            // Four clicks are what takes the guide from its first page to the main screen;
            // startApp repeats the same count.
            click(guide.findViewById(R.id.btn_start));
        }
        MainActivity main = nextScreen(guide);
        assertEquals(HomeTabFragment.class, shownTab(main).getClass());
        // Each row pairs a tab's view id with the fragment class it must show. Home comes last, so
        // the logged-out assets check below can expect home to come back.
        Object[][] tabs = {{R.id.main_market_tab, MarketTabsFragment.class}, {R.id.main_trade_tab, HomeTradeFragment.class},
                {R.id.main_contract_trade_tab, ContractTradeFragment.class}, {R.id.main_home_tab, HomeTabFragment.class}};
        for (Object[] tab : tabs) {
            click(main.findViewById((Integer) tab[0]));
            assertEquals(tab[0], main.currentTabId);
            assertEquals(tab[1], shownTab(main).getClass());
        }

        // Logged out, the assets tab asks for a login; giving it up brings the old tab back.
        click(main.findViewById(R.id.main_asset));
        LoginActivity login = nextScreen(main);
        click(login.findViewById(R.id.ivBack));
        // Reading selectedView checks the highlighted tab in the tab layout, not only the fragment
        // shown.
        assertEquals(R.id.main_home_tab, main.tabLayout.selectedView.getId());
        assertEquals(HomeTabFragment.class, shownTab(main).getClass());

        // Logging in there opens the assets.
        server.addUser("start@example.com", id.AppUtils.md5Hex("Passw0rd1"));
        click(main.findViewById(R.id.main_asset));
        login = nextScreen(main);
        ((InputView) login.findViewById(R.id.account_input)).setInputString("start@example.com");
        ((InputView) login.findViewById(R.id.login_pwd_input)).setInputString("Passw0rd1");
        click(login.findViewById(R.id.btn_login));
        // The login reply arrives asynchronously, so the test waits for the switch to the assets
        // tab instead of asserting at once.
        waitFor("the assets tab", () -> main.currentTabId == R.id.main_asset);
        assertEquals(MyAssetFragment.class, shownTab(main).getClass());
    }

    @Test
    public void backOnceWarnsAndTheExitWindowClosesAfterThreeSeconds() {
        MainActivity main = startApp();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Returning true means the first Back is consumed and the activity stays open.
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.string_tips_exit), toast());

        // After 3 s the warning is gone and a Back only warns again (a second Back within them
        // ends the process).
        advance(3_000);
        assertEquals(null, toast());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.string_tips_exit), toast());
        // This Back came after the 3 s window, so it only warned again and did not finish the
        // screen.
        assertFalse(main.isFinishing());
    }

    @Test
    public void aPairPostedWithTheSwitchFlagOpensItsTradeTab() {
        MainActivity main = startApp();
        waitFor("the pair list", () -> DataManager.getInstance().getCoinPair("ETHUSDT") != null);
        CoinPairBean pair = DataManager.getInstance().getCoinPair("ETHUSDT");

        // Without the flag the pair is only kept.
        EventBus.getDefault().post(pair);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.main_home_tab, main.currentTabId);
        // Without the switch flag, the event only updates selectedCoinPair and the home tab stays
        // current.
        assertEquals(pair, main.selectedCoinPair);

        pair.setNeedSwitchTradeTab(true);
        EventBus.getDefault().post(pair);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.main_trade_tab, main.currentTabId);
        assertEquals(HomeTradeFragment.class, shownTab(main).getClass());
        // The trade tab's visible texts show the pair as ETH/USDT, so the tab trades the posted
        // pair.
        assertTrue(StartShow.texts(shownTab(main).getView()).contains("ETH/USDT"));
    }

    @Test
    public void staleCacheOpensTheSettingsWithAReminder() {
        MainActivity main = startApp();
        // The pair list's handler sends this when the server's org differs from the app's.
        DataManager.getInstance().handler.obtainMessage(5, "[-002]").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        // The reminder opens SettingActivity and also shows a dialog. Its message is the
        // clear-cache text followed by the code in brackets: "[-002]" is shown as "([-002])".
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.string_need_clear_cache_data) + "([-002])",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aReplySayingTheSessionEndedLogsTheAppOut() {
        MainActivity main = startApp();
        signIn(main);
        // After the login the main screen opens anew.
        main = nextScreen(main);
        server.sessions.clear();
        // Back on Home the user's info is asked for; the server no longer knows the session.
        click(main.findViewById(R.id.main_market_tab));
        click(main.findViewById(R.id.main_home_tab));
        // The logout follows the server's reply, so the test waits for it rather than asserting
        // right after the clicks.
        waitFor("the logout", () -> !UserManager.getInstance().isLogin());
    }

    @Test
    public void aLanguageChosenInTheSettingsRestartsTheMainScreenInIt() {
        MainActivity main = startApp();
        Activity settings = screen(new Intent(main, SettingActivity.class));
        click(settings.findViewById(R.id.setting_language));
        Activity languages = nextScreen(settings);
        RecyclerView list = languages.findViewById(R.id.recyclerView);
        // Lets the list lay out its rows; only rows already attached as children are searched
        // below.
        advance(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.item_value)).getText().toString().equals("繁體中文")) {
                click(list.getChildAt(i));
            }
        }
        advance(500);
        main = nextScreen(languages);
        // The restarted main screen's first locale is zh-HK, which shows the chosen row set
        // Chinese with region HK.
        assertEquals(new Locale("zh", "HK"), main.getResources().getConfiguration().getLocales().get(0));
    }

    /** The main screen, reached from the launcher by its Skip button (through the guide on a first start). */
    MainActivity startApp() {
        Activity screen = screen(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        click(screen.findViewById(R.id.btn_skip));
        screen = nextScreen(screen);
        // When Skip leads to the guide, the same four start clicks as in the first test get
        // through it.
        if (screen instanceof BootPageActivity) {
            for (int i = 0; i < 4; i++) {
                click(screen.findViewById(R.id.btn_start));
            }
            screen = nextScreen(screen);
        }
        // The cast fails if the screen reached is neither the guide nor the main screen.
        return (MainActivity) screen;
    }

    <T extends Activity> T screen(Intent intent) {
        return open(intent);
    }

    <T extends Activity> T nextScreen(Activity from) {
        return next(from);
    }

    /** The one tab fragment MainActivity shows (the others sit hidden in the same container). */
    static Fragment shownTab(MainActivity main) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in main_fragment count; the hidden ones there are tabs kept alive but
            // not shown.
            if (fragment.getId() == R.id.main_fragment && !fragment.isHidden()) {
                shown.add(fragment);
            }
        }
        // The message lists the visible candidates, so a failure with zero or two visible tabs
        // shows which fragments were found.
        assertEquals(shown.toString(), 1, shown.size());
        return shown.get(0);
    }
}
