/*
 * Binds SelectableItem rows of a selection list, showing a title, a description and a selection
 * mark.
 */
package io.bhex.app.trade.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import bean.SelectableItem;

import io.bhex.app.view.GlobalBaseQuickAdapter;

import java.util.List;

public class BottomSelectAdapter extends GlobalBaseQuickAdapter {

    public BottomSelectAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        SelectableItem adapterItem = (SelectableItem) o;
        helper.setText(R.id.tvTitle, adapterItem.getTitle());
        helper.setText(R.id.tvDesc, adapterItem.getDesc());
        helper.setVisible(R.id.ivSelect, adapterItem.isSelect());
        // Every bind sets the background either way, so a recycled row that was selected has its
        // highlight cleared when it shows an unselected item.
        helper.setBackgroundRes(R.id.rootView, adapterItem.isSelect() ? R.drawable.bg_xp_contract_select_6 : android.R.color.transparent);
    }
}
