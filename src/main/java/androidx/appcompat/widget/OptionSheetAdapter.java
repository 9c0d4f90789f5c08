package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.account.ui.KycQuestionnaireActivity;

/**
 * List adapter for the option sheets of a screen: kind picks the list and target is the screen
 * that holds its items. Kinds without a case show nothing.
 */
public final class OptionSheetAdapter extends BaseAdapter {

    public final Object target;
    public final int kind;

    public OptionSheetAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final int getCount() {
        switch (kind) {
            case 1:
                return ((KycQuestionnaireActivity) target).occupationOptions.size();
            default:
                return 0;
        }
    }

    @Override
    public final Object getItem(int position) {
        return ((KycQuestionnaireActivity) target).occupationOptions.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // One row per occupation; the chosen one shows the check mark, the others keep its space
        KycQuestionnaireActivity activity = (KycQuestionnaireActivity) target;
        View itemView = convertView;
        if (itemView == null) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_kyc_occupation_option, parent, false);
        }
        ((TextView) itemView.findViewById(R.id.tv_occupation_option))
                .setText(activity.occupationOptions.get(position).getDictText());
        ImageView selectedIcon = itemView.findViewById(R.id.iv_occupation_selected);
        selectedIcon.setVisibility(
                position == activity.selectedOccupationIndex ? View.VISIBLE : View.INVISIBLE);
        return itemView;
    }
}
