package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.bhex.app.main.ui.HomeTabFragment;
import io.bhex.app.main.ui.MainActivity;

// The home's scan button reads a web login's QR code; the stand-in learns of the scan and
// the approval screen authorizes that login.
public class ScanLoginTest extends AccountTestBase {

    @Test
    public void scannedWebLoginIsApproved() {
        newUser();
        String ticket = server.newLoginTicket();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        drainStarted();
        HomeTabFragment home = (HomeTabFragment) main.getSupportFragmentManager().findFragmentByTag(HomeTabFragment.class.getName());
        click(home.binding.iconRight);
        Intent scan = forResult(main);
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", ticket));
        ScanLoginActivity approve = nextOf(main, ScanLoginActivity.class);
        assertEquals("SCANNED", server.loginTickets.get(ticket)[0]);
        click(approve.findViewById(R.id.login));
        waitFor("the approval", approve::isFinishing);
        assertEquals("AUTHORIZED", server.loginTickets.get(ticket)[0]);
        assertEquals(approve.getString(R.string.string_login_success), toast());
        // the main screen's views would draw on into the next test
        controller.pause().stop().destroy();
    }
}
