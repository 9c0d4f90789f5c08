package io.bhex.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ie.exchange.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.ui.animation.TimeFilterBottomSheet;
import io.bhex.app.ScreenTest;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.PhotoPickerHelper;

/** Bottom-sheet pickers other screens open: the date range filter and the photo source sheet. */
public class PickersTest extends ScreenTest {

    static String day(Calendar calendar) {
        return String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void dateFilterGivesTheLastMonthOnConfirm() {
        MainActivity main = openMain();
        List<String> range = new ArrayList<>();
        TimeFilterBottomSheet.show(main.getSupportFragmentManager(), (start, end) -> {
            range.add(start);
            range.add(end);
        });
        waitFor("the sheet", () -> main.getSupportFragmentManager().findFragmentByTag("TimeFilterBottomSheet") != null);
        View sheet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TimeFilterBottomSheet")).getView();
        Calendar today = Calendar.getInstance();
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.DAY_OF_YEAR, -30);
        assertEquals(day(today), ((TextView) sheet.findViewById(R.id.tvEndDate)).getText().toString().replace('/', '-'));

        click(sheet.findViewById(R.id.btn1m));
        click(sheet.findViewById(R.id.btnConfirm));
        assertEquals(day(monthAgo), range.get(0));
        assertEquals(day(today), range.get(1));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("TimeFilterBottomSheet"));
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
        assertEquals(2, options.getChildCount());
        assertEquals("Gallery", ((TextView) options.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        click(options.getChildAt(1));
        assertEquals(PhotoPickerHelper.PhotoType.GALLERY, picked.get(0));
    }
}
