package io.bhex.app.account.ui;

import app.alertview.OnItemSelectedListener;
import io.bhex.sdk.account.bean.SubAccountBean;

/**
 * The transfer screen's account picker: the picked account becomes the account of the side the
 * picker was opened for (AssetTransferActivity.FROM_SIDE or the destination).
 */
public final class AccountSideListener implements OnItemSelectedListener {
    public final int side;
    public final AssetTransferActivity activity;

    public AccountSideListener(int side, AssetTransferActivity activity) {
        this.side = side;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Cancel reports -1 and changes nothing.
        if (position < 0 || position >= activity.accounts.size()) {
            return;
        }
        activity.setAccount(side == AssetTransferActivity.FROM_SIDE, (SubAccountBean) activity.accounts.get(position));
    }
}
