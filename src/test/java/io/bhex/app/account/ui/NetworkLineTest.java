package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import app.domain.BackupDomainManager;
import io.bhex.app.ScreenTest;

// The backup lines the app config tells are listed on the line screen of the
// settings, each line's API is probed, and a tap makes a line the current one.
public class NetworkLineTest extends AccountTestBase {

    private static JsonObject line(String domain) {
        JsonObject line = new JsonObject();
        line.addProperty("domain", domain);
        line.addProperty("level", 2);
        return line;
    }

    @Test
    public void configLinesAreProbedAndPicked() {
        server.backupLines.add(line("127.0.0.1"));
        server.backupLines.add(line("localhost"));
        // a signed-in user's cookies go to the lines' web pages as the config lands
        newUser();
        // the app loads its config once the main screen shows
        ScreenTest.openMain();
        waitFor("the backup lines", () -> BackupDomainManager.getInstance().getDomains() != null
                && BackupDomainManager.getInstance().getDomains().size() == 2);
        AccountActivity hub = hub();
        click(hub.findViewById(R.id.iv_setting));
        SettingActivity settings = next(hub);
        click(settings.findViewById(R.id.setting_network_line));
        NetworkLineActivity screen = next(settings);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // the probe of a line's API lands as a time (or a time-out) in place of the placeholder
        waitFor("the API probe", () -> !text(row(list, 1), R.id.item_api_cost_time).equals(screen.getString(R.string.string_placeholder)));
        assertEquals(screen.getString(R.string.string_line) + "2", text(row(list, 1), R.id.item_value));

        click(row(list, 1));
        assertEquals("localhost", BackupDomainManager.currentDomain.getDomain());
        assertEquals(1, BackupDomainManager.getInstance().domainIndex);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_selected).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_selected).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
