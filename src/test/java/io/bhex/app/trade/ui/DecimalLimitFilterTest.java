/*
 * Runs the amount filter on a plain EditText and checks its results. Appending "1" to "100000" is
 * dropped, and a trailing point is kept. The text "99,999" is accepted, but inserting a leading 9
 * to make "999,999" is refused.
 */
package io.bhex.app.trade.ui;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The spot trade screen adds this filter to its amount field: the amount stays at 100000 at most.
@RunWith(RobolectricTestRunner.class)
public class DecimalLimitFilterTest {

    @Test
    public void amountStaysAtTheCeiling() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new InputFilter[] {new DecimalLimitFilter()});
        amount.getText().append("100000");
        // "1000001" would pass the ceiling, so the whole append is rejected.
        amount.getText().append("1");
        assertEquals("100000", amount.getText().toString());
        amount.getText().append(".");
        assertEquals("100000.", amount.getText().toString());
        amount.setText("99,999");
        assertEquals("99,999", amount.getText().toString());
        // The insert goes at position 0, so the result would be 999,999.
        amount.getText().insert(0, "9");
        assertEquals("99,999", amount.getText().toString());
    }
}
