/*
 * Builds the intent WeChat would send back after a share and opens the entry screen with it, once
 * with a success code and once with a user cancel. Each time the screen must finish and show a
 * toast, the success text for the first and the failure text for the second.
 */
package io.bhex.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.ie.exchange.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.bhex.app.ScreenTest;
import io.bhex.app.wxapi.WXEntryActivity;

/** Back from a WeChat share: WeChat opens the app's entry screen with its answer, which tells the outcome and closes. */
public class WeChatReturnTest extends ScreenTest {

    /** The intent WeChat sends back, signed as its SDK signs it. */
    static Intent answer(int errCode) {
        // The response carries only the error code; toBundle writes it into the extras the entry
        // screen parses.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresponse";
        int sdkVersion = 0x27000D00;
        // Content, SDK version and sending package are the same three values passed to the
        // checksum call, so they must change together or the checksum no longer matches them.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
    }

    @Test
    public void sharedAndFailedSharesAreToldAndTheScreenCloses() {
        WXEntryActivity done = open(answer(BaseResp.ErrCode.ERR_OK));
        assertTrue(done.isFinishing());
        assertEquals(done.getString(R.string.string_share_success), toast());

        WXEntryActivity refused = open(answer(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(refused.isFinishing());
        assertEquals(refused.getString(R.string.string_share_failed), toast());
    }
}
