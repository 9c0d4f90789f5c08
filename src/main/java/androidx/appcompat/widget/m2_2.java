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
 * List adapter for the option sheets of a screen: b picks the list and a is the screen that holds
 * its items. Kinds without a case show nothing.
 */
public final class m2_2 extends BaseAdapter {

    public final Object a;
    public final int b;

    public m2_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final int getCount() {
        switch (b) {
            case 1:
                return ((KycQuestionnaireActivity) a).occupationOptions.size();
            default:
                return 0;
        }
    }

    @Override
    public final Object getItem(int position) {
        return ((KycQuestionnaireActivity) a).occupationOptions.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // One row per occupation; the chosen one shows the check mark, the others keep its space
        KycQuestionnaireActivity activity = (KycQuestionnaireActivity) a;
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
