/*
 * Binds chain types as checkable items: it sets the name when one exists, checks the item when
 * isSelect is true, and routes clicks on it to the adapter's child-click handling.
 */
package io.bhex.app.account.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.quote.bean.ChainType;

public class ChainTypeSelectAdapter extends GlobalBaseQuickAdapter<ChainType, BaseViewHolder> {



    protected ChainTypeSelectAdapter() {
        // Passes layout id 0 to the base adapter and supplies no data list.
        super(0);

    }

    @Override
    public final void convert(BaseViewHolder helper, ChainType item) {
        String name = item.getChainType();
        // An empty name leaves whatever text the recycled view already shows.
        if (!TextUtils.isEmpty(name)){
            helper.setText(R.id.item_name, name);
        }
        helper.addOnClickListener(R.id.item_name);
        helper.setChecked(R.id.item_name, item.isSelect());
    }
}
