/*
 * Attaches IndicatorInputWatcher to a field that has minus and plus images and a parameter
 * starting at 7, then sets texts on the field. It checks the stored current value, the rewritten
 * field text, and which drawable each image is given.
 */
package io.bhex.app.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatEditText;
import com.ie.exchange.R;
import com.ralvevio.kline.indicator.IndicatorParameter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

// An indicator parameter's field keeps values from 1 to 999 and stores what is typed.
@RunWith(RobolectricTestRunner.class)
public class IndicatorInputWatcherTest {

    @Test
    public void typedValueIsClampedTo999AndStored() {
        Application app = RuntimeEnvironment.getApplication();
        // The app theme is applied before the AppCompat field is built from this context.
        app.setTheme(R.style.AppTheme);
        AppCompatEditText field = new AppCompatEditText(app);
        ImageView minus = new ImageView(app);
        ImageView plus = new ImageView(app);
        IndicatorParameter parameter = new IndicatorParameter("MA", 7, true, 0);
        field.addTextChangedListener(new IndicatorInputWatcher(field, minus, parameter, plus, 1));

        field.setText("25");
        // A value within range is stored unchanged, so typing 25 stores 25.
        assertEquals(25, parameter.getCurValue());
        assertEquals(R.drawable.ic_kline_indicator_plus, Shadows.shadowOf(plus.getDrawable()).getCreatedFromResId());

        field.setText("1500");
        // 1500 is above the ceiling, so the watcher rewrites the field to 999 and stores that
        // value.
        assertEquals("999", field.getText().toString());
        assertEquals(999, parameter.getCurValue());
        // At 999 the plus image switches to its disabled drawable.
        assertEquals(R.drawable.ic_kline_indicator_plus_disabled, Shadows.shadowOf(plus.getDrawable()).getCreatedFromResId());

        field.setText("1");
        // At 1, the lower bound, the minus image shows its disabled drawable.
        assertEquals(R.drawable.ic_kline_indicator_minus_disabled, Shadows.shadowOf(minus.getDrawable()).getCreatedFromResId());
    }
}
