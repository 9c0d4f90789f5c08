/*
 * Looks up the logo, title, select icon and root of an inflated alert button row by id once, so an
 * adapter can reuse the views without searching for them again.
 */
package app.alertview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ie.exchange.R;

public final class AlertItemHolder {
    public final AlertButtonAdapter adapter;
    public final ImageView logoView;
    public final RelativeLayout rootView;
    public final ImageView selectIcon;
    public final TextView titleView;

    /**
     * convertView must be inflated from a layout that holds these ids; the casts fail otherwise.
     */
    public AlertItemHolder(AlertButtonAdapter adapter, View convertView) {
        this.adapter = adapter;
        this.rootView = (RelativeLayout) convertView.findViewById(R.id.rootView);
        this.logoView = (ImageView) convertView.findViewById(R.id.ivLogo);
        this.titleView = (TextView) convertView.findViewById(R.id.tvAlert);
        this.selectIcon = (ImageView) convertView.findViewById(R.id.ivSelect);
    }
}
