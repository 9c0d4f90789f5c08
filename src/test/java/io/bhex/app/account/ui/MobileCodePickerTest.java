/*
 * Drives the login area-code picker: a digits-only account shows the code row, which opens the
 * picker for a result. A search narrows the list, and a row tap ends the picker with RESULT_OK.
 * The test then hands that result back to login itself.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import org.junit.Test;


// A mobile number on the login screen shows the area code; the picker lists the
// stand-in's countries, filters them by the search text and hands the pick back.
public class MobileCodePickerTest extends AccountTestBase {

    @Test
    public void pickedCodeReturnsToLogin() {
        AccountActivity hub = hub();
        click(hub.findViewById(R.id.btn_login));
        LoginActivity login = next(hub);
        type(login, R.id.account_input, "13800001111");
        assertEquals(View.VISIBLE, login.findViewById(R.id.mobile_code_linear).getVisibility());
        click(login.findViewById(R.id.mobile_code_linear));
        Intent request = forResult(login);
        MobileCodeListActivity picker = next(login);

        ((EditText) picker.findViewById(R.id.search_edit)).setText("United");
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The search "United" must leave exactly two countries before the United Kingdom row is
        // looked up by its country text.
        waitFor("the filtered list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        click(row(list, R.id.item_country, "United Kingdom").findViewById(R.id.item_country_row));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Robolectric does not send the picker's result back by itself, so the captured request
        // and the picker's result intent are replayed into login.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("+44", text(login, R.id.mobile_code));
    }
}
