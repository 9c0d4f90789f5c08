/*
 * Shows a fixed array of option strings as a list, one item_kyc_occupation_option row per string.
 * A check icon marks each row whose text equals the value of the activity's current cardTypeInfo.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ie.exchange.R;

public final class OccupationOptionAdapter extends BaseAdapter {
    public final AuthenticateActivity activity;
    public final String[] options;

    @Override  // android.widget.Adapter
    public final int getCount() {
        return this.options.length;
    }

    @Override  // android.widget.Adapter
    public final Object getItem(int position) {
        // The position must lie in 0..length-1, or the array access throws
        // ArrayIndexOutOfBoundsException.
        return this.options[position];
    }

    @Override  // android.widget.Adapter
    public final long getItemId(int position) {
        return (long)position;
    }

    @Override  // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so the text and icon below are set on every call to
        // clear what a previous row left behind.
        View itemView = convertView == null ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kyc_occupation_option, parent, false) : convertView;

        ((TextView)itemView.findViewById(R.id.tv_occupation_option)).setText(this.options[position]);
        ImageView selectedIcon = (ImageView)itemView.findViewById(R.id.iv_occupation_selected);
        // INVISIBLE, so an unselected row keeps the icon's space.
        // TextUtils.equals is null-safe, and a null selectedCard marks no row.
        int visibility = ((this.activity.cardTypeInfo == null || !TextUtils.equals(this.activity.cardTypeInfo.getValue(), this.options[position])) ? View.INVISIBLE : View.VISIBLE);

        // Every matching row gets the icon, so duplicate strings would all be marked. For example,
        // with options {"A","B"} and value "B", row 0 is INVISIBLE and row 1 is VISIBLE.
        selectedIcon.setVisibility(visibility);
        return itemView;
    }

    public OccupationOptionAdapter(AuthenticateActivity activity, String[] options) {
        super();
        this.activity = activity;
        this.options = options;
    }
}
