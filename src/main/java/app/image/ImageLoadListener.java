package app.image;

import android.widget.ImageView;

import com.ie.exchange.R;

import app.account.callback.FavoriteListener;
import app.clicks.ActionClickListener2;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;

/**
 * Told when the favourite star of a search result was toggled: the click's item is the pair and
 * its view the star. The pair is moved in or out of the favourites and the star redrawn.
 */
public final class ImageLoadListener implements FavoriteListener {
    public final ActionClickListener2 click;

    public ImageLoadListener(ActionClickListener2 click) {
        this.click = click;
    }

    @Override
    public void onFavoriteChanged() {
        CoinPairBean pair = (CoinPairBean) click.item;
        DataManager.getInstance().updateFavorite(pair);
        boolean favorite = DataManager.getInstance().isFavorite(pair);
        pair.setFavorite(favorite);
        ((ImageView) click.view).setBackgroundResource(favorite ? R.drawable.ic_collected : R.drawable.ic_collection);
    }
}
