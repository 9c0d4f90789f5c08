/*
 * Opens BTCUSDT's K-line through the same intent NavigationUtils.openCoinPair starts, and waits
 * until the poster header takes its title from the share config. It then taps the top bar's right
 * image to show the poster sheet, and the sheet's More button to share. The expected result is a
 * chooser wrapping an ACTION_SEND of an image, with its picture attached as a stream Uri.
 */
package io.bhex.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.kline.glue.SharePosterDialog;
import io.bhex.app.ScreenTest;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.data_manager.DataManager;

/** The K-line shared as a poster: the share icon shows the poster sheet (headed by the site's share config), More hands the picture to the system's share sheet. */
public class KlineShareTest extends ScreenTest {

    @Test
    public void shareIconShowsThePosterAndMoreHandsItToTheShareSheet() {
        // openCoinPair needs the pair object, so the pair list is requested first and the test
        // waits for BTCUSDT.
        DataManager.getInstance().runRequest(null, true);
        waitFor("the pair list", () -> DataManager.getInstance().getCoinPair("BTCUSDT") != null);
        NavigationUtils.openCoinPair(RuntimeEnvironment.getApplication(), DataManager.getInstance().getCoinPair("BTCUSDT"));
        // The intent was started from the application context, so it is taken from the
        // application's shadow and launched here.
        KlineExtActivity kline = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The poster's header is the site's share config.
        waitFor("the poster header", () -> "Stand-in Exchange".equals(kline.titleView.getText().toString()));

        click(((TopBar) kline.findViewById(R.id.topBar)).getRightImg());
        SharePosterDialog poster = (SharePosterDialog) kline.getSupportFragmentManager().findFragmentByTag("KlineShareBottomSheet");
        // The poster picture already exists when the sheet is found, right after the click.
        assertNotNull(poster.shareBitmap);
        seen(poster.requireView().findViewById(R.id.preViewImg));

        click(poster.requireView().findViewById(R.id.moreBtn));
        // The chooser is started by the K-line activity itself, so its shadow holds the intent.
        Intent chooser = shadowOf(kline).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
