/*
 * Binds each address entry into a row of item_address_layout, showing its remark, address and
 * chain type. The address tag is shown only when the owning activity's isEos flag is set, and
 * tapping a row hands that entry to an AddressItemClickListener.
 */
package io.bhex.app.account.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.bean.AddressListResponse;

import java.util.List;

public final class AddressListAdapter extends GlobalBaseQuickAdapter {
    public final AddressListActivity activity;

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        AddressListResponse.AddressBean item = (AddressListResponse.AddressBean) o;
        helper.setText(R.id.token_remark_name, item.getRemark());
        helper.setText(R.id.token_address, item.getAddress());
        helper.setText(R.id.chain_type, item.getChainType());
        // The flag is read from the activity at bind time, so only rows bound after it changes
        // follow the new value; the label view and the value view are shown or hidden together.
        if(this.activity.isEos) {
            helper.getView(R.id.token_address_tag_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.token_address_tag).setVisibility(View.VISIBLE);
            helper.setText(R.id.token_address_tag, item.getAddressExt());
        }
        else {
            helper.getView(R.id.token_address_tag_tag).setVisibility(View.GONE);
            helper.getView(R.id.token_address_tag).setVisibility(View.GONE);
        }

        // A new listener holding this row's entry is attached on every bind, replacing any
        // listener left on a recycled row view.
        helper.getConvertView().setOnClickListener(new AddressItemClickListener(this, item));
    }

    public AddressListAdapter(AddressListActivity activity, List list) {
        super(R.layout.item_address_layout, list);
        this.activity = activity;
    }
}
