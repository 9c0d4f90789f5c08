/*
 * Drives a Robolectric EditText through its Editable, so the field's filters and whatever
 * DecimalInputFilter attaches run as they would on typing. setUp builds a fresh field before each
 * test; the limit test builds its own field that carries only the limit filter.
 */
package app.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;
import io.bhex.app.trade.ui.DecimalLimitFilter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// The trade screen's amount field: a comma reads as the decimal point, the field's own precision
// filter caps the places, a thousands group is refused with a sticky error, and the limit filter
// keeps the amount at 100000 at most.
@RunWith(RobolectricTestRunner.class)
public class DecimalInputFilterTest {

    private EditText field;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        field = new EditText(app);
        // True selects limit mode, which refuses an insert that would go past the allowed places
        // instead of trimming it.
        DecimalPlacesFilter places = new DecimalPlacesFilter(true);
        places.decimalPlaces = 2;
        field.setFilters(new InputFilter[] {places});
        // The instance is not kept, so its effect on the field must come from its constructor,
        // which runs after the places filter is in place.
        new DecimalInputFilter(field);
    }

    @Test
    public void commaBecomesThePointAndPlacesAreCapped() {
        field.getText().append("1");
        field.getText().append(",");
        field.getText().append("25");
        assertEquals("1.25", field.getText().toString());
        assertNull(field.getError());
        // With "1.25" both places are taken, so the 9 is dropped and an error appears.
        field.getText().append("9");
        assertEquals("1.25", field.getText().toString());
        assertNotNull(field.getError());
    }

    @Test
    public void thousandsGroupIsRefusedUntilTheTextIsReplaced() {
        field.getText().append("1");
        // "2,345" arrives as one insert and is refused whole, with one toast.
        field.getText().append("2,345");
        assertEquals("1", field.getText().toString());
        assertNotNull(field.getError());
        assertEquals(1, ShadowToast.shownToastCount());
        // The error stays, so even a plain digit is refused, and no second toast is shown.
        field.getText().append("5");
        assertEquals("1", field.getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());
        // Replacing the whole text lifts the refusal and clears the error.
        field.setText("7");
        assertEquals("7", field.getText().toString());
        assertNull(field.getError());
    }

    @Test
    public void limitFilterKeepsTheAmountAtTheCeiling() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new InputFilter[] {new DecimalLimitFilter()});
        amount.getText().append("100000");
        // The result would be 1000001, which is over the ceiling, so the 1 is dropped; a trailing
        // point leaves the value at 100000 and is kept.
        amount.getText().append("1");
        assertEquals("100000", amount.getText().toString());
        amount.getText().append(".");
        assertEquals("100000.", amount.getText().toString());
    }
}
