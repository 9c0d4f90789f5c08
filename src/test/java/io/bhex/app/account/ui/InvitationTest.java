package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.bhex.app.utils.NavigationUtils;

/** My invitation (ACC-68): the user's code and link show, and the code is copied. */
public class InvitationTest extends AssetScreensTest {

    @Test
    public void theInvitationCodeShowsAndIsCopied() {
        MyAssetFragment assets = openAssets();
        // The "INVITE" link.
        NavigationUtils.openTradeOpen(RuntimeEnvironment.getApplication());
        MyInvitationActivity invite = nextOf(assets.getActivity(), MyInvitationActivity.class);
        TextView code = invite.findViewById(R.id.invite_code);
        waitFor("the code", () -> code.getText().toString().equals("INV" + user.userId));
        assertEquals(server.url() + "register?invite_code=INV" + user.userId, ((TextView) invite.findViewById(R.id.invite_url)).getText().toString());
        click(invite.findViewById(R.id.invite_code_copy));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INV" + user.userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
