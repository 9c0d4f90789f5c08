/*
 * Adapts a list of token items for a RecyclerView, writing each item's token name into the row's
 * item_tv text view.
 */
package io.bhex.app.view.index.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

public class RecyclerIndexAdapter extends GlobalBaseQuickAdapter<QuoteTokensBean.TokenItem, BaseViewHolder> {


    protected RecyclerIndexAdapter() {
        super(0);
    }

    @Override
    public final void convert(BaseViewHolder helper, final QuoteTokensBean.TokenItem item) {

        // Only the token name is bound to the row.
        helper.setText(R.id.item_tv, item.getTokenName())
                ;
    }

}
