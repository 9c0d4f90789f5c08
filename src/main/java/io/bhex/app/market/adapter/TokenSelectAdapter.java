/*
 * Lists selectable tokens, each with a circular icon, a token name and a subtitle. The
 * showChainTypes flag fixes the row layout at construction and also decides whether the subtitle
 * adds a count of the token's chain types. That count comes from the item, or from DataManager by
 * token id when the item has none.
 */
package io.bhex.app.market.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import com.bumptech.glide.request.RequestOptions;

import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import java.util.List;

public class TokenSelectAdapter extends GlobalBaseQuickAdapter<QuoteTokensBean.TokenItem, BaseViewHolder> {

    public final boolean showChainTypes;

    public TokenSelectAdapter(List data, boolean showChainTypes) {
        super(showChainTypes ? R.layout.item_recharge_token_v2_layout : R.layout.item_token_layout, data);
        this.showChainTypes = showChainTypes;
    }

    @Override
    public final void convert(BaseViewHolder helper, final QuoteTokensBean.TokenItem item) {
        // Loads the icon cropped to a circle and falls back to circle_usdt_bg when the load fails.
        RequestBuilder request = (RequestBuilder) Glide.with(helper.itemView)
                .load(item.getIconUrl())
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .error(R.drawable.circle_usdt_bg);

        request.into((ImageView) helper.getView(R.id.coinLogo));
        helper.setText(R.id.name, item.getTokenName());
        String tokenFullName;
        if (!showChainTypes) {
            tokenFullName = item.getTokenFullName();
        } else {
            // An item with no chain types of its own falls back to the list DataManager holds for
            // its token id. A null result from either source counts as zero.
            List chainTypes = item.getChainTypes();
            if (chainTypes == null || chainTypes.isEmpty()) {
                chainTypes = DataManager.getInstance().getChainTypes(item.getTokenId());
            }
            int size = chainTypes == null ? 0 : chainTypes.size();
            if (size > 0) {
                // With 3 chain types and the full name "Tether", the subtitle becomes "Tether · 3
                // " followed by the main-network label. A null full name becomes "" here, so only
                // the count part is shown.
                tokenFullName = (item.getTokenFullName() == null ? "" : item.getTokenFullName())
                        + " · " + size + " " + mContext.getString(R.string.string_main_network);
            } else {
                tokenFullName = item.getTokenFullName();
            }
        }
        helper.setText(R.id.fullName, tokenFullName);
    }

}
