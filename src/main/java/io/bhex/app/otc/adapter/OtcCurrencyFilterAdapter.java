package io.bhex.app.otc.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import java.util.List;

import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.otc.bean.OtcConfigResponse;

/**
 * Fiat currencies of the OTC filter; the chosen one (localSelect) shows selected. A tap goes to
 * OtcCurrencyItemClickListener.
 */
public class OtcCurrencyFilterAdapter extends GlobalBaseQuickAdapter<OtcConfigResponse.CurrencyBean, BaseViewHolder> {

    public OtcCurrencyFilterAdapter(int layoutResId, List<OtcConfigResponse.CurrencyBean> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, OtcConfigResponse.CurrencyBean item) {
        helper.setText(R.id.item_content, item.getCurrencyId());
        helper.getView(R.id.item_content).setSelected(item.isLocalSelect());
        helper.addOnClickListener(R.id.item_content);
    }
}
