package io.bhex.app.otc.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import java.util.List;

import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.otc.bean.OtcConfigResponse;

/**
 * Banks of the payment form's bank list, by name. A tap on a row goes to the child-click listener.
 */
public class OtcBankAdapter extends GlobalBaseQuickAdapter<OtcConfigResponse.BankBean, BaseViewHolder> {

    public OtcBankAdapter(int layoutResId, List<OtcConfigResponse.BankBean> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, OtcConfigResponse.BankBean item) {
        helper.setText(R.id.item_content, item.getName());
        helper.addOnClickListener(R.id.item_content);
    }
}
