/*
 * Calls DecimalPlacesFilter.filter directly and checks its InputFilter result: null keeps the
 * typed text, a string replaces it, and an empty string drops it.
 */
package app.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannableString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecimalPlacesFilterTest {

    private static CharSequence type(DecimalPlacesFilter filter, String dest, String typed) {
        // Start and end are both the length of dest, so the text is appended and nothing is
        // replaced.
        return filter.filter(typed, 0, typed.length(), new SpannableString(dest), dest.length(), dest.length());
    }

    @Test
    public void limitModeRejectsAWholeTextPastThePlaces() {
        DecimalPlacesFilter filter = new DecimalPlacesFilter(true);
        filter.decimalPlaces = 2;
        assertNull(type(filter, "1.2", "5"));
        assertEquals("", type(filter, "1.25", "5").toString());
        assertEquals("", type(filter, "1.2", ".").toString());
    }

    @Test
    public void trimModeCutsAnInsertToTheFreePlaces() {
        DecimalPlacesFilter filter = new DecimalPlacesFilter(false);
        filter.decimalPlaces = 3;
        // "1.2" with three places has two free, so "456" is cut to "45".
        assertEquals("45", type(filter, "1.2", "456").toString());
        // A leading point becomes "0.".
        assertEquals("0.", type(filter, "", ".").toString());
        assertEquals("", type(filter, "1.234", "5").toString());
        filter.decimalPlaces = 0;
        assertEquals("", type(filter, "12", ".").toString());
    }
}
