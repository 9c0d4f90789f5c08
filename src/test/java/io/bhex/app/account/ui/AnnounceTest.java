package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.bhex.sdk.utils.bean.AnnouncementsResponse;

/** The announcements list and an announcement's detail; nothing in the app opens the list, so it starts from its plain intent. */
public class AnnounceTest extends AccountTestBase {

    @Test
    public void theListShowsTheAnnouncementsAndOneOpensItsDetail() {
        AnnounceActivity list = open(new Intent(RuntimeEnvironment.getApplication(), AnnounceActivity.class));
        waitFor("the announcements", () -> list.adapter.getData().size() == 1);
        assertEquals("Maintenance", ((AnnouncementsResponse.AnnounceBean) list.adapter.getData().get(0)).getTitle());
        AssetScreensTest.clickRow(list.recyclerView, 0);
        AnnouncementDetailActivity detail = nextOf(list, AnnouncementDetailActivity.class);
        assertEquals("Maintenance", text(detail, R.id.announcementTitle));
        assertEquals("Trading pauses for maintenance.", text(detail, R.id.announcementDetail));
    }
}
