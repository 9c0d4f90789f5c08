/*
 * Serves three controls on the withdrawal result screen, chosen by type: 0 copies the displayed
 * address, 1 copies the displayed tag, and any other value closes the activity. Copying reads the
 * current text of a TextView found through viewFinder and passes it to AppUtils.copyText.
 */
package io.bhex.app.account.ui;

import android.view.View;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;

public final class WithdrawCopyClickListener implements View.OnClickListener {
    public final int type;
    public final WithDrawResultActivity activity;

    public WithdrawCopyClickListener(WithDrawResultActivity it, int i) {
        this.type = i;
        this.activity = it;
    }

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                WithDrawResultActivity activity2 = this.activity;
                // The text is read at click time, so the copy reflects whatever the screen last
                // displayed.
                AppUtils.copyText(activity2, ((TextView) activity2.viewFinder.findView(R.id.wd_b_address)).getText().toString(), false, 0);
                return;
            case 1:
                WithDrawResultActivity withDrawResultActivity = this.activity;
                AppUtils.copyText(withDrawResultActivity, ((TextView) withDrawResultActivity.viewFinder.findView(R.id.wd_b_tag)).getText().toString(), false, 0);
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
