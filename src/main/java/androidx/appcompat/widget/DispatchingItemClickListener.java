package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import app.alertview.AlertView;
import io.bhex.app.account.ui.KycQuestionnaireActivity;
import io.bhex.sdk.account.bean.kyc.KycDictionaryItem;

/**
 * One item-click listener for several lists: kind picks the behaviour and target is the list's
 * owner. target must be of the type its case casts to.
 */
public final class DispatchingItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final Object target;

    public DispatchingItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 3: {
                // The chosen index goes to the listener, then the sheet closes
                AlertView alertView = (AlertView) target;
                if (alertView.itemListener != null) {
                    alertView.itemListener.onItemSelected(position);
                }
                alertView.dismissWithAnimation();
                return;
            }
            case 4: {
                // The picked occupation fills the field; "other" asks for free text
                KycQuestionnaireActivity activity = (KycQuestionnaireActivity) target;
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
