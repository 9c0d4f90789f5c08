package io.bhex.app.account.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.account.bean.MobileCodeListBean;

import java.util.ArrayList;

public final class MobileCodeAdapter extends GlobalBaseQuickAdapter {
    public final MobileCodeListActivity activity;

    public MobileCodeAdapter(MobileCodeListActivity activity, ArrayList list) {
        super(R.layout.item_mobile_code_list_layout, list);
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        MobileCodeListBean.MobileCodeBean code = (MobileCodeListBean.MobileCodeBean) item;
        // Header rows are subtracted so the position matches indices stored in firstIndexByLabel.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        MobileCodeListActivity activity = this.activity;
        // Every section must have an entry in firstIndexByLabel; a missing one unboxes null and
        // throws NullPointerException.
        String section = activity.countryData.labelByBean.get(code);
        // Section header only shows on the first row of a section, and not while searching
        boolean isFirst = !activity.searching
                && activity.countryData.firstIndexByLabel.get(section).intValue() == position;
        helper.setGone(R.id.section_container, isFirst);
        // The first row never shows a divider, so the list does not start with a line above its
        // first header.
        helper.setGone(R.id.item_group_divider, isFirst && position > 0);
        helper.setText(R.id.item_section, section);
        helper.setText(R.id.item_country, code.getCountryName());
        helper.setText(R.id.item_code, "+" + code.getNationalCode());
        View container = helper.getView(R.id.item_country_row);
        // Selection is by reference, so selectedCode must be the same instance held in the list.
        boolean isSelected = code == activity.selectedCode;
        container.setSelected(isSelected);
        container.setBackgroundResource(
                isSelected ? R.drawable.bg_xp_ds_input : android.R.color.transparent);
        // A new listener is set on each bind, so a recycled row acts on its current code.
        container.setOnClickListener(new MobileCodeClickListener(this, code ));

    }

}
