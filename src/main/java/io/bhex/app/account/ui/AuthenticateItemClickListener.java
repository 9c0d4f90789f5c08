/*
 * Applies a picked ID card type on the authentication screen. The chosen entry becomes the
 * activity's cardTypeInfo, its value is shown in idTypeEdit, its key is stored as cardType, and
 * the sheet dialog closes.
 */
package io.bhex.app.account.ui;

import android.view.View;
import android.widget.AdapterView;

import io.bhex.sdk.config.bean.KycCardTypeResponse;

public final class AuthenticateItemClickListener implements AdapterView.OnItemClickListener {
    public final AuthenticateActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position outside idTypeList is ignored and leaves the dialog open.
        if(position >= 0 && position < this.activity.idTypeList.size()) {
            this.activity.cardTypeInfo = (KycCardTypeResponse.CardTypeBean) this.activity.idTypeList.get(position);
            this.activity.idTypeEdit.setText(this.activity.cardTypeInfo.getValue());
            this.activity.cardType = this.activity.cardTypeInfo.getKey();
            this.activity.sheetDialog.dismiss();
        }
    }

    public AuthenticateItemClickListener(AuthenticateActivity activity) {
        super();
        this.activity = activity;
    }
}
