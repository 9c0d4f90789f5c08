/*
 * Shows one token name per row and makes the name view a child-click target.
 */
package io.bhex.app.otc.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.otc.bean.OtcConfigResponse;

public class OtcSymbolAdapter extends GlobalBaseQuickAdapter<OtcConfigResponse.TokenBean, BaseViewHolder> {

    protected OtcSymbolAdapter() {
        super(0);
    }

    @Override
    public final void convert(BaseViewHolder helper, OtcConfigResponse.TokenBean item) {
        String name = item.getTokenName();
        // A null or empty name leaves the view's existing text in place.
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.item_name,name);
        }
        helper.addOnClickListener(R.id.item_name);
    }
}
