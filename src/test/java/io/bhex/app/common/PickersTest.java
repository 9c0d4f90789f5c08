/*
 * Tests three bottom sheets shown on the main screen: the time filter, the list picker and the
 * photo source sheet. Each sheet is found through the fragment manager by its tag. With the date
 * filter, the one-month button and confirm must pass the listener a start 30 days back and today's
 * date, both in day()'s format, and the sheet must close. Three tests recreate the activity while
 * a sheet is open and expect that sheet to be gone 100 ms later. The photo sheet must offer two
 * options and report GALLERY when the second one is tapped.
 */
package io.bhex.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.ui.animation.TimeFilterBottomSheet;
import io.bhex.app.ScreenTest;
import io.bhex.app.common.ui.picker.CommonPickerBottomSheet;
import io.bhex.app.common.ui.picker.CommonPickerConfig;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DirectionItem;
import io.bhex.app.utils.PhotoPickerHelper;

/** Bottom-sheet pickers other screens open: the date range filter and the photo source sheet. */
public class PickersTest extends ScreenTest {

    /**
     * Formats a date as yyyy-MM-dd, the form the filter hands its listener. Calendar.MONTH counts
     * from 0, so a MONTH of 2 prints as "03".
     */
    static String day(Calendar calendar) {
        return String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void dateFilterGivesTheLastMonthOnConfirm() {
        MainActivity main = openMain();
        // The listener's start and end are collected in a list, because a lambda cannot assign a
        // local variable.
        List<String> range = new ArrayList<>();
        TimeFilterBottomSheet.show(main.getSupportFragmentManager(), (start, end) -> {
            range.add(start);
            range.add(end);
        });
        waitFor("the sheet", () -> main.getSupportFragmentManager().findFragmentByTag("TimeFilterBottomSheet") != null);
        View sheet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TimeFilterBottomSheet")).getView();
        Calendar today = Calendar.getInstance();
        Calendar monthAgo = Calendar.getInstance();
        // One month is counted as 30 days back from today, the start expected after the one-month
        // button.
        monthAgo.add(Calendar.DAY_OF_YEAR, -30);
        // The end date field shows slashes; replacing them with dashes lets it be compared with
        // day(today).
        assertEquals(day(today), ((TextView) sheet.findViewById(R.id.tvEndDate)).getText().toString().replace('/', '-'));

        click(sheet.findViewById(R.id.btn1m));
        click(sheet.findViewById(R.id.btnConfirm));
        assertEquals(day(monthAgo), range.get(0));
        assertEquals(day(today), range.get(1));
        // Confirm both delivers the range and removes the sheet, so its tag no longer resolves.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("TimeFilterBottomSheet"));
    }

    /** The screen turns while the date filter is open: the recreated sheet, which has no one to give the range to, closes. */
    @Test
    public void dateFilterClosesWhenTheScreenIsRecreated() {
        // The activity is built through an ActivityController so the test can recreate it.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        TimeFilterBottomSheet.show(screen.get().getSupportFragmentManager(), (start, end) -> { });
        waitFor("the sheet", () -> screen.get().getSupportFragmentManager().findFragmentByTag("TimeFilterBottomSheet") != null);
        // recreate destroys and rebuilds the activity while the sheet is showing. The 100 ms
        // advance gives the rebuilt sheet time to close before the check.
        screen.recreate();
        advance(100);
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("TimeFilterBottomSheet"));
    }

    /** The screen turns while a list picker is open: the recreated sheet, whose list is gone, closes. */
    @Test
    public void listPickerClosesWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        List<DirectionItem> items = new ArrayList<>();
        items.add(new DirectionItem("1", "Buy"));
        // A single-selection configuration that uses the radio row layout, with one item to list.
        CommonPickerConfig config = new CommonPickerConfig("Side", new ArrayList<>(), "", CommonPickerConfig.SelectionMode.SINGLE, null, R.layout.item_common_picker_radio);
        CommonPickerBottomSheet.Companion.newInstance(items, null, config, null).show(screen.get().getSupportFragmentManager(), "CommonPickerBottomSheet");
        waitFor("the sheet", () -> screen.get().getSupportFragmentManager().findFragmentByTag("CommonPickerBottomSheet") != null);
        // Confirms the sheet is really on screen before the recreate, so the later null comes from
        // the sheet closing, not from a sheet that never showed.
        assertTrue(((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("CommonPickerBottomSheet")).getView().isShown());
        screen.recreate();
        advance(100);
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("CommonPickerBottomSheet"));
    }

    /** The screen turns while the photo sheet is open: the recreated sheet, which has no one to give the choice to, closes. */
    @Test
    public void photoSheetClosesWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The callback returns Unit.INSTANCE because it is a Kotlin function type called from
        // Java.
        AppUtils.showPhotoChooser(screen.get().getSupportFragmentManager(), "Camera", "Gallery", type -> kotlin.Unit.INSTANCE);
        waitFor("the sheet", () -> screen.get().getSupportFragmentManager().findFragmentByTag("PhotoActionBottomSheet") != null);
        screen.recreate();
        advance(100);
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("PhotoActionBottomSheet"));
    }

    @Test
    public void photoSheetOffersCameraAndGallery() {
        MainActivity main = openMain();
        List<PhotoPickerHelper.PhotoType> picked = new ArrayList<>();
        AppUtils.showPhotoChooser(main.getSupportFragmentManager(), "Camera", "Gallery", type -> {
            picked.add(type);
            return kotlin.Unit.INSTANCE;
        });
        waitFor("the sheet", () -> main.getSupportFragmentManager().findFragmentByTag("PhotoActionBottomSheet") != null);
        ViewGroup options = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PhotoActionBottomSheet"))
                .getView().findViewById(R.id.photoActionContainer);
        // The container holds two options; the one at index 1 is the gallery option, so tapping it
        // must report GALLERY.
        assertEquals(2, options.getChildCount());
        assertEquals("Gallery", ((TextView) options.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        click(options.getChildAt(1));
        assertEquals(PhotoPickerHelper.PhotoType.GALLERY, picked.get(0));
    }
}
