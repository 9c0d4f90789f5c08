/*
 * Adapter for MarketListFragment's pair rows. Its only change from MarketListMultiAdapter: when
 * the fragment's tradeType is 2, rows of view type 4 get item_coinpair stretched with layout
 * weight 1, and all other holders come back unchanged.
 */
package market;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.market.adapter.MarketListMultiAdapter;

import java.util.List;

public final class PairListAdapter extends MarketListMultiAdapter {
    /**
     * The fragment whose tradeType is read each time a holder is created; MarketListFragment
     * passes itself here and as the last argument.
     */
    public final MarketListFragment listener;

    public PairListAdapter(MarketListFragment listener, List items, MarketListFragment fragment) {
        super(items, false, "", fragment);
        this.listener = listener;
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // tradeType is checked when each holder is created, so a later change only affects holders
        // created after it. The cast below needs item_coinpair to sit in a LinearLayout.
        if (listener.tradeType == 2 && viewType == 4) {
            View view = holder.getView(R.id.item_coinpair);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.weight = 1.0f;
            view.setLayoutParams(layoutParams);
        }
        return holder;
    }
}
