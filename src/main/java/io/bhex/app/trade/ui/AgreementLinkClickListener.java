/*
 * Click handler for a link span in the margin tips dialog. It opens WebActivity with the link text
 * as the first string argument and a protocol URL chosen by its type code.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import io.bhex.app.web.ui.WebActivity;

public final class AgreementLinkClickListener implements View.OnClickListener {
    public final int linkType;
    public final MarginTipsDialogFragment owner;
    public final String linkText;

    public AgreementLinkClickListener(MarginTipsDialogFragment marginTipsDialogFragment, String type, int type2) {
        linkType = type2;
        owner = marginTipsDialogFragment;
        linkText = type;
    }

    @Override
    public void onClick(View v) {
        // Type 0 opens the user protocol URL. Any other value, including 1 as the dialog passes
        // it, opens the margin protocol URL.
        switch (linkType) {
            case 0:
                WebActivity.launch(owner.getActivity(), linkText, app.common.AppUtils.userProtocolUrl);
                break;
            default:
                WebActivity.launch(owner.getActivity(), linkText, app.common.AppUtils.marginProtocolUrl);
                break;
        }
    }
}
