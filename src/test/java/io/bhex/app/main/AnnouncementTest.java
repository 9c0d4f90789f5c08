/*
 * Checks that Home shows the server's unread announcement in a dialog with its title and message,
 * and that Close reports the announcement to the server and clears the fragment's dialog field.
 * The user signs in on one main screen, and the test inspects the Home tab of a second one.
 */
package io.bhex.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ie.exchange.R;

import org.junit.Test;

import io.bhex.app.ScreenTest;
import io.bhex.app.main.ui.HomeTabFragment;
import io.bhex.app.main.ui.MainActivity;
import standin.ExchangeStandIn;

/** Unread announcements pop up on Home for a logged-in user with their title and text; Close marks them shown. */
public class AnnouncementTest extends ScreenTest {

    @Test
    public void unreadAnnouncementPopsUpAndCloseMarksItShown() {
        // signIn returns the server's record of the user, whose shownAnnouncements list later
        // shows what the app reported.
        ExchangeStandIn.User user = signIn(openMain());
        MainActivity main = openMain();
        // The main screen keeps its tab fragments in a map keyed by class name.
        HomeTabFragment home = (HomeTabFragment) main.fragmentsByName.get(HomeTabFragment.class.getName());
        waitFor("the popup", () -> home.announcementDialog != null && home.announcementDialog.isShowing());
        // The announcement's own title and text.
        assertEquals("Maintenance", org.robolectric.Shadows.shadowOf(home.announcementDialog).getTitle().toString());
        assertEquals("Trading pauses for maintenance.",
                ((android.widget.TextView) home.announcementDialog.findViewById(android.R.id.message)).getText().toString());

        click(home.announcementDialog.findViewById(R.id.btn_cancel));
        // Closing reports to the server, so the list fills asynchronously; exactly one entry means
        // the id was sent once.
        waitFor("the announcement marked shown", () -> user.shownAnnouncements.size() == 1);
        assertEquals("501", user.shownAnnouncements.get(0));
        // Closing also drops the fragment's reference, so a later check starts with no dialog.
        assertNull(home.announcementDialog);
    }
}
