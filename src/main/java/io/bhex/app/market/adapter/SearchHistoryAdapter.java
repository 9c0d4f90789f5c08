/*
 * Shows search-history trading pairs, plus one optional expand/collapse button item, in a flexbox
 * grid of three items per row. The item's class decides its view type. That type picks the layout
 * in onCreateDefViewHolder, and convert binds either the button's icon and click handler or the
 * pair's name and trade click handler.
 */
package io.bhex.app.market.adapter;

import app.dispatch2.ViewDispatcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.di.DensityUtils;
import app.ui.clicks.ClickHandler;

import clicks.TradePairClickListener;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ie.exchange.R;

import io.bhex.app.market.bean.ExpandButtonBean;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.util.List;

public class SearchHistoryAdapter extends GlobalBaseQuickAdapter<CoinPairBean, BaseViewHolder> {

    public ViewDispatcher expandController;

    public SearchHistoryAdapter(int layoutResId, List<CoinPairBean> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, final CoinPairBean item) {
        ViewGroup.LayoutParams p = helper.itemView.getLayoutParams();
        // Row layout applies only when a FlexboxLayoutManager owns the item. Positions 3, 6, 9 and
        // so on start a new row, but the expand button never forces a wrap. Items from position 3
        // onward get an 8dp top margin, so the first row sits flush at the top.
        if (p instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams lp = ((FlexboxLayoutManager.LayoutParams) p);
            int position = helper.getAdapterPosition();
            lp.setWrapBefore(!(item instanceof ExpandButtonBean) && position > 0 && position % 3 == 0);
            lp.topMargin = position >= 3 ? DensityUtils.dip2px(8.0f) : 0;
            helper.itemView.setLayoutParams(lp);
        }
        if (item instanceof ExpandButtonBean) {
            final ExpandButtonBean expandBean = (ExpandButtonBean) item;
            TextView btn = helper.getView(R.id.btn_expand);
            // The right-hand drawable shows "less" while expanded and "more" while collapsed.
            btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, expandBean.isExpanded() ? R.drawable.ic_expand_less : R.drawable.ic_expand_more, 0);
            btn.setOnClickListener(new ClickHandler(13, this, expandBean));
        } else {
            String coinPairName;
            // Shows "BASE/QUOTE", for example "BTC/USDT", or just the base name when the quote
            // name is null or empty.
            if (item.getQuoteTokenName() != null && !item.getQuoteTokenName().isEmpty()) {
                coinPairName = item.getBaseTokenName() + "/" + item.getQuoteTokenName();
            } else {
                coinPairName = item.getBaseTokenName();
            }
            helper.setText(R.id.item_name, coinPairName);
            helper.getConvertView().setOnClickListener(new TradePairClickListener(0, item));
        }

    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_expand_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_layout, parent, false);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public final int getDefItemViewType(int position) {
        CoinPairBean item = getItem(position);
        if (item instanceof ExpandButtonBean) {
            return 1;
        }
        return 0;
    }
}
