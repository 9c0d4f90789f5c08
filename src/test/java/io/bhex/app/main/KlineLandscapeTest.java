package io.bhex.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.bhex.app.ScreenTest;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.data_manager.DataManager;

/** The full-screen K-line: the full-screen button turns the chart to landscape, Back turns it upright. */
public class KlineLandscapeTest extends ScreenTest {

    @Test
    public void fullScreenTurnsTheChartAndBackOnlyTurnsItUpright() {
        DataManager.getInstance().runRequest(null, true);
        waitFor("the pair list", () -> DataManager.getInstance().getCoinPair("BTCUSDT") != null);
        NavigationUtils.openCoinPair(RuntimeEnvironment.getApplication(), DataManager.getInstance().getCoinPair("BTCUSDT"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<KlineExtActivity> controller = Robolectric.buildActivity(KlineExtActivity.class, intent).setup();
        KlineExtActivity kline = controller.get();
        advance(100);

        click(kline.findViewById(R.id.iv_full));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, kline.getRequestedOrientation());
        // The system turns the screen; the chart keeps running and lays itself out for landscape.
        // (The app shows its own language, English without a region, which the test's device takes as well.)
        RuntimeEnvironment.setQualifiers("en-land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        advance(100);
        assertEquals(kline, controller.get());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, kline.getResources().getConfiguration().orientation);
        assertEquals(View.GONE, kline.findViewById(R.id.topBar).getVisibility());
        // The landscape header, with the price and its upright button, heads the screen.
        assertEquals(kline.findViewById(R.id.rootKlineView), kline.landHeaderView.getParent());
        seen(kline.landHeaderView.findViewById(R.id.latestPrice));
        seen(kline.landHeaderView.findViewById(R.id.tab_verticalscreen));

        kline.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, kline.getRequestedOrientation());
        assertFalse(kline.isFinishing());
    }
}
