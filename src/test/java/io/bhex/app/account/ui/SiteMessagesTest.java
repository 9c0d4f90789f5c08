package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.utils.SiteMessageTextFormatter;

/** Site messages: a withdrawal's message is listed, read with its amount, and leads to the assets. */
public class SiteMessagesTest extends AssetScreensTest {

    @Test
    public void aWithdrawalMessageIsReadAndLeadsToTheAssets() {
        MyAssetFragment assets = openAssets(true);
        // Earlier the user withdrew 2 ETH; the server tells them in a message.
        withdraw("2");

        // The "Mine" page's messages row.
        NavigationUtils.toProfile(RuntimeEnvironment.getApplication());
        AccountActivity hub = nextOf(assets.getActivity(), AccountActivity.class);
        click(hub.findViewById(R.id.account_announce_rela));
        SiteMessageListActivity list = nextOf(hub, SiteMessageListActivity.class);
        waitFor("the message", () -> list.getAdapter().getData().size() == 1);
        // Its text tells the amount.
        assertEquals(list.getString(R.string.string_msg_content_withdraw_submitted, "2", "ETH"),
                ((TextView) row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.tvContent)).getText().toString());
        clickRow(list.findViewById(R.id.recyclerView), 0);
        SiteMessageDetailActivity detail = nextOf(list, SiteMessageDetailActivity.class);
        TextView title = detail.findViewById(R.id.tvTitle);
        waitFor("the title", () -> title.getText().length() > 0);
        assertEquals(detail.getString(R.string.string_msg_title_withdraw_submitted), title.getText().toString());
        // It tells when the withdrawal is expected to arrive: sent out within the operator's time.
        long created = Long.parseLong(server.withdrawals.values().iterator().next().get("createTimestamp").getAsString());
        assertEquals(SiteMessageTextFormatter.INSTANCE.formatDateTime(String.valueOf(created + server.withdrawalSendMillis)),
                ((TextView) detail.findViewById(R.id.tvWithdrawSubmittedArrivalTimeValue)).getText().toString());
        waitFor("the message read", () -> server.siteMessages.get(user.userId).get(0).get("readStatus").getAsInt() == 1);
        click(detail.findViewById(R.id.btnMessage));
        // The button leads to the assets page.
        nextOf(detail, MainActivity.class);
    }
}
