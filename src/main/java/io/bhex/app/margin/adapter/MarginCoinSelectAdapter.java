/*
 * Binds margin token items into a selectable list. Each row shows the token id and a formatted
 * leverage. The background depends on whether the row is selected and whether it is the last row,
 * and the text colour depends on selection and night mode.
 */
package io.bhex.app.margin.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

import java.util.List;

public class MarginCoinSelectAdapter extends GlobalBaseQuickAdapter {

    /**
     * The constructor never sets this field, and convert dereferences it. A caller must assign it
     * before any row is bound.
     */
    public Context context;

    public MarginCoinSelectAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        MarginTokenConfigResponse.MarginTokenItem item = (MarginTokenConfigResponse.MarginTokenItem) o;
        helper.setText(R.id.tvAlert, item.getTokenId());
        helper.setText(R.id.leverage_tv, context.getString(R.string.string_margin_lever_format, item.getLeverage() + ""));
        int position;
        // indexOf matches by equals, so an item that appears twice gets its first index. An empty
        // list gives -1, which never equals the last index.
        if (mData != null && !mData.isEmpty()) {
            position = mData.indexOf(item);
        } else {
            position = -1;
        }
        if (item.isSelected()) {
            // With one item, position 0 also equals getItemCount() - 1, so the check below sets
            // the same bottom-selected background again.
            if (getItemCount() == 1) {
                helper.setBackgroundRes(R.id.item_ll, R.drawable.bg_alertbutton_bottom_selected);
            }

            // Only the last row uses the bottom-selected drawable. Every other selected row uses
            // the plain selected one.
            if (position == getItemCount() - 1) {
                helper.setBackgroundRes(R.id.item_ll, R.drawable.bg_alertbutton_bottom_selected);
            } else {
                helper.setBackgroundRes(R.id.item_ll, R.drawable.bg_alertbutton_selected);
            }

            // Selected rows use the destructive colour pair, picked by night mode. Unselected rows
            // use the "others" pair below.
            helper.setTextColor(R.id.tvAlert, context.getResources().getColor(AppUtils.isNightMode() ? R.color.textColor_alert_button_destructive_night : R.color.textColor_alert_button_destructive));
        } else {
            // Unselected rows follow the same split: a single or last row gets the bottom
            // drawable, and all others get the none drawable.
            if (getItemCount() == 1) {
                helper.setBackgroundRes(R.id.item_ll, R.drawable.bg_alertbutton_bottom);
            } else if (position == getItemCount() - 1) {
                helper.setBackgroundRes(R.id.item_ll, R.drawable.bg_alertbutton_bottom);
            } else {
                helper.setBackgroundRes(R.id.item_ll, R.drawable.bg_alertbutton_none);
            }
            helper.setTextColor(R.id.tvAlert, context.getResources().getColor(AppUtils.isNightMode() ? R.color.textColor_alert_button_others_night : R.color.textColor_alert_button_others));
        }
    }
}
