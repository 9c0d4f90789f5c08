/*
 * Binds a section header row in the market list, showing the option category name of the pair it
 * is given, under view type 2.
 */
package app.market.list;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import io.bhex.sdk.quote.bean.CoinPairBean;

public final class MarketCategoryProvider extends BaseItemProvider {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj, int i) {
        String categoryName;

        CoinPairBean coinPairBean = (CoinPairBean) obj;
        // The title is set only when the pair has option data with a non-empty category name.
        // Otherwise the recycled row keeps its previous text.
        if (coinPairBean != null && coinPairBean.baseTokenOption != null && (!TextUtils.isEmpty((categoryName = coinPairBean.baseTokenOption.categoryName)))) {
            baseViewHolder.setText(R.id.category_title, categoryName);
        }
    }

    @Override
    public final int layout() {
        return R.layout.item_market_category_layout;
    }

    @Override
    public final int viewType() {
        return 2;
    }
}
