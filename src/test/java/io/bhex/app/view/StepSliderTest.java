/*
 * Checks the spot order form's percent slider from start to finish. The test opens the main
 * screen, signs in, goes to the trade tab and waits until the spot fragment has a base balance. It
 * then lays the slider out at a fixed size so its track ends are known, and taps the point halfway
 * between them. It expects the amount field to read 0.5, half of the signed-in user's 1 BTC.
 */
package io.bhex.app.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;

import io.bhex.app.ScreenTest;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.trade.ui.CoinTradeFragment;
import io.bhex.app.trade.ui.HomeTradeFragment;

/** The 0-100 % slider of the spot order form: dragged halfway, it fills in half of what can be sold. */
public class StepSliderTest extends ScreenTest {

    @Test
    public void halfwayOnTheSliderSellsHalfTheBalance() {
        MainActivity main = openMain();
        signIn(main);
        click(main.findViewById(R.id.main_trade_tab));
        HomeTradeFragment home = (HomeTradeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeTradeFragment).findFirst().get();
        CoinTradeFragment spot = home.getBbTradeFragment();
        // The balances arrive asynchronously, so the slider is used only once a base balance is
        // present.
        waitFor("the balances", () -> !spot.getBaseAvailable().isEmpty());
        click(spot.requireView().findViewById(R.id.tab_close));
        spot.priceEditView.getPriceEt().setText("43000");

        StepViewV2 slider = spot.stepView;
        // The slider gets an exact 1000 by 120 px size and a layout, so startX and endX are read
        // from a view that has a real size.
        slider.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(120, android.view.View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1000, 120);
        // Halfway between the track ends stands for 50%.
        float middle = (slider.startX + slider.endX) / 2;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap, not a drag; y 60 is the vertical
        // middle of the 120 px view.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, middle, 60, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, middle, 60, 0));
        // The new user holds 1 BTC.
        assertEquals(0, new BigDecimal("0.5").compareTo(new BigDecimal(spot.amountEditView.getPrice())));
    }
}
