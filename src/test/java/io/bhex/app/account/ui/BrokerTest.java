/*
 * Checks that a user the server marks as an agent sees the broker row on the profile hub, and sees
 * the invite code and spot rate in the broker center. The code is then copied to the clipboard.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.bhex.app.utils.NavigationUtils;

/** Broker center: a broker's hub shows the row, the center shows the code and rates, the code is copied. */
public class BrokerTest extends AssetScreensTest {

    @Test
    public void aBrokerSeesTheCenterAndCopiesTheCode() {
        MyAssetFragment assets = openAssets();
        // The user is marked as an agent only after sign-in, and the hub reads this when it opens.
        server.agents.add(user.userId);
        NavigationUtils.toProfile(RuntimeEnvironment.getApplication());
        AccountActivity hub = nextOf(assets.getActivity(), AccountActivity.class);
        waitFor("the broker row", () -> hub.findViewById(R.id.account_broker_rela).getVisibility() == View.VISIBLE);
        click(hub.findViewById(R.id.account_broker_rela));
        BrokerActivity broker = nextOf(hub, BrokerActivity.class);
        TextView code = broker.findViewById(R.id.tv_invite_code);
        // The invite code is INV followed by the user's id, so the expected text is built from
        // that id.
        waitFor("the broker info", () -> code.getText().toString().equals("INV" + user.userId));
        // The broker center shows the broker's spot rate as 30%.
        assertEquals("30%", ((TextView) broker.findViewById(R.id.tv_spot_rate)).getText().toString());
        click(broker.findViewById(R.id.iv_copy_code));
        ClipboardManager clipboard = (ClipboardManager) broker.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INV" + user.userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
