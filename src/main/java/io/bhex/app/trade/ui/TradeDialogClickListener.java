package io.bhex.app.trade.ui;

import android.view.View;

public final class TradeDialogClickListener implements View.OnClickListener {

    public final int kind;

    public final MarginTipsDialogFragment owner;


    public TradeDialogClickListener(MarginTipsDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kind 0 toggles the agreement box and enables confirm only while it is checked. Kind 1 calls
     * dismiss and then confirmCallback if one is set. Any other kind only calls dismiss.
     */
    @Override
    public final void onClick(View view) {
        MarginTipsDialogFragment owner;
        switch (kind) {
            case 0:
                owner = this.owner;

                owner.agreementCheck.setChecked(!owner.agreementCheck.isChecked());
                owner.confirmButton.setEnabled(owner.agreementCheck.isChecked());
                break;
            case 1:
                owner = this.owner;
                owner.dismiss();
                ConfirmCallback confirmCallback = owner.confirmCallback;
                if (confirmCallback != null) {
                    owner.agreementCheck.isChecked();
                    confirmCallback.onConfirm();
                }
                break;
            default:
                owner = this.owner;
                owner.dismiss();

                break;
        }


    }
}
