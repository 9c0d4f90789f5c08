package io.bhex.app.otc.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import java.util.List;

import io.bhex.app.otc.bean.AppealTypeBean;
import io.bhex.app.view.GlobalBaseQuickAdapter;

/**
 * One row per type (its theme) in a type list popup. A tap on a row goes to the child-click
 * listener.
 */
public class OtcAppealAdapter extends GlobalBaseQuickAdapter<AppealTypeBean, BaseViewHolder> {

    public OtcAppealAdapter(int layoutResId, List<AppealTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, AppealTypeBean item) {
        helper.setText(R.id.item_content, item.getAppealTheme());
        helper.addOnClickListener(R.id.item_content);
    }
}
