/*
 * Picks an icon URL for a coin pair and has Glide load it into an image view as a circle-cropped
 * bitmap. Spot pairs get their icon from the data manager's token items, first by base token id
 * and then by scanning the tokens by name; futures and perpetual contracts take the URL of the
 * cached coin pair with the same symbol id, and use the given pair's URL only when nothing is
 * cached.
 */
package app.coinicon;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ie.exchange.R;

import com.bumptech.glide.request.RequestOptions;

import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.enums.COIN_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * It updates the coin icon for the given image view.
 */
public abstract class CoinIconLoader {

	/**
	 * The same placeholder drawable is shown while the image loads and when the load fails.
	 */
	public static void loadCoinIcon(Context context, ImageView imageView, CoinPairBean coinPairBean) {
		final RequestManager requestManager = Glide.with(context);
		final String iconUrl = getIconUrl(coinPairBean);
		requestManager
			.load(iconUrl)
			.apply(RequestOptions.bitmapTransform(new CircleCrop()))
			.placeholder(R.drawable.circle_xp_token_placeholder)
			.error(R.drawable.circle_xp_token_placeholder)
			.into(imageView);
	}

	private static String getIconUrl(CoinPairBean coinPairBean) {
		String iconUrl = "";
		// A pair counts as spot only when it has no futures base token and its coin type is not
		// the perpetual contract type. A null pair skips both branches and returns the initial
		// empty URL.
		if(coinPairBean != null && coinPairBean.baseTokenFutures == null
			&& coinPairBean.getCoinType() != COIN_TYPE.COIN_TYPE_PERPETUAL_CONTRACT.getCoinType()) {
			final String baseTokenId = coinPairBean.getBaseTokenId();
			QuoteTokensBean.TokenItem tokenItem = null;

			if(!TextUtils.isEmpty(baseTokenId)) {
				tokenItem = DataManager.getInstance().getTokenItem(baseTokenId);
			}

			if(tokenItem == null) {
				// fall back to matching by base token name
				final String baseTokenName = coinPairBean.getBaseTokenName();
				if(!TextUtils.isEmpty(baseTokenName)) {
					List<QuoteTokensBean.TokenItem> list = DataManager.getInstance().getTokens();
					if(list != null) {
						// The first match wins, with the name compared case-insensitively against
						// both token name and token id, so the base name "btc" matches an item
						// whose name or id is "BTC".
						for(QuoteTokensBean.TokenItem item : list) {
							if(item == null) continue;
							if(baseTokenName.equalsIgnoreCase(item.getTokenName()) ||
								baseTokenName.equalsIgnoreCase(item.getTokenId())) {
								tokenItem = item;
								break;
							}
						}
					}
				}
			}

			if(tokenItem != null) {
				iconUrl = tokenItem.getIconUrl();
			}
		} else if(coinPairBean != null) {
			// futures and perpetual contracts: prefer the icon of the cached coin pair
			final CoinPairBean cp = DataManager.getInstance()
				.coinPairs.get(coinPairBean.getSymbolId());
			if(cp == null) {
				if(coinPairBean.getIconUrl() != null) {
					iconUrl = coinPairBean.getIconUrl();
				}
			} else if(cp.getIconUrl()!= null) {
				iconUrl = cp.getIconUrl();
			}
		}
		return iconUrl;
	}
}
