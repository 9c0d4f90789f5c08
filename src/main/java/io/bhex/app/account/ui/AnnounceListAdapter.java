/*
 * Binds each announcement to a row of item_announce_layout, showing its title, a subtitle, and its
 * publish time formatted as a date, then gives the row a click listener that holds the adapter and
 * the item.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.utils.bean.AnnouncementsResponse;

import java.util.ArrayList;

public final class AnnounceListAdapter extends GlobalBaseQuickAdapter {
    public final AnnounceActivity activity;

    public AnnounceListAdapter(AnnounceActivity activity, @Nullable ArrayList<AnnouncementsResponse.AnnounceBean> data) {
        super(R.layout.item_announce_layout, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        // Rows arrive as Object, so this cast assumes every element of the data list is an
        // AnnounceBean; any other type throws ClassCastException.
        AnnouncementsResponse.AnnounceBean item = (AnnouncementsResponse.AnnounceBean) o;
        helper.setText(R.id.announce_title, item.getTitle());
        TextView subtitleView = helper.getView(R.id.announce_subtitle);
        subtitleView.setText(item.getSubtitle());
        // GONE rather than INVISIBLE, so an empty or null subtitle takes no space in the row.
        subtitleView.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? View.GONE : View.VISIBLE);
        // Stays empty unless the publish time parses to a positive number, which also clears a
        // time a recycled row showed before; for example "0", "abc" or null all leave the time
        // blank.
        String dateStr = "";
        String publishTime = item.getPublishTime();
        if (!TextUtils.isEmpty(publishTime)) {
            try {
                long aLong = Long.parseLong(publishTime);
                if (aLong > 0) {
                    dateStr = AppUtils.formatDate(aLong, "yyyy/MM/dd HH:mm:ss");
                }
            } catch (NumberFormatException ignored) {

            }

        }
        helper.setText(R.id.announce_time, dateStr);
        helper.getConvertView().setOnClickListener(new ActionClickListener2(0, this, item));
    }
}
