package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import app.alertview.AlertView;
import io.bhex.app.account.ui.KycQuestionnaireActivity;
import io.bhex.sdk.account.bean.kyc.KycDictionaryItem;

/**
 * One item-click listener for several lists: a picks the behaviour and b is the list's owner. b
 * must be of the type its case casts to.
 */
public final class l0_2 implements AdapterView.OnItemClickListener {

    public final int a;
    public final Object b;

    public l0_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (a) {
            case 3: {
                // The chosen index goes to the listener, then the sheet closes
                AlertView alertView = (AlertView) b;
                if (alertView.itemListener != null) {
                    alertView.itemListener.onItemSelected(position);
                }
                alertView.dismissWithAnimation();
                return;
            }
            case 4: {
                // The picked occupation fills the field; "other" asks for free text
                KycQuestionnaireActivity activity = (KycQuestionnaireActivity) b;
                KycDictionaryItem item = activity.occupationOptions.get(position);
                activity.selectedOccupationIndex = position;
                activity.selectedOccupation = item.getDictValue();
                activity.occupationInput.setText(item.getDictText());
                activity.occupationOtherInput.setVisibility(
                        KycQuestionnaireActivity.isOtherOption(item) ? View.VISIBLE : View.GONE);
                activity.updateSubmitState();
                activity.occupationDialog.dismiss();
                return;
            }
        }
    }
}
