/*
 * Click handler for the link share dialog: each option dismisses the dialog first and then uses
 * the strings held in the SocketHub fields. Options 0 and 1 share a web page through the share
 * helper, passing 0 or 1 as its second argument. Option 2 copies the text, and any other option
 * opens the system share chooser with it. For option 2 and above, the registry field must hold a
 * FragmentActivity.
 */
package io.bhex.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ie.exchange.R;

import app.compat.SocketHub;
import app.share.WechatShareHelper;

public final class ShareOptionClickListener implements View.OnClickListener {

    public final int option;
    public final AlertDialog dialog;
    public final SocketHub shareContent;

    public ShareOptionClickListener(AlertDialog dialog, SocketHub shareContent, int option) {
        this.option = option;
        this.dialog = dialog;
        this.shareContent = shareContent;
    }

    @Override
    public void onClick(View v) {
        switch (option) {
            case 0:
                dialog.dismiss();
                WechatShareHelper.INSTANCE.shareWebpage((String) shareContent.callback, 0, (String) shareContent.context,
                        (String) shareContent.state);
                return;
            case 1:
                dialog.dismiss();
                WechatShareHelper.INSTANCE.shareWebpage((String) shareContent.callback, 1, (String) shareContent.context,
                        (String) shareContent.state);
                return;
            case 2: {
                dialog.dismiss();
                // The text is the context string, two spaces, then the state string; a null part
                // becomes the text 'null' through string concatenation.
                String text = (String) shareContent.context + "  " + (String) shareContent.state;
                AppUtils.copyText((FragmentActivity) shareContent.registry, text, false, 0);
                return;
            }
            default: {
                dialog.dismiss();
                String text = (String) shareContent.context + "  " + (String) shareContent.state;
                if (!TextUtils.isEmpty(text)) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    builder.detectFileUriExposure();
                    // A plain-text ACTION_SEND is wrapped in a chooser titled with the share
                    // string, so the user picks the receiving app.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    intent.setType("text/plain");
                    Context context = (FragmentActivity) shareContent.registry;
                    context.startActivity(Intent.createChooser(intent,
                            context.getResources().getString(R.string.string_share)));
                }
                return;
            }
        }
    }
}
